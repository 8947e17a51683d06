/*
 * Screen where the user enters a phone number to ask for an SMS code. A TextWatcher on the phone
 * field enables the send button only when the text is 11 characters long and passes
 * StringUtils.isMobileNO. A click then swaps the button content for a loading animation and asks
 * the SmsPresenter to send the code. The presenter answers through showSmsResult, which removes
 * the animation and either opens LoginVerifyActivity with the number or re-enables the button and
 * passes the message to toastShow. The number travels from the click to that callback through the
 * phoneNumber field.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.account.SmsPresenter;
import com.peltadex.cxbt.mvp.account.SmsView;
import com.umeng.analytics.MobclickAgent;

/**
 * <p/>
 * 用户登录到系统
 */
public class LoginActivity extends MvpActivity implements SmsView {

    @Bind(R.id.user_login_send_verity_message)
    ImageButton mSendVerityBtn;

    @Bind(R.id.user_login_send_text)
    TextView mSendTextView;

    @Bind(R.id.login_phone_editview)
    EditText mPhoneEditView;

    @Bind(R.id.user_login_oldversion_btn)
    TextView mOldVersionLoginBtn;

    @Bind(R.id.user_login_send_loading_img)
    ImageView mSendLoading;

    @Bind(R.id.user_login_middle_area)
    LinearLayout mSendButtonMiddle;

    /**
     * Set only after sendSmsCode has been called, and read by showSmsResult as the "login_phone"
     * extra; it stays null until the first send.
     */
    private String phoneNumber;

    //验证返回按钮
    @OnClick(R.id.login_arrow_img)
    void back() {
        arrowBack();
    }

    @Override
    protected MvpPresenter createPresenter() {
        // ClickSendVerityMessageBtn casts mvpPresenter to SmsPresenter, so createLoginPresenter
        // must keep returning one.
        return createLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        bindPhoneWatcher();
        fitWindowToDisplay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("验证码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("验证码登录");
    }

    /**
     * 调整窗口的宽和高
     */
    private void fitWindowToDisplay() {
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Multiplying by 1.0 and casting back leaves the size unchanged, so a 1080 by 1920 display
        // gives a 1080 by 1920 window.
        params.width = (int) (display.getWidth() * 1.0);
        params.height = (int) (display.getHeight() * 1.0);
        this.getWindow().setAttributes(params);
    }

    /**
     * 设置点击验证码发送按钮后的处理
     */
    @OnClick(R.id.user_login_send_verity_message)
    public void ClickSendVerityMessageBtn() {
        // Only empty text is rejected here; length and format are left to the watcher that enables
        // the button.
        String phoneNumber = mPhoneEditView.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            toastShow("请输入手机号");
        } else {
            dis4secs(R.id.user_login_send_verity_message, 1000);
            // An exception in any step is printed, and the steps after it are skipped.
            try {
                judgeNet("网络异常，请检查您的网络");
                // The middle area stays hidden and the loading image shown until showSmsResult
                // swaps them back.
                mSendButtonMiddle.setVisibility(View.GONE);
                mSendLoading.setVisibility(View.VISIBLE);
                Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
                mSendLoading.setAnimation(rotateAnimation);
                mSendLoading.startAnimation(rotateAnimation);

                ((SmsPresenter) mvpPresenter).sendSmsCode(phoneNumber, "0");

                // Stored after the request is made, and the result callback reads it, so the
                // callback must run after this line to carry the current number.
                this.phoneNumber = phoneNumber;

                SystemTool.hideKeyBoard(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick(R.id.user_login_oldversion_btn)
    public void ClickOldVersionLogin() {
        onBackPressed();
    }

    /**
     * 监听手机号的输入
     */
    private void bindPhoneWatcher() {
        mPhoneEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s. Example: typing the 11th digit runs the
                // isMobileNO check, and deleting one digit back to 10 disables the button and
                // loads the unable image. A 12th character also lands in the disable branch.
                int len = mPhoneEditView.getText().length();
                String phone_num = mPhoneEditView.getText().toString();
                if (len == 11) {
                    if (!StringUtils.isMobileNO(phone_num)) {
                        // A wrong 11-character number only triggers a prompt; the button keeps
                        // whatever state it had before.
                        toastShow(R.string.str_prompt_wrong_phone_number);
                    } else {
                        Glide.with(mActivity).load(R.mipmap.user_login_btn_enable).into(mSendVerityBtn);
                        mSendVerityBtn.setEnabled(true);
                        SystemTool.hideKeyBoard(LoginActivity.this);
                    }
                } else {
                    Glide.with(mActivity).load(R.mipmap.user_login_btn_unable).into(mSendVerityBtn);
                    mSendVerityBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    protected SmsPresenter createLoginPresenter() {
        return new SmsPresenter(this);
    }

    @Override
    public void showSmsResult(boolean success, String msg) {
        // Both branches restore the middle area in place of the loading image; only failure
        // re-enables the send button, and only success moves on to LoginVerifyActivity.
        if (success) {
            mSendLoading.setAnimation(null);
            mSendLoading.setVisibility(View.GONE);
            mSendButtonMiddle.setVisibility(View.VISIBLE);

            Intent intent = new Intent(this, LoginVerifyActivity.class);
            intent.putExtra("login_phone", phoneNumber);
            startActivity(intent);
        } else {
            mSendLoading.setAnimation(null);
            mSendLoading.setVisibility(View.GONE);
            mSendButtonMiddle.setVisibility(View.VISIBLE);
            mSendVerityBtn.setEnabled(true);
            toastShow(msg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
