/*
 * Runs the settings screen: it shows the app version, goes back, opens AboutActivity, asks
 * UpdateHelper for a version check and logs the user out. After a confirm dialog, logout deletes
 * the stored user info and posts message 1001 with an empty alias to aliasHandler. aliasHandler
 * passes that alias to JPushInterface.setAliasAndTags, and tagAliasCallback receives the result.
 * On code 6002 with a network connection, the callback posts the same message again after 60
 * seconds, so the call repeats until another code comes back or the network is gone.
 */
package com.peltadex.cxbt.ui.activity.user.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.update.AppVersionInfo;
import com.peltadex.cxbt.common.update.UpdateHelper;
import com.peltadex.cxbt.common.utils.ExampleUtil;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class SettingActivity extends BaseActivity {


    @Bind(R.id.version_name)
    TextView tvVersionName;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.setting_loginout)
    RelativeLayout loginOutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        commonTitle.setText("设置");
        tvVersionName.setText(SystemTool.getAppVersionName(mActivity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }


    @OnClick(R.id.setting_loginout)
    public void loginOut() {
        // With no user logged in, only a toast appears and the dialog is never shown.
        if (!UserHelper.loginStatus(SettingActivity.this)) {
            toastShow("您还未登录");
            return;
        }
        new AlertDialog.Builder(this).setMessage("确认退出畅行包头？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Stored user info is deleted first. The alias change is only queued, so it runs
                // on a later pass of the main loop even though finish is called straight after.
                UserHelper.exitAndDeleteUserInfo(mActivity);
                toastShow("退出登录");
                sendAliasMessage("");
                SettingActivity.this.finish();
            }
        }).show();
    }

    @OnClick(R.id.tv_setting_about)
    void about() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.setting_update_rel)
    void updateCheck() {
        toastShow("检查新版本，请稍候");
        // Only an up-to-date result shows a toast here; a newer version, a failed check and a
        // cancel do nothing in this callback.
        UpdateHelper.newInstance().init().checkNewVersion(mActivity, new UpdateHelper.UpdateCheckCallback() {
            @Override
            public void getNewestInfo(AppVersionInfo appVersionInfo) {
                if (appVersionInfo.isNewest()) {
                    toastShow("已是最新版本");
                }
            }

            @Override
            public void getNewestInfoFail() {

            }

            @Override
            public void cancelUpdate() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateHelper.newInstance().onDestory();
    }
    /**
     * This callback reads aliasHandler, which is declared further down, which works because
     * gotResult only runs after the activity is constructed.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 only logs. 6002 reposts the alias after 1000 * 60 = 60000 ms. Any other code
            // logs an error and nothing is retried.
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // Without a connection no retry is scheduled, so the alias change is dropped.
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, alias), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;
                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
            }

        }

    };

    /**
     * Every alias change goes through aliasHandler, so the first call and the 6002 retry share the
     * what code 1001.
     */
    private void sendAliasMessage(String alias) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, alias));
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage runs there. msg.obj must be a String, or the cast in case 1001 throws.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // 调用 JPush 接口来设置别名。
                    Log.d("JPush", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };
}
