/*
 * Drives the app's start and home page under Robolectric against the shared server: the first-run
 * guide, caching of the line catalogue and start advert, the splash countdown, header notices and
 * banner, tiles, back-to-exit and the header shortcuts. The JVM keeps the app's statics between
 * tests, so newStart clears the user, the SPHelper singleton and the notices flag before each
 * test, and settle after each test lets pending work end. asked() reads a start request without
 * starting it, so a tap's target can be checked without running that screen. Tests that need the
 * next screen itself use AppRunner.next, which returns an Activity.
 */
package com.peltadex.cxbt.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.model.model.HomeConfig;
import com.peltadex.cxbt.model.model.HomeConfigContent;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.fragment.HomeFragment;
import com.peltadex.cxbt.ui.activity.hotline.HotLineActivity;
import com.peltadex.cxbt.ui.activity.recharge.RechargeMainActivity;
import com.peltadex.cxbt.ui.activity.splash.SplashActivity;
import com.peltadex.cxbt.ui.activity.splash.WelcomeGuideActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.activity.user.PayQRCodeActivity;
import com.peltadex.cxbt.ui.activity.user.cardtticket.LoadWebActivity;
import com.peltadex.cxbt.ui.activity.user.mywallet.WalletMainActivity;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start (guide, splash advert), the home grid, header and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /**
     * Each test is a new start of the app, but this JVM keeps the app's statics: the user and the
     * SPHelper bound to the first test's Application, the home page's notices-loaded flag.
     */
    @Before
    public void newStart() throws Exception {
        // Logging out makes auth tiles and shortcuts ask for login again in every test.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        // The static singleton is cleared through reflection with a null receiver; a renamed field
        // makes every test fail here with NoSuchFieldException.
        Field sp = SPHelper.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        // Reset so each test's home page starts with this flag false, as on a cold start.
        Field notices = HomeFragment.class.getDeclaredField("hasScrollMessages");
        notices.setAccessible(true);
        notices.set(null, false);
    }

    /** Lets the tap debouncing of the last click end, or the next test's taps are dropped. */
    @After
    public void settle() {
        AppRunner.settle();
    }

    /** The activity that the app asked to start, not started. */
    private static Class<?> asked() throws ClassNotFoundException {
        // Each call consumes one request from the queue, and returns null when the queue is empty.
        Intent intent = shadowOf(AppRunner.app()).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsTheThreePageGuideOnlyOnce() {
        assertEquals(SplashActivity.class, AppRunner.launch().getClass());
        Activity guide = AppRunner.next();
        assertEquals(WelcomeGuideActivity.class, guide.getClass());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // AppRunner.startApp goes through it as a new user does: to the last page, then its image.
        Activity home = AppRunner.startApp();
        assertEquals(HomePageActivity.class, home.getClass());
        // The guide's first_open flag is what keeps later starts from showing the guide again.
        assertTrue(PreferenceHelper.readBoolean(guide, "first_open"));

        // The next start stays on the splash.
        assertEquals(SplashActivity.class, AppRunner.launch().getClass());
        AppRunner.settle();
        // After settle, the second start asks for no further screen of its own.
        assertNull(AppRunner.next());
    }

    /** The Application fetches the bus-line catalogue at start and keeps it for offline use. */
    @Test
    public void startCachesTheServersBusLineCatalogue() {
        Activity home = AppRunner.startApp();
        assertEquals("20261201", PreferenceHelper.readString(home, "busline_version"));
        String lines = PreferenceHelper.readString(home, "busline_json_info");
        // Each line name must appear in the cached JSON text, and the whole text is the failure
        // message.
        for (String name : new String[]{"1路", "2路", "5路"}) {
            assertTrue(lines, lines.contains(name));
        }
    }

    @Test
    public void splashShowsTheAdvertCachedByHomeCountsDownAndGoesHome() {
        AppRunner.startApp();
        // The home page fetched the server's start-page advert and cached it for the next start.
        SPHelper sp = SPHelper.newInstance(AppRunner.app());
        assertEquals("3", sp.getCacheAdvertisementVersion());
        assertTrue(sp.getCacheAdvertise(), sp.getCacheAdvertise().endsWith("/img/startpage-3.png"));

        Activity splash = AppRunner.launch();
        View advert = splash.findViewById(R.id.ct_splash);
        TextView countdown = (TextView) splash.findViewById(R.id.tv_splash);
        List<String> shown = new ArrayList<String>();
        Activity next = null;
        // Polls every 250 ms of clock, at most 40 times (10 s), until a next screen appears. Each
        // countdown text seen while the advert is visible is recorded once, so the list gives the
        // order of distinct values, starting with the empty text shown before counting begins.
        for (int i = 0; i < 40 && next == null; i++) {
            AppRunner.run(250);
            String text = countdown.getText().toString();
            if (advert.getVisibility() == View.VISIBLE && !shown.contains(text)) {
                shown.add(text);
            }
            next = AppRunner.next();
        }
        assertEquals(Arrays.asList("", "3", "2", "1", "0"), shown);
        assertEquals(HomePageActivity.class, next.getClass());

        // A tap on the advert goes home at once.
        splash = AppRunner.launch();
        // The tap lands partway through the countdown, and home must follow without waiting out
        // the rest.
        AppRunner.run(2500);
        AppRunner.tap(splash.findViewById(R.id.ct_splash));
        AppRunner.settle();
        assertEquals(HomePageActivity.class, AppRunner.next().getClass());
    }

    /** The splash, turned while it counts down, goes home once. */
    @Test
    public void splashTurnedWhileCountingDownGoesHomeOnce() throws Exception {
        AppRunner.startApp();
        Activity splash = AppRunner.launch();
        AppRunner.run(3000);
        // recreate() replaces the splash partway through its countdown, so both the old and the
        // new instance could schedule their own move home.
        splash.recreate();
        int homes = 0;
        // Runs 12 s of clock in 1 s steps, drains every start request at each step and counts
        // those for home; exactly one proves a single move home.
        for (int i = 0; i < 12; i++) {
            AppRunner.run(1000);
            for (Class<?> asked = asked(); asked != null; asked = asked()) {
                homes += asked == HomePageActivity.class ? 1 : 0;
            }
        }
        assertEquals(1, homes);
    }

    @Test
    public void headerScrollsTheServersNoticesAndShowsTheBanner() {
        Activity home = AppRunner.startApp();
        String marquee = ((TextView) home.findViewById(R.id.tv_marquee_part_trafic_header)).getText().toString();
        assertTrue(marquee, marquee.contains("预警通知：今日起1路公交冬季时刻调整, 首班6:00"));
        assertTrue(marquee, marquee.contains("紧急通知：阿尔丁大街道路施工, 请绕行"));

        // One banner page per image of the config's first block, plus a copy at each end.
        HomeConfig config = new Gson().fromJson(PreferenceHelper.readString(home, "homepage_config"), HomeConfig.class);
        int images = 0;
        for (HomeConfigContent c : config.getHOME_BODY().get(0).getCONTENT()) {
            // Entries with an empty image are skipped. For example, 3 images among 4 entries give
            // an adapter count of 3 + 2 = 5.
            images += c.getIMAGE().isEmpty() ? 0 : 1;
        }
        ViewPager banner = (ViewPager) home.findViewById(R.id.vp_traffic_header);
        assertEquals(images + 2, banner.getAdapter().getCount());
    }

    @Test
    public void tilesOpenTheirScreensAndAuthTilesAskForLoginFirst() {
        Activity home = AppRunner.startApp();
        Activity login = AppRunner.openTile(home, "加油卡充值");
        assertEquals(LoginOldVersionActivity.class, login.getClass());
        // The login screen carries home's class name as the screen to return to.
        assertEquals(HomePageActivity.class.getName(), login.getIntent().getStringExtra("intent_back_type"));
        AppRunner.login("13800000001", "123456");
        // Clears requests left by login, so the next openTile result is the tile's own screen.
        shadowOf(AppRunner.app()).clearNextStartedActivities();
        assertEquals(RechargeMainActivity.class, AppRunner.openTile(home, "加油卡充值").getClass());

        assertEquals(HotLineActivity.class, AppRunner.openTile(home, "热线").getClass());
        // A null result means this tile asks for no activity.
        assertNull(AppRunner.openTile(home, "实时路况"));

        // Back once warns, twice within two seconds leaves the app.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void headerShortcutsOpenCardPayAndScanAfterLogin() throws Exception {
        Activity home = AppRunner.startApp();
        AppRunner.tap(home.findViewById(R.id.home_head_card));
        // Before login, the card shortcut asks only for the login screen.
        assertEquals(LoginOldVersionActivity.class, asked());
        AppRunner.login("13800000001", "123456");
        shadowOf(AppRunner.app()).clearNextStartedActivities();

        // Settling between taps lets the click debouncing end; otherwise the next tap is dropped
        // and asked() sees nothing.
        AppRunner.settle();
        AppRunner.tap(home.findViewById(R.id.home_head_card));
        assertEquals(WalletMainActivity.class, asked());
        AppRunner.settle();
        AppRunner.tap(home.findViewById(R.id.home_head_pay));
        assertEquals(LoadWebActivity.class, asked());
        AppRunner.settle();
        AppRunner.tap(home.findViewById(R.id.home_toolbar_sao));
        assertEquals(PayQRCodeActivity.class, asked());
    }
}
