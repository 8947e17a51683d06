/*
 * Screen for choosing how many teen and child tickets go with a booking. Taps on the four stepper
 * buttons and the confirm button are forwarded to a TicketCountPresenter. The presenter calls back
 * showCounts to refresh the two numbers, showError for a toast, or showSummary to return the
 * counts to the caller and close. Starting counts come from the "data" string extra passed to
 * loadCounts in onCreate.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.ticketcount.TicketCountPresenter;
import com.peltadex.cxbt.mvp.ticketcount.TicketCountView;
import com.umeng.analytics.MobclickAgent;

public class ChildTikActivity extends MvpActivity implements TicketCountView {


    @Bind(R.id.tv_child_tik_has_teen_tik)
    TextView tvTeenHasTik;

    @Bind(R.id.tv_child_tik_teen_num)
    TextView tvTeenNum;

    @Bind(R.id.tv_child_tik_has_child_tik)
    TextView tvChildHasTik;

    @Bind(R.id.tv_child_tik_child_num)
    TextView tvChildNum;

    @Bind(R.id.tv_child_tik_intro)
    TextView tvIntro;

    @Override
    protected MvpPresenter createPresenter() {
        // Each click handler casts mvpPresenter to TicketCountPresenter, so an override of
        // createChildTikPresenter must still return one.
        return createChildTikPresenter();
    }

    @OnClick(R.id.iv_child_tik_teen_sub)
    void teenSub() {
        ((TicketCountPresenter) mvpPresenter).removeTeen();
    }

    @OnClick(R.id.iv_child_tik_teen_add)
    void teenAdd() {
        ((TicketCountPresenter) mvpPresenter).addTeen();
    }

    @OnClick(R.id.iv_child_tik_child_sub)
    void childSub() {
        ((TicketCountPresenter) mvpPresenter).removeChild();
    }

    @OnClick(R.id.iv_child_tik_child_add)
    void childAdd() {
        ((TicketCountPresenter) mvpPresenter).addChild();
    }

    @OnClick(R.id.btn_child_tik_ok)
    void sure() {
        ((TicketCountPresenter)mvpPresenter).showSummary();
    }

    protected TicketCountPresenter createChildTikPresenter() {
        return new TicketCountPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_tik);
        defaultToolbar("儿童票/携童票");
        // initIntroText writes to tvIntro, so it must run after setContentView.
        initIntroText();
        String data = getIntent().getStringExtra("data");
        ((TicketCountPresenter) mvpPresenter).loadCounts(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the
        // analytics start and end calls pair up.
        MobclickAgent.onPageStart("儿童票/携童票");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("儿童票/携童票");
    }

    private void initIntroText() {
        String text ="友情提醒：" +
                "持一张全价票的旅客可免费携带1.2米以下儿童一人乘车，但不供给座位；" +
                "有携带免票儿童出行计划时，请在购票过程中申报，" +
                "如不申报造成所携带儿童不能同行，责任自负。";
        tvIntro.setText(text);

    }

    @Override
    public void showCounts(int teenCount, int childCount) {
        tvTeenNum.setText(String.valueOf(teenCount));
        tvChildNum.setText(String.valueOf(childCount));
    }

    @Override
    public void showSummary(int teenCount, int childCount) {
        // The counts are joined as "teen,child", e.g. 2 teens and 1 child give "2,1". The string
        // is placed on the launching intent as the "result" extra and returned with RESULT_OK.
        getIntent().putExtra("result", String.valueOf(teenCount) + "," + String.valueOf(childCount));
        setResult(RESULT_OK, getIntent());
        finish();

    }

    @Override
    public void showError(String errMsg) {
        toastShow(errMsg);
    }
}
