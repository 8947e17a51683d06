/*
 * Shows the user's masked card number and balance, loaded through CardInfoPresenter while a
 * loading dialog is up. On success showCardInfo fills in the labels; on failure showError opens
 * the citizen-card screen, but only after the first failure. That screen is started for a result,
 * and onActivityResult runs the query again when it returns. The recharge item opens
 * NCardRechargeActivity.
 */
package com.peltadex.cxbt.ui.activity.user.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.smcard.info.CardInfoPresenter;
import com.peltadex.cxbt.mvp.smcard.info.CardInfoView;
import com.peltadex.cxbt.ui.activity.citizencard.main.CitizenCardMain;
import com.peltadex.cxbt.ui.view.TextNBtnDiaog;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的钱包界面
 */
public class WalletMainActivity extends MvpActivity implements CardInfoView{

    @Bind(R.id.tv_act_wallet_main_money)
    TextView tvMoney;
    @Bind(R.id.et_act_wallet_main_id)
    TextView tvId;

    /**
     * When the user confirms the dialog, this listener opens the citizen-card screen by the same
     * route as idCardClick.
     */
    private TextNBtnDiaog.TnbInterface tnbListener = new TextNBtnDiaog.TnbInterface() {
        @Override
        public void sure() {
            openCitizenCard();
        }
    };

    protected CardInfoPresenter newPresenter() {
        return new CardInfoPresenter(this);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_main);
        setupToolbar();
        // The dialog shown here is hidden in both showCardInfo and showError, so each query has to
        // end in one of those callbacks.
        showCommonLoadingDialog();
        ((CardInfoPresenter) mvpPresenter).queryCardInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的钱包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的钱包");
    }

    /**
     * 设置我的钱包的工具栏
     */
    private void setupToolbar() {
        defaultToolbar("我的钱包");
    }

    /** 直接点击市民卡功能按钮的事件回调 */
    @OnClick(R.id.ct_act_wallet_main_idcard)
    void idCardClick(){
        openCitizenCard();
    }

    /** 直接点击支付功能按钮的事件回调 */
    @OnClick(R.id.ct_act_wallet_main_charge)
    void chargeClick(){
        openRecharge();
    }

    /**
     * 从上一个界面回来的回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data  返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and returned data are ignored, so every return to this
        // screen runs the query again.
        showCommonLoadingDialog();
        ((CardInfoPresenter) mvpPresenter).queryCardInfo();
    }

    @Override
    public void showCardInfo(ApiBeanCitizenCardInfo citizenCardInfo) {
        String id = citizenCardInfo.getSmkNum();
        // An empty number, or one shorter than 4 characters, leaves the labels unchanged. Example:
        // "8888123412345678" becomes "8888****5678". With 4 to 7 characters the two parts overlap,
        // so "12345" becomes "1234****2345".
        if (TextUtils.isEmpty(id) || id.length() < 4) { hideCommonLoadingDialog(); return; }
        String idDisplay = id.substring(0, 4)+"****"+id.substring(id.length() - 4, id.length());
        tvId.setText(idDisplay);
        tvMoney.setText("余额 "+citizenCardInfo.getBalance() + "元");
        hideCommonLoadingDialog();
    }

    /**
     * This flag is set once and never reset here, so only the first failed query redirects; later
     * failures just close the dialog.
     */
    private boolean hasRedirected = false;

    @Override
    public void showError() {
        hideCommonLoadingDialog();
        redirectToCardOnce();
    }

    /** 当第一次查询错误的时候跳转到市民卡界面 */
    private void redirectToCardOnce() {
        if (!hasRedirected) {
            hasRedirected = true;
            openCitizenCard();
        }
    }

    private void openCitizenCard() {
        Intent intent = new Intent(this, CitizenCardMain.class);
        setBackType(intent, this);
        // Because this screen is started for a result, returning from it reaches onActivityResult,
        // which reloads the card info.
        startActivityForResult(intent, 23);
    }

    /** 打开N卡充值界面 */
    private void openRecharge() {
        // This uses plain startActivity, so returning from the recharge screen does not reach
        // onActivityResult and does not trigger a new query.
        startActivity(new Intent(WalletMainActivity.this, NCardRechargeActivity.class));
    }

}
