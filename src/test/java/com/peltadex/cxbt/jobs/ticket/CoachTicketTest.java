/*
 * Drives the coach-ticket screens under Robolectric: the search, the place and date pickers, the
 * order form, passengers, and the order detail reached from tab 我的. Robolectric does not send a
 * finished picker's result back by itself, so each test hands it to the caller through deliver
 * once the picker has finished. Before their rows are read, RecyclerViews are measured and laid
 * out at 1080×1920 by laid. clockAt shifts the JVM's default time zone so that runs before or
 * after a given hour count as departed. freshInstall resets the app's static state before each
 * test, and restoreClock puts the zone back after it.
 */
package com.peltadex.cxbt.jobs.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.paylibs.PayPrepareActivity;
import com.peltadex.cxbt.common.AppConstants;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.activity.chepiao.AgreementActivity;
import com.peltadex.cxbt.ui.activity.chepiao.ChepiaoDetailActivity;
import com.peltadex.cxbt.ui.activity.chepiao.ChepiaoListActivity;
import com.peltadex.cxbt.ui.activity.chepiao.ChooseEndPlaceActivity;
import com.peltadex.cxbt.ui.activity.chepiao.ChooseStartPlaceActivity;
import com.peltadex.cxbt.ui.activity.chepiao.OrderDetailActivity;
import com.peltadex.cxbt.ui.activity.chepiao.OrderListActivity;
import com.peltadex.cxbt.ui.activity.chepiao.PaySuccessActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Coach tickets (汽车票): search a route, fill and submit an order, passengers, the order detail
 * from 我的订单, against the server replacement's seeded schedules (包头长途汽车站 → 呼和浩特:
 * BH0800 and BH1400 at 60.00, half 30.00, 45 seats).
 */
