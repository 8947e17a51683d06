package com.peltadex.cxbt.common.paylibs.ncardpay;

import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTikNcardPay;

/**
 * 
 *         余额支付预订单
 *
 * The server's answer to a citizen-card prepay (ticket/cbus/fuel npay.json): ordUid and prepayid,
 * the same fields that the pay request ApiQueryBeanTikNcardPay sends back with the password
 * (pwd stays null here).
 */
public class NcardPayBean extends ApiQueryBeanTikNcardPay {

}
