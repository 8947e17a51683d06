/*
 * Shows the recharge plan screen. onCreate sets up the list, shows a loading dialog and asks
 * BuyPlanPresenter for the plans. The presenter answers through showBuyPlans or showError, and
 * both dismiss the dialog; showError also shows the message as a toast. The title bar gets a
 * text-only action on the right, and clicking it calls clickDetialList.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.ApiBuyPlanBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.recharge.BuyPlanPresenter;
import com.peltadex.cxbt.mvp.recharge.BuyPlanView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RechargeProvisionActivity extends MvpActivity implements BuyPlanView {

    //充值type
    @Bind(R.id.recharge_ry_menu)
    RecyclerView recyclerView;//充值列表
    @Bind(R.id.recharge_comfirm)
    ImageView ivComfirm; //确认更改意愿图
    @Bind(R.id.recharge_content)
    LinearLayout linContent;

    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.common_tab_top_right)
    RelativeLayout commonRightTop;
    @Bind(R.id.common_tab_top_right_img)
    ImageView commonRightImage;
    @Bind(R.id.common_tab_top_right_text)
    TextView commonRightText;

    private LoadingDialog loadingDialog;


    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so that it can return the concrete BuyPlanPresenter type,
     * and a subclass can swap it by overriding this method alone.
     */
    protected BuyPlanPresenter newPresenter() {
        return new BuyPlanPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_main_activity);
        loadingDialog = new LoadingDialog(this);

        initRecyclerView();

        // The dialog is shown before the request starts, so it is already up while the presenter
        // loads.
        showLoading();

        ((BuyPlanPresenter) mvpPresenter).loadBuyPlans();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值有惠");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值有惠");
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initCommonBar() {
        mTitleBarText.setText("充值有惠");
        commonRightTop.setVisibility(View.VISIBLE);
        // The right side shows text only: the image is hidden, and the text is shown with its
        // label and color.
        commonRightImage.setVisibility(View.GONE);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText("重置明细");
        commonRightText.setTextColor(getResources().getColor(R.color.font_light_black));
    }


    @Override
    public void showBuyPlans(List<ApiBuyPlanBean> datas) {
        hideLoading();
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.common_tab_top_right)
    void clickDetialList() {
    }


    @Override
    public void showError(int errCode, String errMsg) {
        hideLoading();
        toastShow(errMsg);
    }

    void showLoading() {
        // The null check covers calls made before onCreate creates the dialog, and the isShowing
        // check keeps repeated calls from showing the same dialog twice.
        if (loadingDialog != null)
            if (!loadingDialog.isShowing())
                loadingDialog.show();
    }

    private void hideLoading() {
        // Dismissing only a showing dialog means repeated calls, such as showError followed by
        // showBuyPlans, do nothing extra.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
