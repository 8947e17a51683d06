/*
 * Collects a card number and password, checks that neither is empty, and passes them to a
 * CardQueryPresenter, which reports back through showSuccess or showError as a toast. The
 * presenter is built through createPresenter and newPresenter, and sureClick casts the inherited
 * mvpPresenter back to CardQueryPresenter. setupHintIcon runs after setContentView because it
 * reads the bound exceptionHint label. The same page name is used for the toolbar title and the
 * analytics calls.
 */
package com.peltadex.cxbt.ui.activity.user.mywallet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.smcard.recharge.CardQueryPresenter;
import com.peltadex.cxbt.mvp.smcard.recharge.CardQueryView;
import com.umeng.analytics.MobclickAgent;

/**
 * 填写N卡信息的activity
 */
public class NCardActivity extends MvpActivity implements CardQueryView {

    @Bind(R.id.et_act_wallet_n_card_pwd)
    EditText etPwd;
    @Bind(R.id.et_act_wallet_n_card_id)
    EditText etId;
    @Bind(R.id.hint_exception)
    TextView exceptionHint;

    /**
     * A subclass may override this to supply another presenter, but sureClick's cast requires the
     * result to remain a CardQueryPresenter.
     */
    protected CardQueryPresenter newPresenter() {
        return new CardQueryPresenter(this);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_n_card);
        defaultToolbar("N.支付充值");
        setupHintIcon();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so the analytics
        // library can pair the two calls into one visit.
        MobclickAgent.onPageStart("N.支付充值");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("N.支付充值");
    }

    /**
     * 点击确定按钮触发的事件
     * 校验不通过时显示异常提示，否则进行查询
     */
    @OnClick(R.id.btn_act_wallet_n_card_sure)
    void sureClick(){
        // Validation and the query share one try block, so an exception from either one reaches
        // the catch and shows the hint. Example: id "123" with an empty password makes
        // throwWrongCredentials throw, so queryCard is never called.
        try {
            //账号或密码为空时校验抛出异常，异常提示会设为可见
            throwWrongCredentials();
            //异常没有抛出，开始请求服务器
            ((CardQueryPresenter) mvpPresenter)
                    .queryCard(etId.getText().toString(), etPwd.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionHintVisible(true);
        }
    }

    /** 设置账号/确定密码不正确的提示图标 */
    private void setupHintIcon() {
        Drawable hint = getResources().getDrawable(R.mipmap.ic_red_avoid);
        // The icon is drawn as a square whose side is the margin_hoz_20 dimension in pixels.
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // have no size.
        int wh = (int) getResources().getDimension(R.dimen.margin_hoz_20);
        hint.setBounds(0,0,wh,wh);
        exceptionHint.setCompoundDrawables(hint, null, null, null);
    }

    /** 设置异常提示是不是可见 */
    private void setExceptionHintVisible(boolean visible) {
        exceptionHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 账号或密码为空时抛出账号或密码不正确的异常 */
    private void throwWrongCredentials() throws Exception{
        // TextUtils.isEmpty only catches null or zero length, so input made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(etId.getText()) || TextUtils.isEmpty(etPwd.getText())) {
            throw new Exception("账号或密码不正确");
        }
    }

    @Override
    public void showSuccess() {
        toastShow("充值成功");
    }

    @Override
    public void showError() {
        toastShow("充值失败");
    }
}
