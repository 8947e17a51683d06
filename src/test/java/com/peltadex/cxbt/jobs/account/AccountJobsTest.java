/*
 * Drives the account screens through Robolectric against a local server that AppRunner starts once
 * for the class, then checks toasts, the stored user and the push alias. startServer copies
 * System.out into LOG before the server starts, so lastSmsCode can pull the latest SMS code for a
 * number out of the server's log. Before each test, newStart logs the stored user out and nulls
 * SPHelper's static instance; after each, settle lets pending taps run out. The package-visible
 * helpers mineTab, menuRow, pickFromGallery and pushAlias open the Mine tab, find its menu rows,
 * answer the photo picker and read the current alias.
 */
package com.peltadex.cxbt.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.activity.carwash.CarWashDetailActivity;
import com.peltadex.cxbt.ui.activity.user.LoginActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.activity.user.LoginUserPasswordResetActivity;
import com.peltadex.cxbt.ui.activity.user.LoginVerifyActivity;
import com.peltadex.cxbt.ui.activity.user.UserInfoActivity;
import com.peltadex.cxbt.ui.activity.user.imageclip.ClipImageActivity;
import com.peltadex.cxbt.ui.activity.user.setting.SettingActivity;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.passwordinput.GridPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/** Password and SMS login, the Mine tab, sign-in, profile edit, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Holds every byte written to System.out since startServer and is never cleared, so
     * lastSmsCode scans the whole run and keeps the last match. The writer and lastSmsCode both
     * lock on this object.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() {
        // The server writes the SMS codes it sends to its log; keep a copy to read them back.
        final PrintStream out = System.out;
        // Replaces System.out with an autoflushing stream whose write copies each byte both to the
        // old stdout and to LOG. It is installed before AppRunner.startServer so that output
        // printed from the server's start onward is captured.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                // Uses the same lock as the snapshot in lastSmsCode, so a copy and a read never
                // interleave.
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
        AppRunner.startServer();
    }

    /**
     * Each test is a new start of the app, but this JVM keeps the app's statics: the user and the
     * SPHelper bound to the first test's Application.
     */
    @Before
    public void newStart() throws Exception {
        // Clears the stored user, so each test starts as a guest whoever the previous test logged
        // in.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        // Nulls SPHelper's private static instance by reflection, so the next SPHelper.newInstance
        // builds a fresh one instead of reusing the one bound to an earlier test's Application.
        Field sp = SPHelper.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    /** Lets the tap debouncing of the last click end, or the next test's taps are dropped. */
    @After
    public void settle() {
        AppRunner.settle();
    }

    /** The home page's 我的 tab, shown. */
    static Activity mineTab() {
        // Index 2 of the tab host is the Mine tab; run(1000) lets a second of app time pass so the
        // tab can load before it is read.
        Activity home = AppRunner.startApp();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.run(1000);
        return home;
    }

    /** The row of the Mine menu with this title, laid out so that it can be tapped. */
    static View menuRow(Activity home, String title) {
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.user_recycler);
        // Measures at an exact 1080 px width and at most 4000 px height, then lays out, so the
        // RecyclerView creates row views to search. Rows beyond that height are not laid out and
        // cannot be found.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        for (int i = 0; i < menu.getChildCount(); i++) {
            // A row matches when the title is one of the strings AppRunner.texts returns for it,
            // compared exactly.
            if (AppRunner.texts(menu.getChildAt(i)).contains(title)) {
                return menu.getChildAt(i);
            }
        }
        // Reached when no laid-out row carries the title.
        throw new IllegalArgumentException("no menu row " + title);
    }

    /** In the 拍照/相册 sheet that is showing, picks 相册 and answers with a new photo file. */
    static void pickFromGallery(Activity activity) throws Exception {
        AppRunner.settle();
        // The ListView inside the latest dialog is the sheet's list, and item 1 in it is 相册.
        ListView items = AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        AppRunner.tapItem(items, 1);
        AppRunner.settle();
        // The tap must have started an ACTION_GET_CONTENT request for a result. The answer below
        // is delivered against that same request intent.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // Writes a real 200×200 solid-blue PNG to the cache dir, so the later crop step has a
        // decodable image to load.
        File photo = new File(AppRunner.app().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick as the gallery would: RESULT_OK, with the file's Uri as data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRunner.settle();
    }

    /**
     * Reads the current alias by calling setAliasAndTags with a null alias and null tags and
     * keeping what its callback reports; the one-element array lets the anonymous callback write
     * back. If the callback has not run by the time setAliasAndTags returns, the result is null.
     */
    static String pushAlias() {
        final String[] alias = new String[1];
        JPushInterface.setAliasAndTags(AppRunner.app(), null, null, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String a, Set<String> tags) {
                alias[0] = a;
            }
        });
        return alias[0];
    }

    /**
     * Returns the 6-digit code from the last log text of the form "SMS to <phone> (type …): code
     * NNNNNN", or null when nothing was sent to that number. The loop overwrites code on each
     * match, so after two sends the newer code wins.
     */
    private static String lastSmsCode(String phone) {
        String log;
        synchronized (LOG) {
            // Decodes the snapshot taken under the lock as UTF-8.
            log = new String(LOG.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS to " + phone + " \\(type [^)]*\\): code (\\d{6})").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Types both fields, taps the login button and settles so the response is handled, then
     * returns the same screen.
     */
    private static Activity passwordLogin(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_username_editview)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_editview)).setText(password);
        AppRunner.tap(login.findViewById(R.id.login_image_button));
        AppRunner.settle();
        return login;
    }

    /**
     * A guest's name line reads 请登录 and opens the password screen; an empty form, a wrong password
     * and then the right one are tried in turn.
     */
    @Test
    public void passwordLoginFromMineTabRefusesWrongPasswordAndEmptyField() {
        Activity home = mineTab();
        TextView name = (TextView) home.findViewById(R.id.user_username_text);
        assertEquals("请登录", name.getText().toString());
        AppRunner.tap(name);
        Activity login = AppRunner.next();
        assertEquals(LoginOldVersionActivity.class, login.getClass());

        // Before anything is typed the button is still enabled; once typed, it waits for a full
        // number and a 6-character password.
        AppRunner.tap(login.findViewById(R.id.login_image_button));
        // Tapped with both fields still empty.
        assertEquals("帐号密码不能为空", ShadowToast.getTextOfLatestToast());
        passwordLogin(login, "13800000001", "654321");
        // 654321 is not this number's password, so the user stays logged out.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.loginStatus(login));

        // Waits 1100 ms before the next tap so the tap debouncing named in the @After step does
        // not drop it.
        AppRunner.run(1100);
        passwordLogin(login, "13800000001", "123456");
        assertTrue(UserHelper.loginStatus(login));
        assertEquals("zhangsan", UserHelper.getLocalUserInfo(login).getUsrUsername());
        // After login the push alias equals the username.
        assertEquals("zhangsan", pushAlias());
        // A successful login started from the Mine tab goes on to the home page.
        assertEquals(HomePageActivity.class, AppRunner.next().getClass());
    }

    /**
     * A new number logs in by SMS code, which registers it; it must then choose a password before
     * returning to the screen that asked for the login.
     */
    @Test
    public void smsLoginRegistersTheNumberAndSetsItsPassword() {
        // A guest's 评价 on a car-wash shop (a screen not in back2Act's list) asks for a login.
        Activity shops = AppRunner.openTile(AppRunner.startApp(), "优惠洗车");
        AppRunner.run(1000);
        AppRunner.tap(AppRunner.find(shops.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        Activity shop = AppRunner.next();
        AppRunner.run(1000);
        assertEquals(CarWashDetailActivity.class, shop.getClass());
        AppRunner.tap(shop.findViewById(R.id.tv_toolbar_right_item));
        Activity login = AppRunner.next();
        assertEquals(LoginOldVersionActivity.class, login.getClass());
        // This button switches from password login to the SMS login screen.
        AppRunner.tap(login.findViewById(R.id.backto_loginactivity_btn));
        Activity sms = AppRunner.next();
        assertEquals(LoginActivity.class, sms.getClass());
        ((EditText) sms.findViewById(R.id.login_phone_editview)).setText("13912345678");
        AppRunner.tap(sms.findViewById(R.id.user_login_send_verity_message));
        AppRunner.settle();
        // Sending the code opens the screen where the code is typed.
        Activity verify = AppRunner.next();
        assertEquals(LoginVerifyActivity.class, verify.getClass());

        GridPasswordView code = (GridPasswordView) verify.findViewById(R.id.login_verity_input);
        // The code is read from the server's log and typed into the EditText inside
        // GridPasswordView. No button is tapped; filling the field is enough to log in.
        AppRunner.find(code, EditText.class).setText(lastSmsCode("13912345678"));
        AppRunner.settle();
        assertTrue(UserHelper.loginStatus(verify));
        assertEquals("13912345678", pushAlias());
        // A newly registered number is sent on to set its password.
        Activity reset = AppRunner.next();
        assertEquals(LoginUserPasswordResetActivity.class, reset.getClass());

        ((EditText) reset.findViewById(R.id.reset_password_first)).setText("abc12345");
        ((EditText) reset.findViewById(R.id.reset_password_second)).setText("abc12346");
        // Two different passwords are refused with a toast.
        AppRunner.tap(reset.findViewById(R.id.reset_complete));
        assertEquals("请输入相同的密码", ShadowToast.getTextOfLatestToast());
        // Lets 100 ms pass before the second tap.
        AppRunner.run(100);
        ((EditText) reset.findViewById(R.id.reset_password_second)).setText("abc12345");
        AppRunner.tap(reset.findViewById(R.id.reset_complete));
        AppRunner.settle();
        // Matching passwords are saved, and the reset screen closes.
        assertTrue(reset.isFinishing());
        // Back to the shop with the login screens above it closed.
        Intent back = shadowOf(AppRunner.app()).getNextStartedActivity();
        // Guards against null so that a missing start fails the assert instead of throwing.
        assertEquals(CarWashDetailActivity.class.getName(), back == null ? null : back.getComponent().getClassName());
        // Both CLEAR_TOP and SINGLE_TOP must be set. The mask keeps any other flags out of the
        // comparison.
        int top = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(top, back.getFlags() & top);

        // The new number now logs in with the password it set.
        UserHelper.exitAndDeleteUserInfo(reset);
        // The user was logged out just before, so this login can succeed only with the new
        // password.
        AppRunner.login("13912345678", "abc12345");
    }

    /**
     * Started straight from an Intent that carries only the phone extra, with no user logged in.
     */
    @Test
    public void passwordResetRefusedByTheServerShowsWhyAndStays() {
        // With no login (the session gone) the server refuses the new password.
        Activity reset = AppRunner.start(new Intent(AppRunner.app(), LoginUserPasswordResetActivity.class)
                .putExtra("user_phone", "13912345678"));
        ((EditText) reset.findViewById(R.id.reset_password_first)).setText("abc12345");
        ((EditText) reset.findViewById(R.id.reset_password_second)).setText("abc12345");
        AppRunner.tap(reset.findViewById(R.id.reset_complete));
        AppRunner.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the password can be tried again.
        assertFalse(reset.isFinishing());
    }

    /**
     * Taps 签到 twice: the first tap signs in, and the second on the same day is refused.
     */
    @Test
    public void mineTabShowsTheUserAndSignsInOncePerDay() {
        AppRunner.login("13800000002", "654321");
        Activity home = mineTab();
        assertEquals("青山李四", ((TextView) home.findViewById(R.id.user_username_text)).getText().toString());
        AppRunner.tap(home.findViewById(R.id.iv_singin_text));
        AppRunner.settle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Lets 100 ms pass between the two taps.
        AppRunner.run(100);
        AppRunner.tap(home.findViewById(R.id.iv_singin_text));
        AppRunner.settle();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // This user has no bound card, unlike zhangsan in the nickname test.
        assertFalse(SPHelper.newInstance(home).hasBindCard());
    }

    /** The Mine header opens the profile; a field edited in its dialog is saved on the server. */
    @Test
    public void editedNicknameIsSavedOnTheServerAndShownAgain() {
        AppRunner.login("13800000001", "123456");
        Activity home = mineTab();
        AppRunner.tap(home.findViewById(R.id.user_username_text));
        Activity info = AppRunner.next();
        assertEquals(UserInfoActivity.class, info.getClass());

        // The nickname row opens an edit dialog, taken here as the latest dialog.
        AppRunner.tap(info.findViewById(R.id.userinfo_nickname_rel));
        AppRunner.settle();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_edit_edit)).setText("");
        // An empty nickname is refused with a toast, and the dialog stays open.
        AppRunner.tap(edit.findViewById(R.id.dialog_edit_comfirm));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.dialog_edit_edit)).setText("钢城老张");
        AppRunner.tap(edit.findViewById(R.id.dialog_edit_comfirm));
        AppRunner.settle();
        // The profile shows the new nickname once it is saved.
        assertEquals("钢城老张", ((TextView) info.findViewById(R.id.userinfo__nickname)).getText().toString());

        // The Mine tab, shown again, reads the user back from the server.
        home = mineTab();
        assertEquals("钢城老张", ((TextView) home.findViewById(R.id.user_username_text)).getText().toString());
        // zhangsan's citizen card is bound on the server.
        assertTrue(SPHelper.newInstance(home).hasBindCard());
    }

    /** Head image → 相册 → crop → 使用: the crop is uploaded and becomes the user's image. */
    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        AppRunner.login("13800000001", "123456");
        // The profile screen is started directly by a logged-in user, without going through the
        // Mine tab.
        Activity info = AppRunner.start(new Intent(AppRunner.app(), UserInfoActivity.class));
        AppRunner.tap(info.findViewById(R.id.userinfo_head_imgview));
        pickFromGallery(info);
        // The crop screen was requested for a result; it is started here from that request's
        // intent.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        Activity clip = AppRunner.start(crop.intent);
        assertEquals(ClipImageActivity.class, clip.getClass());
        // The top-right text is the crop screen's 使用 action.
        AppRunner.tap(clip.findViewById(R.id.common_tab_top_right_text));
        // Allows 1000 ms for the upload to finish and the crop screen to close.
        AppRunner.run(1000);
        assertTrue(clip.isFinishing());
        String image = UserHelper.getLocalUserInfo(clip).getUsrImage();
        // The stored image is now a server path under /upload/. The assert message shows the path
        // when it is not.
        assertTrue(image, image.contains("/upload/"));

        // The Mine tab reads the user back from the server: the same uploaded image.
        mineTab();
        assertEquals(image, UserHelper.getLocalUserInfo(clip).getUsrImage());
    }

    /** 我的设置 → 退出 → confirm: the local user is gone and the push alias cleared. */
    @Test
    public void logOutFromSettingsClearsTheUser() {
        AppRunner.login("13800000001", "123456");
        Activity home = mineTab();
        AppRunner.tap(menuRow(home, "我的设置"));
        Activity settings = AppRunner.next();
        assertEquals(SettingActivity.class, settings.getClass());
        assertTrue(AppRunner.texts(settings.findViewById(R.id.setting_loginout)).contains("退出登录"));
        AppRunner.tap(settings.findViewById(R.id.setting_loginout));
        AppRunner.settle();
        // The confirm is the support AlertDialog, so its positive button can be fetched and
        // tapped.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.settle();
        assertFalse(UserHelper.loginStatus(settings));
        assertEquals(null, UserHelper.getLocalUserInfo(settings));
        // Logging out sets the push alias to an empty string, not null.
        assertEquals("", pushAlias());
        // Settings closes itself after logging out.
        assertTrue(settings.isFinishing());

        // Logged out, 退出 only says so.
        settings = AppRunner.start(new Intent(AppRunner.app(), SettingActivity.class));
        AppRunner.tap(settings.findViewById(R.id.setting_loginout));
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
    }
}
