/*
 * Backs a paged order list. createAdapter builds a RecyclerView adapter that reads rows straight
 * from the model, refresh reloads from the first page, and checkLoadMore starts loadMore when the
 * list nears its end. Two flags, allLoaded and loadingMore, gate paging so only one load-more
 * request runs at a time and none run after an empty page. The adapter field is used by the
 * refresh, load-more and delete paths, so createAdapter must be called first.
 */
package com.peltadex.cxbt.mvp.booking.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ChepiaoOrderBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.model.OrderListModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderListPresenter extends MvpPresenter<OrderListView> {
    /**
     * Set by createAdapter; null until then.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Set once a page comes back empty; cleared only by refresh.
     */
    private boolean allLoaded = false;
    /**
     * Guards against a second load-more while one is in flight; cleared in onCompleted.
     */
    private boolean loadingMore = false;
    private OrderListModel model;
    public OrderListPresenter(OrderListView view) {
        attachView(view);
        model = new OrderListModel();
    }

    public RecyclerView.Adapter createAdapter(final Context context){
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderListViewHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_order_list, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Rows come from the model by position, so the model must change before
                // notifyDataSetChanged, as the refresh, load-more and delete paths do.
                ChepiaoOrderBean order = model.getOrderAt(position);
                OrderListViewHolder order_holder = (OrderListViewHolder)holder;
                order_holder.orderIdText.setText(order.getOrdCode());
                order_holder.moneyText.setText(order.getTkTicketprice());
                order_holder.startText.setText(order.getStartName());
                order_holder.endText.setText(order.getEndName());
                // Placeholder kept when the creation time doesn't parse.
                String time = "00-00 00:00";
                try {
                    // Reformats the creation time by dropping the year and the seconds; a
                    // ParseException is only printed and the placeholder stays.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getTkCreatetime());
                    time = new SimpleDateFormat("MM-dd HH:mm").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                order_holder.timeText.setText(time);
                order_holder.statusText.setText(toStatusText(order.getTkStatus()));
            }

            @Override
            public int getItemCount() {
                return model.getOrderSize();
            }

            class OrderListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
                TextView orderIdText;
                TextView moneyText;
                TextView statusText;
                TextView timeText;
                TextView startText;
                TextView endText;
                TextView deleteButton;

                public OrderListViewHolder(View itemView) {
                    super(itemView);
                    orderIdText = (TextView)itemView.findViewById(R.id.tv_wrapper_order_list_id);
                    moneyText = (TextView)itemView.findViewById(R.id.tv_wrapper_order_list_money);
                    statusText = (TextView)itemView.findViewById(R.id.tv_wrapper_order_list_status);
                    timeText = (TextView)itemView.findViewById(R.id.tv_wrapper_order_list_time);
                    startText = (TextView)itemView.findViewById(R.id.tv_wrapper_order_list_start);
                    endText = (TextView)itemView.findViewById(R.id.tv_wrapper_order_list_end);
                    deleteButton = (TextView)itemView.findViewById(R.id.tv_wrapper_order_list_del);
                    // Both the delete label and the whole row use this holder as listener; onClick
                    // tells them apart by view id.
                    deleteButton.setOnClickListener(this);
                    itemView.setOnClickListener(this);
                }

                /**
                 * The position is read at click time through getAdapterPosition, so it follows
                 * earlier deletions.
                 */
                @Override
                public void onClick(View v) {
                    if(v.getId() == deleteButton.getId()){
                        deleteOrder(getAdapterPosition());
                    }else{
                        mvpView.openOrder(OrderListPresenter.this.model.getOrderAt(getAdapterPosition()));
                    }
                }
            }
        };
        return adapter;
    }

    /**
     * Maps status codes to display labels, the same codes OrderDetailPresenter.renderStatus
     * switches on: "0" awaiting payment, "1" ticket issuing, "2" issued, "3" cancelled, "4" issue
     * error, "5" payment timeout; any other code gives the unknown label.
     */
    private String toStatusText(String status){
        String str = "未知";
        switch(status){
            case "4":
                str = "出票异常";
                break;
            case "3":
                str = "订单取消";
                break;
            case "2":
                str = "出票成功";
                break;
            case "1":
                str = "出票中";
                break;
            case "0":
                str = "待支付";
                break;
            case "5":
                str = "支付超时";
                break;
        }
        return str;
    }

    /**
     * Loads more when the last visible position is within three of the end: with 10 rows, a
     * lastVisible of 7 triggers and 6 does not. loadingMore is set before the request so repeated
     * scroll callbacks don't start duplicates.
     */
    public void checkLoadMore(int lastVisible){
        if(lastVisible >= adapter.getItemCount() - 3){
            if(!allLoaded && !loadingMore){
                loadingMore = true;
                loadMore();
            }
        }
    }

    /**
     * Removes the row from the model only and redraws the whole list; no request is made here.
     */
    private void deleteOrder(int position){
        model.removeOrder(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets allLoaded and the page counter so paging can start again once the first page arrives.
     */
    public void refresh() {
        mvpView.showLoading();
        allLoaded = false;
        model.resetPage();
        addSubscription(apiStores.getCoachOrders(model.getPage(), model.getPageSize()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleOrders((ApiResponseResult<ArrayList<ChepiaoOrderBean>>)model);
            }
            @Override
            public void onFailure(int code, String message) {
                CXNTLoger.log("default_passenger", message);
                mvpView.showError(message);
            }
            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }

            public void handleOrders(ApiResponseResult<ArrayList<ChepiaoOrderBean>> result){
                if(result.isSuccess()){
                    if(result.getData().size() > 0)
                        model.reSetOrders(result.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    mvpView.showError(result.getMessage());
                }
            }
        }));
    }

    public void loadMore(){
        // The page is advanced before the request. An empty or failed reply steps it back, so the counter
        // stays on the last page that had data.
        model.nextPage();
        addSubscription(apiStores.getCoachOrders(model.getPage(), model.getPageSize()), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleMoreOrders((ApiResponseResult<ArrayList<ChepiaoOrderBean>>)model);
            }
            @Override
            public void onFailure(int code, String message) {
                CXNTLoger.log("default_passenger", message);
                model.previousPage();
            }
            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                // Clearing the flag here lets the next checkLoadMore start another page.
                loadingMore = false;
            }

            // An empty page marks the list fully loaded, so checkLoadMore stops asking until
            // refresh clears allLoaded.
            public void handleMoreOrders(ApiResponseResult<ArrayList<ChepiaoOrderBean>> result){
                if(result.isSuccess()){
                    if(result.getData().size() > 0){
                        model.addOrders(result.getData());
                        adapter.notifyDataSetChanged();
                    }else{
                        allLoaded = true;
                        model.previousPage();
                    }
                }else{
                    model.previousPage();
                }
            }
        }));
    }
}
