package com.peltadex.cxbt.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.activity.splash.SplashActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void explore() {
        Activity home = AppRunner.startApp();
        AppRunner.run(3000);
        System.out.println("ADV " + SPHelper.newInstance(home).getCacheAdvertise() + " v " + SPHelper.newInstance(home).getCacheAdvertisementVersion());
        TextView marquee = (TextView) home.findViewById(R.id.tv_marquee_part_trafic_header);
        System.out.println("MARQ " + marquee.getText());
        ViewPager vp = (ViewPager) home.findViewById(R.id.vp_traffic_header);
        System.out.println("BANNER " + vp.getAdapter().getCount());
        Activity next = AppRunner.openTile(home, "加油卡充值");
        System.out.println("RECHARGE -> " + next);
        home.findViewById(R.id.home_head_card).performClick();
        System.out.println("CARD -> " + AppRunner.next());
        Activity splash = AppRunner.launch();
        System.out.println("2nd -> " + splash);
        AppRunner.run(8000);
        System.out.println("2nd next -> " + AppRunner.next());
    }
}
