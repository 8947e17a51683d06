/*
 * Contract for plan listing: a non-empty plan list, or an error with its code.
 */
package com.peltadex.cxbt.mvp.recharge;

import com.peltadex.cxbt.model.ApiBuyPlanBean;

import java.util.List;

public interface BuyPlanView {
    void showError(int code, String message);

    void showBuyPlans(List<ApiBuyPlanBean> data);
}
