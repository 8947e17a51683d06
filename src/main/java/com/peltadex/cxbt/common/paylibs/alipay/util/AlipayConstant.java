/*
 * Declares a class with no members.
 */
package com.peltadex.cxbt.common.paylibs.alipay.util;

public class AlipayConstant {
}
