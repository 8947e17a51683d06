/*
 * Welcome-back screen for a returning user that greets the name passed in the starting intent. On
 * tap it requests an SMS code for that value through SmsPresenter and swaps the button area for a
 * spinning loader until showSmsResult reports back. A successful result opens LoginVerifyActivity
 * with the same value, and a failure restores the button and shows a retry prompt. The change-user
 * button jumps to LoginActivity, and onResume and onPause bracket the page for Umeng analytics.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.account.SmsPresenter;
import com.peltadex.cxbt.mvp.account.SmsView;
import com.umeng.analytics.MobclickAgent;

public class LoginWelcomeActivity extends MvpActivity implements SmsView {
    /**
     * Holds the intent's user_name extra, which serves as the greeting text, as the number the SMS
     * code is requested for, and as the login_phone extra passed on.
     */
    private String userName;
    @Bind(R.id.user_login_send_verity_message)
    ImageButton mSendVerityBtn;
    @Bind(R.id.user_welcome_text)
    TextView mWelcomeText;
    @Bind(R.id.user_welcome_changeuser_btn)
    TextView mChangeUserBtn;
    @Bind(R.id.user_login_send_loading_img)
    ImageView mSendLoading;
    @Bind(R.id.user_login_middle_area)
    LinearLayout mSendButtonMiddle;

    @Override
    protected MvpPresenter createPresenter() {
        return createWelcomePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_welcome);
        // getStringExtra returns null when the extra is absent, and the greeting then reads the
        // literal text null.
        userName = getIntent().getStringExtra("user_name");
        mWelcomeText.setText("欢迎回来，" + userName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("欢迎回来");
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("欢迎回来");
    }

    @OnClick(R.id.login_arrow_img)
    void back() {
        arrowBack();
    }

    @OnClick(R.id.user_login_send_verity_message)
    public void ClickSendVerityMessageBtn() {
        // Runs before the try block, so it applies even if the network check throws.
        dis4secs(R.id.user_login_send_verity_message);
        try {
            // If anything inside the try throws, the exception is only printed and the later
            // steps, including the SMS request, are skipped.
            judgeNet("网络异常，请检查您的网络");
            final String login_phoneto = userName;
            mSendButtonMiddle.setVisibility(View.GONE);
            mSendLoading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
            mSendLoading.setAnimation(operatingAnim);
            mSendLoading.startAnimation(operatingAnim);
            ((SmsPresenter) mvpPresenter).sendSmsCode(login_phoneto, "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.user_welcome_changeuser_btn)
    public void ClickChangeUser() {
        Intent intent = new Intent(LoginWelcomeActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    protected SmsPresenter createWelcomePresenter() {
        return new SmsPresenter(this);
    }

    @Override
    public void showSmsResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            mSendLoading.setAnimation(null);
            mSendLoading.setVisibility(View.GONE);
            mSendButtonMiddle.setVisibility(View.VISIBLE);
            Intent intent;
            intent = new Intent(LoginWelcomeActivity.this, LoginVerifyActivity.class);
            intent.putExtra("login_phone", userName);
            startActivity(intent);
        } else {
            mSendLoading.setAnimation(null);
            mSendLoading.setVisibility(View.GONE);
            mSendButtonMiddle.setVisibility(View.VISIBLE);
            // Only the failure branch re-enables the send button, so the user can press again as
            // the prompt asks.
            mSendVerityBtn.setEnabled(true);
            toastShow(R.string.str_prompt_press_again);
        }
    }
}