@RunWith(RobolectricTestRunner.class)
public class CoachTicketTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /** The app keeps its search history helper and the user's key in statics: each test is a new install. */
    @Before
    public void freshInstall() throws Exception {
        // The field is static, so it is read and set with a null target; clearing it drops the
        // helper an earlier test used.
        java.lang.reflect.Field instance = SPHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The user key and the current user are static as well, and without this they would carry
        // one test's login into the next.
        AppConstants.API_USER_KEY = null;
        UserHelper.setmUser(null);
    }

    /**
     * Captured when the class is initialised, before any test moves the zone, so restoreClock
     * always has the zone the JVM started with.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreClock() {
        // Runs after every test, passed or failed, because clockAt changes the default zone for
        // the whole JVM.
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void searchListsTheTicketsOfTheChosenRouteAndDate() {
        // Searched at 10:xx on the clock: today's 08:00 run has left, the 14:00 run has not.
        clockAt(10);
        Activity home = AppRunner.startApp();
        Activity main = AppRunner.openTile(home, "汽车票");
        AppRunner.settle();

        // Nothing chosen yet: the query stops at the code's own check.
        tap(main, R.id.btn_chepiao_query);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // No activity may have started, which shows the check stopped the query before any list
        // screen opened.
        assertNull(AppRunner.next());

        // Start place from the sorted list under its letter, end place from the hot places.
        tap(main, R.id.ct_chepiao_main_start);
        Activity start = AppRunner.next();
        AppRunner.settle();
        assertTrue(start instanceof ChooseStartPlaceActivity);
        ListView places = (ListView) start.findViewById(R.id.country_lvcountry);
        List<String> shown = AppRunner.texts(places);
        // The list opens with the letter header B, the heading of the sorted places' first
        // section.
        assertEquals("B", shown.get(0));
        // rowOf finds the adapter position by building every row, so the place is found even when
        // it is out of view; tapItem then taps that position.
        int row = rowOf(places, "包头长途汽车站");
        AppRunner.tapItem(places, row);
        // Hands the start picker's result back to the main screen.
        deliver(main, start);
        // The end place comes from the hot-place RadioButtons, which are found by their text.
        RadioButton hot = hotPlace(main, R.id.auto_chepiao_main_hot, "呼和浩特");
        AppRunner.tap(hot);
        AppRunner.settle();
        List<String> form = AppRunner.texts(main.getWindow().getDecorView());
        assertTrue(form.toString(), form.containsAll(java.util.Arrays.asList("包头长途汽车站", "呼和浩特")));

        // Tomorrow, from the calendar.
        tap(main, R.id.ct_chepiao_main_time);
        Activity calendar = AppRunner.next();
        AppRunner.settle();
        // Calendar.getInstance uses the zone clockAt set, so tomorrow is one day after the clock's
        // own date; for example, on the 31st it rolls over to the next month's 1st.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // dayCell takes the first cell with that number that has a click listener, so day cells
        // without a listener are passed over.
        AppRunner.tap(dayCell(calendar.getWindow().getDecorView(), String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH))));
        deliver(main, calendar);
        // Formatted as yyyy-MM-dd in the same default zone, then compared as text with the main
        // screen's date field.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(day, text(main, R.id.tv_chepiao_main_time));

        tap(main, R.id.btn_chepiao_query);
        Activity list = AppRunner.next();
        AppRunner.settle();
        assertTrue(list instanceof ChepiaoListActivity);
        List<String> page = AppRunner.texts(list.getWindow().getDecorView());
        assertTrue(page.toString(), page.contains("包头长途汽车站-呼和浩特") && page.contains(day));
        // With the clock at 10, tomorrow still offers both runs; rows gives each ticket's texts in
        // view order.
        List<List<String>> tickets = rows(list);
        assertEquals(2, tickets.size());
        assertEquals(java.util.Arrays.asList("08:00", "BH0800次", "包头长途汽车站", "呼和浩特", "￥60.00", "余票45"), tickets.get(0));
        assertEquals("14:00", tickets.get(1).get(0));

        // The date arrows step a day and search again, but not to a day before today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // The date browser's left arrow steps one day back and searches again.
        View browser = list.findViewById(R.id.tb_chepiao_list);
        AppRunner.tap(browser.findViewById(R.id.left));
        AppRunner.settle();
        assertTrue(AppRunner.texts(browser).contains(today));
        List<List<String>> todays = rows(list);
        // One step back from tomorrow is today, and at 10 o'clock only the 14:00 run is still
        // offered today.
        assertEquals(1, todays.size());
        assertEquals("14:00", todays.get(0).get(0));
        AppRunner.tap(browser.findViewById(R.id.left));
        AppRunner.settle();
        assertTrue(AppRunner.texts(browser).contains(today));

        // The search went to the history, shown under 最近.
        AppRunner.tap(main.findViewById(R.id.rb_chepiao_recent));
        AppRunner.settle();
        // The history entry joins start and end with three dashes, while the list's title uses
        // one.
        assertTrue(AppRunner.texts(main.findViewById(R.id.rv_chepiao_recent)).contains("包头长途汽车站---呼和浩特"));

        // A ticket needs a logged-in user: a guest is sent to the login screen.
        AppRunner.tap(recycler(list).getChildAt(0));
        AppRunner.settle();
        Activity next = AppRunner.next();
        // String.valueOf prints "null" when nothing started, so a failure message shows whether
        // any screen opened at all.
        assertTrue(String.valueOf(next), next instanceof LoginOldVersionActivity);
    }

    @Test
    public void endPlacePickerFiltersByLetterAndBySearchText() {
        Activity home = AppRunner.startApp();
        Activity main = AppRunner.openTile(home, "汽车票");
        AppRunner.settle();
        tap(main, R.id.ct_chepiao_main_end);
        Activity end = AppRunner.next();
        AppRunner.settle();
        assertTrue(end instanceof ChooseEndPlaceActivity);

        // Letters of the server's end places, the first letter's group shown.
        assertEquals(java.util.Arrays.asList("B", "E", "G", "H"), AppRunner.texts(laid(end, R.id.rv_chepiao_end_place_key)));
        assertEquals(java.util.Arrays.asList("巴彦淖尔"), AppRunner.texts(laid(end, R.id.rv_chepiao_end_place_value)));
        // Child 1 is the second letter, E, which switches the right-hand list to that group.
        AppRunner.tap(laid(end, R.id.rv_chepiao_end_place_key).getChildAt(1));
        AppRunner.settle();
        assertEquals(java.util.Arrays.asList("鄂尔多斯"), AppRunner.texts(laid(end, R.id.rv_chepiao_end_place_value)));

        // Search by pinyin; a name no place has keeps the list and says so.
        ((EditText) end.findViewById(R.id.et_chepiao_end_place)).setText("guyang");
        // The filtered list is read after 500 ms have run following the text change.
        AppRunner.run(500);
        assertEquals(java.util.Arrays.asList("固阳"), AppRunner.texts(laid(end, R.id.rv_chepiao_end_place_value)));
        ((EditText) end.findViewById(R.id.et_chepiao_end_place)).setText("shanghai");
        AppRunner.run(500);
        assertEquals("暂无该城市", ShadowToast.getTextOfLatestToast());

        // Child 0 is still the place the last successful filter left, kept through the failed
        // search.
        AppRunner.tap(laid(end, R.id.rv_chepiao_end_place_value).getChildAt(0));
        deliver(main, end);
        assertTrue(AppRunner.texts(main.findViewById(R.id.tv_chepiao_main_end)).contains("固阳"));
    }

    @Test
    public void orderWithAnAddedPassengerAndChildTicketsIsSubmittedAndLeftUnpaid() {
        Activity home = AppRunner.startApp();
        login();
        // With the clock at hour 6, the first ticket still offered is the day's BH0800 run.
        Activity detail = orderForm(home, 6);

        // The user's first saved passenger is on the form, and is the ticket collector.
        List<String> form = AppRunner.texts(detail.getWindow().getDecorView());
        // The form must show the run, the saved passenger with phone, and the price of one ticket.
        assertTrue(form.toString(), form.containsAll(java.util.Arrays.asList("BH0800次", "张三", "13800000001", "60元")));

        tap(detail, R.id.tv_chepiao_detail_readme);
        // The readme link opens the agreement screen.
        assertTrue(AppRunner.next() instanceof AgreementActivity);

        // A new passenger, added through the chooser's editor, then ticked.
        tap(detail, R.id.tv_chepiao_detail_add_passenger);
        Activity choose = AppRunner.next();
        AppRunner.settle();
        tap(choose, R.id.ct_choosepassenger_add);
        Activity edit = AppRunner.next();
        // fill overwrites the editor's name, ID number and phone fields.
        fill(edit, "李四", "150203198801010014", "13900000002");
        tap(edit, R.id.tv_edit_passenger_ok);
        // A valid entry finishes the editor, which deliver requires next.
        assertTrue(edit.isFinishing());
        // Results travel back one level at a time: editor to chooser here, chooser to the form
        // further on.
        deliver(choose, edit);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        List<List<String>> passengers = rows(choose);
        assertEquals(2, passengers.size());
        assertTrue(passengers.get(1).toString(), passengers.get(1).contains("李四"));
        // Tapping the second row ticks the new passenger before confirming.
        AppRunner.tap(recycler(choose).getChildAt(1));
        AppRunner.settle();
        tap(choose, R.id.tv_choosepassenger_ok);
        deliver(detail, choose);
        assertTrue(AppRunner.texts(detail.findViewById(R.id.ct_chepiao_detail_passangers)).contains("李四"));
        // Two passengers at 60 each give 120.
        assertEquals("120元", text(detail, R.id.tv_chepiao_detail_total_money));

        // One half-price ticket and one child carried free: 2 × 60 + 30.
        tap(detail, R.id.tv_chepiao_detail_add_child);
        Activity child = AppRunner.next();
        // One tap on each plus button adds one half-price ticket and one free child; only the
        // half-price count is read back.
        tap(child, R.id.iv_child_tik_teen_add);
        tap(child, R.id.iv_child_tik_child_add);
        assertEquals("1", text(child, R.id.tv_child_tik_teen_num));
        tap(child, R.id.btn_child_tik_ok);
        deliver(detail, child);
        assertTrue(AppRunner.texts(detail.findViewById(R.id.ct_chepiao_detail_passangers)).contains("儿童票1"));
        assertEquals("150元", text(detail, R.id.tv_chepiao_detail_total_money));

        // No insurance with children on board.
        tap(detail, R.id.ct_chepiao_detail_insurance);
        assertEquals("有儿童同乘时，不能购买保险", ShadowToast.getTextOfLatestToast());
        // After the refusal the box stays unticked and the total is unchanged.
        assertFalse(((CheckBox) detail.findViewById(R.id.cb_chepiao_detail_insurance)).isChecked());
        assertEquals("150元", text(detail, R.id.tv_chepiao_detail_total_money));

        tap(detail, R.id.btn_chepiao_detail_ok);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        Activity pay = AppRunner.next();
        AppRunner.settle();
        assertTrue(pay instanceof PayPrepareActivity);
        // The pay screen shows the order as the server priced it.
        assertEquals("票价：150.00元", text(pay, R.id.rec_order_price));
        // The collector line names the form's first saved passenger.
        assertEquals("取票人：张三", text(pay, R.id.rec_order_card_num));

        // Paying does not go through here: no success screen, the order stays unpaid.
        tap(pay, R.id.pay_commit);
        // 1000 ms for the order request to the server to come back before the toast is read.
        AppRunner.run(1000);
        // Alipay, the default, gets the order from the server and then finds no Alipay app.
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());
        Activity after = AppRunner.next();
        assertFalse(String.valueOf(after), after instanceof PaySuccessActivity);
        // The order is then reopened from 我的订单 to see the state the server stored.
        Activity order = openFirstOrder(home);
        assertEquals("等待支付", text(order, R.id.tv_order_detail_status));
        // Detail lines multiply price by count, 60.00 × 2 = 120 and 30.00 × 1 = 30, which splits
        // the 150 total by ticket kind.
        assertEquals("￥60.00 × 2 = ￥120", text(order, R.id.tv_order_detail_nomal_tik_info));
        assertEquals("￥30.00 × 1 = ￥30", text(order, R.id.tv_order_detail_child_tik_info));
        assertEquals("1", text(order, R.id.tv_order_detail_child_nums));
    }

    @Test
    public void passengerIsCheckedEditedAndDeleted() {
        Activity home = AppRunner.startApp();
        login();
        Activity detail = orderForm(home, 6);
        tap(detail, R.id.tv_chepiao_detail_add_passenger);
        Activity choose = AppRunner.next();
        AppRunner.settle();

        // A wrong ID number is refused before anything is sent.
        tap(choose, R.id.ct_choosepassenger_add);
        Activity add = AppRunner.next();
        // This ID number differs from the accepted one below only in its last digit, and the
        // editor refuses it.
        fill(add, "王五", "150203198801010015", "13900000003");
        tap(add, R.id.tv_edit_passenger_ok);
        assertEquals("请正确填写信息", ShadowToast.getTextOfLatestToast());
        // Refused input keeps the editor open, so the same screen is refilled below.
        assertFalse(add.isFinishing());
        fill(add, "王五", "150203198801010014", "13900000003");
        tap(add, R.id.tv_edit_passenger_ok);
        // Only the second, valid submission finishes the editor, so deliver can take its result.
        deliver(choose, add);
        assertEquals(2, rows(choose).size());

        // Edit the new passenger's phone: the masked ID number stays as stored.
        AppRunner.tap(recycler(choose).getChildAt(1).findViewById(R.id.iv_wrapper_passenger_edit));
        AppRunner.settle();
        Activity edit = AppRunner.next();
        assertEquals("王五", text(edit, R.id.et_edit_passenger_name));
        // The stored number comes back masked: the first four and last four digits kept and the
        // ten between starred, 18 characters in all.
        assertEquals("1502**********0014", text(edit, R.id.et_edit_passenger_num));
        ((EditText) edit.findViewById(R.id.et_edit_passenger_phone)).setText("13900000004");
        tap(edit, R.id.tv_edit_passenger_ok);
        deliver(choose, edit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Reopened from the refreshed list, the server's copy has the new phone; delete it.
        AppRunner.tap(recycler(choose).getChildAt(1).findViewById(R.id.iv_wrapper_passenger_edit));
        AppRunner.settle();
        Activity again = AppRunner.next();
        // The phone shown is the new one, read after the chooser's list was refreshed.
        assertEquals("13900000004", text(again, R.id.et_edit_passenger_phone));
        // Delete is a button in the same editor and also finishes it, which the deliver that
        // follows requires.
        tap(again, R.id.tv_edit_passenger_delete);
        deliver(choose, again);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<List<String>> left = rows(choose);
        // Only the user's first saved passenger remains.
        assertEquals(1, left.size());
        assertTrue(left.get(0).toString(), left.get(0).contains("张三"));
    }

    @Test
    public void unpaidOrderFromMyOrdersCanBePaidNowOrCancelled() {
        Activity home = AppRunner.startApp();
        login();
        // Ordered at noon (12:xx on the clock), the 15 minutes to pay count from then.
        Activity detail = orderForm(home, 12);

        // Insurance adds 2 a passenger to the total, but cannot be bought yet: nothing is ordered.
        tap(detail, R.id.ct_chepiao_detail_insurance);
        // One passenger: 60 plus 2 for insurance gives 62.
        assertEquals("62元", text(detail, R.id.tv_chepiao_detail_total_money));
        tap(detail, R.id.btn_chepiao_detail_ok);
        // Ordering with insurance ticked is refused with a toast, and no pay screen starts.
        assertEquals("暂不支持购买保险", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.next());
        // A second tap unticks the box, and the total drops back to 60.
        tap(detail, R.id.ct_chepiao_detail_insurance);
        assertEquals("60元", text(detail, R.id.tv_chepiao_detail_total_money));

        tap(detail, R.id.btn_chepiao_detail_ok);
        assertTrue(AppRunner.next() instanceof PayPrepareActivity);

        // 车票订单 (OrderListActivity, which only back2Act starts) lists it.
        Activity list = AppRunner.start(new Intent(AppRunner.app(), OrderListActivity.class));
        // The list loads from the server; the 1000 ms let it arrive before its first row is laid
        // out and read.
        AppRunner.run(1000);
        List<String> first = AppRunner.texts(laid(list, R.id.rv_order_list).getChildAt(0));
        assertTrue(first.toString(), first.contains("包头长途汽车站") && first.contains("60.00"));

        Activity order = openFirstOrder(home);
        assertEquals("等待支付", text(order, R.id.tv_order_detail_status));
        assertEquals("60.00", text(order, R.id.tv_order_detail_total_money));
        assertEquals("包头长途汽车站", text(order, R.id.tv_order_detail_start));
        assertEquals(View.VISIBLE, order.findViewById(R.id.ct_order_detail_paying).getVisibility());
        // isShown is true only when the view and all its ancestors are visible, so the countdown's
        // containers count too.
        assertTrue(order.findViewById(R.id.tv_order_detail_lasttime).isShown());
        // Each value has its caption beside it.
        assertEquals(java.util.Arrays.asList("订单号：", text(order, R.id.tv_order_detail_id)),
                AppRunner.texts((View) order.findViewById(R.id.tv_order_detail_id).getParent()));
        assertEquals(java.util.Arrays.asList("票价：", "60.00"),
                AppRunner.texts((View) order.findViewById(R.id.tv_order_detail_total_money).getParent()));

        // Pay now opens PayPrepareActivity again, priced from this order.
        tap(order, R.id.tv_order_detail_paynow);
        Activity pay = AppRunner.next();
        AppRunner.settle();
        assertTrue(pay instanceof PayPrepareActivity);
        assertEquals("票价：60.00元", text(pay, R.id.rec_order_price));

        // The order screen is still the one held here, so cancel is tapped on it after the pay
        // screen has opened.
        tap(order, R.id.tv_order_detail_cancel);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("订单取消", text(order, R.id.tv_order_detail_status));
        assertEquals(View.GONE, order.findViewById(R.id.ct_order_detail_paying).getVisibility());
        // The pay countdown goes with the pay bar.
        assertFalse(order.findViewById(R.id.tv_order_detail_lasttime).isShown());

        // The server kept the cancel: the order reopens cancelled, with no cancel or pay button.
        Activity reopened = openFirstOrder(home);
        assertEquals("订单取消", text(reopened, R.id.tv_order_detail_status));
        // isShown is false when the button or any parent is hidden, so this holds however the
        // screen hides it.
        assertFalse(reopened.findViewById(R.id.tv_order_detail_cancel).isShown());
    }

    // ------------------------------------------------------------------ steps of a user

    /** Logs in as the seeded user; the login screen then goes back to the home page already open. */
    private static void login() {
        AppRunner.login("13800000001", "123456");
        shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    /** Sets the zone so that the clock reads hour:xx, on today's date in UTC. */
    private static void clockAt(int hour) {
        // The current UTC hour: milliseconds since the epoch divided into whole hours, then taken
        // modulo 24.
        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        // The offset is the wanted hour minus the UTC hour. For example, at 03:xx UTC hour 10
        // gives "GMT+07:00", and at 22:xx UTC it gives "GMT-12:00"; %+03d always writes a sign and
        // two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
    }

    /**
     * From home at hour:xx on the clock: 汽车票, 包头长途汽车站 → 呼和浩特 today, the first ticket
     * still offered (BH0800 before 08:00, BH1400 before 14:00): the order form.
     */
    private static Activity orderForm(Activity home, int hour) {
        // The clock is set before any screen opens, so the ticket list is filtered against it.
        clockAt(hour);
        Activity main = AppRunner.openTile(home, "汽车票");
        AppRunner.settle();
        tap(main, R.id.ct_chepiao_main_start);
        Activity start = AppRunner.next();
        AppRunner.settle();
        ListView places = (ListView) start.findViewById(R.id.country_lvcountry);
        int row = rowOf(places, "包头长途汽车站");
        AppRunner.tapItem(places, row);
        deliver(main, start);
        AppRunner.tap(hotPlace(main, R.id.auto_chepiao_main_hot, "呼和浩特"));
        AppRunner.settle();
        tap(main, R.id.btn_chepiao_query);
        Activity list = AppRunner.next();
        AppRunner.settle();
        AppRunner.tap(recycler(list).getChildAt(0));
        AppRunner.settle();
        Activity detail = AppRunner.next();
        AppRunner.settle();
        assertTrue(String.valueOf(detail), detail instanceof ChepiaoDetailActivity);
        return detail;
    }

    /** 我的 tab → 我的订单 → 汽车订票 → the newest order. */
    private static Activity openFirstOrder(Activity home) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.settle();
        // The entry with id user_menu_jifen leads to the orders screen.
        AppRunner.tap(home.findViewById(R.id.user_menu_jifen));
        AppRunner.settle();
        Activity orders = AppRunner.next();
        AppRunner.run(1000);
        // Takes the first RecyclerView in the orders window, laid out so that row 0 exists.
        RecyclerView rv = laid(AppRunner.find(orders.getWindow().getDecorView(), RecyclerView.class));
        AppRunner.tap(rv.getChildAt(0));
        AppRunner.settle();
        Activity order = AppRunner.next();
        // 1000 ms for the order detail to load before its fields are read.
        AppRunner.run(1000);
        assertTrue(String.valueOf(order), order instanceof OrderDetailActivity);
        return order;
    }

    /** The first day of the calendar with this number that can be picked. */
    private static View dayCell(View view, String number) {
        // A match needs a TextView with a click listener and exactly this text. The search is
        // depth-first in child order, so the first match wins, and null means none.
        if (view instanceof android.widget.TextView && view.hasOnClickListeners()
                && number.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = dayCell(group.getChildAt(i), number);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * All three fields are overwritten, so the same call also corrects a refused entry.
     */
    private static void fill(Activity edit, String name, String id, String phone) {
        ((EditText) edit.findViewById(R.id.et_edit_passenger_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_edit_passenger_num)).setText(id);
        ((EditText) edit.findViewById(R.id.et_edit_passenger_phone)).setText(phone);
    }

    /**
     * Each tap is followed by settle, so the screen's response is complete before the next line
     * reads it.
     */
    private static void tap(Activity activity, int id) {
        AppRunner.tap(activity.findViewById(id));
        AppRunner.settle();
    }

    /**
     * The cast is to TextView, which EditText extends, so input fields are read as well.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the finished picker's result back to the screen that asked for it. */
    private static void deliver(Activity caller, Activity picker) {
        // Takes the caller's oldest start-for-result intent, so pickers must be delivered in the
        // order they were started.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        // A picker that has not finished fails here, before its result code and data are used.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.settle();
    }

    private static RadioButton hotPlace(Activity activity, int container, String name) {
        View box = activity.findViewById(container);
        // Tries view ids 0, 1, 2 and on inside the container until a RadioButton with this text
        // turns up. The first id with no view fails the assertion, so the loop cannot run forever.
        for (int i = 0; ; i++) {
            View button = box.findViewById(i);
            assertNotNull("no hot place " + name, button);
            if (button instanceof RadioButton && name.equals(((RadioButton) button).getText().toString())) {
                return (RadioButton) button;
            }
        }
    }

    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each row afresh, so rows out of view are
            // checked too; the first position whose texts contain the name is returned.
            if (AppRunner.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static RecyclerView recycler(Activity activity) {
        // The first RecyclerView in the activity's window, laid out before it is used.
        return laid(AppRunner.find(activity.getWindow().getDecorView(), RecyclerView.class));
    }

    private static RecyclerView laid(Activity activity, int id) {
        return laid((RecyclerView) activity.findViewById(id));
    }

    static RecyclerView laid(RecyclerView rv) {
        // An exact 1080×1920 measure and layout make the RecyclerView create its row views,
        // without which getChildAt can return null; only rows that fit in 1920 pixels exist as
        // children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static List<List<String>> rows(Activity activity) {
        RecyclerView rv = recycler(activity);
        List<List<String>> rows = new ArrayList<List<String>>();
        // One list per laid-out row, each holding that row's texts; rows past the laid-out height
        // are left out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(AppRunner.texts(rv.getChildAt(i)));
        }
        return rows;
    }
}
