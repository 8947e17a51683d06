/*
 * Robolectric tests that drive the hotline, feedback, message and order screens against the server
 * that AppRunner starts once for the class, and check toasts, started intents and the texts on
 * screen. Before each test the login and the SPHelper singleton are reset, and after it the looper
 * is settled, so every test starts logged out with fresh preferences and its first tap is not
 * swallowed. Texts are read through shown(), which lays the window out tall first. The orders test
 * puts its orders on the server with callServer before it opens the screen that lists them.
 */
package com.peltadex.cxbt.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.ui.activity.hotline.HotLineActivity;
import com.peltadex.cxbt.ui.activity.hotline.HotlineMessageActivity;
import com.peltadex.cxbt.ui.activity.user.messages.MyMessageActivity;
import com.peltadex.cxbt.ui.activity.user.orders.MyOrdersActivity;
import com.peltadex.cxbt.ui.activity.user.setting.FeedBackActivity;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Hotline complaints, app feedback, messages and orders, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Runs once before any test in the class, so every test talks to the same running server.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /** A new start: this JVM keeps the app's statics (the user, SPHelper's first Application). */
    @Before
    public void newStart() throws Exception {
        // Logs out so each test starts with no user, and the tests that need one log in
        // themselves.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        // The field is private, so reflection opens it; setting a static field ignores the target,
        // which is why null is passed as the object. With the instance cleared, the next SPHelper
        // use builds a new one for this test's Application.
        Field sp = SPHelper.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    /** Lets the tap debouncing of the last click end, or the next test's taps are dropped. */
    @After
    public void settle() {
        AppRunner.settle();
    }

    /** The texts of the screen, laid out on a tall window so that its lists show their rows. */
    static List<String> shown(Activity activity) {
        // Lists only create views for the rows that fit, so the decor view is measured and laid
        // out at exactly 1080 by 6000 pixels before its texts are read; at phone height the later
        // rows would be missing from the result.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return AppRunner.texts(root);
    }

    @Test
    public void hotlineComplaintWithPhotoIsSubmittedAndListedWithReplies() throws Exception {
        AppRunner.login("13800000001", "123456");
        Activity hotline = AppRunner.openTile(AppRunner.startApp(), "热线");
        assertEquals(HotLineActivity.class, hotline.getClass());

        // Tapping submit while the fields are empty checks the empty-input toast before any
        // request is sent.
        AppRunner.tap(hotline.findViewById(R.id.hotline_submit));
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        ((EditText) hotline.findViewById(R.id.hotline_title)).setText("5路车内空调不热");
        ((EditText) hotline.findViewById(R.id.hotline_desc)).setText("12月14日早上5路车厢很冷");
        // The image field opens a picker, and pickFromGallery answers it so the complaint goes out
        // with a photo attached.
        AppRunner.tap(hotline.findViewById(R.id.hotline_img));
        AccountJobsTest.pickFromGallery(hotline);
        AppRunner.tap(hotline.findViewById(R.id.hotline_submit));
        // Gives the upload and its response 500 ms to finish so the success toast has been posted.
        AppRunner.run(500);
        assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());

        AppRunner.tap(hotline.findViewById(R.id.hotline_call));
        // The call button starts an activity whose data is a tel: URI for the hotline number, read
        // back from the intents the application recorded.
        assertEquals("tel:12328", shadowOf(AppRunner.app()).getNextStartedActivity().getDataString());

        AppRunner.tap(hotline.findViewById(R.id.tv_toolbar_msg));
        Activity messages = AppRunner.next();
        assertEquals(HotlineMessageActivity.class, messages.getClass());
        // Lets the message list's request complete before the screen is laid out.
        AppRunner.settle();
        List<String> texts = shown(messages);
        assertTrue(texts.toString(), texts.contains("5路车内空调不热"));
        // Besides the complaint just sent, this row is one the server already holds, and its reply
        // is matched on the joined string because contains on the list only finds whole texts,
        // while the reply can sit inside a longer text.
        assertTrue(texts.toString(), texts.contains("2路公交未进站"));
        assertTrue(texts.toString(), texts.toString().contains("已转公交公司核实处理"));
    }

    @Test
    public void hotlineComplaintLoggedOutIsRefusedWithTheServersReason() {
        // No login here, so the server refuses the complaint and the toast joins the app's failure
        // prefix to the server's reason.
        Activity hotline = AppRunner.openTile(AppRunner.startApp(), "热线");
        ((EditText) hotline.findViewById(R.id.hotline_desc)).setText("12月14日早上5路车厢很冷");
        AppRunner.tap(hotline.findViewById(R.id.hotline_submit));
        AppRunner.run(500);
        assertEquals("意见提交失败:请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appFeedbackIsSentAndListedUnderMyMessages() {
        AppRunner.login("13800000002", "654321");
        Activity home = AccountJobsTest.mineTab();
        AppRunner.tap(AccountJobsTest.menuRow(home, "意见反馈"));
        Activity feedback = AppRunner.next();
        assertEquals(FeedBackActivity.class, feedback.getClass());
        AppRunner.tap(feedback.findViewById(R.id.tv_feedback_sure));
        // An empty text is refused on the client with a toast; the settle that follows lets the
        // debounce end before the second tap.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        AppRunner.settle();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜班公交信息");
        AppRunner.tap(feedback.findViewById(R.id.tv_feedback_sure));
        AppRunner.settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        AppRunner.tap(AccountJobsTest.menuRow(home, "我的消息"));
        Activity messages = AppRunner.next();
        assertEquals(MyMessageActivity.class, messages.getClass());
        AppRunner.settle();
        List<String> texts = shown(messages);
        // The welcome message is on the first page of the message list.
        assertTrue(texts.toString(), texts.contains("欢迎使用包头出行"));
        ((com.peltadex.cxbt.ui.view.SwapListField.SwapListField) messages.findViewById(R.id.sw)).setCurrentItem(2);
        AppRunner.settle();
        texts = shown(messages);
        assertTrue(texts.toString(), texts.toString().contains("希望增加夜班公交信息"));
    }

    @Test
    public void myOrdersListTheCoachTicketsAndTaxiCalls() throws Exception {
        AppRunner.login("13800000001", "123456");
        // One day is 86400000 ms, so the ticket is booked for the next calendar day, formatted as
        // yyyy-MM-dd the way the order JSON expects.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // The user's orders, placed here straight on the server (their booking screens have their own tests).
        AppRunner.callServer("POST", "ticket/order.json", "{\"tkShift\":\"BE0930\",\"tkDriveDate\":\"" + tomorrow
                + "\",\"tkFulltickets\":\"1\",\"tkBuyname\":\"张三\",\"tkBuytel\":\"13800000001\"}");
        AppRunner.callServer("POST", "taxi/callcars.json", "{\"address\":\"阿尔丁广场\",\"dest\":\"包头东站\",\"mLatitude\":\"40.658\",\"mLongitude\":\"109.84\"}");

        Activity home = AccountJobsTest.mineTab();
        // The menu entry with this id is the one labelled 订单, so its label is checked before it is
        // tapped.
        assertEquals("订单", ((TextView) home.findViewById(R.id.user_menu_jifen)).getText().toString());
        AppRunner.tap(home.findViewById(R.id.user_menu_jifen));
        Activity orders = AppRunner.next();
        assertEquals(MyOrdersActivity.class, orders.getClass());
        AppRunner.settle();
        List<String> texts = shown(orders);
        // The ticket order placed above shows on the first page; the check is a substring match on
        // the joined texts.
        assertTrue(texts.toString(), texts.toString().contains("鄂尔多斯"));
        ((com.peltadex.cxbt.ui.view.SwapListField.SwapListField) orders.findViewById(R.id.sw)).setCurrentItem(1);
        AppRunner.settle();
        texts = shown(orders);
        assertTrue(texts.toString(), texts.toString().contains("包头东站"));
    }

    @Test
    public void myOrdersTabStaysCheckedWhenPicked() {
        AppRunner.login("13800000001", "123456");
        Activity home = AccountJobsTest.mineTab();
        AppRunner.tap(home.findViewById(R.id.user_menu_jifen));
        Activity orders = AppRunner.next();
        AppRunner.settle();
        RadioGroup tabs = (RadioGroup) orders.findViewById(R.id.rg_sw);
        // Taps the second RadioButton and then checks that it stays checked and the first is
        // unchecked once the page change has run.
        AppRunner.tap(tabs.getChildAt(1));
        AppRunner.settle();
        assertTrue(((RadioButton) tabs.getChildAt(1)).isChecked());
        assertFalse(((RadioButton) tabs.getChildAt(0)).isChecked());
    }
}
