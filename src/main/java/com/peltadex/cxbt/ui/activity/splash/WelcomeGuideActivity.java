/*
 * First-launch guide that shows three intro images in a ViewPager through GuidePagerAdapter;
 * tapping the last image opens HomePageActivity. Leaving the screen by either route, onPause or
 * enterHome, writes first_open as true and finishes. SplashActivity then skips the guide on later
 * launches.
 */
package com.peltadex.cxbt.ui.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.util.IMMLeaks;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends Activity implements View.OnClickListener {
    private final int[] introImages = new int[] {
            R.mipmap.intro_1, R.mipmap.intro_2, R.mipmap.intro_3 };

    private ViewPager pager;
    private List<View> pages;
    private GuidePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        pages = new ArrayList<>();
        for (int i = 0; i < introImages.length; i++) {
            // Each page is inflated without a parent; GuidePagerAdapter attaches it to the pager
            // when the page is instantiated.
            View view = LayoutInflater.from(this).inflate(R.layout.guid_view, null);
            ImageView image = (ImageView) view.findViewById(R.id.intro_image);
            Resources res = getResources();
            Drawable drawable = ImageUtils.decodeLargeResourceImage(res, introImages[i]);
            image.setImageDrawable(drawable);

            // Only the last image gets the click listener, so taps on earlier pages do nothing.
            if (i == introImages.length -1) {
                image.setOnClickListener(this);
            }

            pages.add(view);
        }

        pager = (ViewPager) findViewById(R.id.vp_guide);
        adapter = new GuidePagerAdapter(pages);

        pager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("引导页");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("引导页");

        // Writing the flag and finishing on every pause means that even sending the app to the
        // background ends the guide and marks it as seen.
        PreferenceHelper.write(this, "first_open", true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        IMMLeaks.fixFocusedViewLeak(CXNTApplication.instance);

        // Releases the decoded drawable of every page, found through the intro_image id in each
        // page view.
        for (int i = 0; i < pages.size(); i++) {
            ImageView image = (ImageView) pages.get(i).findViewById(R.id.intro_image);
            ImageUtils.releaseImageViewResouce(image);
        }
    }

    @Override
    public void onClick(View v) {
        enterHome();
    }

    private void enterHome() {
        Intent i = new Intent(this, HomePageActivity.class);
        startActivity(i);

        PreferenceHelper.write(this, "first_open", true);
        finish();
    }
}
