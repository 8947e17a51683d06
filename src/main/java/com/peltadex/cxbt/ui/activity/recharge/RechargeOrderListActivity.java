/*
 * Lists the user's recharge orders and opens the record of a successful one. On creation it
 * registers the list's refresh listener and asks OrderListPresenter for the orders. The
 * OrderListView callbacks below switch between the list, the empty view and the list's loading
 * animation. showOrders builds an adapter that renders each order's amounts, status and time, and
 * only orders with status "1" open RechargeOrderRecodeActivity. Both back paths return to
 * RechargeMainActivity.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.ApiOrderBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.recharge.OrderListPresenter;
import com.peltadex.cxbt.mvp.recharge.OrderListView;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;
import com.peltadex.cxbt.ui.view.listfield.MultiListField;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RechargeOrderListActivity extends MvpActivity implements OrderListView {


    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.recharge_order_list)
    MultiListField multiListField;
    @Bind(R.id.empty_view)
    TextView emptyView;

    /**
     * Last list given to showOrders and handed on to the list field through reSetData.
     */
    private ArrayList<ApiOrderBean> orders;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    protected OrderListPresenter buildPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_detail_list_activity);
        // The refresh listener is registered before the first load is requested.
        bindListListener();
        ((OrderListPresenter) mvpPresenter).loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值明细");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值明细");
    }

    private void bindListListener() {
        multiListField.setOnListener(listFieldListener);
    }

    private MultiListField.ListFieldListener listFieldListener = new MultiListField.ListFieldListener() {

        // Every refresh reloads the whole list and ignores the page number.
        @Override
        public void reFresh(int page) {
            ((OrderListPresenter) mvpPresenter).loadOrders();
        }

        // Left empty, so a load-more request fetches nothing.
        @Override
        public void loadingMore(int page) {
        }
    };

    @Override
    protected void initCommonBar() {
        mTitleBarText.setText("充值明细");
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack() {
        onBackPressed();
    }

    /**
     * Overridden so the system back key and the title back button both start RechargeMainActivity
     * and finish this screen, instead of only popping back.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, RechargeMainActivity.class));
        finish();
    }

    private ListFieldAdapter createAdapter() {
        return new ListFieldAdapter() {

            // Looks up the row's child views once per holder so that bindVH does no lookups.
            class OrderViewHolder extends ListFieldAdapter<ApiOrderBean>.VH {
                TextView amountText;
                TextView statusText;
                TextView priceText;
                TextView timeText;
                ImageView arrowImage;
                public OrderViewHolder(View itemView) {
                    super(itemView);
                    amountText = (TextView) itemView.findViewById(R.id.recharge_order_count);
                    statusText = (TextView) itemView.findViewById(R.id.recharge_order_state);
                    priceText = (TextView) itemView.findViewById(R.id.recharge_order_shen);
                    timeText = (TextView) itemView.findViewById(R.id.recharge_order_time);
                    arrowImage = (ImageView) itemView.findViewById(R.id.arrow_right);
                }
            }

            @Override
            public void itemClick(Object o) {
                openOrderRecord((ApiOrderBean)o);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Inflated with a null parent, so layout parameters set on the row layout's root
                // are not applied.
                return new OrderViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.wrapper_recharge_order_list_item, null, false));
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                // Each row shows the original price, the cut price as given, and the creation date
                // with its last three characters removed, so a 19-character string shows its first
                // 16.
                ApiOrderBean orderBean = (ApiOrderBean) getData().get(position);
                ((OrderViewHolder)holder).amountText.setText("充值" + orderBean.getFordOriginalPrice() + "元");
                ((OrderViewHolder)holder).priceText.setText(orderBean.getFordCutPrice());
                // Each status code maps to its own text. Only "1" shows the arrow, which matches
                // the only status openOrderRecord acts on.
                if (orderBean.getFordStatus().equals("0")) {
                    ((OrderViewHolder)holder).statusText.setText("交易中");
                    ((OrderViewHolder)holder).arrowImage.setVisibility(View.INVISIBLE);
                } else if (orderBean.getFordStatus().equals("1")) {
                    ((OrderViewHolder)holder).arrowImage.setVisibility(View.VISIBLE);
                    ((OrderViewHolder)holder).statusText.setText("交易成功");
                } else if (orderBean.getFordStatus().equals("2")) {
                    ((OrderViewHolder)holder).statusText.setText("交易失败");
                    ((OrderViewHolder)holder).arrowImage.setVisibility(View.INVISIBLE);
                }
                ((OrderViewHolder)holder).timeText.setText(orderBean.getCreateDate().substring(0, orderBean.getCreateDate().length() - 3));
            }


            public void openOrderRecord(ApiOrderBean orderBean) {
                // Only successful orders open a record; taps on any other row do nothing.
                if (orderBean.getFordStatus().equals("1")) {
                    Intent intent = new Intent(mActivity, RechargeOrderRecodeActivity.class);
                    intent.putExtra("recharge_order_uid", orderBean.getFordUid());
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void showOrders(ArrayList<ApiOrderBean> orders) {
        this.orders = orders;
        // Makes the list visible again in case an earlier showError had hidden it.
        multiListField.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // A new adapter is added on every call, index 0 is then selected, and after that the new
        // data is set.
        multiListField.addAdapter(createAdapter());
        multiListField.switch2Adapter(0);
        multiListField.reSetData(this.orders);
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Any load failure swaps the list for the empty view; the code and message are not shown.
        multiListField.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Loading is shown by the list field's own animation, not by a dialog.
        multiListField.startLoadingAnim();
    }

    @Override
    public void hideLoading() {
        multiListField.stopLoadingAnim();
    }
}
