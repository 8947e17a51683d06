/*
 * Runs the train route search and keeps the adapter that lists the results. queryTrains posts the
 * start and end in a PlaneQueryBean, and a non-empty answer replaces the adapter contents before
 * showList is called. The adapter field, created by createAdapter, is shared by the result
 * handler, the row click listener and the paging check, so createAdapter has to be called before a
 * query or a scroll.
 */
package com.peltadex.cxbt.mvp.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.peltadex.cxbt.model.PlaneQueryBean;
import com.peltadex.cxbt.model.TrainModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.adapter.TrainAdaper;

import java.util.List;

public class TrainPresenter extends MvpPresenter<TrainView> {

    /**
     * Set only in createAdapter and read without a null check elsewhere.
     */
    private TrainAdaper adapter;
    /**
     * A next-page load begins only while this and endReached are both false.
     */
    private boolean loadingMore = false;
    private boolean endReached = false;

    public boolean isEndReached() {
        return endReached;
    }

    public TrainPresenter(TrainView view) {
        attachView(view);
    }

    public void queryTrains(String start, String end) {
        mvpView.showLoading();
        PlaneQueryBean queryBean = new PlaneQueryBean();
        queryBean.setStart(start);
        queryBean.setEnd(end);

        addSubscription(apiStores.queryTrainList(queryBean), new SubscriberCallBack<List<TrainModel>>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleResult((ApiResponseResult<List<TrainModel>>) model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            public void handleResult(ApiResponseResult<List<TrainModel>> res) {
                // Hidden immediately on any response, before success is checked. onCompleted hides
                // it once more.
                mvpView.hideLoading();
                if (res.isSuccess()) {
                    List<TrainModel> trains = res.getData();
                    // On an empty result the adapter keeps its earlier rows, and only the empty
                    // state is shown.
                    if (trains.size() == 0) {
                        mvpView.showEmpty();
                    } else {
                        // notifyDataSetChanged follows updateData so the list redraws with the new
                        // rows.
                        adapter.updateData(trains);
                        adapter.notifyDataSetChanged();
                        mvpView.showList();
                    }
                } else {
                    mvpView.showError(res.getMessage());
                }
            }
        }));
    }

    public RecyclerView.Adapter createAdapter(final Context context) {
        adapter = new TrainAdaper(context);
        adapter.addAdapterClickListener(new TrainAdaper.OnAdapterListener() {
            @Override
            public void onClick(int position) {
                // Maps the clicked row position to its model through adapter.getData().
                TrainModel selectedTrain = adapter.getData().get(position);
                mvpView.onTrainSelected(selectedTrain);
            }
        });
        return adapter;
    }

    private void loadNextPage() {
    }

    public void loadNextPageIfNeeded(int pastVisibleItems) {
        // True once pastVisibleItems reaches the item count minus 3. For example, 10 items gives a
        // threshold of 7.
        boolean shouldLoadNextPage = pastVisibleItems >= adapter.getItemCount() - 3;
        if (shouldLoadNextPage && !isEndReached() && !loadingMore) {
            loadingMore = true;
            loadNextPage();
        }
    }
}
