package com.peltadex.cxbt.jobs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.model.TourismModel;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.activity.localservice.LocalServiceActivity;
import com.peltadex.cxbt.ui.activity.news.TodayNTActivity;
import com.peltadex.cxbt.ui.activity.tourism.TourismDetailActivity;
import com.peltadex.cxbt.ui.activity.tourism.TourismMainActivity;
import com.peltadex.cxbt.ui.fragment.HomeFragment;
import com.peltadex.cxbt.ui.view.textmarquee.VerticalMarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Today in the city, web link tiles, local services, tourism. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /** Each test is a new start; the JVM keeps the statics bound to the first test's app. */
    @Before
    public void newStart() throws Exception {
        Field sp = SPHelper.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        Field notices = HomeFragment.class.getDeclaredField("hasScrollMessages");
        notices.setAccessible(true);
        notices.set(null, false);
    }

    @After
    public void settle() {
        AppRunner.settle();
    }

    private static String page(String path) {
        return System.getProperty("cxbt.web.url").replaceAll("/+$", "") + "/web/" + path;
    }

    private static String loaded(Activity activity, int webView) {
        return String.valueOf(shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl());
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    /** Every line of a strip, shown or waiting its turn. */
    private static List<String> lines(VerticalMarqueeView strip) {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            lines.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /**
     * Waits, as a user does, until the strip scrolls to this line, and gives the line. The strip
     * turns by its own timer only while its window is visible, which the test host never reports,
     * so the test turns it as that timer would.
     */
    private static android.view.View shownLine(VerticalMarqueeView strip, int line) {
        for (int i = 0; i < strip.getChildCount() && strip.getDisplayedChild() != line; i++) {
            strip.showNext();
            AppRunner.settle();
        }
        // The host lays nothing out on its own: lay the screen out again with the line shown.
        AppRunner.layOut(strip.getRootView());
        return strip.getChildAt(line);
    }

    @Test
    public void todayInCityShowsTheServersPageAndStripsWhoseLinksOpen() {
        Activity today = AppRunner.openTile(AppRunner.startApp(), "今日包头");
        assertEquals(TodayNTActivity.class, today.getClass());
        AppRunner.settle();
        // The page comes with a fresh v parameter each time, so it is never served from cache.
        assertTrue(loaded(today, R.id.wv_emergency_phone), loaded(today, R.id.wv_emergency_phone)
                .matches(java.util.regex.Pattern.quote(page("todaynt")) + "\\?v=-?\\d+"));
        VerticalMarqueeView top = (VerticalMarqueeView) today.findViewById(R.id.today_adv_top_tv);
        VerticalMarqueeView bottom = (VerticalMarqueeView) today.findViewById(R.id.today_adv_buttom_tv);
        assertEquals(Arrays.asList("今日包头: 晴, -8~2℃", "阿尔丁大街施工至12月底"), lines(top));
        assertEquals(Arrays.asList("冬季公交时刻调整", "定制公交DZ1线路开通"), lines(bottom));

        // A line without a link does nothing; a line with one opens it, titled by its page.
        AppRunner.tap(shownLine(top, 0));
        assertNull(AppRunner.next());
        AppRunner.tap(shownLine(top, 1));
        Activity link = AppRunner.next();
        assertEquals(EmergencyPhoneActivity.class, link.getClass());
        assertTrue(loaded(link, R.id.wv_emergency_phone).startsWith(page("roadwork") + "?v="));
        WebView web = (WebView) link.findViewById(R.id.wv_emergency_phone);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "道路施工");
        assertEquals("道路施工", title(link));
        AppRunner.tap(shownLine(bottom, 1));
        link = AppRunner.next();
        assertTrue(loaded(link, R.id.wv_emergency_phone).startsWith(page("news-n2") + "?from=jrnt&v="));
    }

    @Test
    public void linkTileOpensItsPageAndHandsPhoneNumbersToTheDialer() {
        Activity link = AppRunner.openTile(AppRunner.startApp(), "应急电话");
        assertEquals(EmergencyPhoneActivity.class, link.getClass());
        assertTrue(loaded(link, R.id.wv_emergency_phone).startsWith(page("emergency") + "?v="));
        WebView web = (WebView) link.findViewById(R.id.wv_emergency_phone);
        // The tile's title stays when the page brings its own.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "应急电话一览");
        assertEquals("应急电话", title(link));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:120"));
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:120", dial.getDataString());
        // Another link stays in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page("emergency-more")));
        assertEquals(page("emergency-more"), loaded(link, R.id.wv_emergency_phone));
        assertNull(AppRunner.next());
    }

    @Test
    public void localServicesPageIsTheServersChoiceForMyLocation() {
        Activity local = AppRunner.openTile(AppRunner.startApp(), "本地服务");
        assertEquals(LocalServiceActivity.class, local.getClass());
        AppRunner.run(2000);
        assertTrue(loaded(local, R.id.wv_emergency_phone),
                loaded(local, R.id.wv_emergency_phone).matches(java.util.regex.Pattern.quote(page("localservice"))
                        + "\\?lat=40\\.6\\d*&lng=109\\.8\\d*"));
    }

    @Test
    public void tourismShowsHighlightsAndOpensOnesPage() {
        Activity tourism = AppRunner.openTile(AppRunner.startApp(), "旅游");
        assertEquals(TourismMainActivity.class, tourism.getClass());
        AppRunner.settle();
        // The loading dialog is gone once both lists have come.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        GridView grid = (GridView) tourism.findViewById(R.id.tourism_menu_gv);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TourismModel) grid.getAdapter().getItem(i)).getThName());
        }
        assertEquals(Arrays.asList("赛汗塔拉公园", "五当召", "南海湿地"), names);
        ViewPager banner = AppRunner.find(tourism.findViewById(R.id.tourism_banner), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());

        AppRunner.tapItem(grid, 1);
        Activity detail = AppRunner.next();
        assertEquals(TourismDetailActivity.class, detail.getClass());
        assertEquals(page("tour-th2"), loaded(detail, R.id.tourism_webview));
        assertEquals("包头智慧旅游", ((TextView) detail.findViewById(R.id.common_title)).getText().toString());
    }
}
