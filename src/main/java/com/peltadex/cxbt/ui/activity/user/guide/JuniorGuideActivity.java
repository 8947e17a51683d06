/*
 * Shows a static guide screen from the activity_junior_guide layout and reports its visibility to
 * Umeng analytics under the page name SplashScreen.
 */
package com.peltadex.cxbt.ui.activity.user.guide;

import android.os.Bundle;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class JuniorGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junior_guide);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same name, so analytics can pair them.
        MobclickAgent.onPageStart("SplashScreen");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
    }
}
