/*
 * Broadcast receiver that registers the app id from the manifest meta-data "pay_wx_appid" with
 * WeChat each time a broadcast reaches it.
 */
package com.peltadex.cxbt.common.paylibs.wxpay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.peltadex.cxbt.common.utils.SystemTool;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 将app_id注册到微信
 */
public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The API is created without an app id; registerApp below supplies it.
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		
		try {
			// 将该app_id注册到微信
			api.registerApp(SystemTool.getMetaData(context, "pay_wx_appid"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
