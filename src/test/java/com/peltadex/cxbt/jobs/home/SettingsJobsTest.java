/*
 * Covers the settings screen, the about screen and both paths of the update check: the automatic
 * one at home start and the manual one in settings. The settings() helper reaches SettingActivity
 * through the 我的 tab, laying the menu out by hand so its rows exist to be tapped. The update tests
 * depend on the app's own version against the server's. The home-start test uses the app at 1.0,
 * one test raises the package version to match the server, and the others reset Robolectric's
 * dialog record so they see only the dialog their own tap opens.
 */
package com.peltadex.cxbt.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.ui.activity.user.setting.AboutActivity;
import com.peltadex.cxbt.ui.activity.user.setting.SettingActivity;
import com.peltadex.cxbt.ui.view.dialogextra.UpdateVersionDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Settings, about, the update check (at home start and in settings). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /** Lets the tap debouncing of the last click end, or the next test's taps are dropped. */
    @After
    public void settle() {
        AppRunner.settle();
    }

    /** 我的 tab → 我的设置. */
    private static Activity settings() {
        Activity home = AppRunner.startApp();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Runs a second of clock so the 我的 fragment can load its menu.
        AppRunner.run(1000);
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.user_recycler);
        // RecyclerView creates row views only during layout. A fixed 1080 width and up to 4000
        // height let every row fit; without this the loop finds no children, nothing is tapped and
        // the class check below fails.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        // Every row whose texts include 我的设置 is tapped; only one is expected.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRunner.texts(menu.getChildAt(i)).contains("我的设置")) {
                AppRunner.tap(menu.getChildAt(i));
            }
        }
        Activity settings = AppRunner.next();
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void aboutShowsTheVersionDialsTheHotlineAndMailsItsAddress() {
        Activity settings = settings();
        assertEquals("关于我们", ((TextView) settings.findViewById(R.id.tv_setting_about)).getText().toString());
        AppRunner.tap(settings.findViewById(R.id.tv_setting_about));
        Activity about = AppRunner.next();
        assertEquals(AboutActivity.class, about.getClass());
        // The version shown comes from the package version the app runs as, 1.0 here.
        assertEquals("版　　本：1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        AppRunner.tap(about.findViewById(R.id.mobile_phone));
        // The dial and mail intents are read from the queue without being started, so only their
        // action and data are checked.
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0513-85896196", dial.getDataString());

        TextView email = (TextView) about.findViewById(R.id.email);
        assertEquals("contact@mail.example", email.getText().toString());
        AppRunner.tap(email);
        Intent mail = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());
    }

    /**
     * The home start asks the server for a newer version (2.1.0 > 1.0) and shows its notes; a
     * cancel is remembered, so later starts do not ask again.
     */
    @Test
    public void homeStartOffersTheNewerVersionUntilTheUserDeclines() {
        AppRunner.startApp();
        // startApp itself triggers the check, so the dialog is already showing when it returns.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateVersionDialog);
        assertTrue(update.isShowing());
        // the title row atop the notes says a new version was found
        List<String> shown = AppRunner.texts(update.getWindow().getDecorView());
        assertEquals(shown.toString(), "发现新版本", shown.get(0));
        assertTrue(shown.contains("1. 新增定制公交\n2. 修复已知问题"));
        AppRunner.tap(update.findViewById(R.id.dialog_edit_cancel));
        assertFalse(update.isShowing());
        // This stored value is what makes later starts skip the check.
        assertEquals("app_update_dont_update", PreferenceHelper.readString(AppRunner.app(), "app_update_select_state"));

        // Clears the shadow's dialog record, so a null after the second start proves it showed no
        // dialog.
        ShadowDialog.reset();
        AppRunner.startApp();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** 检查更新 in the settings: the same version as the server's is told it is the newest. */
    @Test
    public void settingsUpdateCheckSaysCurrentForTheServersVersion() {
        // Raises the version the package manager reports for the app to the server's, before
        // settings() starts the app.
        shadowOf(AppRunner.app().getPackageManager())
                .getInternalMutablePackageInfo(AppRunner.app().getPackageName()).versionName = "2.1.0";
        Activity settings = settings();
        // Drops any dialog from the home start, so only a dialog from the settings tap could
        // count.
        ShadowDialog.reset();
        assertTrue(AppRunner.texts(settings.findViewById(R.id.setting_update_rel)).contains("检查更新"));
        AppRunner.tap(settings.findViewById(R.id.setting_update_rel));
        // The first toast appears at once on tap; the answer toast comes only after settle lets
        // the request finish.
        assertEquals("检查新版本，请稍候", ShadowToast.getTextOfLatestToast());
        AppRunner.settle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** 检查更新 → the dialog's confirm downloads the package and hands it to the installer. */
    @Test
    public void confirmedUpdateIsDownloadedAndOpenedForInstall() {
        Activity settings = settings();
        // Drops the home start's update dialog, so the latest dialog is the one the settings tap
        // opens.
        ShadowDialog.reset();
        AppRunner.tap(settings.findViewById(R.id.setting_update_rel));
        AppRunner.settle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateVersionDialog);
        AppRunner.tap(update.findViewById(R.id.dialog_edit_comfirm));
        // Two seconds of clock let the download finish and the install request be made.
        AppRunner.run(2000);
        Intent install = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
