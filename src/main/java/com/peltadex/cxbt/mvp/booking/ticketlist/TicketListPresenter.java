/*
 * Loads ticket results for one route and date. setQueryInfo stores the query and shows the route,
 * loadTickets sends it to the server, and a successful reply replaces both the model's list and
 * the adapter's rows. setQueryInfo and createAdapter must run before loadTickets or checkLoadMore,
 * since these read the model's query and the adapter field.
 */
package com.peltadex.cxbt.mvp.booking.ticketlist;

import android.content.Context;
import android.util.Log;

import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.bean.TicketBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ChepiaoListModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.adapter.TicketAdaper;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TicketListPresenter extends MvpPresenter<TicketListView> {

    private ChepiaoListModel model;

    private TicketAdaper adapter;

    public TicketListPresenter(TicketListView view) {
        attachView(view);
        model = new ChepiaoListModel();
    }

    /**
     * Shows the route as "start-end" with the date as given.
     */
    public void setQueryInfo(PlaceBean start, PlaceBean end, String time){
        model.initQueryInfo(start, end, time);
        mvpView.showRoute(start.getName() + "-" + end.getName(), time);
    }

    /**
     * Resets the model's page, then reloads the current query.
     */
    public void refresh(){
        model.reSetNowPage();
        loadTickets();
    }

    public TicketAdaper createAdapter(final Context context){
        adapter = new TicketAdaper(context);
        adapter.addAdapterClickListener(new TicketAdaper.OnAdapterListener() {
            @Override
            public void onClick(int position) {
                // Resolves the clicked position against the adapter's own data, which handleResult
                // keeps in step with the model.
                mvpView.openTicket(adapter.getData().get(position));
            }
        });
        return adapter;
    }

    /**
     * Triggers when the last visible position is within three of the end, so with 20 rows at 17 or
     * more; the model's loading flag blocks a second trigger.
     */
    public void checkLoadMore(int lastVisible){
        if(lastVisible >= adapter.getItemCount() - 3){
            if(!model.getIsAlreadyLast() && !model.getIsLoading()){
                model.setLoading(true);
                loadMore();
            }
        }
    }

    public void loadMore(){
        // Paging is not implemented.
    }

    public void setTime(String time){
        model.setTime(time);
    }

    public void loadTickets(){
        mvpView.showLoading();
        // The model keeps the date as year-month-day text; the server gets the compact form from
        // formatDate.
        String time = formatDate(model.getTime());
        // Place names are URL-encoded before they go into the request.
        addSubscription(apiStores.queryTickets(StringUtils.urlEncode(model.getStart().getName()),
                StringUtils.urlEncode(model.getEnd().getName()), time), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
               handleResult((ApiResponseResult<ArrayList<TicketBean>>)model);
            }
            public void handleResult(ApiResponseResult<ArrayList<TicketBean>> result){
                // Hides loading as soon as a reply arrives; onCompleted hides it again.
                mvpView.hideLoading();
                if(result.isSuccess()){
                    TicketListPresenter.this.model.setBeans(result.getData());
                    // The adapter takes every result, so an empty one clears the earlier rows
                    // before the empty state shows.
                    adapter.updateData(TicketListPresenter.this.model.getBeans());
                    adapter.notifyDataSetChanged();
                    if(TicketListPresenter.this.model.getBeans().size() == 0){
                        mvpView.showEmpty();
                    }else{
                        mvpView.showTickets(TicketListPresenter.this.model.getBeans());
                    }
                }else{
                    // A server-side rejection shows a message, unlike a failed request, which goes
                    // to showError.
                    mvpView.showMessage(result.getMessage());
                }

            }
            @Override
            public void onFailure(int code, String message) {
                Log.e("chepiaoList", "onFailure");
                mvpView.showError(message);
            }
            @Override
            public void onCompleted() {
                Log.e("chepiaoList", "onCompleted");
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Splits on "-" into year, month and day and subtracts one from the month, because Calendar
     * months start at zero. It formats as yyyyMMdd, so a day of 5 comes out as 05. Calendar is
     * lenient by default, so an out-of-range day rolls into the next month; fewer than three parts
     * or non-numeric text throws.
     */
    private String formatDate(String time){
        String[] parts = time.split("-");
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, Integer.valueOf(parts[2]));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(cal.getTime());
    }

}
