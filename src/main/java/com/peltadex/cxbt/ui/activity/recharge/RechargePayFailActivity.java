/*
 * Shows the payment-failed screen with a default toolbar and reports page start and end to
 * analytics on resume and pause. Of its two clicks, one opens RechargeMainActivity and the other
 * goes back through arrowBack.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class RechargePayFailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_pay_fail_activity);

        defaultToolbar("支付失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付失败");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付失败");
    }

    @OnClick(R.id.tv_pay_success_see_order)
    void gotoMain() {
        // This activity is not finished here, so it stays on the back stack under the new screen.
        startActivity(new Intent(this, RechargeMainActivity.class));
    }

    @OnClick(R.id.iv_toolbar_back)
    void clickBack() {
        arrowBack();
    }
}
