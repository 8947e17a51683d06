/*
 * Drives a transit-route result screen: the constructor wires a route planner whose listener takes
 * search results, stores the filtered routes in the model and refreshes the list adapter built by
 * createAdapter. Each bound row summarises one route's vehicle titles and its walking and total
 * distance, and in collect mode it ticks a checkbox when that summary matches a saved entry.
 * Checkbox clicks save or delete the route under collectKey through SPHelper, and row clicks ask
 * the view to open the route detail. createAdapter has to run before a search completes, and
 * setCollectKey before setRoute, for saved entries to load.
 */
package com.peltadex.cxbt.mvp.bustrans2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusTransWaysBean;
import com.peltadex.cxbt.bean.RouteLineBean;
import com.peltadex.cxbt.common.utils.Comp;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.map.routeplanutils.RoutePlanUtils;
import com.peltadex.cxbt.model.BusTransQueryListModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.ui.view.BusTransItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BusTransPresenter extends MvpPresenter<BusTransView> {

    /**
     * Stays null until createAdapter runs, and the search listener refreshes it.
     */
    private RecyclerView.Adapter adapter;

    private BusTransQueryListModel model;

    /**
     * Storage key for saved routes; when it is empty at setRoute, no saved routes are loaded into
     * the model.
     */
    private String collectKey;

    private RoutePlanUtils routePlanner;

    public BusTransPresenter(BusTransView busTransView) {
        attachView(busTransView);
        model = new BusTransQueryListModel();
        routePlanner = new RoutePlanUtils();
        // The listener field is already set here because field initialisers run before the
        // constructor body.
        routePlanner.addSearListener(busLineSearchListener);
    }

    public RecyclerView.Adapter createAdapter(final Context context) {
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BusTransWaysHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_bus_trans_ways, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Rows map one-to-one onto the model's route list, so position indexes it
                // directly.
                final TransitRouteLine route = model.getWays().get(position);
                long duration = route.getDuration();
                int dis = route.getDistance();
                int wks = 0;
                LinkedList<String> detals = new LinkedList<>();
                int fee = 0;
                // Walking steps add to the walking total, so walks of 300 and 450 metres give 750;
                // bus and subway steps that have vehicle info add their title, in step order, to
                // the row's summary.
                for (TransitRouteLine.TransitStep step : route.getAllStep()) {
                    if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                        wks += step.getDistance();
                    } else if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                        if (step.getVehicleInfo() != null) {
                            detals.add(step.getVehicleInfo().getTitle());
                            fee += step.getVehicleInfo().getZonePrice();
                        }
                    } else if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
                        if (step.getVehicleInfo() != null) {
                            detals.add(step.getVehicleInfo().getTitle());
                            fee += step.getVehicleInfo().getZonePrice();
                        }
                    }
                }
                // Caches the summary for this position so the click handler and the collect check
                // can read it back later.
                model.setShows(position, detals);
                // Duration is integer-divided by 60, so 1250 becomes 20 and the remainder is
                // dropped; both distances are shown as raw metres.
                String detailStr = String.valueOf(duration / 60) + "分钟," + "步行" + wks + "米," + "全程" + dis + "米";
                ((BusTransWaysHolder) holder).transItem.refreshItems(context, detals);
                ((BusTransWaysHolder) holder).detailText.setText(detailStr);
                // Outside collect mode the checkbox keeps whatever state the recycled holder had.
                if (mvpView.isCollectMode()) {
                    // A row counts as collected when any saved entry's detail equals this row's
                    // cached summary; the start and end points are not compared.
                    if (isCollected(model.getCollects(), model.getShows(position))) {
                        ((BusTransWaysHolder) holder).checkBox.setChecked(true);
                    } else {
                        ((BusTransWaysHolder) holder).checkBox.setChecked(false);
                    }
                }
            }

            @Override
            public int getItemCount() {
                return model.getWays().size();
            }

            class BusTransWaysHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                BusTransItem transItem;

                TextView detailText;

                CheckBox checkBox;

                public BusTransWaysHolder(View itemView) {
                    super(itemView);
                    transItem = (BusTransItem) itemView.findViewById(R.id.bti_wrapper_bus_trans_ways);
                    detailText = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_ways_detail);
                    checkBox = (CheckBox) itemView.findViewById(R.id.cb_wrapper_bus_trans_ways);
                    checkBox.setOnClickListener(this);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    Comp.dis4Secs(v);
                    if (v.getId() == R.id.cb_wrapper_bus_trans_ways) {
                        // The click has already toggled the box; undo it and act on the previous state
                        if (!mvpView.isValidRoute(model.getStart(), model.getEnd())) {
                            // An invalid start or end leaves the box as it was before the click
                            // and stores nothing.
                            checkBox.setChecked(!checkBox.isChecked());
                            return;
                        }
                        checkBox.setChecked(!checkBox.isChecked());
                        BusTransWaysBean busTransWaysBean = new BusTransWaysBean();
                        busTransWaysBean.setStart(model.getStart());
                        busTransWaysBean.setEnd(model.getEnd());
                        // Detail and index come from the holder's current adapter position, so the
                        // saved entry carries the same cached summary that isCollected later
                        // matches against.
                        busTransWaysBean.setDetail(model.getShows(getAdapterPosition()));
                        busTransWaysBean.setIndex(String.valueOf(getAdapterPosition()));
                        // Unchecked here means the row was not collected before the click, so it
                        // is saved and ticked; otherwise it is deleted and cleared, and the view
                        // gets the storage call's result either way.
                        if (!checkBox.isChecked()) {
                            mvpView.onCollectSaved(SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).saveCollectedTransLine(collectKey, busTransWaysBean));
                            checkBox.setChecked(true);
                        } else {
                            mvpView.onCollectDeleted(SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).deleteCollectedTransLine(collectKey, busTransWaysBean));
                            checkBox.setChecked(false);
                        }
                    } else {
                        ArrayList<RouteLineBean> arrayList = new ArrayList<>();
                        for (TransitRouteLine route : model.getWays()) {
                            arrayList.add(new RouteLineBean(route));
                        }
                        // Opens the detail screen for the tapped route by its index in the
                        // filtered list.
                        mvpView.openRouteDetail(model.getStart(), model.getEnd(), getAdapterPosition());
                    }
                }
            }
        };
        return adapter;
    }

    /**
     * Linear scan that stops at the first saved entry whose detail equals show; an empty list
     * gives false.
     */
    private boolean isCollected(List<BusTransWaysBean> collects, String show) {
        boolean result = false;
        for (BusTransWaysBean collect : collects) {
            if (collect.getDetail().equals(show)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Stores the endpoints that search and every saved entry use, sets the title, and loads saved
     * routes only when a collect key has been set.
     */
    public void setRoute(Context context, String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            mvpView.showError("起始点信息解析失败");
        }
        model.setStart(start);
        model.setEnd(end);
        mvpView.setTitle2("实时公交");
        if (!TextUtils.isEmpty(collectKey)) {
            model.setCollects(SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).queryCollectedTransLines(collectKey));
        }
    }

    public void search() {
        // Searches transit routes between the model's start and end names in the fixed city given
        // as the first argument; results come back through busLineSearchListener.
        routePlanner.searchTrans("包头", model.getStart(), model.getEnd());
    }

    public void setCollectKey(String key) {
        this.collectKey = key;
    }

    private RoutePlanUtils.BusLineSearchListener busLineSearchListener = new RoutePlanUtils.BusLineSearchListener() {
        @Override
        public void error(String msg) {
            mvpView.showSearchError();
            mvpView.hideProgress();
        }

        @Override
        public void success(List<TransitRouteLine> results) {
            // Only routes kept by the planner's filter reach the model, so adapter positions index
            // the filtered list.
            List<TransitRouteLine> filtered = routePlanner.filterWays(results);
            model.setWays(filtered);
            // Needs createAdapter to have run; the adapter reads the new list through the model.
            adapter.notifyDataSetChanged();
            mvpView.showWays();
            mvpView.hideProgress();
        }
    };

    @Override
    public void onDestory() {
        // Releases the route planner when the presenter is torn down.
        routePlanner.destory();
    }
}
