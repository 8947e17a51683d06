/*
 * Drives the paged taxi order history. It builds the RecyclerView adapter, which reads rows
 * straight from a TaxiHistoryModel, loads the first page on refresh, and appends later pages as
 * the list nears its end. A long press reports the row position to the view; deleteOrder takes
 * such a position and reloads from page one after a delete. createAdapter must run before any
 * load, because every list reply calls notifyDataSetChanged on the adapter. The model's loading
 * flag keeps page loads from overlapping, and its page number moves back when a next-page load
 * fails.
 */
package com.peltadex.cxbt.mvp.taxihistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiResulrTaxiHis;
import com.peltadex.cxbt.bean.TaxiHisBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.model.TaxiHistoryModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TaxiHistoryPresenter extends MvpPresenter<TaxiHistoryView> {
    private TaxiHistoryModel model;
    /**
     * createAdapter builds this; loadList, loadNextPage and loadMoreIfNeeded all use it, so
     * createAdapter must run before refresh or any scroll check.
     */
    private RecyclerView.Adapter adapter;

    public TaxiHistoryPresenter(TaxiHistoryView mvpView) {
        attachView(mvpView);
        model = new TaxiHistoryModel();
    }

    /**
     * The adapter reads model.getBeans() afresh on every bind and count, so replacing or appending
     * beans and then calling notifyDataSetChanged is enough to redraw.
     */
    public RecyclerView.Adapter createAdapter(final Context context) {
        adapter = new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_taxi_his, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                // The position indexes the model's list directly. The row shows the order code,
                // the reformatted time, the status label, both addresses, and the car-number field
                // through formatComment.
                TaxiHisBean bean = model.getBeans().get(position);
                historyViewHolder.orderId.setText(bean.getOrdCode());
                historyViewHolder.time.setText(formatTime(bean.getTaCreatetime()));
                historyViewHolder.status.setText(describeStatus(bean.getTaStatus()));
                historyViewHolder.startAddress.setText(bean.getTaStartaddress());
                historyViewHolder.endAddress.setText(bean.getTaEndaddress());
                historyViewHolder.comment.setText(formatComment(bean.getTaCarnum()));
            }

            @Override
            public int getItemCount() {
                return model.getBeans().size();
            }

            // Declared inside the adapter, so each row's long click can reach the presenter's
            // view.
            class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
                TextView orderId;
                TextView status;
                TextView time;
                TextView startAddress;
                TextView endAddress;
                TextView comment;

                public HistoryViewHolder(View itemView) {
                    super(itemView);
                    orderId = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_id);
                    status = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_status);
                    time = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_time);
                    startAddress = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_start);
                    endAddress = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_end);
                    comment = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_comment);
                    itemView.setOnLongClickListener(this);
                }

                @Override
                public boolean onLongClick(View v) {
                    mvpView.onItemLongClick(getAdapterPosition());
                    return true;
                }
            }
        };
        return adapter;

    }

    /**
     * Reads the server time as yyyy-MM-dd HH:mm:ss and writes it as MM-dd HH:mm, dropping the year
     * and seconds. Text that fails to parse gives the placeholder label set first.
     */
    private String formatTime(String taCreatetime) {
        String acturalTime = "未知";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(taCreatetime);
            sdf = new SimpleDateFormat("MM-dd HH:mm");
            acturalTime = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return acturalTime;
    }

    /**
     * Empty or null text is replaced by a placeholder label.
     */
    private String formatComment(String taCarnum) {
        return TextUtils.isEmpty(taCarnum) ? "暂无评价" : taCarnum;
    }

    /**
     * Maps a trimmed status code to a label. Codes 1 and 2, 3 and 4, and 13 and 14 share labels;
     * an empty or unlisted code, such as 11, keeps the fallback label.
     */
    private String describeStatus(String taStatus) {
        String actrual_status = "未知状态";
        String status = taStatus.trim();
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "0":
                    actrual_status = "无车抢单";
                    break;
                case "1":
                case "2":
                    actrual_status = "等待司机抢单";
                    break;
                case "3":
                    actrual_status = "订单已取消";
                    break;
                case "4":
                    actrual_status = "订单已取消";
                    break;
                case "5":
                    actrual_status = "抢单成功";
                    break;
                case "6":
                    actrual_status = "中心取消订单";
                    break;
                case "7":
                    actrual_status = "司机取消订单";
                    break;
                case "8":
                    actrual_status = "订单完成";
                    break;
                case "9":
                    actrual_status = "司机完成订单";
                    break;
                case "10":
                    actrual_status = "搜索无车";
                    break;
                case "13":
                case "14":
                    actrual_status = "乘客已上车";
                    break;
            }
        }
        return actrual_status;
    }

    /**
     * Resets to the first page, and that page replaces the whole list.
     */
    public void refresh() {
        model.reSetNowPage();
        loadList();
    }

    private void loadList() {
        // The page number and page size come from the model and are sent as strings.
        addSubscription(apiStores.queryTaxiOrderList(String.valueOf(model.getNowPage()),
                String.valueOf(model.getPer_per())), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleListResult((ApiResponseResult<ApiResulrTaxiHis>) model);
            }

            public void handleListResult(ApiResponseResult<ApiResulrTaxiHis> listApiResponseResult) {
                if (listApiResponseResult.isSuccess()) {
                    // The new page replaces the beans. The view receives null because the rows
                    // live in the model and reach the screen through the adapter.
                    model.setBeans(listApiResponseResult.getData().getList());
                    adapter.notifyDataSetChanged();
                    mvpView.setList(null);
                } else {
                    mvpView.showError(listApiResponseResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * position is an index into the current list, as reported by a long click. After a successful
     * delete, the whole list reloads from the first page.
     */
    public void deleteOrder(int position) {
        addSubscription(apiStores.taxiDeleteOrder(model.getBeans().get(position).getTaUid()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleDeleteResult((ApiResponseResult<Object>) model);
            }

            public void handleDeleteResult(ApiResponseResult<Object> objectApiResponseResult) {
                if (objectApiResponseResult.isSuccess()) {
                    refresh();
                } else {
                    mvpView.showError(objectApiResponseResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Starts a load when the bound position is within the last three items: with 20 items,
     * positions 17 to 19 qualify. The loading flag is set before the request, so later calls wait
     * until it ends, and the last-page flag stops loading at the end.
     */
    public void loadMoreIfNeeded(int position) {
        if (position >= (adapter.getItemCount() - 3) && !model.isAlready_last() && !model.isLoading()) {
            model.setLoading(true);
            loadNextPage();
        }
    }

    public void loadNextPage() {
        // The page number moves forward before the request so the query asks for the next page. A
        // non-success reply or a failure moves it back, so the same page is requested again next
        // time.
        model.nextPage();
        addSubscription(apiStores.queryTaxiOrderList(String.valueOf(model.getNowPage()),
                String.valueOf(model.getPer_per())), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleNextPageResult((ApiResponseResult<ApiResulrTaxiHis>) model);
            }

            public void handleNextPageResult(ApiResponseResult<ApiResulrTaxiHis> listApiResponseResult) {
                if (listApiResponseResult.isSuccess()) {
                    model.addBeans(listApiResponseResult.getData().getList());
                    adapter.notifyDataSetChanged();
                    mvpView.appendList(null);
                } else {
                    model.previousPage();
                    mvpView.showError(listApiResponseResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // onFailure clears the loading flag itself, in addition to the clearing done in
                // onCompleted.
                model.setLoading(false);
                model.previousPage();
                CXNTLoger.log("default_passenger", msg);
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                model.setLoading(false);
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }
}
