/*
 * Runs a WeChat payment from start to finish. The constructor builds the IWXAPI with the app id
 * read from the manifest meta-data "pay_wx_appid". prepare registers that id and stores the order
 * client, so it must be called before pay. pay checks that the installed WeChat is new enough,
 * then has the client fetch the order, and the order comes back through handler. handler turns the
 * order into a PayReq and sends it to WeChat.
 */
package com.peltadex.cxbt.common.paylibs.wxpay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.common.paylibs.BasePayClient;
import com.peltadex.cxbt.common.paylibs.BasicOrderBean;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayHelper {

	private IWXAPI api;
	private Context mContext;
	private BasePayClient payClient;
	
	public WXPayHelper(Context context) {
		mContext = context;
		try {
			// If the meta-data is not found, the exception is only printed and api stays null.
			api = WXAPIFactory.createWXAPI(context, SystemTool.getMetaData(context, "pay_wx_appid"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public WXPayHelper prepare(BasePayClient client) {
		register();
		payClient = client;
		return this;
	}
	
	/**
	 * Returns false after showing a toast if WeChat is missing or too old. true only means the
	 * order request has started.
	 */
	public boolean pay() {
		if(!supported()) {
			Toast.makeText(CXNTApplication.instance.getApplicationContext(), "请先安装微信.", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			payClient.generateOrderInfo(handler);
			return true;
		}
	}

	private boolean supported() {
		// minimum WeChat API level that supports payment
		return api.getWXAppSupportAPI() >= 570425345;
	}
	
	private boolean register() {
		boolean flag = false;
		try {
			flag = api.registerApp(SystemTool.getMetaData(mContext, "pay_wx_appid"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	private Handler handler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		// Expects a BasicOrderBean in obj, the type the wxpay TicketPayClient sends. The
    		// numeric timestamp is turned into a string for PayReq.
    		BasicOrderBean order = (BasicOrderBean) msg.obj;
    		realPay(order.getPrepayid(), order.getNoncestr(), String.valueOf(order.getTimestamp()), order.getSign(), order.getExtra());
    	}
    };
	
	private void realPay(String prepayid, String nonceStr, String timeStamp, String sign, String extra) {
		// Cancels the order subscription before WeChat is opened.
		payClient.unSubscription();
		String appId = "";
		String partnerid = "";
		try {
			appId = SystemTool.getMetaData(mContext, "pay_wx_appid");
			partnerid = SystemTool.getMetaData(mContext, "pay_parter_id");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Without the app id and partner id, no request is sent to WeChat.
			return;
		}
		
		PayReq req = new PayReq();
		req.appId			= appId; 
		req.partnerId		= partnerid;
		req.prepayId		= prepayid; 
		req.nonceStr		= nonceStr;
		req.timeStamp		= timeStamp;
		// Fixed package value used in WeChat app-payment requests.
		req.packageValue	= "Sign=WXPay";
		req.sign			= sign; 
		// extData is set only when extra is neither null nor empty.
		if(!TextUtils.isEmpty(extra)) {
			req.extData		= extra;
		}
		// The boolean only tells whether the request was handed to WeChat; it is printed, not
		// returned.
		boolean result = api.sendReq(req);
		System.out.println(result);
	}
}
