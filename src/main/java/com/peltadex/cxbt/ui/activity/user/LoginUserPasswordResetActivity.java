/*
 * Screen where a user sets a new password for the phone number passed in the "user_phone" extra.
 * clickComplete checks both entries, hashes the first with MD5 and hands it to the
 * ResetPasswordPresenter made by createPresenter. The presenter reports back through the
 * ResetPasswordView methods, which show or hide a loading dialog, toast an error, or leave the
 * screen on success. The page name is reported to MobclickAgent between onResume and onPause.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.MD5;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.account.ResetPasswordPresenter;
import com.peltadex.cxbt.mvp.account.ResetPasswordView;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.umeng.analytics.MobclickAgent;

public class LoginUserPasswordResetActivity extends MvpActivity
        implements ResetPasswordView {
    @Bind(R.id.reset_password_first)
    EditText edPasswordfirst;
    @Bind(R.id.reset_password_second)
    EditText edPasswordsecond;
    @Bind(R.id.reset_phone)
    TextView tvPhone;

    private String phone;

    @Bind(R.id.common_title)
    TextView commonTitle;

    @Override
    protected MvpPresenter createPresenter() {

        // Routed through an overridable factory so a subclass can supply its own presenter;
        // clickComplete casts mvpPresenter to ResetPasswordPresenter, so whatever is returned must
        // be one.
        return createPasswordResetPresenter();
    }

    protected ResetPasswordPresenter createPasswordResetPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_reset_activity);
        phone = getIntent().getStringExtra("user_phone");
        tvPhone.setText(phone);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置密码");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("设置密码");
    }

    @OnClick(R.id.common_tab_back)
    void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.reset_complete)
    void clickComplete() {
        String pwdfirst = edPasswordfirst.getText().toString();
        String pwdsecond = edPasswordsecond.getText().toString();

        // The checks run in order: emptiness, then the length rule in isRightPassword, then
        // equality, and only the first failing rule is toasted. For example, "abc" and "abcdef"
        // get the length message, not the mismatch message.
        if (StringUtils.isEmpty(pwdfirst) || StringUtils.isEmpty(pwdsecond)) {
            toastShow("密码不能为空");
        } else {
            if (!StringUtils.isRightPassword(pwdfirst) || !StringUtils.isRightPassword(pwdsecond)) {
                toastShow("请设置长度6-16位密码");
            } else if (!pwdfirst.equals(pwdsecond)) {
                toastShow("请输入相同的密码");
            } else
                ((ResetPasswordPresenter) mvpPresenter).resetPassword(MD5.GetMD5Code(pwdfirst));
        }
    }

    @Override
    public void hideLoading() {
        hideCommonLoadingDialog();
    }

    @Override
    public void showLoading() {
        showCommonLoadingDialog();
    }

    @Override
    public void showResetSuccess() {
        // On success the screen leaves through the same onBackPressed path as the back button.
        onBackPressed();
    }

    @Override
    public void showResetError(int responseCode, String info) {
        toastShow(info);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, HomePageActivity is started whenever back2Act returns
        // false.
        if (!back2Act()) {
            Intent intent = new Intent(this, HomePageActivity.class);
            startActivity(intent);
        }
    }
}
