/*
 * Plans transit routes between two places and feeds them to a route pager and a step list.
 * searchTransit stores the start, end and selected index in a BusTransDetailModel and starts a
 * RoutePlanUtils search. The listener registered in the constructor writes the found routes back
 * into that model, refreshes both adapters and selects the stored route. Both adapters read the
 * shared model on every bind, so createPagerAdapter and createStepAdapter must be called before a
 * search returns or selectRoute runs. selectRoute swaps in the step list and the start and end
 * hints of another route.
 */
package com.peltadex.cxbt.mvp.bustrans;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.RouteLineBean;
import com.peltadex.cxbt.common.utils.map.routeplanutils.RoutePlanUtils;
import com.peltadex.cxbt.model.BusTransDetailModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.ui.view.BusTransItem;

import java.util.List;

public class BusTransPresenter extends MvpPresenter<BusTransView> {

    /**
     * Created by createPagerAdapter; in this class only the search listener notifies it.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Created by createStepAdapter and notified by both the search listener and selectRoute.
     */
    private RecyclerView.Adapter stepAdapter;
    /**
     * Shared state read by both adapters: the endpoints, the found ways, the selected index and
     * that way's steps.
     */
    private BusTransDetailModel transDetail;
    private RoutePlanUtils routeSearcher;
    /**
     * Registered on routeSearcher in the constructor. Search results arrive here, not as return
     * values of searchTransit.
     */
    private RoutePlanUtils.BusLineSearchListener searchListener = new RoutePlanUtils.BusLineSearchListener() {
        @Override
        public void error(String msg) {
            // The error path only checks that a view is attached, while the success path requires
            // isActExisting.
            if (mvpView != null) {
                mvpView.showError(msg);
            }
        }
        @Override
        public void success(List<TransitRouteLine> routeLines) {
            if (isActExisting) {
                // Ways are replaced first so the pager's getCount reads the new list when
                // notified; filtered as the list screen shows them, so its position indexes them.
                transDetail.setWays(routeSearcher.filterWays(routeLines));
                pagerAdapter.notifyDataSetChanged();
                stepAdapter.notifyDataSetChanged();
                // Selects the index stored by searchTransit. It must fall within the filtered
                // ways, or the get below throws IndexOutOfBoundsException.
                mvpView.showSelectedRoute(transDetail.getPosition());

                //更新RecyclerView的Step
                transDetail.setSteps(transDetail.getWays().get(transDetail.getPosition()).getAllStep());
                // Notified a second time because the steps change only after the first
                // notification.
                stepAdapter.notifyDataSetChanged();
            }
        }
    };

    public BusTransPresenter(BusTransView mvpView) {
        attachView(mvpView);
        // The model exists before the listener is registered, because the listener writes into it.
        transDetail = new BusTransDetailModel();
        routeSearcher = new RoutePlanUtils();
        routeSearcher.addSearListener(searchListener);
    }

