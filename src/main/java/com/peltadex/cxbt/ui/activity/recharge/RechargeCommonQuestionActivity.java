/*
 * Common-questions screen: it sets its title, reports page start and end to MobclickAgent, and
 * routes the back view to onBackPressed. It builds a BuyPlanPresenter and asks it for buy plans in
 * onCreate. showBuyPlans and showError have empty bodies, so neither the plans nor an error
 * changes what the screen shows.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.os.Bundle;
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

public class RechargeCommonQuestionActivity extends MvpActivity implements BuyPlanView
{
    @Bind(R.id.common_title)
    TextView mTitleBarText;
    private LoadingDialog loadingDialog;

    @Override
    protected MvpPresenter createPresenter()
    {
        return createBuyPlanPresenter();
    }

    protected BuyPlanPresenter createBuyPlanPresenter()
    {
        return new BuyPlanPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_common_question_activity);
        loadingDialog = new LoadingDialog(this);

        ((BuyPlanPresenter) mvpPresenter).loadBuyPlans();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The same page name is passed to onPageStart and onPageEnd so MobclickAgent can pair the
        // two calls.
        MobclickAgent.onPageStart("常见问题");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("常见问题");
    }

    @Override
    protected void initCommonBar()
    {
        mTitleBarText.setText("常见问题");
    }

    @Override
    public void showBuyPlans(List<ApiBuyPlanBean> buyPlanBeans)
    {

    }

    @OnClick(R.id.common_tab_back)
    public void clickBack()
    {
        onBackPressed();
    }

    @Override
    public void showError(int code, String msg)
    {

    }
}
