/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or
 * null if the digest cannot be computed.
 */
package com.peltadex.cxbt.common.paylibs.wxpay.util;

public class MD5 {
	private MD5() {}

	public static final String getMessageDigest(byte[] buffer) {
		char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
		'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		String hashValue = null;
		try {
			java.security.MessageDigest mdTemp = java.security.MessageDigest
			.getInstance("MD5");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The high nibble comes first, then the low one. Here >>> acts on the
				// sign-extended int, and & 0xf keeps four bits. For example, byte 0xA7 (-89) gives
				// 'a' and then '7'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			hashValue = new String(str);
			} catch (Exception e) {
		}
		return hashValue;
	}
}
