/*
 * Backs a trip-planning screen: it holds start and end points in the model, fills them from chosen
 * places, typed names or a one-shot location fix, and lists saved searches from SPHelper through
 * the adapter built by createHistoryAdapter. Confirming a route writes it to history, reloads the
 * list and asks the view to open the route list. createHistoryAdapter must run before loadHistory
 * or confirmRoute, since both refresh that adapter.
 */
package com.peltadex.cxbt.mvp.transsearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TransSearHisSaveBean;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.model.BusTransferModel;
import com.peltadex.cxbt.mvp.MvpPresenter;

public class TransSearchPresenter extends MvpPresenter<TransSearchView> {

    private BusTransferModel model;

    private MapUtils mapUtils;

    private RecyclerView.Adapter adapter;

    public TransSearchPresenter(TransSearchView transSearchView) {
        attachView(transSearchView);
        model = new BusTransferModel();
        mapUtils = new MapUtils();
    }

    public RecyclerView.Adapter createHistoryAdapter(final Context context) {
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TransHistoryHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_bus_trans_his, parent, false));
            }

            // Each row shows one saved search as its start and end names joined by a dashed
            // separator.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TransHistoryHolder) holder).titleText.setText(model.getSaves().get(position).getStart() + " ---- " + model.getSaves().get(position).getEnd());
            }

            @Override
            public int getItemCount() {
                return model.getSaves().size();
            }

            class TransHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                TextView titleText;

                public TransHistoryHolder(View itemView) {
                    super(itemView);
                    titleText = (TextView) itemView.findViewById(R.id.tv_wrapper_trans_his);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Hands the whole saved entry at the tapped position to the view.
                    mvpView.openHistoryItem(model.getSaves().get(getAdapterPosition()));
                }
            }
        };
        return adapter;
    }

    /**
     * Starts location updates with the listener attached; the listener stops them after the first
     * fix, so a new fix needs another call.
     */
    public void startLocation(Context context) {
        mapUtils.initLocation(context);
        mapUtils.setOnLocListener(locationListener);
        mapUtils.resumeLocation();
    }

    /**
     * Reloads saved searches from storage, refreshes the list and shows the history section only
     * when at least one entry exists.
     */
    public void loadHistory(Context context) {
        model.setSaves(SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).queryTransSearchHis());
        adapter.notifyDataSetChanged();
        if (model.getSaves().size() > 0) {
            mvpView.showHistory();
        } else {
            mvpView.hideHistory();
        }
    }

    private void saveHistory(Context context, TransSearHisSaveBean save) {
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).insertTransSearchHis(save);
        loadHistory(context);
    }

    /**
     * Passes the last stored location fix to the view; before any fix arrives it passes whatever
     * the model starts with.
     */
    public void showStartLocation() {
        mvpView.showStartLocation(model.getMyLocation());
    }

    public void showEndLocation() {
        mvpView.showEndLocation(model.getMyLocation());
    }

    public void setStartPoi(PoiInfo startPoi) {
        model.setStart(startPoi);
        mvpView.showStartName(startPoi.name);
    }

    public void setEndPoi(PoiInfo endPoi) {
        model.setEnd(endPoi);
        mvpView.showEndName(endPoi.name);
    }

    /**
     * Typed names become a place that carries only a name, so confirmRoute treats the point as set
     * even without coordinates.
     */
    public void setStartName(String name) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = name;
        model.setStart(poiInfo);
    }

    public void setEndName(String name) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = name;
        model.setEnd(poiInfo);
    }

    /**
     * Either point may be null; a null side is shown with a placeholder prompt instead of a name.
     */
    public void swapPoints() {
        PoiInfo temp = model.getStart();
        model.setStart(model.getEnd());
        model.setEnd(temp);
        mvpView.showRouteNames(model.getStart() != null ? model.getStart().name : "您在哪儿？",
                model.getEnd() != null ? model.getEnd().name : "您要去哪里？");
    }

    /**
     * Both points must be set. History is written before the route list opens.
     */
    public void confirmRoute(Context context) {
        if (model.getStart() == null || model.getEnd() == null) {
            mvpView.showMessage("起止点不能为空");
            return;
        }
        // Only the names are stored and passed on, and saveHistory also reloads the history list.
        TransSearHisSaveBean save = new TransSearHisSaveBean(model.getStart().name, model.getEnd().name);
        saveHistory(context, save);
        mvpView.showRouteList(model.getStart().name, model.getEnd().name);
    }

    /**
     * Stores the first fix as the current location and stops updates at once.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            model.setMyLocation(new TaxiPlaceBean(bdLocation));
            mapUtils.stopLocation();
        }
    };
}
