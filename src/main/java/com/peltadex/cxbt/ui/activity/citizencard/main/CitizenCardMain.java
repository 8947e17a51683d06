/*
 * Lets the user bind a citizen card by entering the card number and an identity number, and sends
 * them to the record screen once a card is known. Each onResume asks CitizenCardPresenter for the
 * current card, and the presenter answers through the CitizenCardView callbacks. showCardInfo
 * marks the card as bound in SPHelper and opens CitizenCardRecord, while showEmpty and
 * showCardError reveal the input body. bindCard calls the presenter only after validateInput
 * passes; if the check fails it shows the red hint instead.
 */
package com.peltadex.cxbt.ui.activity.citizencard.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.citizencard.CitizenCardPresenter;
import com.peltadex.cxbt.mvp.citizencard.CitizenCardView;
import com.peltadex.cxbt.ui.activity.citizencard.record.CitizenCardRecord;
import com.umeng.analytics.MobclickAgent;

public class CitizenCardMain extends MvpActivity implements CitizenCardView{

    @Bind(R.id.et_activity_card_main_citizen_num)
    EditText etCitizenNum;
    @Bind(R.id.et_activity_card_main_identity_num)
    EditText etCitizenIdentity;
    @Bind(R.id.hint_citizen_main)
    TextView hint;

    /**
     * Made visible by showEmpty and showCardError; nothing in this class hides it again.
     */
    @Bind(R.id.ct_body)
    LinearLayout ctbody;

    @Override
    protected MvpPresenter createPresenter() {
        return createCitizenCardPresenter();
    }

    @OnClick(R.id.btn_activity_card_main_bind)
    void bindCard() {
        // The hint is hidden and the loading dialog shown only after validation passes, so a
        // failed check leaves no dialog open. For example, an empty card number makes
        // validateInput throw, and the catch block shows the hint; the exception text only reaches
        // the stack trace.
        try {
            validateInput();
            setHintVisible(false);
            showCommonLoadingDialog();
            ((CitizenCardPresenter) mvpPresenter).bindCitizenCard(etCitizenNum.getText().toString(), etCitizenIdentity.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            setHintVisible(true);
        }
    }

    /**
     * Its declared return type keeps the casts of mvpPresenter to CitizenCardPresenter in bindCard
     * and onResume valid.
     */
    protected CitizenCardPresenter createCitizenCardPresenter() {
        return new CitizenCardPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_card_main);

        defaultToolbar("我的市民卡");

        setupHintIcon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的市民卡");
        // This dialog is closed in setLoading, which hides it whatever argument it receives, or in
        // showBindResult.
        showCommonLoadingDialog();
        ((CitizenCardPresenter) mvpPresenter).loadCitizenCard();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的市民卡");
    }

    private void setupHintIcon() {
        Drawable left = getResources().getDrawable(R.mipmap.ic_red_avoid);
        // The icon is a square whose side is the margin_hoz_20 dimension in pixels;
        // setCompoundDrawables draws it with exactly the bounds set next.
        int iconSize = (int) (getResources().getDimension(R.dimen.margin_hoz_20));
        left.setBounds(0, 0, iconSize, iconSize);//第1、2个参数表示要显示的图片的左、上那一个点的坐标，而第3、4个参数表示终点坐标
        hint.setCompoundDrawables(left, null, null, null);
    }

    /**
     * Checks run in order: first both fields must be non-empty, then the identity number must pass
     * StringUtils.isIdentityCardNum. The card number gets no format check. A plain Exception is
     * thrown so that bindCard's catch handles it.
     */
    public void validateInput() throws Exception {
        if (TextUtils.isEmpty(etCitizenNum.getText()) || TextUtils.isEmpty(etCitizenIdentity.getText())) {
            throw new Exception("不能为空");
        }
        if (!StringUtils.isIdentityCardNum(etCitizenIdentity.getText().toString())) {
            throw new Exception("格式不正确");
        }
    }

    public void setHintVisible(boolean b) {
        // GONE rather than INVISIBLE, so the hidden hint takes up no layout space.
        hint.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        arrowBack();
    }

    @Override
    public void arrowBack() {
        // Returns RESULT_OK with the starting intent only when SPHelper records a bound card;
        // otherwise the caller receives the activity's default canceled result.
        if (SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).hasBindCard()) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    public void showBindResult(ApiBeanCitizenCardInfo beanCitizenCardRecord) {
        // Closes the dialog and then reuses showCardInfo, so a successful bind goes straight on to
        // the record screen.
        hideCommonLoadingDialog();
        toastShow("绑卡成功");
        showCardInfo(beanCitizenCardRecord);
    }




    @Override
    public void showMessage(String data) {
        toastShow(data);
    }

    @Override
    public void showCardError(String err) {
        // A failed load reveals the input form so the user can still bind a card.
        ctbody.setVisibility(View.VISIBLE);
        toastShow(err);
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // pullToRefresh is ignored; the dialog is always hidden.
        hideCommonLoadingDialog();
    }


    @Override
    public void showCardInfo(ApiBeanCitizenCardInfo bean) {
        // The flag is set before the record screen opens; arrowBack reads it. This activity is not
        // finished, so returning to it runs onResume and loads the card again.
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).setHasBindCard(true);
        Intent it = new Intent(this, CitizenCardRecord.class);
        // CitizenCardRecord reads this card number from intent_data and finishes if it is empty.
        it.putExtra("intent_data", bean.getSmkNum());
        startActivity(it);
    }

    @Override
    public void showEmpty() {
        ctbody.setVisibility(View.VISIBLE);
    }
}
