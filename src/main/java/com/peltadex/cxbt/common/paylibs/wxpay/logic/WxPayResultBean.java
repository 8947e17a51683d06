package com.peltadex.cxbt.common.paylibs.wxpay.logic;

/**
 * 微信支付订单状态（ticket/cbus/fuel 微信订单查询）
 * The pay-success screens only wait for the answer; they read none of its fields.
 */
public class WxPayResultBean {
}
