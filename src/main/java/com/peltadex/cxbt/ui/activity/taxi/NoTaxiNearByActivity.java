/*
 * Shown when no taxi is found nearby and offers two exits. reCall returns RESULT_OK with the
 * starting intent and closes the screen. home opens TaxiMainActivity.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 出租车附近无车
 */
public class NoTaxiNearByActivity extends BaseActivity {

    @OnClick(R.id.tv_no_taxi_near_recall)
    void reCall() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @OnClick(R.id.tv_no_taxi_near_home)
    void home() {
        // This screen is not finished, so it stays on the back stack under TaxiMainActivity.
        Intent intent = new Intent(this, TaxiMainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_taxi_nearby);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("召车失败");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("召车失败");
    }
}
