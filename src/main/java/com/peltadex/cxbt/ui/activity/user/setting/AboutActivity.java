/*
 * Shows the about screen: a toolbar title, the app version, and three contact views. Tapping a
 * phone view opens the dialer with the number it shows, and tapping the email view opens a mail
 * composer for a fixed address. Analytics page timing starts in onResume and ends in onPause under
 * the same page name.
 */
package com.peltadex.cxbt.ui.activity.user.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.still_phone)
    TextView tvStillPhone;
    @Bind(R.id.mobile_phone)
    TextView tvMobile;
    @Bind(R.id.email)
    TextView tvEmail;
    @Bind(R.id.about_version)
    TextView tvVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvVersion is read right after this call, so the views must already be bound once the
        // layout is set.
        setContentView(R.layout.activit_about);

        defaultToolbar("关于我们");
        tvVersion.setText("版　　本：" + SystemTool.getAppVersionName(mActivity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This name must match the one passed to onPageEnd for the start and end to pair up.
        MobclickAgent.onPageStart("关于我们");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于我们");
    }

    @OnClick(R.id.still_phone)
    void stillPhone() {
        // The number dialed is whatever text the view shows, so changing the layout text changes
        // the number. ACTION_DIAL only fills in the dialer and does not place the call.
        String phone = tvStillPhone.getText().toString();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @OnClick(R.id.mobile_phone)
    void mobilePhone() {
        String phone = tvMobile.getText().toString();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @OnClick(R.id.email)
    void email() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("plain/text");
        intent.setData(Uri.parse("mailto:contact@mail.example"));
        startActivity(intent);
    }
}
