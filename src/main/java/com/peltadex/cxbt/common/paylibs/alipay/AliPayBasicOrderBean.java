/*
 * Read-only holder of the Alipay prepay answer: a single order string with a getter.
 */
package com.peltadex.cxbt.common.paylibs.alipay;

/**
 * 支付宝预下单结果（ticket/cbus/fuel alipay.json）
 * orderInfo is the signed order string handed to PayTask.payV2 unchanged.
 */
public class AliPayBasicOrderBean {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
