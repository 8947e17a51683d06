/*
 * Drives the bus transfer flow under Robolectric: each test opens the 公交 tile from the home
 * screen, switches the ViewPager to the transfer tab, fills start and end through the place-picker
 * activity, then queries into the plan list and a plan's detail. Results from the picker and login
 * screens are handed back by hand, through receiveResult or a replayed pause and resume. Checks on
 * list contents go through rows, which measures and lays out a view at a fixed size before reading
 * its texts so RecyclerView rows exist. The first test also logs in and collects a plan that the
 * 收藏 tab then shows, and the second covers swap and the three-entry recent-search list.
 */
package com.peltadex.cxbt.jobs.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.bus.BusMainActivity;
import com.peltadex.cxbt.ui.activity.bus.transfer.BusTransDeatilActivity;
import com.peltadex.cxbt.ui.activity.bus.transfer.BusTransListActivity;
import com.peltadex.cxbt.ui.activity.taxi.ChooseLocPlaceActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.fragment.bus.BusCollectFragment;
import com.peltadex.cxbt.ui.fragment.bus.BusTransferFragment;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Choose start and end, transit plans from the route-plan stand-in, collect, detail. */
@RunWith(RobolectricTestRunner.class)
public class BusTransferTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before any test starts an activity.
        AppRunner.startServer();
    }

    /**
     * Selecting the page first lets the pager create that fragment if it has not yet, and settle
     * runs the pending transaction. The lookup is by class, not position, so a neighbouring page
     * the pager keeps alive cannot be returned by mistake. If no fragment of that type exists, an
     * AssertionError is thrown rather than a cast failing.
     */
    private static <T extends Fragment> T tab(FragmentActivity bus, int index, Class<T> type) {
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
     * Lays the view out exactly 480 wide and 4000 tall so a RecyclerView binds its rows, then
     * returns every text under it through AppRunner.texts. Rows that would fall below 4000 pixels
     * are not bound and so are not read.
     */
    private static List<String> rows(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return AppRunner.texts(list);
    }

    /**
     * Lays the list out first so its children exist, then returns the first child with an entry
     * equal to text. List.contains needs a whole-text match, so "1路" does not match "11路". On
     * failure the message lists every text shown.
     */
    private static View row(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    /**
     * Pausing and resuming through the instrumentation is how the screen sees the user come back,
     * for example after logging in; settle then runs what onResume posted.
     */
    private static void returnTo(Activity activity) {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppRunner.settle();
    }

    /** Taps the start or end field, and in the place picker either picks a found place or types a name. */
    private static void choose(FragmentActivity bus, Fragment transfer, int field, String key, boolean pick) {
        AppRunner.tap(transfer.getView().findViewById(field));
        AppRunner.settle();
        // The tap must have started the picker; the assert catches a tap that opened anything
        // else.
        Activity picker = AppRunner.next();
        assertEquals(ChooseLocPlaceActivity.class, picker.getClass());
        ((EditText) picker.findViewById(R.id.et_toolbar)).setText(key);
        AppRunner.settle();
        // With pick, the search-result row whose text equals key is tapped; otherwise the toolbar
        // search button takes the typed name as it is.
        if (pick) {
            AppRunner.tap(row((RecyclerView) picker.findViewById(R.id.rv_taxi_start_search_res), key));
        } else {
            AppRunner.tap(picker.findViewById(R.id.tv_toolbar_search));
        }
        // Either path has to finish the picker, or there is no result to hand back.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        // The bus activity started the picker, so the picker's result code and intent are
        // delivered to bus together with the intent that launched it; the transfer fragment's
        // field is then filled, as the asserts after the two choose calls check.
        shadowOf(bus).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppRunner.settle();
    }

    /** Runs what the last taps left on the main looper (ButterKnife re-enables clicks there). */
    @After
    public void leave() {
        AppRunner.settle();
    }

    @Test
    public void planARouteCollectItAndSeeItsSteps() {
        // Clears any stored user so that collecting later has to go through login.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        Activity home = AppRunner.startApp();
        FragmentActivity bus = (FragmentActivity) AppRunner.openTile(home, "公交");
        assertEquals(BusMainActivity.class, bus.getClass());
        // Gives the bus screen's startup work time to finish before the tab is switched.
        AppRunner.run(1000);
        BusTransferFragment transfer = tab(bus, 1, BusTransferFragment.class);

        // The empty fields say what goes in them.
        assertEquals("您在哪儿？", ((TextView) transfer.getView().findViewById(R.id.tv_bus_trans_start)).getHint().toString());
        assertEquals("您要去哪里？", ((TextView) transfer.getView().findViewById(R.id.tv_bus_trans_end)).getHint().toString());
        AppRunner.tap(transfer.getView().findViewById(R.id.btn_bus_trans_query_ok));
        // A query with both fields empty is refused with this toast and no screen opens.
        assertEquals("起止点不能为空", ShadowToast.getTextOfLatestToast());
        AppRunner.run(500);                       // the button turns itself off for 300 ms

        // Start comes from the search results and end from the typed name, so both paths are shown
        // to fill a field.
        choose(bus, transfer, R.id.ct_bus_trans_start, "包头站", true);
        choose(bus, transfer, R.id.ct_bus_trans_end, "万达广场", false);
        assertEquals("包头站", ((TextView) transfer.getView().findViewById(R.id.tv_bus_trans_start)).getText().toString());
        assertEquals("万达广场", ((TextView) transfer.getView().findViewById(R.id.tv_bus_trans_end)).getText().toString());

        AppRunner.tap(transfer.getView().findViewById(R.id.btn_bus_trans_query_ok));
        AppRunner.settle();
        Activity list = AppRunner.next();
        assertEquals(BusTransListActivity.class, list.getClass());
        AppRunner.run(500);
        RecyclerView plans = (RecyclerView) list.findViewById(R.id.rv_bus_trans_query_list);
        List<String> shown = rows(plans);
        // 1路 runs from 包头站 to 万达广场: the first plan is that one bus.
        assertEquals("1路", shown.get(0));
        // The second text is the plan summary: digits for minutes, walking metres and total
        // metres, so "35分钟,步行420米,全程6200米" matches and a missing number does not.
        assertTrue(shown.toString(), shown.get(1).matches("\\d+分钟,步行\\d+米,全程\\d+米"));

        // Collecting needs a login; the route waits for the user's return.
        assertTrue(AppRunner.texts(row(plans, "1路")).contains("收藏"));
        // Logged out, this first tap on the checkbox opens the login screen instead of collecting.
        AppRunner.tap(row(plans, "1路").findViewById(R.id.cb_wrapper_bus_trans_ways));
        AppRunner.settle();
        assertEquals(LoginOldVersionActivity.class, AppRunner.next().getClass());
        AppRunner.login("13800000001", "123456");
        // The list resumes with the user logged in; after the wait, the same tap collects.
        returnTo(list);
        AppRunner.run(500);
        AppRunner.tap(row(plans, "1路").findViewById(R.id.cb_wrapper_bus_trans_ways));
        AppRunner.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // Tapping the row itself, not its checkbox, opens the detail.
        AppRunner.tap(row(plans, "1路"));
        Activity detail = AppRunner.next();
        assertEquals(BusTransDeatilActivity.class, detail.getClass());
        AppRunner.run(1000);
        List<String> steps = rows(detail.findViewById(R.id.rv_bus_trans_detail));
        // The start step must be a whole text, while 1路 only has to appear somewhere in the joined
        // steps.
        assertTrue(steps.toString(), steps.contains("起点(包头站)"));
        assertTrue(steps.toString(), steps.toString().contains("1路"));

        // The 收藏 tab lists the route under 换乘收藏.
        BusCollectFragment collect = tab(bus, 2, BusCollectFragment.class);
        // Calling onResume directly reruns what the fragment does on resume, now with the user
        // logged in and the route collected.
        collect.onResume();
        AppRunner.run(500);
        // Switches the tab to route collections before the list is read.
        AppRunner.tap(collect.getView().findViewById(R.id.collect_route));
        AppRunner.settle();
        List<String> routes = rows(collect.getView().findViewById(R.id.collect_rv_route));
        assertTrue(routes.toString(), routes.contains("包头站") && routes.contains("万达广场"));
    }

    @Test
    public void recentSearchAndSwapReuseTheChosenPlaces() {
        // The user is left as it is, since nothing in this test needs a login.
        Activity home = AppRunner.startApp();
        FragmentActivity bus = (FragmentActivity) AppRunner.openTile(home, "公交");
        AppRunner.run(1000);
        BusTransferFragment transfer = tab(bus, 1, BusTransferFragment.class);
        choose(bus, transfer, R.id.ct_bus_trans_start, "包头站", false);
        choose(bus, transfer, R.id.ct_bus_trans_end, "赛汗塔拉公园", false);
        // The exchange icon swaps the texts of the start and end fields.
        AppRunner.tap(transfer.getView().findViewById(R.id.iv_bus_trans_exchange));
        AppRunner.settle();
        assertEquals("赛汗塔拉公园", ((TextView) transfer.getView().findViewById(R.id.tv_bus_trans_start)).getText().toString());
        assertEquals("包头站", ((TextView) transfer.getView().findViewById(R.id.tv_bus_trans_end)).getText().toString());
        AppRunner.tap(transfer.getView().findViewById(R.id.btn_bus_trans_query_ok));
        AppRunner.settle();
        Activity list = AppRunner.next();
        // The swapped places reach the list screen as extras: intent_data holds the start and
        // intent_data_2 the end.
        assertEquals("赛汗塔拉公园", list.getIntent().getStringExtra("intent_data"));
        assertEquals("包头站", list.getIntent().getStringExtra("intent_data_2"));

        // Plans riding the same buses as an earlier one are left out of the list (here the 3rd of
        // the stand-in's, 5路 then 1路 again); the 3rd row's detail shows that row's plan.
        AppRunner.run(500);
        RecyclerView plans = (RecyclerView) list.findViewById(R.id.rv_bus_trans_query_list);
        rows(plans);
        // rows has laid the list out, so the third child exists and is the third row shown.
        View third = plans.getChildAt(2);
        List<String> buses = lines(AppRunner.texts(third));
        // On failure the message shows every text in the list.
        assertEquals(AppRunner.texts(plans).toString(), java.util.Arrays.asList("1路"), buses);
        AppRunner.tap(third);
        Activity detail = AppRunner.next();
        assertEquals(BusTransDeatilActivity.class, detail.getClass());
        AppRunner.run(1000);
        // The detail must show the same bus names in the same order as the row that was tapped.
        assertEquals(buses, lines(rows(detail.findViewById(R.id.rv_bus_trans_detail))));

        // The query is kept as a recent search; tapping it queries again.
        AppRunner.tap(row((RecyclerView) transfer.getView().findViewById(R.id.rv_bus_transfer), "赛汗塔拉公园 ---- 包头站"));
        AppRunner.settle();
        Activity again = AppRunner.next();
        assertEquals(BusTransListActivity.class, again.getClass());
        assertEquals("赛汗塔拉公园", again.getIntent().getStringExtra("intent_data"));

        // Three recent searches are kept: each new one drops the oldest.
        query(transfer, R.id.iv_bus_trans_exchange);
        choose(bus, transfer, R.id.ct_bus_trans_end, "万达广场", false);
        query(transfer, 0);
        query(transfer, R.id.iv_bus_trans_exchange);
        choose(bus, transfer, R.id.ct_bus_trans_end, "赛汗塔拉公园", false);
        query(transfer, 0);
        List<String> recent = rows(transfer.getView().findViewById(R.id.rv_bus_transfer));
        assertEquals(java.util.Arrays.asList("包头站 ---- 万达广场", "万达广场 ---- 包头站", "万达广场 ---- 赛汗塔拉公园"), recent);
    }

    /** The bus line names among the texts, in order. */
    private static List<String> lines(List<String> texts) {
        List<String> out = new java.util.ArrayList<String>();
        for (String t : texts) {
            // matches needs the whole text, so "15路" is kept while "15路公交" and "起点(包头站)" are
            // dropped.
            if (t.matches("\\d+路")) {
                out.add(t);
            }
        }
        return out;
    }

    /** Taps the button given (if any), then 查询. */
    private static void query(Fragment transfer, int first) {
        // Android resource ids are never 0, so 0 can stand for no button.
        if (first != 0) {
            AppRunner.tap(transfer.getView().findViewById(first));
            AppRunner.settle();
        }
        AppRunner.tap(transfer.getView().findViewById(R.id.btn_bus_trans_query_ok));
        // Waiting 500 ms also outlasts the 300 ms the query button stays off after a tap, so the
        // next query's tap is not lost.
        AppRunner.run(500);
    }
}
