package com.peltadex.cxbt.jobs.pay;

import static com.peltadex.cxbt.jobs.custombus.CustomBusTest.started;
import static com.peltadex.cxbt.jobs.custombus.CustomBusTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.jobs.custombus.CustomBusTest;
import com.peltadex.cxbt.ui.activity.chepiao.OrderDetailActivity;
import com.peltadex.cxbt.ui.activity.chepiao.PaySuccessActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusOrderEditActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusSubPaySuccessActivity;
import com.peltadex.cxbt.ui.activity.specificbus.DemandBusMainActivity;
import com.peltadex.cxbt.common.paylibs.ncardpay.act.SpecificBindCardAct;
import com.peltadex.cxbt.common.utils.SPHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The pay flows from the custom-bus pay button, against the server replacement: WeChat
 * (the served SDK; no WeChat app here), Alipay (the served SDK) and the citizen card (NCardPayDialog
 * and the server). Each ends unpaid; only the test's own call marks an order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Before
    public void clicksOn() throws Exception {
        new CustomBusTest().clicksOn();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The state of the newest order as the 车票 tab of a freshly opened custom-bus screen shows it. */
    static String newestTicketState() {
        DemandBusMainActivity main = (DemandBusMainActivity) AppRunner.start(new Intent(AppRunner.app(), DemandBusMainActivity.class));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppRunner.settle();
        RecyclerView tickets = (RecyclerView) main.findViewById(R.id.myspec_recycler);
        return AppRunner.texts(tickets.getChildAt(0).findViewById(R.id.myspec_state)).get(0);
    }

    @Test
    public void weChatPayEndsUnpaidAndTheOrderShowsPaidOnceTheServerSaysSo() throws Exception {
        BusOrderEditActivity edit = CustomBusTest.orderMonthlyPass(CustomBusTest.openCustomBus());
        String orderNo = edit.getIntent().getStringExtra("sub_bus_order_no");
        tap(edit.findViewById(R.id.order_pay_type_wx));
        tap(edit.findViewById(R.id.pay_commit));
        AppRunner.settle();
        // no WeChat app on this device: the SDK reports no support, the app says so
        assertEquals("请先安装微信.", toast());
        assertNull(started());
        assertEquals("待支付", newestTicketState());

        AppRunner.markPaid(orderNo);
        assertEquals("支付成功", newestTicketState());
    }

    @Test
    public void alipayEndsUnpaidWithoutASuccessScreen() {
        BusOrderEditActivity edit = CustomBusTest.orderMonthlyPass(CustomBusTest.openCustomBus());
        // Alipay is the pay screen's default
        tap(edit.findViewById(R.id.pay_commit));
        AppRunner.run(1500);
        assertNull(started());
        assertEquals("请安装支付宝", toast());       // the pre-order is made; no Alipay app is here
        assertEquals("待支付", newestTicketState());
    }

    private static void bindCard(Activity bind, String card, String idNumber) {
        ((EditText) bind.findViewById(R.id.et_activity_card_main_citizen_num)).setText(card);
        ((EditText) bind.findViewById(R.id.et_activity_card_main_identity_num)).setText(idNumber);
        tap(bind.findViewById(R.id.btn_activity_card_main_bind));
        AppRunner.settle();
    }

    @Test
    public void citizenCardAsksForTheCardThenPaysWithThePasswordAndEndsUnpaid() {
        Activity home = AppRunner.startApp();
        AppRunner.login("13800000001", "123456");
        started();
        Activity main = AppRunner.openTile(home, "定制公交");
        AppRunner.settle();
        BusOrderEditActivity edit = CustomBusTest.orderMonthlyPass((DemandBusMainActivity) main);
        tap(edit.findViewById(R.id.order_pay_type_citycard));
        tap(edit.findViewById(R.id.pay_commit));
        // the app knows of no card yet: the bind screen
        Activity bind = started();
        assertTrue(bind instanceof SpecificBindCardAct);
        // a card that is not the user's is refused; the user's own (already bound) card is taken,
        // which the app then remembers, and the pay goes on
        bindCard(bind, "3101000087654321", "150204199508080022");
        assertEquals("已绑定市民卡", toast());
        bindCard(bind, "3101000012345678", "150203199005010018");
        assertTrue(bind.isFinishing());
        assertTrue(SPHelper.newInstance(home).hasBindCard());
        shadowOf(edit).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("132.00元"));
        AppRunner.find(dialog.findViewById(R.id.gpv_verity_input), EditText.class).setText("111111");
        AppRunner.settle();
        assertEquals("支付密码错误", toast());

        tap(edit.findViewById(R.id.pay_commit));
        dialog = ShadowDialog.getLatestDialog();
        AppRunner.find(dialog.findViewById(R.id.gpv_verity_input), EditText.class).setText("123456");
        AppRunner.settle();
        // the card channel answers unpaid
        assertEquals("支付未完成, 订单未支付", toast());
        assertNull(started());
        assertEquals("待支付", newestTicketState());
    }

    /** The ticket success screen the WeChat result opens, for the order id the pay step left. */
    @Test
    public void ticketPaySuccessScreenNamesItsChoicesAndOpensTheOrder() {
        AppRunner.startApp();
        SPHelper.newInstance(AppRunner.app()).saveTmpOrderId("TK1");
        Activity success = AppRunner.start(new Intent(AppRunner.app(), PaySuccessActivity.class));
        assertTrue(AppRunner.texts(success.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("支付成功", "查看订单", "返回首页")));
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
        }
        tap(success.findViewById(R.id.tv_pay_success_see_order));
        Intent order = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("TK1", order.getStringExtra("intent_data"));
        // back leaves for the ticket list, closing this screen
        success.onBackPressed();
        assertTrue(success.isFinishing());
    }

    @Test
    public void customBusPaySuccessScreenClosesOnBack() {
        Activity success = AppRunner.start(new Intent(AppRunner.app(), BusSubPaySuccessActivity.class)
                .putExtra("sub_bus_order_no", "X"));
        tap(success.findViewById(R.id.iv_toolbar_back));
        assertTrue(success.isFinishing());
    }

    @Test
    public void alipayPreOrderTheServerRefusesIsToldToTheUser() {
        BusOrderEditActivity edit = CustomBusTest.orderMonthlyPass(CustomBusTest.openCustomBus());
        // an order number the server knows not: its pre-order is refused
        Activity other = AppRunner.start(new Intent(edit.getIntent()).putExtra("sub_bus_order_no", "NOPE"));
        AppRunner.settle();
        ShadowToast.reset();
        tap(other.findViewById(R.id.pay_commit));
        AppRunner.run(1500);
        assertEquals("预订单生成失败", toast());
    }
}
