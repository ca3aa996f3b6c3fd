/*
 * Lets an object write itself to, and load itself from, a JSONObject.
 */
package com.belnono.mpos.integration.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface IJSON {
    JSONObject toJSON() throws JSONException;
    void fromJSON(JSONObject json);
}
