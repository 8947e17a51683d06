/*
 * Drives fuel-card recharge under Robolectric against the server started once for the class. The
 * helpers build the shared path. openRecharge logs in and opens the tile. orderDetail picks 6个月
 * and 1000元 and moves to the order screen. addAndChooseCard adds a card through two child screens
 * and selects it. returnResult hands a finished child's result to its parent, since the test host
 * does not deliver it. Screens started by taps are taken in order with AppRunner.next, and texts
 * collects the strings shown under a view.
 */
package com.peltadex.cxbt.jobs.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.paylibs.ncardpay.act.SpecificBindCardAct;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.ui.activity.recharge.RechargeAddCardEditActivity;
import com.peltadex.cxbt.ui.activity.recharge.RechargeMainActivity;
import com.peltadex.cxbt.ui.activity.recharge.RechargeOrderDetailActivity;
import com.peltadex.cxbt.ui.activity.recharge.RechargeOrderListActivity;
import com.peltadex.cxbt.ui.activity.recharge.RechargeOrderRecodeActivity;
import com.peltadex.cxbt.ui.activity.recharge.RechargePayFailActivity;
import com.peltadex.cxbt.ui.view.InputRectView;
import com.peltadex.cxbt.ui.view.NCardPayDialog;
import com.peltadex.cxbt.ui.view.dialogextra.SelectCardTypeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Fuel-card recharge: from the home tile 加油卡充值 through plan, card, order and payment
 * (which ends unpaid) to the order list and the monthly arrivals.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    // ------------------------------------------------------------------ jobs

    /** Plan 6个月 (discount 0.96) and 1000元 a month price the order on both screens. */
    @Test
    public void planAndAmountPriceTheOrder() {
        Activity main = openRecharge("13800000001");
        // The server's three plans; the first is chosen at the start (3个月 × 500元 × 0.98).
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("3个月", "6个月", "12个月", "原价1500元", "1470元", "加油卡服务协议")));

        // Row 1 of the plan list is 6个月 and child 3 of the amount group is 1000元. 6 × 1000 = 6000元
        // is the original price, and × 0.96 gives 5760元, a saving of 240.
        AppRunner.tap(((RecyclerView) main.findViewById(R.id.recharge_ry_menu)).getChildAt(1));
        AppRunner.tap(((ViewGroup) main.findViewById(R.id.recharge_main_money_select)).getChildAt(3));
        AppRunner.settle();
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("原价6000元", "5760元", "240")));

        // The terms must be ticked first.
        tap(main, R.id.recharge_next_btn);
        assertEquals("请先阅读加油卡服务协议", ShadowToast.getTextOfLatestToast());
        // A null from next means the refused tap opened no screen.
        assertNull(AppRunner.next());
        tap(main, R.id.recharge_comfirm);
        tap(main, R.id.recharge_next_btn);
        Activity detail = AppRunner.next();
        assertEquals(RechargeOrderDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("96折,6个月", "1000元/月 × 6 = 6000元", "5760元")));

        // No card yet: paying asks for one and sends nothing.
        tap(detail, R.id.pay_commit);
        assertEquals("请选择加油卡", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.next());
    }

    /** Cards are added (a bad number answered by the server), chosen for the order, and deleted. */
    @Test
    public void fuelCardsAreAddedChosenAndDeleted() {
        Activity detail = orderDetail(openRecharge("13800000001"));
        String number = "1000113300000000021";
        addAndChooseCard(detail, number);
        assertTrue(texts(detail).contains(number));

        // Deleting it removes it from the list and from the server.
        tap(detail, R.id.recharge_order_detail_add_card);
        Activity select = AppRunner.next();
        AppRunner.settle();
        // row finds the card's row by its number, and the tap goes to that row's delete button.
        AppRunner.tap(row((RecyclerView) select.findViewById(R.id.addcard_recycle), number).findViewById(R.id.card_delete));
        AppRunner.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(select).contains(number));
        // Opening the card list again loads it anew, so the card's absence there confirms the
        // deletion outside the first list.
        tap(detail, R.id.recharge_order_detail_add_card);
        Activity again = AppRunner.next();
        AppRunner.settle();
        assertFalse(texts(again).contains(number));
    }

    /**
     * A user with no citizen card commits the order, is sent to bind one first, comes back to
     * the password dialog for the real price, and the server leaves the order unpaid.
     */
    @Test
    public void citizenCardPaymentBindsFirstAndEndsUnpaid() {
        // The finally block releases the citizen card bound here even when an assertion fails, so
        // later tests find it free.
        try {
            Activity detail = orderDetail(openRecharge("13800000002"));
            addAndChooseCard(detail, "1000113300000000022");

            tap(detail, R.id.pay_commit);                       // 市民卡 is the default channel
            // The intent is peeked before next takes the screen, because returnResult needs it as
            // the request.
            Intent bindRequest = shadowOf(AppRunner.app()).peekNextStartedActivity();
            Activity bind = AppRunner.next();
            assertEquals(SpecificBindCardAct.class, bind.getClass());
            ((EditText) bind.findViewById(R.id.et_activity_card_main_citizen_num)).setText("3101000087654321");
            ((EditText) bind.findViewById(R.id.et_activity_card_main_identity_num)).setText("150204199508080022");
            tap(bind, R.id.btn_activity_card_main_bind);
            returnResult(detail, bindRequest, bind);

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof NCardPayDialog && dialog.isShowing());
            // The dialog carries the order's real price, 5760元 for 6 months at 1000元 and 96折.
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("5760元"));
            // The password field is the EditText inside the dialog's InputRectView.
            AppRunner.find(AppRunner.find(dialog.getWindow().getDecorView(), InputRectView.class), EditText.class).setText("123456");
            AppRunner.run(500);
            // After the password is entered, the server's unpaid answer opens
            // RechargePayFailActivity.
            Activity fail = AppRunner.next();
            assertEquals(RechargePayFailActivity.class, fail.getClass());
        } finally {
            unbindCitizenCard();
        }
    }

    /**
     * The committed order is listed as 交易中 (WeChat is not installed here, so it stays unpaid);
     * once the server has it paid, its six monthly arrivals are shown, the first one received.
     */
    @Test
    public void orderListAndMonthlyArrivals() throws Exception {
        Activity main = openRecharge("13800000001");
        Activity detail = orderDetail(main);
        addAndChooseCard(detail, "1000113300000000023");
        tap(detail, R.id.order_pay_type_wx);
        tap(detail, R.id.pay_commit);
        assertEquals("请先安装微信.", ShadowToast.getTextOfLatestToast());
        // The pay step saved the order id under sp_data_tmp_order_id even though WeChat was
        // missing, and markPaid uses that id later.
        String orderId = PreferenceHelper.readString(AppRunner.app(), "sp_data_tmp_order_id");
        assertNotNull(orderId);

        Activity list = tapFor(main, R.id.common_tab_top_right);          // 充值明细
        assertEquals(RechargeOrderListActivity.class, list.getClass());
        View order = row(AppRunner.find(list.getWindow().getDecorView(), RecyclerView.class), "充值6000元");
        assertTrue(texts(order).containsAll(java.util.Arrays.asList("交易中", "5760.00")));
        AppRunner.tap(order);
        AppRunner.settle();
        // Tapping the unpaid row starts nothing, because it has no arrivals to show.
        assertNull(AppRunner.next());                         // an unpaid order has no arrivals

        AppRunner.markPaid(orderId);
        // The list is opened again after markPaid so that it shows the order's new state, 交易成功.
        list = tapFor(main, R.id.common_tab_top_right);
        order = row(AppRunner.find(list.getWindow().getDecorView(), RecyclerView.class), "交易成功");
        AppRunner.tap(order);
        AppRunner.settle();
        Activity arrivals = AppRunner.next();
        assertEquals(RechargeOrderRecodeActivity.class, arrivals.getClass());
        AppRunner.settle();
        assertTrue(texts(arrivals).containsAll(java.util.Arrays.asList("充值6000元", "1000元/月 × 6 = 6000元")));
        RecyclerView months = AppRunner.find(arrivals.getWindow().getDecorView(), RecyclerView.class);
        // One arrival per month of the 6-month plan.
        assertEquals(6, months.getAdapter().getItemCount());
        assertTrue(texts(months.getChildAt(0)).containsAll(java.util.Arrays.asList("1/6", "1000")));
        assertFalse(texts(months.getChildAt(0)).contains("------"));   // received this month
        // contains compares whole strings, so "1/6" does not match. This checks that no separate
        // "1" text appears.
        assertFalse(texts(months.getChildAt(0)).contains("1"));        // the index is not shown twice
        assertTrue(texts(months.getChildAt(1)).containsAll(java.util.Arrays.asList("2/6", "------", "未到帐")));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app, logs in and taps the home tile 加油卡充值. */
    private static Activity openRecharge(String phone) {
        Activity home = AppRunner.startApp();
        // A phone ending in 1 logs in with 123456, and any other phone with 654321.
        AppRunner.login(phone, phone.endsWith("1") ? "123456" : "654321");
        // Clearing the queue makes the next AppRunner.next return the tile's screen, not what the
        // login started.
        shadowOf(AppRunner.app()).clearNextStartedActivities();
        Activity main = AppRunner.openTile(home, "加油卡充值");
        assertEquals(RechargeMainActivity.class, main.getClass());
        AppRunner.settle();
        return main;
    }

    /** Plan 6个月, 1000元, terms ticked, 下一步. */
    private static Activity orderDetail(Activity main) {
        // The same choices as planAndAmountPriceTheOrder: row 1 (6个月), amount child 3 (1000元),
        // terms ticked, then 下一步.
        AppRunner.tap(((RecyclerView) main.findViewById(R.id.recharge_ry_menu)).getChildAt(1));
        AppRunner.tap(((ViewGroup) main.findViewById(R.id.recharge_main_money_select)).getChildAt(3));
        tap(main, R.id.recharge_comfirm);
        tap(main, R.id.recharge_next_btn);
        return AppRunner.next();
    }

    /**
     * From the order screen: 添加 opens the card list, whose add screen answers a missing type
     * and a bad number, then saves a 中石油 card; the reloaded list shows it, and tapping it
     * chooses it for the order.
     */
    private static void addAndChooseCard(Activity detail, String number) {
        tap(detail, R.id.recharge_order_detail_add_card);
        // Each request intent is peeked before next consumes it, so the results can be returned
        // later with returnResult.
        Intent selectRequest = shadowOf(AppRunner.app()).peekNextStartedActivity();
        Activity select = AppRunner.next();
        AppRunner.settle();
        tap(select, R.id.rel_add_card);
        Intent addRequest = shadowOf(AppRunner.app()).peekNextStartedActivity();
        Activity add = AppRunner.next();
        assertEquals(RechargeAddCardEditActivity.class, add.getClass());
        AppRunner.settle();

        tap(add, R.id.card_save_commit);
        assertEquals("请选择加油卡类型", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.lin_eidt_card_type);
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(types instanceof SelectCardTypeDialog);
        // Confirming takes the type selected in the dialog. The saved card later shows as 中石油加油卡.
        AppRunner.tap(types.findViewById(R.id.dialog_edit_comfirm));   // the middle of two types
        EditText numberField = (EditText) add.findViewById(R.id.card_type_number);
        numberField.setText("12345");
        tap(add, R.id.card_save_commit);
        assertEquals("卡号格式不正确", ShadowToast.getTextOfLatestToast());
        // A refused number keeps the add screen open for another try.
        assertFalse(add.isFinishing());

        numberField.setText(number);
        tap(add, R.id.card_save_commit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving finishes the add screen. Its result goes back to the card list, which then shows
        // the new card.
        returnResult(select, addRequest, add);
        View card = row((RecyclerView) select.findViewById(R.id.addcard_recycle), number);
        assertTrue(texts(card).contains("中石油加油卡"));
        AppRunner.tap(card);
        // Tapping the card finishes the list screen, and its result selects the card on the order
        // screen.
        returnResult(detail, selectRequest, select);
    }

    private static void tap(Activity activity, int id) {
        AppRunner.tap(activity.findViewById(id));
        AppRunner.settle();
    }

    /** Taps the view and gives the activity that the tap started. */
    private static Activity tapFor(Activity activity, int id) {
        tap(activity, id);
        // next is null when the tap started nothing, and the method then returns null.
        Activity next = AppRunner.next();
        AppRunner.settle();
        return next;
    }

    private static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        return AppRunner.texts(view);
    }

    /** The list row that shows this text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every text in the list, to show which rows were there.
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    /** Hands the result that the child finished with to the parent, as Android does. */
    private static void returnResult(Activity parent, Intent request, Activity child) {
        // A child that has not finished has no result to pass on, so the test stops here with the
        // child's class name.
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.settle();
    }

    /** Leaves the seeded citizen card free for the next test, as the wallet's 解绑 does. */
    private static void unbindCitizenCard() {
        try {
            // toBlocking().first() waits for the server's answer. A RuntimeException, such as when
            // no card is bound, is swallowed so it cannot hide the test's own outcome.
            AppClient.retrofit().create(ApiStores.class).unBindSmCard().toBlocking().first();
        } catch (RuntimeException ignored) {
        }
    }
}
