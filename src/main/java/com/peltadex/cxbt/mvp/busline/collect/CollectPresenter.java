/*
 * Backs a screen of three tabs of collected items: bus lines and stations fetched from the server,
 * and transfer routes read from local storage. The presenter owns the three lists and builds one
 * RecyclerView adapter per list, all inflating the same row layout. Row holders route a row click
 * to an open call and a star click to a collect-click call on the CollectView. Loads replace a
 * list, mark every entry collected and notify its adapter, so setContext and the matching create
 * method must run before the load. Cancels remove the entry once the server or local store
 * confirms, then report tab index 0, 1 or 2.
 */
package com.peltadex.cxbt.mvp.busline.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusTransWaysBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.fragment.bus.BusCollectFragment;
import com.peltadex.cxbt.ui.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectPresenter extends MvpPresenter<CollectView>{

    /**
     * Assigned by the create methods and notified by the loads and cancels, so each adapter must
     * exist before its list is loaded or cancelled.
     */
    private RecyclerView.Adapter lineAdapter;
    private RecyclerView.Adapter stationAdapter;
    private RecyclerView.Adapter transAdapter;
    /**
     * The adapters read these fields on every bind and count, so a list assigned during a load is
     * seen after notifyDataSetChanged without rebuilding the adapter.
     */
    private List<BusLineDetailBean> lines = new ArrayList<>();
    private List<BusStationModel> stations = new ArrayList<>();
    private List<BusTransWaysBean> transWays = new ArrayList<>();
    /**
     * Used to inflate rows and to read the user key for local transfer routes, so setContext must
     * come before both.
     */
    private Context context;

    public CollectPresenter(CollectView mvpView){
        attachView(mvpView);
    }

    public void setContext(Context context){
        this.context = context;
    }

    public RecyclerView.Adapter createLineAdapter(final BusCollectFragment fragment){
        lineAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Passing the parent with attach set to false gives the row layout params from the
                // RecyclerView while leaving the adding of the view to the RecyclerView.
                View view = LayoutInflater.from(context).inflate(R.layout.wrapper_collect_item,parent,false);
                return new LineItemHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BusLineDetailBean detail = lines.get(position);
                ((ItemHolder) holder).startView.setText(detail.getBlName());
                ((ItemHolder) holder).endView.setText("");
                ((ItemHolder) holder).midImage.setVisibility(View.GONE);
                // For a line from A to B, the info text reads A---B.
                String linedes = detail.getBlStartstation()+"---"+detail.getBlEndstation();
                ((ItemHolder) holder).infoView.setText(linedes);
                // Loads set this flag on every entry, so freshly loaded rows show the selected
                // star.
                if(detail.isCollect()){
                    ((ItemHolder) holder).collectIcon.setImageResource(R.mipmap.bus_collect_selected);
                }else{
                    ((ItemHolder) holder).collectIcon.setImageResource(R.mipmap.ic_grey_star);
                }
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        };
        return lineAdapter;
    }

    /**
     * Built like the line adapter but over stations; its holders route clicks to the station
     * callbacks.
     */
    public RecyclerView.Adapter createStationAdapter(final BusCollectFragment fragment) {
        stationAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.wrapper_collect_item,parent,false);
                return new StationItemHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BusStationModel station = stations.get(position);
                ((ItemHolder) holder).startView.setText(stations.get(position).getBsName());
                ((ItemHolder) holder).endView.setText("");
                ((ItemHolder) holder).midImage.setVisibility(View.GONE);
                ((ItemHolder) holder).infoView.setVisibility(View.GONE);
                if(station.isCollected()){
                    ((ItemHolder) holder).collectIcon.setImageResource(R.mipmap.bus_collect_selected);
                }else{
                    ((ItemHolder) holder).collectIcon.setImageResource(R.mipmap.ic_grey_star);
                }
            }

            @Override
            public int getItemCount() {
                return stations.size();
            }
        };
        return stationAdapter;
    }

    /**
     * Built like the other adapters but over transfer routes, which fill both start and end texts.
     */
    public RecyclerView.Adapter createTransAdapter(final BusCollectFragment fragment){
        transAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.wrapper_collect_item,parent,false);
                return new TransItemHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BusTransWaysBean ways = transWays.get(position);
                ((ItemHolder) holder).startView.setText(ways.getStart());
                ((ItemHolder) holder).midImage.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).endView.setText(ways.getEnd());
                ((ItemHolder) holder).infoView.setText(ways.getDetail());
                if(ways.isCollected()){
                    ((ItemHolder) holder).collectIcon.setImageResource(R.mipmap.bus_collect_selected);
                }else{
                    ((ItemHolder) holder).collectIcon.setImageResource(R.mipmap.ic_grey_star);
                }
            }

            @Override
            public int getItemCount() {
                return transWays.size();
            }
        };
        return transAdapter;
    }

    /**
     * Base holder that caches the five row views looked up by id; the subclasses add the click
     * routing for each tab.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {

        TextView startView;
        TextView endView;
        TextView infoView;
        ImageView collectIcon;
        ImageView midImage;

        public ItemHolder(View itemView) {
            super(itemView);
            startView = (TextView)itemView.findViewById(R.id.collect_item_start);
            endView = (TextView)itemView.findViewById(R.id.collect_item_end);
            infoView = (TextView)itemView.findViewById(R.id.collect_item_info);
            collectIcon = (ImageView)itemView.findViewById(R.id.collect_img);
            midImage = (ImageView)itemView.findViewById(R.id.collect_mid_image);
        }
    }

    /**
     * Listens on both the whole row and the star image; onClick tells them apart by view id, so a
     * star click opens no detail.
     */
    private class LineItemHolder extends ItemHolder implements View.OnClickListener {

        public LineItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.collect_img).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.collect_img){
                // The position is read when the click happens, so it reflects rows removed since
                // the holder was bound.
                mvpView.onLineCollectClick(lines.get(getAdapterPosition()),getAdapterPosition());
            }else {
                mvpView.openLineDetail(lines.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Same routing as the line holder, sending station rows to the station callbacks.
     */
    private class StationItemHolder extends ItemHolder implements View.OnClickListener {

        public StationItemHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.collect_img).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.collect_img){
                mvpView.onStationCollectClick(stations.get(getAdapterPosition()),getAdapterPosition());
            }else {
                mvpView.openStationDetail(stations.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Same routing again, for transfer route rows.
     */
    private class TransItemHolder extends ItemHolder implements View.OnClickListener {

        public TransItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.collect_img).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.collect_img){
                mvpView.onTransCollectClick(transWays.get(getAdapterPosition()),getAdapterPosition());
            }else {
                mvpView.openTransDetail(transWays.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Replaces lines with the server list on a "200" code; any other code or a transport failure
     * reports an error and keeps the previous list.
     */
    public void loadLineCollects(){
        addSubscription(apiStores.getLineCollect(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleLineCollects((ApiResponseResult<List<BusLineDetailBean>>) model);
            }

            public void handleLineCollects(ApiResponseResult<List<BusLineDetailBean>> lineDetails){
                if(lineDetails.getCode().equals("200")) {
                    lines = lineDetails.getData();
                    for (int i=0;i<lines.size();i++ ){
                        // Everything returned by the collect query counts as collected, so the
                        // flag is forced on to pick the star icon.
                        lines.get(i).setCollect(true);
                    }
                    lineAdapter.notifyDataSetChanged();
                    mvpView.showLoading();
                }else{
                    // -1 again marks a non-200 server result.
                    mvpView.showLineCollectError(-1,lineDetails.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showLineCollectError(code,msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Same pattern as loadLineCollects for stations, and it also hides loading on success.
     */
    public void loadStationCollects(){
        addSubscription(apiStores.getStationCollect(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleStationCollects((ApiResponseResult<List<BusStationModel>>)model);
            }

            public void handleStationCollects(ApiResponseResult<List<BusStationModel>> lineDetails){
                if(lineDetails.getCode().equals("200")) {
                    stations = lineDetails.getData();
                    for(int i=0;i<stations.size();i++){
                        BusStationModel item = stations.get(i);
                        // Each coordinate pair goes through LL.encode; entry 0 of the result
                        // replaces the latitude and entry 1 the longitude, changing the station
                        // objects in place.
                        String[] result = LL.encode(item.getBsGpsLat(),item.getBsGpsLon());
                        item.setBsGpsLat(result[0]);
                        item.setBsGpsLon(result[1]);
                        item.setCollected(true);
                    }
                    stationAdapter.notifyDataSetChanged();
                    mvpView.hideLoading();
                }else{
                    mvpView.showStationCollectError(-1,lineDetails.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showStationCollectError(code,msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Reads transfer routes synchronously from SPHelper under the current user's key instead of
     * calling the server, then signals completion through onTransLoaded.
     */
    public void loadTransCollects(){
        transWays = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).
                queryCollectedTransLines(UserHelper.getApiUserKey(context));
        for(int i = 0;i<transWays.size();i++){
            transWays.get(i).setCollected(true);
        }
        transAdapter.notifyDataSetChanged();
        mvpView.onTransLoaded();
    }

    /**
     * position is captured at click time, and the row holding bean is removed once the server
     * confirms. Failures are only logged and the view gets no callback.
     */
    public void cancelLineCollect(final BusLineDetailBean bean,final int position){
        addSubscription(apiStores.cancelCollectLine(bean.getBlNo()),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        handleCancelLine((ApiResponseResult) model);
                    }

                    public void handleCancelLine(ApiResponseResult result){
                        if(result.isSuccess()){
                            // List.remove with an object drops the first entry equal to bean, so
                            // the removal does not depend on where the row sits now.
                            lines.remove(bean);
                            lineAdapter.notifyDataSetChanged();
                            // Tab index 0 is lines, matching position 0 in getTabVisibility;
                            // stations report 1 and transfer routes 2.
                            mvpView.onCancelSuccess(0);
                        }else{
                            CXNTLoger.debug("cancel collect line fail");
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.debug("cancel collect line fail");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Same flow as cancelLineCollect for stations: removal by object after server success, tab 1
     * reported, failures only logged.
     */
    public void cancelStationCollect(final BusStationModel bean,final int position){
        addSubscription(apiStores.cancelCollectStation(bean.getBsNo()),
                new SubscriberCallBack<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object model) {
                        handleCancelStation((ApiResponseResult) model);
                    }

                    public void handleCancelStation(ApiResponseResult result){
                        if(result.isSuccess()){
                            stations.remove(bean);
                            stationAdapter.notifyDataSetChanged();
                            mvpView.onCancelSuccess(1);
                        }else{
                            CXNTLoger.debug("cancel collect station fail");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CXNTLoger.debug("cancel collect station fail");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Deletes from local storage synchronously; unlike the server cancels it removes by index, so
     * position must still match the row holding bean.
     */
    public void cancelTransCollect(BusTransWaysBean bean,int position){
        SPHelper helper = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext());
        if(helper.deleteCollectedTransLine(UserHelper.getApiUserKey(context),bean)){
            transWays.remove(position);
            transAdapter.notifyDataSetChanged();
            // Tab 2 is the transfer routes tab.
            mvpView.onCancelSuccess(2);
        }else {
            // A failed local delete shows a fixed toast instead of only logging.
            mvpView.showToast("取消失败");
        }
    }

    /**
     * Checks login with the passed context rather than the stored field and picks one of two view
     * states.
     */
    public void checkLogin(Context context){
        if(UserHelper.loginStatus(context)){
            mvpView.showCollectedView();
        }else{
            mvpView.showLoginPrompt();
        }
    }

    /**
     * Returns VISIBLE exactly when the tab's list is empty: position 1 with no stations gives
     * VISIBLE, and with three gives GONE. Positions outside 0 to 2 give GONE.
     */
    public int getTabVisibility(int position){
        switch (position){
            case 0:
                if(lines.size()<=0) return View.VISIBLE;
                else return View.GONE;
            case 1:
                if(stations.size()<=0) return View.VISIBLE;
                else return View.GONE;
            case 2:
                if(transWays.size()<=0) return View.VISIBLE;
                else return View.GONE;
            default:
                return View.GONE;
        }
    }

}
