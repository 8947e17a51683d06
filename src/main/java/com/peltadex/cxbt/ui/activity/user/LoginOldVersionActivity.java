/*
 * Screen for logging in with an account name and a password. Two LoginInputWatcher instances share
 * the usernameValid and passwordValid flags and enable the login button only when both hold. A
 * saved user name is filled in after the watchers are attached, so it gets checked too. doLogin
 * starts a loading animation, passes the password through MD5.GetMD5Code and hands both values to
 * the LoginPresenter, which answers through onResult or onError. On success the user data is saved
 * and a JPush alias request is posted to aliasHandler, whose callback can repost it after a
 * minute.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.ExampleUtil;
import com.peltadex.cxbt.common.utils.MD5;
import com.peltadex.cxbt.model.UserModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.MvpView;
import com.peltadex.cxbt.mvp.account.LoginPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 * <p/>
 * 用户登录到系统
 */
public class LoginOldVersionActivity extends MvpActivity implements MvpView<ApiResponseResult> {

    /**
     * Tags that tell the shared watcher class which field it watches; they are compared with
     * equals, so only their text matters.
     */
    private static String TYPE_USERNAME = "0";
    private static String TYPE_PASSWORD = "1";

    @Bind(R.id.login_image_button)
    ImageButton mLoginButton;

    @Bind(R.id.user_login_middle_area)
    LinearLayout mLoginMiddleArea;

    @Bind(R.id.user_login_loading_img)
    ImageView mMidLoading;

    @Bind(R.id.login_username_editview)
    EditText mUserNameEdit;

    @Bind(R.id.login_password_editview)
    EditText mPasswordEdit;

    @Bind(R.id.backto_loginactivity_btn)
    TextView backtoLogin;

    private String lastUserName;
    /**
     * Written by the two watchers and read together by each of them; both stay false until a
     * watcher runs.
     */
    private boolean usernameValid;
    private boolean passwordValid;

    //返回按钮
    @OnClick(R.id.login_arrow_img)
    void back() {
        arrowBack();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createOldLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_oldversion_activity);
        // Watchers must be added before fillLocalUserName: setText then fires the username
        // watcher, so an 11-character saved name sets usernameValid to true.
        bindInputWatchers();
        fillLocalUserName(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("账号密码登录");
    }

    private void fillLocalUserName(Context context) {
        String localUserName = UserHelper.getLocalUserName(context);
        // A null saved name leaves the field empty and lastUserName null.
        if (localUserName != null) {
            lastUserName = localUserName;
            mUserNameEdit.setText(lastUserName);
        }
    }

    /**
     * 点击登录按钮后的处理
     */
    @OnClick(R.id.login_image_button)
    public void doLogin() {
        String username = this.mUserNameEdit.getText().toString();
        String password = this.mPasswordEdit.getText().toString();

        // Only emptiness is checked here; the length rules live in the watchers.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            toastShow("帐号密码不能为空");
        } else {
            dis4secs(mLoginButton, 1000);
            //loading
            mLoginMiddleArea.setVisibility(View.GONE);
            mMidLoading.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
            mMidLoading.setAnimation(rotateAnimation);
            mMidLoading.startAnimation(rotateAnimation);

            // The presenter receives the output of MD5.GetMD5Code rather than the typed text.
            String pwd = MD5.GetMD5Code(password);
            ((LoginPresenter)mvpPresenter).login(username,pwd,"1");
        }
    }

    /**
     * 返回登录方式
     */
    @OnClick(R.id.backto_loginactivity_btn)
    public void doBackToLogin() {
        // Starts a new LoginActivity without finishing this one, so this screen stays on the back
        // stack.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 绑定用户名密码输入框变化监听器，主要是判断能否激活登录按钮
     */
    private void bindInputWatchers() {
        mUserNameEdit.addTextChangedListener(new LoginInputWatcher(TYPE_USERNAME));
        mPasswordEdit.addTextChangedListener(new LoginInputWatcher(TYPE_PASSWORD));
    }

    /**
     * 内部类，监听用户名及密码的输入
     */
    private class LoginInputWatcher implements TextWatcher {
        String inputType;

        public LoginInputWatcher(String type) {
            this.inputType = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each watcher updates only its own flag, then sets the button from both flags.
            // Example: an 11-character name with a 5-character password keeps the button disabled.
            // Typing a sixth password character enables it, and a 10- or 12-character name
            // disables it again.
            if (inputType.equals(TYPE_USERNAME)) {
                if (mUserNameEdit.getText().length() == 11) {
                    usernameValid = true;
                } else {
                    usernameValid = false;
                }
            } else if (inputType.equals(TYPE_PASSWORD)) {
                if (mPasswordEdit.getText().length() >= 6) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
            }
            if (passwordValid && usernameValid) {
                Glide.with(mActivity).load(R.mipmap.user_login_btn_enable).into(mLoginButton);
                mLoginButton.setEnabled(true);
            } else {
                Glide.with(mActivity).load(R.mipmap.user_login_btn_unable).into(mLoginButton);
                mLoginButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    protected LoginPresenter createOldLoginPresenter() {
        return new LoginPresenter(this);
    }

    public void onResult(String result, ApiResponseResult responseResult) {
        if (responseResult.isSuccess()) {
            // The success data is cast to UserModel, so the presenter must deliver one here.
            UserModel userModel = (UserModel) responseResult.getData();
            UserHelper.saveOrUpdateUserInfo(this, userModel);
            setJPushAlias(userModel.getUser().getUsrUsername());
            // HomePageActivity is started only when back2Act returns false.
            if(!back2Act())
                startActivity(new Intent(this, HomePageActivity.class));
        } else {
            // Failure restores the middle area; the success path leaves the loading image running.
            toastShow(responseResult.getMessage());
            mLoginMiddleArea.setVisibility(View.VISIBLE);
            mMidLoading.setVisibility(View.GONE);
            mMidLoading.setAnimation(null);
        }
    }

    @Override
    public void onError(String tag, int error_code, String message) {
        toastShow(message);
        mLoginMiddleArea.setVisibility(View.VISIBLE);
        mMidLoading.setVisibility(View.GONE);
        mMidLoading.setAnimation(null);
    }

    private void setJPushAlias(String username) {
        // tagAliasCallback reposts this same message type for a retry, so first attempts and
        // retries both go through handleMessage.
        aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, username));
    }

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * activity; msg.obj must be the alias String.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("JPush", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    break;
                // For the code the log describes as a timeout, the same alias is reposted after
                // 1000 * 60 = 60000 ms if ExampleUtil.isConnected returns true; otherwise nothing
                // is retried. The retry repeats each time this code comes back.
                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;
                default:
                    // Any other code is logged and also passed to toastShow with its number.
                    String logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
                    toastShow(logs);
            }
        }

    };
}
