/*
 * Covers the citizen-card, wallet and QR-pay screens end to end under Robolectric, for one user
 * who has a card bound and one who has none. Tests start the app logged in through startLoggedIn
 * and move forward with tapFor, which taps a view and returns the activity the tap started. Record
 * pages are read per tab through the pager adapter's fragments, and web pages are checked by the
 * last URL their WebView loaded. The bind test unbinds again in a finally block, so the no-card
 * user stays without a card for the other tests.
 */
package com.peltadex.cxbt.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.ui.activity.citizencard.main.CitizenCardMain;
import com.peltadex.cxbt.ui.activity.citizencard.record.CitizenCardRecord;
import com.peltadex.cxbt.ui.activity.user.PayQRCodeActivity;
import com.peltadex.cxbt.ui.activity.user.cardtticket.LoadWebActivity;
import com.peltadex.cxbt.ui.activity.user.mywallet.NCardActivity;
import com.peltadex.cxbt.ui.activity.user.mywallet.NCardRechargeActivity;
import com.peltadex.cxbt.ui.activity.user.mywallet.WalletMainActivity;
import com.peltadex.cxbt.ui.view.UnBindCardDialog;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Citizen card, wallet and QR pay: from the home header shortcuts 卡 / 付, the tile 扫码支付
 * and the tab 我的, against the server's seeded citizen cards (13800000001 has one bound,
 * 13800000002 none).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The bound user's card number; the wallet shows it masked, with only its first and last four
     * digits.
     */
    private static final String CARD = "3101000012345678";

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any test.
        AppRunner.startServer();
    }

    // ------------------------------------------------------------------ jobs

    /** Header 卡: the bound card's masked number and balance; 充值 loads the server's top-up page. */
    @Test
    public void walletShowsCardAndBalanceAndOpensTopUpPage() {
        Activity home = startLoggedIn("13800000001", "123456");
        Activity wallet = tapFor(home, R.id.home_head_card);
        assertEquals(WalletMainActivity.class, wallet.getClass());
        // The masked number and the balance line must both be among the wallet's texts.
        assertTrue(texts(wallet).containsAll(java.util.Arrays.asList("3101****5678", "余额 56.30元")));

        Activity topUp = tapFor(wallet, R.id.ct_act_wallet_main_charge);
        assertEquals(NCardRechargeActivity.class, topUp.getClass());
        // Only the ending of the top-up URL is checked, with the card number as a query parameter,
        // so the server's host and port do not matter.
        assertTrue(loadedUrl(topUp, R.id.wv).endsWith("/web/cardrecharge?card=" + CARD));
    }

    /** 市民卡 shows the bound card's records, one tab each for bus, bike and taxi. */
    @Test
    public void cardRecordsByBusBikeAndTaxi() {
        Activity wallet = tapFor(startLoggedIn("13800000001", "123456"), R.id.home_head_card);
        Activity main = tapFor(wallet, R.id.ct_act_wallet_main_idcard);
        assertEquals(CitizenCardMain.class, main.getClass());
        Activity records = AppRunner.next();                 // the bound card goes on to its records
        assertEquals(CitizenCardRecord.class, records.getClass());
        // Half a second of clock passes before the record pages are read.
        AppRunner.run(500);

        List<String> bus = page(records, 0);
        assertTrue(bus.toString(), bus.containsAll(java.util.Arrays.asList("2026-12-11 18:20", "2.00元", "2026-12-10 08:05", "1.00元")));
        // The bus tab holds its two rides and fares but not the taxi fare, so records are split by
        // type.
        assertFalse(bus.contains("15.50元"));
        // The bike radio button moves the pager to page 1, and the taxi button below moves it to
        // page 2.
        AppRunner.tap(records.findViewById(R.id.rb_activity_citizen_card_record_bike));
        AppRunner.run(500);
        assertEquals(1, pager(records).getCurrentItem());
        assertTrue(page(records, 1).containsAll(java.util.Arrays.asList("2026-12-12", "2026-12-12 09:00:00", "1.00元")));
        AppRunner.tap(records.findViewById(R.id.rb_activity_citizen_card_record_taxi));
        AppRunner.run(500);
        assertEquals(2, pager(records).getCurrentItem());
        assertTrue(page(records, 2).containsAll(java.util.Arrays.asList("2026-12-12 20:10", "15.50元")));

        // Back on the card screen closes it, handing the wallet its result.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // RESULT_OK is set as the card screen finishes; this is what hands the wallet its result.
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
    }

    /**
     * The N-card form (no screen starts it): empty fields are flagged and nothing is sent; filled
     * in, the query goes out, and a user with no card reads the server's refusal as a failure.
     */
    @Test
    public void nCardFormFlagsEmptyFieldsAndReportsARefusal() {
        startLoggedIn("13800000002", "654321");
        // No screen starts this form, so it is opened straight from an intent.
        Activity form = AppRunner.start(new Intent(AppRunner.app(), NCardActivity.class));
        // The toast count is taken before submitting, so an unchanged count shows that the empty
        // form raised no toast.
        int toasts = ShadowToast.shownToastCount();
        AppRunner.tap(form.findViewById(R.id.btn_act_wallet_n_card_sure));
        AppRunner.settle();
        // hint_exception is the on-form flag for the missing fields.
        assertEquals(View.VISIBLE, form.findViewById(R.id.hint_exception).getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());

        ((EditText) form.findViewById(R.id.et_act_wallet_n_card_id)).setText("3101000087654321");
        ((EditText) form.findViewById(R.id.et_act_wallet_n_card_pwd)).setText("123456");
        AppRunner.tap(form.findViewById(R.id.btn_act_wallet_n_card_sure));
        AppRunner.settle();
        // This user has no card, and the server's refusal shows as a failed top-up.
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tab 我的 → 钱包 for a user with no card: the wallet sends them to bind one; an empty or
     * malformed ID number is flagged on the form, a mismatched one answered by the server, the
     * right one binds the card and shows its (empty) records, and 解绑 frees it again. The
     * pay-code page has nothing to show without a card.
     */
    @Test
    public void cardIsBoundCheckedAndUnbound() {
        // Everything sits in the try, so the finally unbinds the card however the test ends.
        try {
            Activity home = startLoggedIn("13800000002", "654321");
            Activity payCode = tapFor(home, R.id.home_head_pay);
            assertEquals("未绑定市民卡", ShadowToast.getTextOfLatestToast());
            // With no card bound, the pay-code screen toasts and finishes at once.
            assertTrue(payCode.isFinishing());

            // tab switches the home page to 我的 before the wallet entry is tapped.
            Activity wallet = tapFor(tab(home, "我的"), R.id.user_menu_qianbao);
            assertEquals(WalletMainActivity.class, wallet.getClass());
            // With no card bound, the wallet goes straight on to the card screen.
            Activity main = AppRunner.next();
            assertEquals(CitizenCardMain.class, main.getClass());
            AppRunner.settle();
            View hint = main.findViewById(R.id.hint_citizen_main);
            // Both fields are empty, so the form hint shows.
            AppRunner.tap(main.findViewById(R.id.btn_activity_card_main_bind));
            AppRunner.settle();
            assertEquals(View.VISIBLE, hint.getVisibility());
            // A 17-digit ID number is malformed, and the form flags it.
            bind(main, "3101000087654321", "15020419950808002");
            assertEquals(View.VISIBLE, hint.getVisibility());
            bind(main, "3101000087654321", "110101198001010010");   // well-formed, not the card's
            assertEquals("卡号与身份证号不匹配", ShadowToast.getTextOfLatestToast());
            // The server's answer comes as a toast, and the form hint is hidden.
            assertEquals(View.GONE, hint.getVisibility());

            // The matching ID number binds the card, sets the local bound flag read through
            // SPHelper, and goes on to the records screen.
            bind(main, "3101000087654321", "150204199508080022");
            assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
            assertTrue(SPHelper.newInstance(CXNTApplication.instance).hasBindCard());
            Activity records = AppRunner.next();
            assertEquals(CitizenCardRecord.class, records.getClass());
            AppRunner.run(500);
            // A newly bound card has no records, so its bus page shows the empty-list message.
            assertTrue(page(records, 0).contains("暂时查询不到任何记录"));

            // The toolbar action asks for confirmation in an UnBindCardDialog that names the card.
            AppRunner.tap(records.findViewById(R.id.tv_toolbar_more));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm instanceof UnBindCardDialog);
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("您试图要与3101000087654321解除绑定"));
            AppRunner.tap(confirm.findViewById(R.id.btn_dialog_unbind_card_sure));
            AppRunner.settle();
            // Confirming closes the records screen and clears the local bound flag.
            assertTrue(records.isFinishing());
            assertFalse(SPHelper.newInstance(CXNTApplication.instance).hasBindCard());
        } finally {
            try {
                // The unbind is sent straight through the Retrofit API and waited on; a
                // RuntimeException from it is ignored.
                AppClient.retrofit().create(ApiStores.class).unBindSmCard().toBlocking().first();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Header 付: the payment-code page that the server names for the bound card. */
    @Test
    public void payCodePageShowsTheCardsCode() {
        Activity page = tapFor(startLoggedIn("13800000001", "123456"), R.id.home_head_pay);
        assertEquals(LoadWebActivity.class, page.getClass());
        assertTrue(texts(page).contains("付款码"));
        // The page's texts include 付款码, and its URL ends with the bound card's number.
        assertTrue(loadedUrl(page, R.id.wv_activity_load_web).endsWith("/web/paycode?card=" + CARD));
    }

    /**
     * Tile 扫码支付 opens the scanner at once. The scanner stand-in closes with no code, which the
     * screen answers and closes on; a code handed back as the scanner does is resolved by the
     * server into the pay page that the screen loads.
     */
    @Test
    public void scannedCodeIsResolvedByTheServer() {
        Activity home = startLoggedIn("13800000001", "123456");
        Activity scan = AppRunner.openTile(home, "扫码支付");
        assertEquals(PayQRCodeActivity.class, scan.getClass());
        // peekNextStartedActivity reads the scanner intent without consuming it, so next can still
        // start the scanner; the intent is kept to hand the result back.
        Intent request = shadowOf(AppRunner.app()).peekNextStartedActivity();
        Activity scanner = AppRunner.next();
        assertEquals(CaptureActivity.class, scanner.getClass());
        // The scanner's own result code and intent, which carry no code, are delivered to the pay
        // screen.
        shadowOf(scan).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppRunner.settle();
        assertEquals("扫描内容为空", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());

        scan = AppRunner.openTile(home, "扫码支付");
        request = shadowOf(AppRunner.app()).peekNextStartedActivity();
        AppRunner.next();
        // A RESULT_OK intent with the code under the key result is handed back, as the scanner
        // does.
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", "SHOP-0042"));
        AppRunner.settle();
        assertFalse(scan.isFinishing());
        // The screen stays open and loads the pay URL for that code.
        assertTrue(loadedUrl(scan, R.id.wv).endsWith("/web/qrpay?code=SHOP-0042"));
    }

    // ------------------------------------------------------------------ helpers

    private static Activity startLoggedIn(String phone, String password) {
        Activity home = AppRunner.startApp();
        AppRunner.login(phone, password);
        // Clearing the recorded starts drops what startup and login launched, so next gives only
        // what the test's own taps start.
        shadowOf(AppRunner.app()).clearNextStartedActivities();
        return home;
    }

    /** Taps the view and gives the activity that the tap started. */
    private static Activity tapFor(Activity activity, int id) {
        AppRunner.tap(activity.findViewById(id));
        AppRunner.settle();
        Activity next = AppRunner.next();
        // The second settle lets the new screen load before it is returned.
        AppRunner.settle();
        return next;
    }

    /**
     * Selects the home page's tab with this title (the tab's tag), as a tap on it does: under
     * Robolectric the TabHost keeps the tab views off its TabWidget, so the tap is made through
     * the TabHost. Gives the home page.
     */
    private static Activity tab(Activity home, String title) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(title);
        // Lets the newly selected tab's content settle before the home page is returned.
        AppRunner.settle();
        return home;
    }

    /**
     * Fills the card and ID numbers and taps the bind button, which with empty fields only shows
     * the hint.
     */
    private static void bind(Activity main, String card, String idNumber) {
        ((EditText) main.findViewById(R.id.et_activity_card_main_citizen_num)).setText(card);
        ((EditText) main.findViewById(R.id.et_activity_card_main_identity_num)).setText(idNumber);
        AppRunner.tap(main.findViewById(R.id.btn_activity_card_main_bind));
        AppRunner.settle();
    }

    private static ViewPager pager(Activity records) {
        return (ViewPager) records.findViewById(R.id.vp_sw);
    }

    /** The texts of the records page at this tab. */
    private static List<String> page(Activity records, int index) {
        // Reads the texts of the view of the fragment that the adapter gives for this tab index.
        return AppRunner.texts(((FragmentPagerAdapter) pager(records).getAdapter()).getItem(index).getView());
    }

    private static String loadedUrl(Activity activity, int webViewId) {
        // String.valueOf turns a null URL into the text "null", so the caller's endsWith fails
        // instead of throwing.
        return String.valueOf(shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl());
    }

    private static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }

    /**
     * Collects the texts of any view, such as a dialog's decor view.
     */
    private static List<String> texts(View view) {
        return AppRunner.texts(view);
    }
}