    public void searchTransit(String start, String end, String position) {
        // All three arguments are required. The position arrives as text and must parse as an int,
        // or parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(position)) {
            mvpView.showError("数据传输失败");
        } else {
            transDetail.setStart(start);
            transDetail.setEnd(end);
            transDetail.setPosition(Integer.parseInt(position));
            // The city is fixed. The search does not return a result here; searchListener receives
            // it.
            routeSearcher.searchTrans("包头", transDetail.getStart(), transDetail.getEnd());
        }
    }

    public PagerAdapter createPagerAdapter(final Context context) {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows getWays, but pages are built from getWaysParsed at the
                // same index, so that list needs at least as many entries.
                return transDetail.getWays().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Identity works because instantiateItem returns the inflated page view itself as
                // the page key.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.wrapper_bus_trans_detail_vp, container, false);
                RouteLineBean routeLineBean = transDetail.getWaysParsed().get(position);
                ((TextView)itemView.findViewById(R.id.tv_wrapper_bus_trans_details_vp)).setText(routeLineBean.getDetails());
                ((BusTransItem)itemView.findViewById(R.id.bti_wrapper_bus_trans_details_vp)).refreshItems(context, routeLineBean.getBuss());

                container.addView(itemView);
                return itemView;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes ViewPager drop and rebuild every page on
                // notifyDataSetChanged, so the pages show the newly set ways.
                return POSITION_NONE;
            }
        };
        return pagerAdapter;
    }

    /**
     * Holds the views of one step row. Walk views and bus views sit in separate layouts, and
     * onBindViewHolder shows one of them.
     */
    class StepViewHolder extends RecyclerView.ViewHolder{
        TextView lineNumText;
        TextView timeText;
        TextView walkDisText;
        TextView stationNumText;
        TextView busOnText;
        TextView busOffText;
        TextView directionText;
        LinearLayout walkLayout;
        LinearLayout busLayout;
        ImageView busIcon;
        ImageView startBall;
        ImageView endBall;
        TextView startText;
        TextView endText;

        public StepViewHolder(View itemView) {
            super(itemView);
            busIcon = (ImageView) itemView.findViewById(R.id.iv_bus_trans_detail_info_bus);
            lineNumText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_info_num_of_way);
            timeText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_info_time);
            walkLayout = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_bus_trans_detail_info_walk);
            startBall = (ImageView) itemView.findViewById(R.id.iv_bus_trans_detail_info_start_ball);
            startText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_info_start);
            walkDisText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_info_walk_dis);
            endText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_info_end);

            busLayout = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_bus_trans_detail_info_bus);
            directionText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_direction);
            busOnText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_bus_on);
            busOffText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_bus_off);
            stationNumText = (TextView) itemView.findViewById(R.id.tv_bus_trans_detail_info_station_num);
            endBall = (ImageView) itemView.findViewById(R.id.iv_bus_trans_detail_info_end_ball);
        }
    }

    public RecyclerView.Adapter createStepAdapter(final Context context) {
        stepAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.wrapper_bus_trans_detail_info, parent, false);
                return new StepViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                StepViewHolder viewHolder = (StepViewHolder) holder;
                // Steps come from the selected way, as set by the search listener or by
                // selectRoute.
                TransitStep step = transDetail.getSteps().get(position);

                // Only the first row gets the start marker and only the last row the end marker.
                // With three steps, row 0 shows the start, row 2 the end and row 1 neither. A
                // single step shows only the end marker, because this condition excludes the last
                // row.
                if (position == 0 && position != transDetail.getSteps().size() - 1) {
                    viewHolder.startBall.setVisibility(View.VISIBLE);
                    viewHolder.startText.setVisibility(View.VISIBLE);
                    viewHolder.startText.setText("起点(" + transDetail.getStart() + ")");
                    // Markers are set both ways in every branch because recycled holders keep the
                    // visibility of the row they showed before.
                    viewHolder.endBall.setVisibility(View.GONE);
                    viewHolder.endText.setVisibility(View.GONE);
                } else if (position == transDetail.getSteps().size() - 1) {
                    viewHolder.endBall.setVisibility(View.VISIBLE);
                    viewHolder.endText.setText("终点(" + transDetail.getEnd() + ")");
                    viewHolder.endText.setVisibility(View.VISIBLE);
                    viewHolder.startBall.setVisibility(View.GONE);
                    viewHolder.startText.setVisibility(View.GONE);
                } else {
                    viewHolder.startBall.setVisibility(View.GONE);
                    viewHolder.startText.setVisibility(View.GONE);
                    viewHolder.endBall.setVisibility(View.GONE);
                    viewHolder.endText.setVisibility(View.GONE);
                }


                // Walking steps show only the instruction text. Bus and subway steps show the line
                // title, direction, boarding and alighting stops, and the number of stations
                // passed.
                if (step.getStepType() == TransitStep.TransitRouteStepType.WAKLING) {
                    viewHolder.walkLayout.setVisibility(View.VISIBLE);
                    viewHolder.busLayout.setVisibility(View.GONE);

                    viewHolder.walkDisText.setVisibility(View.VISIBLE);
                    viewHolder.walkDisText.setText(step.getInstructions());
                } else if (step.getStepType() == TransitStep.TransitRouteStepType.BUSLINE || step.getStepType() == TransitStep.TransitRouteStepType.SUBWAY) {
                    viewHolder.walkLayout.setVisibility(View.GONE);
                    viewHolder.busLayout.setVisibility(View.VISIBLE);


                    viewHolder.lineNumText.setVisibility(View.VISIBLE);
                    viewHolder.busIcon.setVisibility(View.VISIBLE);
                    viewHolder.lineNumText.setText(step.getVehicleInfo().getTitle());
                    viewHolder.directionText.setText(step.getInstructions());
                    viewHolder.busOnText.setText(step.getEntrance().getTitle());
                    viewHolder.busOffText.setText(step.getExit().getTitle());
                    viewHolder.stationNumText.setText(String.valueOf(step.getVehicleInfo().getPassStationNum()) + "站");
                }
                // Integer division drops the remainder, so a duration of 150 becomes 2.
                viewHolder.timeText.setText(String.valueOf(step.getDuration() / 60) + "分钟");
            }

            @Override
            public int getItemCount() {
                return transDetail.getSteps().size();
            }
        };
        return stepAdapter;
    }

    public void selectRoute(int position) {
        transDetail.setPosition(position);
        // The position is stored first because the steps are read back through getPosition.
        transDetail.setSteps(transDetail.getWays().get(transDetail.getPosition()).getAllStep());
        mvpView.showRouteLine(transDetail.getWays().get(transDetail.getPosition()));
        stepAdapter.notifyDataSetChanged();
        // Each hint is shown or hidden on every call, so a hint from the previously selected route
        // never stays visible.
        if (transDetail.needFake()) mvpView.showEndHint("终点(" + transDetail.getEnd() + ")");
        else mvpView.hideEndHint();

        if (transDetail.needFakeHead()) mvpView.showStartHint("起点(" + transDetail.getStart() + ")");
        else mvpView.hideStartHint();
    }
}
