/*
 * Screen where the user enters a six-digit SMS code for the phone number in the "login_phone"
 * extra. A one-second Timer counts down from 60 on a RoundProgressBar, and when it ends the resend
 * button is toggled into view; a resend goes through AccountPresenter.sendSmsCode and restarts the
 * countdown on success. Typing the sixth digit calls AccountPresenter.loadUser, and a successful
 * showUser stores the user, registers the username as a JPush alias and moves on to
 * LoginUserPasswordResetActivity. Alias registration runs through a Handler message, and on
 * timeout the JPush callback re-posts that message after a minute.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.ExampleUtil;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.UserModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.account.AccountPresenter;
import com.peltadex.cxbt.mvp.account.LoginView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.RoundProgressBar;
import com.peltadex.cxbt.ui.view.passwordinput.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class LoginVerifyActivity extends MvpActivity implements LoginView<ApiResponseResult> {


    /**
     * Read from the intent in onCreate and sent with both the code check and the resend request.
     */
    String phone;
    /**
     * Decremented once per timer tick on the UI thread; startCountdown resets it to 60.
     */
    private int countdownSeconds = 60;

    /**
     * One Timer serves the whole activity: each countdown schedules a fresh CountdownTask on it,
     * and stopCountdown cancels only the task.
     */
    private Timer timer = new Timer();
    private TimerTask countdownTask;

    @Bind(R.id.login_verity_input)
    GridPasswordView mVerityInputView;
    @Bind(R.id.login_verify_hourgrass)
    ImageView mLoadingImageView;
    @Bind(R.id.login_verify_feedback_word)
    TextView mFeedbackTextView;
    @Bind(R.id.login_verify_roundbar)
    RoundProgressBar mProgressBar;
    @Bind(R.id.login_verify_sount_down)
    TextView mCountdownTextView;
    @Bind(R.id.login_verify_number_lin)
    LinearLayout mCountdownlayout;

    @Bind(R.id.login_verify_sendbutton)
    ImageView mSendVerifyMessageButton;
    @Bind(R.id.login_verify_phone)
    TextView phoneText;
    @Bind(R.id.user_login_send_loading_img)
    ImageView mSendLoading;
    @Bind(R.id.user_login_middle_area)
    LinearLayout midArea;

    @Bind(R.id.common_title)
    TextView commonTitle;

    @Override
    protected MvpPresenter createPresenter() {
        return createVerifyPresenter();
    }

    @OnClick(R.id.common_tab_back_img)
    void back() {
        arrowBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_verify_atcitivy);
        phone = getIntent().getStringExtra("login_phone");
        phoneText.setText(phone);
        initPasswordInput();
        startCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("输入验证码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("输入验证码");
    }

    private void startCountdown() {
        countdownSeconds = 60;
        mProgressBar.setMax(countdownSeconds);
        mProgressBar.setProgress(countdownSeconds);
        countdownTask = new CountdownTask();
        // A delay of 0 runs the first tick at once and then every 1000 ms, so 60 ticks take about
        // a minute.
        timer.schedule(countdownTask, 0, 1000);
    }

    @OnClick(R.id.login_verify_sendbutton)
    public void sendVerifyMessageAgain() {
        dis4secs(R.id.login_verify_sendbutton, 1000);
        // The middle area is swapped for a spinning loader until showSmsResult reports the
        // outcome.
        midArea.setVisibility(View.GONE);
        mSendLoading.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        mSendLoading.setAnimation(rotate);
        mSendLoading.startAnimation(rotate);
        ((AccountPresenter) mvpPresenter).sendSmsCode(phone, "0");
    }

    private void initPasswordInput() {
        mVerityInputView.setPasswordVisibility(true);
        mVerityInputView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // The listener fires on every change but acts only when exactly six characters are
                // present. Deleting and retyping one digit therefore sends a new request.
                if (psw.length() == 6) {
                    SystemTool.hideKeyBoard(mActivity);

                    showLoadingAnimation();
                    String pw = mVerityInputView.getPassWord();
                    String phone = LoginVerifyActivity.this.phone;
                    ((AccountPresenter) mvpPresenter).loadUser(phone, pw);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("输入验证码");
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    protected AccountPresenter createVerifyPresenter() {
        return new AccountPresenter(this);
    }

    /**
     * Shown while loadUser runs. hideLoadingAnimation undoes it only on failure, since a
     * successful result leaves the screen.
     */
    private void showLoadingAnimation() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        mLoadingImageView.setVisibility(View.VISIBLE);
        mLoadingImageView.setAnimation(rotate);
        mLoadingImageView.startAnimation(rotate);
        mFeedbackTextView.setVisibility(View.GONE);
    }

    private void hideLoadingAnimation() {
        mLoadingImageView.setVisibility(View.GONE);
        mLoadingImageView.setAnimation(null);
    }

    @Override
    public void showUser(ApiResponseResult responseResult) {
        // On success the data is cast to UserModel, so the presenter must deliver that type. The
        // reset screen receives the same phone under "user_phone", and finish removes this screen
        // from the back stack.
        if (responseResult.isSuccess()) {
            UserModel userModel = (UserModel) responseResult.getData();
            UserHelper.saveOrUpdateUserInfo(this, userModel);
            setAlias(userModel.getUser().getUsrUsername());

            Intent intent = new Intent(this, LoginUserPasswordResetActivity.class);
            intent.putExtra("user_phone", phone);
            startActivity(intent);
            finish();
        } else {
            toastShow(responseResult.getMessage());
            hideLoadingAnimation();
        }
    }

    @Override
    public void showSmsResult(boolean success, String info) {
        // On success the loader is hidden, the button is toggled back into countdown mode and the
        // timer restarts. On failure a retry prompt is toasted and the middle area is restored so
        // the user can resend.
        if (success) {
            mSendLoading.setAnimation(null);
            mSendLoading.setVisibility(View.GONE);
            toggleSendButton();
            startCountdown();
        } else {
            toastShow(R.string.str_prompt_press_again);
            midArea.setVisibility(View.VISIBLE);
            mSendLoading.setVisibility(View.GONE);
            mSendLoading.setAnimation(null);
        }
    }

    private void toggleSendButton() {
        // Flips rather than sets, judging by the button's current visibility. Reaching zero in the
        // countdown shows the button; a successful resend hides it again.
        if (mSendVerifyMessageButton.getVisibility() == View.VISIBLE) {
            mSendVerifyMessageButton.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mCountdownlayout.setVisibility(View.VISIBLE);
            midArea.setVisibility(View.GONE);
        } else {
            mSendVerifyMessageButton.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mCountdownlayout.setVisibility(View.GONE);
            midArea.setVisibility(View.VISIBLE);
        }
    }

    private void stopCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The countdown task is cancelled after the default back handling, so later ticks stop
        // updating a closing screen.
        super.onBackPressed();

        stopCountdown();
    }

    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, so view updates are posted to the
            // UI thread. This also keeps every change to countdownSeconds on one thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bar takes the value before the decrement: with 60 left, the bar shows 60
                    // and the text 59. On the tick that brings the count to 0, the task is
                    // cancelled, the button is toggled and the text shows 0.
                    mProgressBar.setProgress(countdownSeconds--);
                    if (countdownSeconds == 0) {
                        stopCountdown();
                        toggleSendButton();
                    }
                    mCountdownTextView.setText(String.valueOf(countdownSeconds));
                }
            });
        }
    }

    /**
     * Posts message 1001 to the Handler, which makes the JPushInterface call on the Handler's
     * thread.
     */
    private void setAlias(String alias) {
        // 调用 Handler 来异步设置别名
        handler.sendMessage(handler.obtainMessage(1001, alias));
    }

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 is success. Code 6002 is, per its log text, a timeout: when a connection
            // exists it re-posts 1001 after 60 000 ms. Any other code is logged and toasted.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPush", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JPush", logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
                    toastShow(logs);
            }
        }

    };

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj carries the alias string posted by setAlias or by the retry; tags are
                // passed as null.
                case 1001:
                    Log.d("JPush", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };
}
