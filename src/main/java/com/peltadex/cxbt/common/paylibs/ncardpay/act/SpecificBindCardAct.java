/*
 * Screen where the user binds a citizen card by entering its number and an ID number. Pressing the
 * button validates the input, shows a loading dialog and hands both strings to
 * SpecificBindCardPresenter. The presenter reports back through the SpecificBindCardView methods:
 * success stores the bound flag and finishes with RESULT_OK, and a server or network failure shows
 * a toast. Back navigation also returns RESULT_OK whenever a card is already recorded as bound.
 */
package com.peltadex.cxbt.common.paylibs.ncardpay.act;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;

public class SpecificBindCardAct extends MvpActivity<SpecificBindCardPresenter> implements SpecificBindCardView {
    @Bind(R.id.et_activity_card_main_citizen_num)
    EditText etCitizenNum;
    @Bind(R.id.et_activity_card_main_identity_num)
    EditText etCitizenIdentity;
    @Bind(R.id.hint_citizen_main)
    TextView hint;

    @Override
    protected SpecificBindCardPresenter createPresenter() {
        return new SpecificBindCardPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_bind_card);
        defaultToolbar("我的市民卡");
        initHint();
    }

    private void initHint(){
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_red_avoid);
        int size =(int) getResources().getDimension(R.dimen.margin_hoz_20);
        // setCompoundDrawables draws with the bounds already on the drawable, so the icon is first
        // given a square of the margin_hoz_20 dimension; without bounds it would not appear at
        // that size.
        drawable.setBounds(0, 0, size, size);//第一0是距左边距离，第二0是距上边距离，size分别是长宽
        hint.setCompoundDrawables(drawable,null,null,null);//只放左边
    }

    @OnClick(R.id.btn_activity_card_main_bind)
    void bindCard() {
        try {
            validateUIInfo();
            showHint(false);
            showCommonLoadingDialog();
            mvpPresenter.bindCard(etCitizenNum.getText().toString(), etCitizenIdentity.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            showHint(true);
        }

    }

    /**
     * Only the ID number is format-checked, by StringUtils.isIdentityCardNum; the card number just
     * has to be non-empty.
     */
    public void validateUIInfo() throws Exception {
        if (TextUtils.isEmpty(etCitizenNum.getText()) || TextUtils.isEmpty(etCitizenIdentity.getText())) {
            throw new Exception("不能为空");
        }
        if (!StringUtils.isIdentityCardNum(etCitizenIdentity.getText().toString()))
            throw new Exception("格式不正确");
    }

    public void showHint(boolean show) {
        hint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        arrowBack();
    }

    @Override
    public void arrowBack() {
        if (SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).hasBindCard()) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void bindCardSuccess(ApiBeanCitizenCardInfo cardInfo) {
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).setHasBindCard(true);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void bindCardFailed(String message) {
        toastShow(message);
    }

    @Override
    public void error(String msg) {
        toastShow(msg);
    }

    @Override
    public void loading(boolean isLoading) {
        if (isLoading)
            showCommonLoadingDialog();
        else
            hideCommonLoadingDialog();
    }
}
