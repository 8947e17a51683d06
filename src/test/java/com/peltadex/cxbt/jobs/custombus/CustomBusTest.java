/*
 * Walks the custom-bus feature through Robolectric against the local server. It covers ordering a
 * monthly pass or a single ride on seed line DZ1, the stop photos, the personal and team demand
 * forms, and the ticket list with its pay screen and QR code. openCustomBus, linePage and
 * orderMonthlyPass chain into one path: log in, open the tile, tap 订购 on the first line, find the
 * line page by its button text, pick the first run and commit, ending on BusOrderEditActivity.
 * Screens are opened with started, which drains every pending start and launches only the last.
 * Taps go through tap, which idles the main looper afterwards, and clicksOn forces ButterKnife's
 * static enabled flag back on before each test.
 */
package com.peltadex.cxbt.jobs.custombus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.specificbus.BusOrderEditActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusOrderPreViewActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusStationRealPhotoActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusSubSelectDateActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusSubscribeDetailActivity;
import com.peltadex.cxbt.ui.activity.specificbus.DemandBusMainActivity;
import com.peltadex.cxbt.ui.activity.specificbus.PlaceSelectOnMapActivity;
import com.peltadex.cxbt.ui.fragment.specbus.BusSpecByMonthFragment;
import com.peltadex.cxbt.ui.view.dialogextra.QucodeShowDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Custom bus (定制公交) from the home tile, against the server replacement: seed line DZ1
 * (runs DZ1-A up and DZ1-B down, original 8.00 / current 6.00 a ride, 22 days a month).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomBusTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /**
     * ButterKnife's click listener turns all clicks off until a task it posts turns them on again;
     * a test that ends before the looper runs that task (here or in another class) leaves them off.
     */
    @Before
    public void clicksOn() throws Exception {
        // The field is static, so it is set with a null target and applies to every ButterKnife
        // listener in the JVM.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The activity most recently asked for (older requests are dropped), started; or null. */
    public static Activity started() {
        Intent last = null;
        // Draining the whole queue keeps a start left over from an earlier step from being taken
        // for the current one.
        for (Intent i = shadowOf(AppRunner.app()).getNextStartedActivity(); i != null;
                i = shadowOf(AppRunner.app()).getNextStartedActivity()) {
            last = i;
        }
        // Returns null when nothing was asked to start.
        return last == null ? null : AppRunner.start(last);
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    public static void tap(View view) {
        AppRunner.tap(view);
        // Idling runs the tasks the tap posted, among them the one that turns ButterKnife clicks
        // back on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // String.valueOf turns a missing toast into the string "null", so comparisons and messages
        // never meet a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Logs in, starts the app and opens the 定制公交 tile. */
    public static DemandBusMainActivity openCustomBus() {
        Activity home = AppRunner.startApp();
        AppRunner.login("13800000001", "123456");
        // Drains whatever the login asked to start, so later started() calls see only starts made
        // from the tile onward.
        started();
        Activity main = AppRunner.openTile(home, "定制公交");
        AppRunner.settle();
        return (DemandBusMainActivity) main;
    }

    /** Taps 订购 on the first line of the 订购 tab; gives the page (fragment view) with the button text. */
    static View linePage(DemandBusMainActivity main, String button) {
        RecyclerView lines = (RecyclerView) main.findViewById(R.id.subscribe_recycler);
        // The 订购 button on the first row opens the line's detail screen.
        tap(lines.getChildAt(0).findViewById(R.id.sub_subscribe));
        Activity detail = started();
        assertTrue(detail instanceof BusSubscribeDetailActivity);
        AppRunner.settle();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.sub_detail_vpager);
        // ViewPager keeps several pages as children, and the one holding the button text is
        // returned. The tests use 确认订购 for the monthly page and 下一步 for the single-ride page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppRunner.texts(pager.getChildAt(i)).contains(button)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page with " + button);
    }

    /** Orders a monthly pass on the up run DZ1-A; gives the pay screen. */
    public static BusOrderEditActivity orderMonthlyPass(DemandBusMainActivity main) {
        View page = linePage(main, "确认订购");
        // The first row of the up list is run DZ1-A; tapping its left area selects that run.
        tap(((RecyclerView) page.findViewById(R.id.up_recycler)).getChildAt(0)
                .findViewById(R.id.item_left_click_area));
        tap(page.findViewById(R.id.bymonth_commit));
        AppRunner.settle();
        Activity edit = started();
        // When the pay screen is not reached, the message shows what did start and the last toast.
        assertTrue(String.valueOf(edit) + " " + toast(), edit instanceof BusOrderEditActivity);
        AppRunner.settle();
        return (BusOrderEditActivity) edit;
    }

    @Test
    public void monthlyPassOnAChosenRunIsOrderedAndPricedForTheMonth() {
        DemandBusMainActivity main = openCustomBus();
        // the 订购 tab lists the server's subscribable line
        List<String> list = AppRunner.texts(main.findViewById(R.id.subscribe_recycler));
        assertTrue(list.toString(), list.contains("九原区-钢铁大街通勤专线"));
        // scrolled to its end and pulled up, it finds no next page: the line stays listed
        for (int i = 0; i < 2; i++) {
            pullUp(main.findViewById(R.id.subscribe_swipe));
            AppRunner.settle();
        }
        assertTrue(AppRunner.texts(main.findViewById(R.id.subscribe_swipe)).contains("九原区-钢铁大街通勤专线"));

        View page = linePage(main, "确认订购");
        assertTrue(AppRunner.texts(page).contains("DZ1-A"));
        // no run chosen: the code's answer, and nothing is ordered
        tap(page.findViewById(R.id.bymonth_commit));
        assertEquals("请选择班次", toast());
        // started() gives null because no screen was asked for.
        assertEquals(null, started());

        BusOrderEditActivity edit = orderMonthlyPass(main);
        List<String> shown = AppRunner.texts(root(edit));
        // 22 rides a month: 6.00 x 22 now, 8.00 x 22 before
        assertTrue(shown.toString(), shown.contains("实付款：132.00元"));
        assertTrue(shown.contains("月票原价：176.00元"));
        assertTrue(shown.contains("DZ1-A"));
        assertTrue(shown.contains("月"));
        // The up run's day count is 22, the same days per month that the price is multiplied by.
        assertEquals("22", ((TextView) edit.findViewById(R.id.order_up_day)).getText().toString());
        // captioned as ride days, not tickets left
        assertEquals(java.util.Arrays.asList("乘车天数：", "22"),
                AppRunner.texts((View) edit.findViewById(R.id.order_up_day).getParent()));
        // Alipay, the pay type the screen starts with, shows ticked
        assertTrue(((CheckBox) edit.findViewById(R.id.order_pay_type_img_ali)).isChecked());
    }

    @Test
    public void singleRideIsOrderedForTheDatePickedInTheCalendar() {
        DemandBusMainActivity main = openCustomBus();
        View page = linePage(main, "下一步");
        // The first row of the down list is run DZ1-B.
        tap(((RecyclerView) page.findViewById(R.id.down_recycler)).getChildAt(0)
                .findViewById(R.id.item_left_click_area));
        tap(page.findViewById(R.id.bymonth_commit));
        Activity select = started();
        assertTrue(select instanceof BusSubSelectDateActivity);
        assertTrue(AppRunner.texts(root(select)).contains("DZ1-B班次"));

        // Commits with no date picked.
        tap(select.findViewById(R.id.sub_commit));
        assertEquals("请选择日期", toast());
        // tap day 15 of the month shown
        View picker = select.findViewById(R.id.select_datepicker);
        // Taps the first view in the picker whose text is exactly 15, searching depth-first.
        tapText(picker, "15");
        tap(select.findViewById(R.id.sub_commit));
        AppRunner.settle();
        Activity edit = started();
        assertTrue(String.valueOf(edit) + " " + toast(), edit instanceof BusOrderEditActivity);
        // The chosen date reaches the pay screen as an intent extra that ends in -15.
        assertTrue(edit.getIntent().getStringExtra("sub_bus_select_date_info").endsWith("-15"));
        AppRunner.settle();
        List<String> shown = AppRunner.texts(root(edit));
        // one ride of DZ1-B
        assertTrue(shown.toString(), shown.contains("实付款：8.00元"));
        assertTrue(shown.contains("DZ1-B"));
        // only the return run's block shows
        assertTrue(shown.contains("返程"));
        assertFalse(shown.contains("去程"));
        assertTrue(shown.contains("次"));
        // The down day count is 1 for a single ride.
        assertEquals("1", ((TextView) edit.findViewById(R.id.order_down_day)).getText().toString());
    }

    @Test
    public void stopPhotosOfTheLineAreShown() {
        DemandBusMainActivity main = openCustomBus();
        View page = linePage(main, "确认订购");
        // The stop-photo link on the monthly page.
        tap(page.findViewById(R.id.cur_month_realphoto));
        Activity photos = started();
        assertTrue(photos instanceof BusStationRealPhotoActivity);
        AppRunner.settle();
        List<String> shown = AppRunner.texts(photos.findViewById(R.id.realphoto_recycler));
        assertTrue(shown.toString(), shown.contains("九原区政府"));
        assertTrue(shown.contains("钢铁大街"));
    }

    @Test
    public void personalDemandIsSubmittedWithPlacesPickedOnTheMap() {
        DemandBusMainActivity main = openCustomBus();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRunner.settle();
        // Committing the empty form asks for the boarding place first.
        tap(main.findViewById(R.id.demand_personal_commit));
        assertEquals("请选择上车地点", toast());

        // The boarding place and then the workplace are each picked on the map.
        pickPlace(main, R.id.personal_demand_address, "钢铁大街");
        pickPlace(main, R.id.personal_demand_work_address, "九原区政府");
        assertTrue(((TextView) main.findViewById(R.id.personal_demand_address)).getText().length() > 0);
        // The first option is picked for both the line type and the travel type.
        tap(main.findViewById(R.id.line_type_1));
        tap(main.findViewById(R.id.travel_type1));
        tap(main.findViewById(R.id.demand_personal_commit));
        // The form is refused while no morning arrival time is chosen.
        assertEquals("请选择早间到达工作地时间", toast());
        RecyclerView morning = (RecyclerView) main.findViewById(R.id.personale_mon_arried);
        // The CheckBox in the second row of the morning list picks an arrival time.
        tap(AppRunner.find(morning.getChildAt(1), CheckBox.class));
        tap(main.findViewById(R.id.demand_personal_commit));
        AppRunner.settle();
        assertEquals("提交成功", toast());
    }

    /** Opens the map picker from the field, searches the keyword and taps the first place found. */
    private static void pickPlace(Activity main, int field, String keyword) {
        tap(main.findViewById(field));
        Activity map = started();
        assertTrue(map instanceof PlaceSelectOnMapActivity);
        AppRunner.settle();
        ((EditText) map.findViewById(R.id.et_toolbar)).setText(keyword);
        tap(map.findViewById(R.id.tv_toolbar_search));
        AppRunner.settle();
        RecyclerView results = (RecyclerView) map.findViewById(R.id.search_list_recycle_view);
        assertTrue(toast(), results.getChildCount() > 0);
        tap(results.getChildAt(0));
        // Tapping a result closes the map screen with a result set.
        assertTrue(map.isFinishing());
        // The map screen's own start intent serves as the request when its result is delivered to
        // the demand screen.
        shadowOf(main).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppRunner.settle();
    }

    @Test
    public void teamDemandAnswersAnEmptyFieldThenIsSubmitted() {
        DemandBusMainActivity main = openCustomBus();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppRunner.settle();
        // the phone comes from the logged-in user
        assertEquals("13800000001", ((EditText) main.findViewById(R.id.demand_phone)).getText().toString());
        tap(main.findViewById(R.id.demand_team_commit));
        // The first empty field reported is the unit name.
        assertEquals("请填写单位名称", toast());

        ((EditText) main.findViewById(R.id.demand_name)).setText("包头钢铁集团");
        ((EditText) main.findViewById(R.id.demand_count)).setText("30");
        tap(main.findViewById(R.id.demand_team_commit));
        // With the name and count filled, the departure time is asked for next.
        assertEquals("请选择出发时间", toast());
        // Each time row opens a dialog, and confirming it unchanged keeps the default time.
        for (int lin : new int[]{R.id.demand_state_time_lin, R.id.demand_end_time_lin}) {
            tap(main.findViewById(lin));
            AppRunner.settle();
            tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_comfirm));
        }
        // Once confirmed, the start time shows its default, 06:30.
        assertEquals("06:30", ((TextView) main.findViewById(R.id.demand_state_time)).getText().toString());
        tap(main.findViewById(R.id.demand_team_commit));
        AppRunner.settle();
        assertEquals("提交成功", toast());
    }

    @Test
    public void myTicketsListTheOrderAndAnUnpaidOneOpensItsPayScreen() {
        DemandBusMainActivity main = openCustomBus();
        // Keeps the new order's number as it was passed to the pay screen.
        String orderNo = orderMonthlyPass(main).getIntent().getStringExtra("sub_bus_order_no");

        // Opens a fresh main screen so the ticket list is loaded again and includes the new order.
        DemandBusMainActivity again = (DemandBusMainActivity) AppRunner.start(new Intent(AppRunner.app(), DemandBusMainActivity.class));
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppRunner.settle();
        RecyclerView tickets = (RecyclerView) again.findViewById(R.id.myspec_recycler);
        // The newest order is the first row.
        View row = tickets.getChildAt(0);
        List<String> shown = AppRunner.texts(row);
        assertTrue(shown.toString(), shown.contains("待支付"));
        // The unpaid order shows the same 132.00 as its pay screen.
        assertTrue(shown.contains("￥:132.00"));
        assertTrue(shown.contains("DZ1-A"));
        // bought in the 下月月票 tab: a pass for next month
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        // The month follows the clock at run time; run in December, next month's MM is 01, so the
        // row must read 01月月票.
        assertTrue(shown.toString(), shown.contains(new java.text.SimpleDateFormat("MM").format(next.getTime()) + "月月票"));
        // Tapping an unpaid row opens its pay screen with the same order number.
        tap(row);
        Activity edit = started();
        assertTrue(edit instanceof BusOrderEditActivity);
        assertEquals(orderNo, edit.getIntent().getStringExtra("sub_bus_order_no"));
    }

    @Test
    public void aDealtOrderShowsItsBoardingQrCode() {
        DemandBusMainActivity main = openCustomBus();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppRunner.settle();
        // the seed order (monthly pass on DZ1-A and DZ1-B, 已成交) is the oldest, so the last row
        RecyclerView tickets = (RecyclerView) main.findViewById(R.id.myspec_recycler);
        // Scrolls to the last item so its row gets laid out, because findViewByPosition returns
        // only rows that are laid out.
        tickets.scrollToPosition(tickets.getAdapter().getItemCount() - 1);
        AppRunner.settle();
        View row = tickets.getLayoutManager().findViewByPosition(tickets.getAdapter().getItemCount() - 1);
        List<String> shown = AppRunner.texts(row);
        assertTrue(shown.toString(), shown.contains("已成交（筹集成功）"));
        assertTrue(shown.contains("DZ1-A/DZ1-B"));
        assertTrue(shown.contains("去/返程"));
        // The row's QR icon opens the boarding QR dialog.
        tap(row.findViewById(R.id.myspec_2dphoto));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QucodeShowDialog);
        assertTrue(qr.isShowing());
    }

    @Test
    public void orderingScreenHasAPageForEachTab() {
        // Started directly, with no extras.
        Activity preview = AppRunner.start(new Intent(AppRunner.app(), BusOrderPreViewActivity.class));
        android.support.v4.app.FragmentPagerAdapter pages = (android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter();
        // There are two tabs; the first, 按月订购, is the monthly fragment.
        assertEquals(2, pages.getCount());
        assertEquals("按月订购", pages.getPageTitle(0));
        assertTrue(pages.getItem(0) instanceof BusSpecByMonthFragment);
    }

    /** A finger drags up across the view, from its lower part to its upper part. */
    static void pullUp(View view) {
        // The finger goes down at 90% of the view's height, then moves up in eight 10% steps 10 ms
        // apart, keeping x at the horizontal middle, and lifts at 10% at t+100. For a view 1000 px
        // high: down at 900, moves to 800 … 100, up at 100.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, view.getHeight() * 0.9f, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, view.getHeight() * (0.9f - 0.1f * i), 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, view.getHeight() * 0.1f, 0));
    }

    static void tapText(View view, String text) {
        // Fails with "no <text>" when no view carries that text.
        View found = withText(view, text);
        assertNotNull("no " + text, found);
        tap(found);
    }

    /**
     * Searches depth-first, checking the view before its children, and returns the first TextView
     * whose text equals the string exactly, or null if none does.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
