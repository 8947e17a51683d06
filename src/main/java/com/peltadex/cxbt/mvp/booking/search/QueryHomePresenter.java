/*
 * Runs a route search screen. It keeps the chosen start, end, date and hot-place index in the
 * model and loads hot destinations from the server. It also keeps a search history, stored through
 * SPHelper, in step with a RecyclerView adapter. History is read into the model on load, reread
 * after a successful save, and removed row by row from both model and storage on delete. The
 * history adapter field is used by each history method, so createHistoryAdapter must run before
 * them.
 */
package com.peltadex.cxbt.mvp.booking.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.HotPlaceBean;
import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.model.ChepiaoMainModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Map;

public class QueryHomePresenter extends MvpPresenter<QueryHomeView> {

    /**
     * Shared state for the route, date, hot list and history; the adapter and the server handlers
     * both read it.
     */
    ChepiaoMainModel model;

    public QueryHomePresenter(QueryHomeView view) {
        attachView(view);
        model = new ChepiaoMainModel();
    }

    private RecyclerView.Adapter historyAdapter;

    public RecyclerView.Adapter createHistoryAdapter(final Context context){
        historyAdapter = new RecyclerView.Adapter(){
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_chepiao_query_history, parent,false));
            }

            // Each row joins the history entry's start and end names with "---".
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((SearchHistoryViewHolder)holder).title.setText(model.getHisStartAt(position).getName() + "---" +
                        model.getHisEndAt(position).getName());
            }

            @Override
            public int getItemCount() {
                return model.getHisSize();
            }

            class SearchHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

                TextView title;
                View deleteButton;
                public SearchHistoryViewHolder(View itemView) {
                    super(itemView);
                    title = (TextView)itemView.findViewById(R.id.tv_wrapper_chepiao_query_his);
                    deleteButton = itemView.findViewById(R.id.iv_wrapper_chepiao_query_his_del);
                    itemView.setOnClickListener(this);
                    deleteButton.setOnClickListener(this);
                }
                @Override
                public void onClick(View v) {
                    // Removes the entry from the model first, then from storage; both use the same
                    // getAdapterPosition, which stays unchanged until deleteSearchHistory notifies
                    // the adapter.
                    if(v.getId() == R.id.iv_wrapper_chepiao_query_his_del){
                        model.removerHisAt(getAdapterPosition());
                        deleteSearchHistory(context, getAdapterPosition());
                    }else{
                        // Picking a row copies its start and end into the current route, then
                        // shows it along with the current date.
                        model.setStart(model.getHisStartAt(getAdapterPosition()));
                        model.setEnd(model.getHisEndAt(getAdapterPosition()));
                        openQuery();
                        mvpView.showPlaces(model.getStart(), model.getEnd());
                    }
                }
            }
        };
        return historyAdapter;
    }

    /**
     * Failures are only logged and leave the view unchanged.
     */
    public void loadHotPlaces(String postion) {
        addSubscription(apiStores.getHotPlace(postion), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleHotPlaces((ApiResponseResult<ArrayList<HotPlaceBean>>) model);
            }
            public void handleHotPlaces(ApiResponseResult<ArrayList<HotPlaceBean>> result) {
                if(result.isSuccess()){
                    // The current hot index is sent along, so a reload passes the earlier
                    // selection index again.
                    mvpView.showHotPlaces(convertHotPlaces(result.getData()), QueryHomePresenter.this.model.getHotPosition());
                }
            }
            @Override
            public void onFailure(int code, String message) {
                Log.e("hotPlace", "onFailure");
            }
            @Override
            public void onCompleted() {
                Log.e("hotPlace", "onCompleted");

            }
        }));
    }

    /**
     * Indexes into the hot list cached by convertHotPlaces, so a hot-place load must succeed
     * first; the end becomes that place and the list is resent with the new index.
     */
    public void selectHotPlace(int position){
        model.setHotPosition(position);
        model.setEnd(model.getHotAt(position));
        mvpView.showEnd(model.getEnd());
        mvpView.showHotPlaces(model.cloneHots(), model.getHotPosition());
    }

    public String getTime(){
        return model.getTime();
    }

    public void setTime(String time){
        model.setTime(time);
    }

    public void setStart(PlaceBean start){
        model.setStart(start);
    }

    public void setEnd(PlaceBean end){
        model.setEnd(end);
    }

    /**
     * Reads the stored history into the model and preselects its first entry's "from" and "to" as
     * the route; a missing key passes null to setStart or setEnd. With no history the view gets
     * showNoHistory and the route is left as it was.
     */
    public void loadSearchHistory(Context context) {
        ArrayList<Map<String, PlaceBean>> his = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).getSearchHis();
        model.reSetHis(his);
        historyAdapter.notifyDataSetChanged();
        if(his.size() > 0){
            setStart(his.get(0).get("from"));
            setEnd(his.get(0).get("to"));
            mvpView.showHistory(his.get(0));
            mvpView.showPlaces(model.getStart(), model.getEnd());
        }else{
            mvpView.showNoHistory();
        }
    }

    /**
     * Stores the current start and end, and reloads the whole list from storage only when the
     * store reports success, so the model and adapter match what was saved.
     */
    public void saveSearchHistory(Context context) {
        boolean suc = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).addSearchHis(model.getStart(), model.getEnd());
        if (suc) {
            ArrayList<Map<String, PlaceBean>> hi = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).getSearchHis();
            model.reSetHis(hi);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the entry from storage only; callers must also remove it from the model, as the
     * row's click handler does before calling this.
     */
    public void deleteSearchHistory(Context context, int position){
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).delSearchHis(position);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps each hot place as a PlaceBean and caches the list in the model, which selectHotPlace
     * later indexes into.
     */
    private ArrayList<PlaceBean> convertHotPlaces(ArrayList<HotPlaceBean> ori){
        ArrayList<PlaceBean> hots = new ArrayList<>();
        for(HotPlaceBean hot:ori){
            hots.add(new PlaceBean(hot));
        }
        if(hots != null){
            model.reSetHots(hots);
        }
        return hots;
    }

    /**
     * Sends the current route and date to the view in one call.
     */
    public void openQuery() {
        mvpView.showRouteAndDate(model.getStart(), model.getEnd(), model.getTime());
    }
}
