/*
 * Base for the transport objects. The string constructor decrypts with a fixed key, parses the
 * JSON and hands it to the subclass's fromJSON, and build() reverses this from toJSON. Every
 * failure becomes an MPosException.
 */
package com.belnono.mpos.integration.entities;

import com.belnono.mpos.integration.MPosException;
import com.belnono.mpos.integration.json.IJSON;

import org.json.JSONObject;

/* Parent to all object */
public abstract class MPosObject implements IJSON {

	private static final String KEY_HEX = "4e75657374726f2e4d504f532e424079746571";

	public MPosObject() { }
	
	public MPosObject(String mposString) throws MPosException {
		try {
			// This runs before the subclass's own field initializers, so any subclass field filled
			// here must not have an initializer, or the initializer would overwrite it.
			fromJSON(new JSONObject(AesHexCipher.decryptToString(KEY_HEX, mposString)));
		} catch(Exception e) {
			e.printStackTrace();
			throw new MPosException("Error: Parsing object");
		}
	}
	
	public String build() throws MPosException {
		try {
			return AesHexCipher.encryptString(KEY_HEX, toJSON().toString());
		} catch(Exception e) {
			e.printStackTrace();
			throw new MPosException("Error to parse MPOS Object: " + e.getMessage());
		}
	}
}
