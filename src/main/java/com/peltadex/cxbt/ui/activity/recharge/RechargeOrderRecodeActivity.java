/*
 * Shows how the payments of one recharge order have arrived. onCreate reads the order uid from the
 * intent and asks OrderRecordPresenter to load it. The presenter answers through showOrderRecord,
 * which puts one list row per ApiOrderRecodeItemBean into the MultiListField and fills the summary
 * header, and through showLoading and hideLoading, which run the list's loading animation. A pull
 * refresh from the list listener repeats the same load with the stored uid. orderBean holds the
 * latest response and is read by the header methods.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ApiOrderRecodeBean;
import com.peltadex.cxbt.model.ApiOrderRecodeItemBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.recharge.OrderRecordPresenter;
import com.peltadex.cxbt.mvp.recharge.OrderRecordView;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;
import com.peltadex.cxbt.ui.view.listfield.MultiListField;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单到帐信息
 */

public class RechargeOrderRecodeActivity extends MvpActivity implements OrderRecordView {

    @Bind(R.id.recharge_order_count)
    TextView tvOrderCount;//充值订单数量信息
    @Bind(R.id.recharge_order_price)
    TextView tvOrderPrice;//充值订单价格信息

    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.recharge_order_recode_list)
    MultiListField recodeList;
    @Bind(R.id.rel_recode_order_info)
    LinearLayout relOrderInfo;

    /**
     * Read from the "recharge_order_uid" intent extra. Every refresh reuses it, so a reload always
     * fetches the same order.
     */
    private String rechargeOrderUid; //充值订单
    /**
     * Stays null until showOrderRecord runs, which is why refreshOrderInfo and buildPriceText
     * check it first.
     */
    private ApiOrderRecodeBean orderBean;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply a different OrderRecordPresenter by
        // overriding that one method.
        return newPresenter();
    }

    protected OrderRecordPresenter newPresenter() {
        return new OrderRecordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recharge_order_recode_activity);

        rechargeOrderUid = getIntent().getStringExtra("recharge_order_uid");

        // Uses recodeList, so the view field has to be bound to the layout by this point or this
        // call fails.
        bindListFieldListener();

        ((OrderRecordPresenter) mvpPresenter).loadOrderRecord(rechargeOrderUid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one passed to onPageEnd in onPause so the
        // analytics SDK pairs the two calls into one page visit.
        MobclickAgent.onPageStart("到帐信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("到帐信息");
    }

    private void bindListFieldListener() {
        recodeList.setOnListener(listFieldListener);
    }

    @Override
    protected void initCommonBar() {
        mTitleBarText.setText("到帐信息");
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack() {
        onBackPressed();
    }

    private ListFieldAdapter createRecodeAdapter() {
        return new ListFieldAdapter<ApiOrderRecodeItemBean>() {
            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int viewType) {
                // Inflating with a null parent means the layout params of the item's root element
                // are not applied against the list.
                return new RecodeItemViewHolder(
                        LayoutInflater
                                .from(mActivity)
                                .inflate(R.layout.wrapper_recharge_order_recode_item, null, false));
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
                // The index label is the item's own index over the total row count, so index 2 in
                // a list of 5 rows shows 2/5.
                ApiOrderRecodeItemBean recodeBean = getData().get(position);
                ((RecodeItemViewHolder) viewHolder).moneyView
                        .setText(recodeBean.getFopReceiveTotal());

                ((RecodeItemViewHolder) viewHolder).indexView
                        .setText(recodeBean.getFopIndex() + "/" + getData().size());

                // An empty receive date marks a payment not yet received: the state label is shown
                // and the time shows dashes. Otherwise the date is shown and the state label is
                // hidden.
                if (!StringUtils.isEmpty(recodeBean.getFopReceiveDate())) {
                    ((RecodeItemViewHolder) viewHolder).timeView
                            .setText(recodeBean.getFopReceiveDate());
                    ((RecodeItemViewHolder) viewHolder).stateView.setVisibility(View.GONE);
                } else {
                    ((RecodeItemViewHolder) viewHolder).stateView.setVisibility(View.VISIBLE);
                    ((RecodeItemViewHolder) viewHolder).timeView
                            .setText("------");
                }

                ((RecodeItemViewHolder) viewHolder).indexInvisibleView
                        .setText(recodeBean.getFopIndex());

                // Only the status "1" gets the highlighted icon; any other value gets the normal
                // icon.
                if (recodeBean.getFopReceiveStatus().equals("1"))
                    ((RecodeItemViewHolder) viewHolder).arrowIcon
                            .setImageResource(R.mipmap.recharge_order_recode_icon);
                else
                    ((RecodeItemViewHolder) viewHolder).arrowIcon
                            .setImageResource(R.mipmap.recharge_order_recode_icon_nomal);
            }

            @Override
            public void itemClick(ApiOrderRecodeItemBean o) {
                onRecodeItemClick(o);
            }

            // Holds the row's views, found once for each inflated row, so bindVH only has to set
            // text and images.
            class RecodeItemViewHolder extends VH {

                TextView indexView;//极短索引
                TextView indexInvisibleView; //极短索引(不可见)
                TextView moneyView;//价格
                TextView timeView;//时间
                TextView stateView;//未到帐或已到帐
                ImageView arrowIcon;

                public RecodeItemViewHolder(View itemView) {
                    super(itemView);
                    indexView = (TextView) itemView
                            .findViewById(R.id.recode_item_index);
                    indexInvisibleView = (TextView) itemView
                            .findViewById(R.id.recode_item_index_invisible);
                    moneyView = (TextView) itemView
                            .findViewById(R.id.recode_item_money);
                    timeView = (TextView) itemView
                            .findViewById(R.id.recode_item_time);
                    arrowIcon = (ImageView) itemView
                            .findViewById(R.id.recode_item_arrow_icon);
                    stateView = (TextView) itemView
                            .findViewById(R.id.recode_item_state);
                }
            }

            public void onRecodeItemClick(ApiOrderRecodeItemBean itemBean) {
                /**
                 * 列表点击事件
                 */
            }
        };
    }

    /**
     * A refresh reloads the whole record with the stored uid; loading more does nothing, so the
     * list only ever shows one page.
     */
    private MultiListField.ListFieldListener listFieldListener
            = new MultiListField.ListFieldListener() {
        @Override
        public void reFresh(int oriTab) {
            /**刷新重新获取数据*/
            ((OrderRecordPresenter) mvpPresenter).loadOrderRecord(rechargeOrderUid);
        }

        @Override
        public void loadingMore(int oriTab) {
        }
    };

    @Override
    public void showOrderRecord(ApiOrderRecodeBean bean) {
        this.orderBean = bean;
        // The adapter is added and then selected by index 0 before reSetData, so the full item
        // list from the response goes to the adapter at that index.
        recodeList.addAdapter(createRecodeAdapter());
        recodeList.switch2Adapter(0);
        recodeList.reSetData(orderBean.getList());

        // The header is filled after the list, so both show the same orderBean.
        refreshOrderInfo();
    }

    private void refreshOrderInfo() {
        if (orderBean != null) {
            // The info block becomes visible only once a record has arrived.
            relOrderInfo.setVisibility(View.VISIBLE);
            // The count line shows the original price between a fixed prefix and the 元 suffix.
            tvOrderCount.setText("充值" + (orderBean.getOriginalPrice()) + "元");
            tvOrderPrice.setText(buildPriceText());
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
    }

    @Override
    public void showLoading() {
        // Loading feedback here is the list's own animation, not a dialog.
        recodeList.startLoadingAnim();
    }

    @Override
    public void hideLoading() {
        recodeList.stopLoadingAnim();
    }

    /**
     * Returns an empty string when no record is loaded. A period of 0 shows the original price
     * followed by 元. Otherwise the monthly price times the period is rounded up to a whole amount:
     * a price of "29.9" with a period of 3 gives 89.7 and shows 29.9元/月 × 3 = 90元.
     */
    private String buildPriceText() {
        String priceText = "";
        if (orderBean != null) {
            final int orderPeriod = orderBean.getPeriod();
            final String originalPrice = orderBean.getOriginalPrice();
            final String defaultPrice = orderBean.getPrice();
            if (orderPeriod == 0) {
                priceText = originalPrice + "元";
            } else {
                // Float.valueOf throws NumberFormatException when the price text is not a number.
                float oprice = orderPeriod * Float.valueOf(defaultPrice);
                // The int cast happens after Math.ceil, so any fraction of a unit is counted as a
                // whole unit rather than dropped.
                priceText = defaultPrice
                        + "元/月 × " + orderPeriod
                        + " = " + String.valueOf((int) Math.ceil(oprice))
                        + "元";
            }
        }

        return priceText;
    }
}
