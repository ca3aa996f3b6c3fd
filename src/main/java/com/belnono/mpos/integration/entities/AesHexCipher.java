/*
 * Converts text to AES ciphertext written as uppercase hex, and back. Encryption goes text, then
 * UTF-8 bytes, then AES under a key derived from a passphrase, then hex; decryption runs these
 * steps in reverse. Both sides must use the same passphrase. MPosObject relies on it for its
 * transport strings.
 */
package com.belnono.mpos.integration.entities;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Utilities for AES encryption and decryption with hex encoding
class AesHexCipher {
	
	private static final String UTF8_CHARSET = "UTF-8";
	private static final String HEX_DIGITS = "0123456789ABCDEF";

	// Encryption of text, result as hex
	public static String encryptString( String key, String value ) throws Exception {
		return encryptBytes(key, value.getBytes(UTF8_CHARSET));
	}
	
	public static String encryptBytes( String key, byte[] bytes ) throws Exception {
		SecretKeySpec skeyspec = deriveKey(key);
		byte[] enc = aesEncrypt(skeyspec, bytes);
		return bytesToHex(enc);
	}
	
	// Decryption of hex ciphertext
	public static byte[] decryptToBytes( String key, String value ) throws Exception {
		byte[] bytes = hexToBytes(value);
		SecretKeySpec skeyspec = deriveKey(key);
		return aesDecrypt(skeyspec, bytes);
	}
	
	public static String decryptToString( String key, String value ) throws Exception {
		return new String(decryptToBytes(key, value), UTF8_CHARSET);
	}

	// Specific encryption and decryption initializations
	private static SecretKeySpec deriveKey(String key) throws Exception {
	    // SHA-1 yields 20 bytes, and copyOf keeps the first 16, giving a 128-bit AES key.
	    byte[] bytes = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(key.getBytes(UTF8_CHARSET)), 16);
	    return new SecretKeySpec(bytes, "AES");
	}
	
	private static byte[] aesEncrypt(SecretKeySpec key, byte[] in) throws Exception { 
		// ECB takes no IV, so the hex holds only the ciphertext; PKCS5 pads to 16-byte blocks, so
		// 5 input bytes give 16 bytes, or 32 hex characters.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(in);
	}
	
	private static byte[] aesDecrypt(SecretKeySpec key, byte[] in) throws Exception {
		// Transformation names ignore case, so this is the same cipher as in aesEncrypt.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(in);
	}
	
	// Format bytes to hex (bytes to string)
	public static String toHex(String txt) {
	    return bytesToHex(txt.getBytes());
	}
	
	public static String fromHex(String hex) {
	    return new String(hexToBytes(hex));
	}
	
	public static byte[] hexToBytes(String str) {
	    // A trailing odd character is ignored, and parseInt accepts either case, so "4a" and "4A"
	    // both give 74.
	    byte[] bytes = new byte[str.length() / 2];
	    for (int i = 0; i < bytes.length; i++) {
	        bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2),16);
	    }
	    return bytes;
	}


	// Utilities for conversion
	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) return "";
		int len = bytes.length;
		StringBuffer result = new StringBuffer(2 * len);
		for (int i = 0; i < len; i++)
			appendHexByte(result, bytes[i]);
		return result.toString();
	}

	private static void appendHexByte(StringBuffer buf, byte b) {
		// The shift sign-extends negative bytes, so the mask is needed: for byte -1, (-1 >> 4) &
		// 0x0f is 15, and the result is "FF".
		buf.append(HEX_DIGITS.charAt((b >> 4) & 0x0f)).append(HEX_DIGITS.charAt(b & 0x0f));
	}

}
