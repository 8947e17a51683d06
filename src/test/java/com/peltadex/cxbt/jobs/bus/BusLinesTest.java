/*
 * Robolectric tests that walk the bus screens: searching from the travel tab, a line's real-time
 * view, collecting a line, and the arrival reminder through to ReminderService's notification. The
 * helpers chain: openSearch opens the bus screen and keeps it in the bus field, searchAgain and
 * tab work on that field, search and tapRow act on a search screen, and openLine1 builds on all of
 * them and records the line it opened. Since tab and searchAgain read bus, openSearch or openLine1
 * must run first in a test. leave() pauses the recorded line after each test so that its polling
 * stops. rowAheadOfABus reads the server directly to pick a row that a bus is heading for.
 */
package com.peltadex.cxbt.jobs.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.service.ReminderService;
import com.peltadex.cxbt.ui.activity.bus.BusLineActivity;
import com.peltadex.cxbt.ui.activity.bus.BusMainActivity;
import com.peltadex.cxbt.ui.activity.bus.BusSearchActivity;
import com.peltadex.cxbt.ui.activity.bus.BusStationDetailActivity;
import com.peltadex.cxbt.ui.activity.bus.reminder.BusTransReminderActivity;
import com.peltadex.cxbt.ui.activity.bus.transfer.BusTransListActivity;
import com.peltadex.cxbt.ui.fragment.bus.BusCollectFragment;
import com.peltadex.cxbt.ui.fragment.bus.BusTravelFragment;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Search, the real-time line view, line collect, the arrival reminder and its service. */
@RunWith(RobolectricTestRunner.class)
public class BusLinesTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /**
     * Set by openSearch; tab and searchAgain use it, so they fail on null if called before
     * openSearch.
     */
    private FragmentActivity bus;

    /** The app from its launcher to the bus search screen, through the 出行 tab's search box. */
    private Activity openSearch() {
        Activity home = AppRunner.startApp();
        bus = (FragmentActivity) AppRunner.openTile(home, "公交");
        assertEquals(BusMainActivity.class, bus.getClass());
        // Gives the bus screen 1000 ms for its first requests, including the line catalogue that
        // later searches read.
        AppRunner.run(1000);
        return searchAgain();
    }

    private Activity searchAgain() {
        // The search box on the first page of the pager; each tap opens a new BusSearchActivity,
        // which is how later searches see the stored history.
        AppRunner.tap(tab(0, BusTravelFragment.class).getView().findViewById(R.id.bus_edit_location));
        Activity search = AppRunner.next();
        assertEquals(BusSearchActivity.class, search.getClass());
        AppRunner.settle();
        return search;
    }

    /**
     * Selects the page first so that its fragment is created and attached, then returns the first
     * fragment of the given type held by the fragment manager, or throws if there is none.
     */
    private <T extends Fragment> T tab(int index, Class<T> type) {
        ((ViewPager) bus.findViewById(R.id.viewpager)).setCurrentItem(index);
        AppRunner.settle();
        for (Fragment f : bus.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Types the key, taps search and waits 500 ms for the result lists to fill.
     */
    private static void search(Activity search, String key) {
        ((EditText) search.findViewById(R.id.et_toolbar)).setText(key);
        AppRunner.tap(search.findViewById(R.id.tv_toolbar_search));
        AppRunner.run(500);
    }

    /**
     * Lays the list out at 480 by 4000 pixels so its rows are bound, then returns the texts of all
     * of them.
     */
    private static List<String> rows(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return AppRunner.texts(list);
    }

    /**
     * Children exist only after layout, so rows() runs first. The first child whose texts contain
     * the given text is tapped and the looper settled; if no row matches, the error lists every
     * text in the list.
     */
    private static void tapRow(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                AppRunner.tap(list.getChildAt(i));
                AppRunner.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Set by openLine1 and read by leave(); it stays null in tests that never open a line.
     */
    private Activity openedLine;

    /**
     * Runs what the last taps left on the main looper (ButterKnife re-enables clicks there), and
     * pauses an opened line screen, whose Timer polls otherwise go on.
     */
    @After
    public void leave() {
        AppRunner.settle();
        if (openedLine != null) {
            // Pausing is what stops the line screen's timer; without it the polls would keep
            // running into the next test.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(openedLine);
        }
    }

    /** Searches 1路 and opens it. */
    private Activity openLine1() {
        // Searches 1路, taps its row in the line results, and waits 1000 ms so the line's stations
        // and first run info have loaded.
        Activity search = openSearch();
        search(search, "1路");
        tapRow((RecyclerView) search.findViewById(R.id.bus_search_rv_about_line), "1路");
        Activity line = AppRunner.next();
        assertEquals(BusLineActivity.class, line.getClass());
        openedLine = line;
        AppRunner.run(1000);
        return line;
    }

    /** The user comes back to this screen from another (it pauses and resumes). */
    private static void returnTo(Activity activity) {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming runs the screen's onResume again, which is where it notices a
        // login made elsewhere.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppRunner.settle();
    }

    @Test
    public void searchFindsLinesStationsAndPlacesForTheTypedKey() {
        Activity search = openSearch();
        AppRunner.tap(search.findViewById(R.id.tv_toolbar_search));
        // An empty key is refused with a toast and no request; the settle lets the debounce pass
        // before the next tap.
        assertEquals("地址为空", ShadowToast.getTextOfLatestToast());
        AppRunner.settle();

        search(search, "广场");
        List<String> stations = rows(search.findViewById(R.id.bus_search_rv_about_station));
        assertTrue(stations.toString(), stations.contains("阿尔丁广场") && stations.contains("万达广场"));
        // Only stations whose names contain the key are listed, and the line section is hidden
        // because no line matches 广场.
        assertFalse(stations.contains("钢铁大街"));
        assertEquals(View.GONE, search.findViewById(R.id.bus_search_lin_about_line).getVisibility());
        assertTrue(rows(search.findViewById(R.id.bus_search_rv_about_near)).toString(),
                rows(search.findViewById(R.id.bus_search_rv_about_near)).contains("阿尔丁广场"));
        // A place plans a transfer from where the user is to it.
        tapRow((RecyclerView) search.findViewById(R.id.bus_search_rv_about_near), "阿尔丁广场");
        Activity transfer = AppRunner.next();
        assertEquals(BusTransListActivity.class, transfer.getClass());
        assertEquals("阿尔丁广场", transfer.getIntent().getStringExtra("intent_data_2"));
        assertFalse(transfer.getIntent().getStringExtra("intent_data").isEmpty());
        tapRow((RecyclerView) search.findViewById(R.id.bus_search_rv_about_station), "万达广场");
        Activity station = AppRunner.next();
        assertEquals(BusStationDetailActivity.class, station.getClass());
        // The station row passes the station's number as an extra, and the server gives 万达广场 the
        // number 2007.
        assertEquals("2007", station.getIntent().getStringExtra("bus_station_number"));

        // Lines come from the catalogue cached at start: "5" finds 5路 and no other.
        search(search, "5");
        List<String> lines = rows(search.findViewById(R.id.bus_search_rv_about_line));
        assertTrue(lines.toString(), lines.contains("5路"));
        assertFalse(lines.contains("1路"));

        // A key that matches nothing says so.
        search(search, "火星");
        // With no match in any section the empty view is the one shown.
        assertTrue(search.findViewById(R.id.search_result_empty).isShown());

        // The next search starts from the keys searched before; tapping one searches it again.
        search = searchAgain();
        RecyclerView history = (RecyclerView) search.findViewById(R.id.bus_search_rv_historical);
        assertTrue(rows(history).toString(), rows(history).contains("广场") && rows(history).contains("5"));
        tapRow(history, "广场");
        // Tapping a history key runs that search again; the 500 ms wait lets its stations load.
        AppRunner.run(500);
        assertTrue(rows(search.findViewById(R.id.bus_search_rv_about_station)).contains("万达广场"));
    }

    @Test
    public void lineViewShowsItsStationsInBothDirections() {
        Activity line = openLine1();
        assertEquals("1路", text(line, R.id.common_title));
        assertEquals("包头站", text(line, R.id.busline_start_station));
        assertEquals("万达广场", text(line, R.id.busline_end_station));
        assertEquals("1元", text(line, R.id.busline_price));
        assertEquals("06:00-22:00", text(line, R.id.busline_time));

        // A tap on the third row of the drawn line (right of its road strip) opens that station.
        View stations = line.findViewById(R.id.busline_left_lineview);
        // x is 5 pixels inside the right edge, clear of the road strip on the left; y treats the
        // height as 8 equal rows and takes 2.5 row heights, the middle of the row with index 2.
        // With a height of 800, a row is 100 pixels tall and y is 250, inside the band from 200 to
        // 300.
        float x = stations.getWidth() - 5, y = stations.getHeight() / 8f * 2.5f;
        // A down and an up at the same point make a tap for the view's own touch handling.
        stations.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stations.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Activity station = AppRunner.next();
        assertEquals(BusStationDetailActivity.class, station.getClass());
        assertEquals("钢铁大街", station.getIntent().getStringExtra("busline_station_name"));

        // The direction toggle reloads the line the other way, so the ends swap once its 1000 ms
        // request has returned.
        AppRunner.tap(line.findViewById(R.id.busline_bottom_upordown));
        AppRunner.run(1000);
        assertEquals("万达广场", text(line, R.id.busline_start_station));
        assertEquals("包头站", text(line, R.id.busline_end_station));

        // The toggle swaps the station list for the map with the line across it, and back.
        AppRunner.tap(line.findViewById(R.id.common_tab_top_right2));
        assertTrue(line.findViewById(R.id.busline_map).isShown());
        assertTrue(line.findViewById(R.id.busline_right_hor_view).isShown());
        assertFalse(stations.isShown());
        AppRunner.tap(line.findViewById(R.id.common_tab_top_right2));
        assertTrue(stations.isShown());
        assertFalse(line.findViewById(R.id.busline_map).isShown());
    }

    @Test
    public void lineCollectNeedsLoginThenToggles() {
        // Logs out so that the first collect tap is refused.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        Activity line = openLine1();
        AppRunner.tap(line.findViewById(R.id.busline_collect_btn));
        AppRunner.settle();
        assertEquals("收藏功能需要登录", ShadowToast.getTextOfLatestToast());

        AppRunner.login("13800000001", "123456");
        // The line screen checks login state when it resumes, so it has to be paused and resumed
        // after the login.
        returnTo(line);
        AppRunner.tap(line.findViewById(R.id.busline_collect_btn));
        AppRunner.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collectedLines().contains("1路"));
        AppRunner.tap(line.findViewById(R.id.busline_collect_btn));
        AppRunner.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(collectedLines().contains("1路"));
    }

    /** The lines listed in the 收藏 tab (线路), as the user sees them on coming back to it. */
    private List<String> collectedLines() {
        // Switching pages does not resume the fragment, so onResume is called directly to make it
        // reload; the 500 ms wait lets the list fill.
        BusCollectFragment collect = tab(2, BusCollectFragment.class);
        collect.onResume();
        AppRunner.run(500);
        return rows(collect.getView().findViewById(R.id.collect_rv_line));
    }

    /** 0-based row of 1路 (direction 0) that a bus is now heading for, from the server's run info. */
    private static int rowAheadOfABus() throws Exception {
        // replaceFirst turns any trailing slashes on the base into exactly one, so a base ending
        // in "//" and one ending in no slash both give one "/" before the path. The property is
        // the one the test run sets for the app's API.
        URL url = new URL(System.getProperty("cxbt.api.url").replaceFirst("/*$", "/") + "bus/line.json/101/0/runinfo");
        JsonArray buses = new JsonParser().parse(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("data");
        for (int i = 0; i < buses.size(); i++) {
            // Each run entry's distance minus 1, rounded up, is used as a row index: a distance of
            // 3.4 gives 2.4, which gives row 3, and a distance of 3.0 gives row 2.
            double at = buses.get(i).getAsJsonObject().get("distance").getAsDouble() - 1;
            int row = (int) Math.ceil(at);
            // The first bus whose row falls from 2 to 6 inclusive wins; if none does, the error
            // shows the whole run array.
            if (row >= 2 && row <= 6) {
                return row;
            }
        }
        throw new AssertionError("no bus between rows 1 and 6: " + buses);
    }

    @Test
    public void arrivalReminderIsSavedAndTheServiceNotifiesWhenABusNears() throws Exception {
        Activity line = openLine1();
        Activity reminder = openReminder(line);
        RecyclerView rows = (RecyclerView) reminder.findViewById(R.id.rv_bus_trans_reminder);
        // Laying the list out creates the row views that getChildAt returns below.
        rows(rows);

        // Nothing chosen yet: nothing to save.
        assertEquals("保存", text(reminder, R.id.tv_toolbar_more));
        // Saving with no stop chosen is refused with a toast.
        AppRunner.tap(reminder.findViewById(R.id.tv_toolbar_more));
        assertEquals("尚未选择", ShadowToast.getTextOfLatestToast());
        // A reminder two stops before row 2 would be the first station.
        AppRunner.tap(rows.getChildAt(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[提前1站, 提前2站]", AppRunner.texts(dialog.findViewById(R.id.ct_on)).toString());
        AppRunner.tap(dialog.findViewById(R.id.ct_on_2));
        assertEquals("提醒站不能为起始站点", ShadowToast.getTextOfLatestToast());
        AppRunner.settle();

        int row = rowAheadOfABus();
        // The row's texts are kept so the notification's station name can be matched against them
        // later.
        String name = AppRunner.texts(rows.getChildAt(row)).toString();
        AppRunner.tap(rows.getChildAt(row));
        AppRunner.settle();
        // Picks one stop ahead for the row a bus is heading for, so the service has something to
        // report on its first poll.
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ct_on_1));
        AppRunner.settle();
        AppRunner.tap(reminder.findViewById(R.id.tv_toolbar_more));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the reminder screen.
        assertTrue(reminder.isFinishing());

        // The service that the home page starts polls the line and notifies for the saved stop.
        Intent started = shadowOf(AppRunner.app()).getNextStartedService();
        while (started != null && !ReminderService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(AppRunner.app()).getNextStartedService();
        }
        assertTrue("home page did not start ReminderService", started != null);
        // Robolectric does not run started services by itself, so the service is built with the
        // recorded intent, created, and given one start command with flags 0 and start id 1.
        Robolectric.buildService(ReminderService.class, started).create().startCommand(0, 1);
        // Gives the service's first poll 1000 ms to fetch the run info and post its notification.
        AppRunner.run(1000);
        NotificationManager manager = (NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(manager).getAllNotifications();
        assertEquals(1, notes.size());
        String shown = String.valueOf(notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
        // 即将到达 is four characters, so substring(4, index of the full-width comma) is the station
        // name that follows it: "即将到达钢铁大街，…" gives "钢铁大街", which must appear in the saved row's
        // texts.
        assertTrue(shown + " for " + name, shown.startsWith("即将到达") && name.contains(shown.substring(4, shown.indexOf('，'))));

        // Back on the line, the alarm screen shows the saved stop, and its switch deletes it.
        reminder = openReminder(line);
        // A saved stop shows in the list with the 上车站 label.
        assertTrue(rows(reminder.findViewById(R.id.rv_bus_trans_reminder)).contains("上车站"));
        // The switch deletes the saved reminder on the server; the wait lets that reply arrive
        // before the toast is read.
        AppRunner.tap(reminder.findViewById(R.id.iv_bus_trasn_reminder));
        AppRunner.run(1000);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // A newly opened reminder screen reloads the list and no longer shows the deleted stop.
        assertFalse(rows(openReminder(line).findViewById(R.id.rv_bus_trans_reminder)).contains("上车站"));
    }

    private static Activity openReminder(Activity line) {
        // Checks that the bottom button is the reminder entry before tapping it.
        assertEquals("到站提醒", text(line, R.id.busline_bottom_alarm));
        AppRunner.tap(line.findViewById(R.id.busline_bottom_alarm));
        AppRunner.settle();
        Activity reminder = AppRunner.next();
        assertEquals(BusTransReminderActivity.class, reminder.getClass());
        AppRunner.settle();
        return reminder;
    }
}
