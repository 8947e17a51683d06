/*
 * Top-up screen where the user picks a buy plan from a three-column grid and an amount from
 * RechargeCountSelectView, sees the original price, discounted price and savings, accepts the
 * terms, and moves on to RechargeOrderDetailActivity. Each onResume reloads plans through
 * BuyPlanPresenter behind the loading dialog. showBuyPlans selects the first plan and installs a
 * new adapter, and showError dismisses the dialog and toasts. selectedPlan and selectedCount are
 * the shared state, and every change to either goes through refreshPrices.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ApiBuyPlanBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.recharge.BuyPlanPresenter;
import com.peltadex.cxbt.mvp.recharge.BuyPlanView;
import com.peltadex.cxbt.ui.adapter.RechargeMenuAdaper;
import com.peltadex.cxbt.ui.view.NoNetDialog;
import com.peltadex.cxbt.ui.view.RechargeCountSelectView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RechargeMainActivity extends MvpActivity implements BuyPlanView,
        RechargeMenuAdaper.OnAdapterListener, RechargeCountSelectView.OnSelectedListener
{
    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.recharge_content)
    LinearLayout linContent;
    @Bind(R.id.common_tab_top_right)
    RelativeLayout commonRightTop;
    @Bind(R.id.common_tab_top_right_img)
    ImageView commonRightImage;
    @Bind(R.id.common_tab_top_right_text)
    TextView commonRightText;

    @Bind(R.id.recharge_ry_menu)
    RecyclerView recyclerView;
    @Bind(R.id.recharge_main_money_select)
    RechargeCountSelectView rechargeCountSelectView;

    @Bind(R.id.recharge_comfirm)
    ImageView ivComfirm;

    /**
     * Starting amount, used for prices and passed on to the next screen until onNumberResult
     * reports another one.
     */
    private int selectedCount = 500;
    /**
     * Flipped by clickConfirmIcon; clickNextStep refuses to continue while it is false.
     */
    private boolean agreedToTerms = false;
    /**
     * Null until the first showBuyPlans; refreshPrices skips and the price helpers return an empty
     * string while it is null.
     */
    private ApiBuyPlanBean selectedPlan;
    private List<ApiBuyPlanBean> buyPlans;

    @Bind(R.id.recharge_old_price)
    TextView tvOldPrice;
    @Bind(R.id.recharge_now_price)
    TextView tvNowPrice;
    @Bind(R.id.recharge_shen)
    TextView tvShen;
    @Bind(R.id.recharge_tv_provision)
    TextView tvProvision;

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
        setContentView(R.layout.recharge_main_activity);
        loadingDialog = new LoadingDialog(this);

        setupRecyclerView();
        StringUtils.addMidLineFlag(tvOldPrice);
        StringUtils.addUnderLineFlag(tvProvision);
        // The listener's reLink reloads the plans when the no-network dialog asks to reconnect.
        addNetDialogListener(noNetListener);
    }

    private void setupRecyclerView()
    {
        // Three plans per row; nested scrolling is turned off so the grid does not take part in
        // nested scrolling with a scrolling parent.
        recyclerView.setLayoutManager(new GridLayoutManager(RechargeMainActivity.this, 3));
        recyclerView.setNestedScrollingEnabled(false);

        rechargeCountSelectView.setOnSelectedListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("充值有惠");
        // Plans reload on every resume, including a return from the order screens. An exception
        // from the network check or the load is printed and swallowed, so onResume still
        // completes.
        try
        {
            judgeNet();
            showLoadingDialog();
            ((BuyPlanPresenter) mvpPresenter).loadBuyPlans();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("充值有惠");
    }

    @Override
    protected void initCommonBar()
    {
        mTitleBarText.setText("充值有惠");
        commonRightTop.setVisibility(View.VISIBLE);
        commonRightImage.setVisibility(View.GONE);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText("充值明细");
        commonRightText.setTextColor(getResources().getColor(R.color.font_light_black));
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack()
    {
        onBackPressed();
    }

    @OnClick(R.id.common_tab_top_right)
    void clickDetialList()
    {
        Intent rechargeDetialIntent = new Intent(mActivity, RechargeOrderListActivity.class);
        startActivity(rechargeDetialIntent);
    }

    @OnClick(R.id.recharge_next_btn)
    void clickNextStep()
    {
        if (!agreedToTerms)
        {
            toastShow("请先阅读加油卡服务协议");
            return;
        }
        Intent detialIntent = new Intent(mActivity, RechargeOrderDetailActivity.class);
        // Extras are read by key, so these keys, spelling included, must match on the receiving
        // side.
        detialIntent.putExtra("recharge_price", selectedCount);
        detialIntent.putExtra("rechager_buy_plan", selectedPlan);
        startActivity(detialIntent);
    }

    @OnClick(R.id.recharge_comfirm)
    void clickConfirmIcon()
    {
        if (!agreedToTerms)
        {
            ivComfirm.setImageResource(R.mipmap.select_confirm);
            agreedToTerms = true;
        }
        else
        {
            ivComfirm.setImageResource(R.mipmap.select_cancel);
            agreedToTerms = false;
        }
    }

    void showLoadingDialog()
    {
        if (loadingDialog != null && !loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    void dismissLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showBuyPlans(List<ApiBuyPlanBean> bps)
    {
        dismissLoadingDialog();
        buyPlans = bps;
        // The first plan becomes the default, both through its selected flag for the adapter and
        // as selectedPlan for the prices. Each load installs a fresh adapter.
        buyPlans.get(0).setSelected(true);
        selectedPlan = buyPlans.get(0);
        refreshPrices();
        RechargeMenuAdaper rechargeMenuAdaper = new RechargeMenuAdaper(mActivity, buyPlans);
        recyclerView.setAdapter(rechargeMenuAdaper);
        rechargeMenuAdaper.addAdapterClickListener(this);
    }

    @Override
    public void showError(int code, String msg)
    {
        dismissLoadingDialog();
        toastShow(msg);
    }

    @Override
    public void onNumberResult(int number)
    {
        selectedCount = number;
        refreshPrices();
    }

    @Override
    public void onClick(int position)
    {
        // Only the plan changes here; the amount is kept, so the prices are recomputed for the new
        // plan at the same count.
        selectedPlan = buyPlans.get(position);
        refreshPrices();
    }


    private void refreshPrices()
    {
        // With a plan set, both helpers return digits, so Integer.valueOf can parse them. Example:
        // count 500, period 0 and discount 0.5 give 500, 250 and savings of 250.
        if (selectedPlan != null)
        {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText("原价" + computeOriginalPrice() + "元");
            tvNowPrice.setText(computeDiscountedPrice() + "元");
            tvShen.setText("" + (Integer.valueOf(computeOriginalPrice()) - Integer.valueOf(computeDiscountedPrice())));
        }
    }

    private String computeOriginalPrice()
    {
        String result = "";
        if (selectedPlan != null)
        {
            // With period 0 the original price is the count itself; otherwise it is period times
            // count, rounded up, so period 2 and count 500 give 1000.
            if (selectedPlan.getFbpPeriod() == 0)
            {
                result = String.valueOf(selectedCount);
            }
            else
            {
                result = String.valueOf((int) Math.ceil(selectedPlan.getFbpPeriod()
                        * selectedCount));
            }
        }
        return result;
    }

    private String computeDiscountedPrice()
    {
        String result = "";

        if (selectedPlan != null)
        {
            // With period 0 this is count times discount, rounded up. Otherwise it is period times
            // count times discount, cut toward zero by the int cast rather than rounded up. Period
            // 2, count 500 and discount 0.5 give 500.
            if (selectedPlan.getFbpPeriod() == 0)
            {
                result = String.valueOf((int) (Math.ceil(selectedCount
                        * selectedPlan.getFbpDiscount())));
            }
            else
            {

                // Logging only; it does not affect the result.
                CXNTLoger.debug("" + selectedCount + selectedPlan.getFbpDiscount() + "||" + selectedCount
                        + "||"
                        + selectedPlan.getFbpPeriod() * selectedCount
                        * selectedPlan.getFbpDiscount());
                result = String.valueOf((int) (selectedPlan.getFbpPeriod() * (selectedCount * selectedPlan
                        .getFbpDiscount())));
            }
        }

        return result;
    }

    private NoNetDialog.NoNetListener noNetListener = new NoNetDialog.NoNetListener()
    {
        @Override
        public void backPressed()
        {
        }

        @Override
        public void reLink()
        {
            // Mirrors onResume: show the loading dialog, then request plans again; showBuyPlans or
            // showError dismisses it.
            showLoadingDialog();
            ((BuyPlanPresenter) mvpPresenter).loadBuyPlans();
        }
    };
}
