/*
 * Reads the two keys of the Alipay result map. A null map, or a missing key, leaves the field
 * null, so callers that compare resultStatus must expect null as well as codes such as 9000.
 */
package com.peltadex.cxbt.common.paylibs.alipay.model;

import java.util.Map;

/**
 * 支付宝 sdk 的支付结果（PayTask.payV2 返回的 Map）
 * resultStatus 9000 为成功，6002 为网络异常；result 为需要验证的同步返回信息
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
