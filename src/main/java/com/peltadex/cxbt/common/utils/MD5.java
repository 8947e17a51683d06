/*
 * Hashes a password string as UTF-8 bytes by delegating to the pay library's digest helper; a null
 * argument throws from getBytes.
 */
package com.peltadex.cxbt.common.utils;

import java.nio.charset.Charset;

/**
 * 密码 MD5
 * GetMD5Code gives the 32 lowercase hex chars of the UTF-8 bytes of the text; the digest itself is
 * the one in paylibs.wxpay.util.MD5.
 */
public class MD5 {

	private MD5() {}

	public static String GetMD5Code(String strObj) {
		return com.peltadex.cxbt.common.paylibs.wxpay.util.MD5.getMessageDigest(strObj.getBytes(Charset.forName("UTF-8")));
	}
}
