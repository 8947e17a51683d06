/*
 * Static entry point to the WeChat, Alipay and citizen-card pay helpers. Each call builds a fresh
 * helper around the given context, so nothing from an earlier payment carries over to the next
 * one.
 */
package com.peltadex.cxbt.common.paylibs;

import android.app.Activity;
import android.content.Context;

import com.peltadex.cxbt.common.paylibs.alipay.AlipayHelper;
import com.peltadex.cxbt.common.paylibs.ncardpay.NCardPayHelper;
import com.peltadex.cxbt.common.paylibs.wxpay.WXPayHelper;

/**
 * 支付入口：每次支付取一个新的 helper
 */
public class Pay {

    /**
     * 微信支付
     */
    public static WXPayHelper wxPayInstance(Context context) {
        return new WXPayHelper(context);
    }

    /**
     * 支付宝支付，支付宝 sdk 需要 Activity
     */
    public static AlipayHelper aliPayInstance(Activity activity) {
        return new AlipayHelper(activity);
    }

    /**
     * 市民卡支付，context 的类名决定用哪个支付接口（见 NCardPayHelper）
     */
    public static NCardPayHelper nCardPayInstance(Context context) {
        return new NCardPayHelper(context);
    }
}
