/*
 * Shows a travel screen with two panels: a nearby-stations panel that switches between an
 * expandable list and a Baidu map, and a grid of all bus lines. A location fix from mapUtils, or a
 * map pan that ends more than 500 m from the last query centre, makes the NearStationPresenter
 * load nearby stations. The NearStationView callbacks showNearStations and showError then fill the
 * list and redraw the station markers. locationLatLng, mapCenter and nearbyStations are shared
 * between these callbacks, and centerMapWhenReady waits for a fix before centring the map.
 * afterCreate sets everything up and onDestroy releases the location client and the map.
 */
package com.peltadex.cxbt.ui.fragment.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.bean.BusNearStationBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.DelayQuery;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.common.utils.map.MarkerInfoBean;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.nearstation.NearStationPresenter;
import com.peltadex.cxbt.mvp.nearstation.NearStationView;
import com.peltadex.cxbt.ui.activity.bus.BusLineActivity;
import com.peltadex.cxbt.ui.activity.bus.BusSearchActivity;
import com.peltadex.cxbt.ui.activity.bus.BusStationDetailActivity;
import com.peltadex.cxbt.ui.adapter.NearStationExpandListAdapter;
import com.peltadex.cxbt.ui.adapter.StationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 出行
 *
 */
public class BusTravelFragment extends MvpFragment implements NearStationView {
    private static final String TAG = BusTravelFragment.class.getName();

    @Bind(R.id.travel_search)
    TextView searchEditText;        //查询
    @Bind(R.id.travel_micphone)
    ImageView microphone;

    @Bind(R.id.travel_no_station_text)
    TextView noStationTextView;    //暂无附近站点
    @Bind(R.id.travel_near_listview)
    ExpandableListView nearStationListView;    //附近站列表

    @Bind(R.id.travel_map_toggle)
    ImageView mapToggleImage;    //地图开关
    @Bind(R.id.travel_near_map)
    MapView travelMap;    //导航地图
    @Bind(R.id.iv_loc_center)
    ImageView ivLocCenter;//导航地图中心不定位图标

    @Bind(R.id.travel_near_text_show)
    RelativeLayout nearLeftArea;    //附近站区域
    @Bind(R.id.travel_all_station)
    RelativeLayout allStationArea;//所有站区域
    @Bind(R.id.travel_allstation_gridview)
    GridView allStationGridView;    //所有站列表
    @Bind(R.id.travel_all_rightbtn)
    Button rightAllStationBtn;

    @Bind(R.id.travel_near_leftbtn)
    Button leftNearStationBtn;
    @Bind(R.id.travel_left_indicator)
    TextView leftIndicator;
    @Bind(R.id.travel_right_indicator)
    TextView rightIndicator;
    @Bind(R.id.travel_near_left_rel)
    RelativeLayout nearRelLayout;
    @Bind(R.id.auto_loc)
    ImageView autoLoc;

    /**
     * Grid data for the all-lines panel, padded with blank entries by initStationList. It is still
     * null when afterCreate first checks it, before initStationList fills it.
     */
    List<BusLineSimpleBean> allLines;

    /**
     * 百度地图工具类
     */
    private MapUtils mapUtils;

    /**
     * Created at the end of afterCreate, after initMap has registered mapStatusListener, which
     * passes queries through it.
     */
    private DelayQuery delayQuery;

    /**
     * 当前定位位置
     */
    public BDLocation locationInfo;

    /**
     * First POI of the latest successful fix, passed on to the search screen; a fix without POIs
     * leaves the older value in place.
     */
    private Poi currentPoi;

    /**
     * Last position reported by the location client. Unlike mapCenter it does not follow map pans,
     * so the location marker and the recentre button use it.
     */
    private LatLng locationLatLng;

    /**
     * 定位标记
     */
    private Marker locMarker;

    /**
     * 地图附近站点是否绘制过
     */
    boolean nearbyDrawn = false;

    /**
     * 地图中心（地图开启前，使用定位中心）
     */
    private LatLng mapCenter;

    /**
     * Stations of the first group from the last nearby query, drawn as markers. showError with
     * code -1 empties it, so drawNearbyStations then only centres the map.
     */
    private List<BusStationModel> nearbyStations = new ArrayList<>();

    /**
     * Counts the 300 ms waits in centerMapWhenReady. It is never reset, so once 17 waits are used
     * up, later calls go straight to drawing.
     */
    int retryCount = 0;

    /**
     * 地图 上次 查询附近站 中心LatLng
     */
    private LatLng lastQueryCenter;

    /**
     * The three failure types only show a toast and keep earlier state. Any other result is taken
     * as a fix: the listener moves mapCenter and locationLatLng there and replaces the old
     * location marker, so only one is on the map. It then starts a nearby query and stops location
     * updates. Those last steps run only while the fragment is attached to an activity; a fix that
     * arrives after detach stores coordinates but starts no query.
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                CXNTLoger.debug("服务端网络定位失败");
                toastShow("网络定位失败,请检查您的网络设置");
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                CXNTLoger.debug("网络不同导致定位失败");
                toastShow("网络定位失败,请检查您的网络设置");
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                CXNTLoger.debug("无法获取有效定位依据导致定位失败");
                toastShow("网络定位失败,请检查您的网络设置");
            } else {
                locationInfo = bdLocation;
                mapCenter = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Guards both a null and an empty POI list, so currentPoi is overwritten only when
                // there is at least one POI.
                if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                    currentPoi = bdLocation.getPoiList().get(0);
                }
                locationLatLng = mapCenter;
                if (locMarker != null) {
                    locMarker.remove();
                }
                if (getActivity() != null) {
                    locMarker = mapUtils.drawLocCenter(getActivity(), travelMap.getMap(), locationLatLng);
                    ((NearStationPresenter) mvpPresenter).loadNearStations(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
                    mapUtils.stopLocation();
                }
            }
        }
    };

    /**
     * Built once in initMap and handed to the map drawing code along with each batch of station
     * markers.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener;

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus status) {
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            //地图停止移动
            mapCenter = travelMap.getMap().getMapStatus().target;
            // Compares against the last query centre rather than the previous pan, so several
            // short pans that add up to more than 500 m still trigger a query.
            if (shouldRefreshNearby(status.target)) {
                // The query goes through delayQuery with queryDelay as the action, which forwards
                // the [latitude, longitude] pair to the presenter.
                delayQuery.execute(new double[]{mapCenter.latitude, mapCenter.longitude}, queryDelay);
            }
        }
    };

    private DelayQuery.Delay queryDelay = new DelayQuery.Delay<double[]>() {

        @Override
        public void doIt(double[] latlon) {
            queryStations(latlon);
        }

        public void queryStations(double[] latlon) {
            // Index 0 must hold latitude and index 1 longitude; a null or shorter array is
            // ignored.
            if (latlon != null && latlon.length > 1) {
                ((NearStationPresenter) mvpPresenter).loadNearStations(String.valueOf(latlon[0]), String.valueOf(latlon[1]));
            }
        }
    };

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The many casts of mvpPresenter to NearStationPresenter in this class rely on createPresenter
     * going through this method.
     */
    protected NearStationPresenter newPresenter() {
        return new NearStationPresenter(this);
    }

    @OnClick(R.id.auto_loc)
    void autoLoc() {
        recenterOnLocation();
    }

    /**
     * 根据定位中心 设置 地图中心
     */
    private void recenterOnLocation() {
        // Does nothing before the first fix. Otherwise it moves the map back to the fix at the
        // current zoom, cut to a whole level (15.7 becomes 15). It then queries stations around
        // that point directly, without the 500 m check or delayQuery.
        if (locationLatLng != null) {
            //移到位置
            mapUtils.setToPos(travelMap.getMap(), locationLatLng, (int) travelMap.getMap().getMapStatus().zoom);
            mapCenter = locationLatLng;
            ((NearStationPresenter) mvpPresenter).loadNearStations(String.valueOf(mapCenter.latitude), String.valueOf(mapCenter.longitude));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.bus_travel_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // On first creation allLines is still null, so switchStationPanel runs once and flips the
        // panels away from their layout state. initStationList runs after this check, so the check
        // sees the unfilled value.
        if (allLines == null) {
            switchStationPanel();
        }
        initStationList();
        initMap();

        delayQuery = new DelayQuery();
    }

    /**
     * 初始化所有站点列表
     */
    private void initStationList() {
        allLines = ((NearStationPresenter) mvpPresenter).getAllBusLines(mActivity);
        // Pads the list to a multiple of 5 entries. For example, 12 lines gives 12 % 5 = 2, so 5 -
        // 2 = 3 blanks are added for 15 items; 10 lines gets no padding.
        int hasEmpty = allLines.size() % 5 == 0 ? 0 : 5 - allLines.size() % 5;
        for (int i = 0; i < hasEmpty; i++) {
            BusLineSimpleBean bean = new BusLineSimpleBean("", "");
            allLines.add(bean);
        }
        StationAdapter adapter = new StationAdapter(mActivity, allLines);
        allStationGridView.setAdapter(adapter);
        allStationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Padding entries have an empty name and are ignored; a real line is passed to
                // BusLineActivity under bus_line_info.
                if (StringUtils.isEmpty(allLines.get(position).getBlName()))
                {
                    return;
                }
                Intent intent = new Intent(mActivity, BusLineActivity.class);
                intent.putExtra("bus_line_info", allLines.get(position));
                startActivity(intent);
            }
        });
    }

    private void initMap() {
        travelMap.getMap().setOnMapStatusChangeListener(mapStatusListener);
        mapUtils = new MapUtils();
        mapUtils.defaultMapStyle(travelMap);
        mapUtils.initLocation(mActivity).setOnLocListener(locationListener);
        mapUtils.resumeLocation();

        travelMap.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback()
        {
            @Override
            public void onMapLoaded() {
                // If the map finishes loading before any fix, mapCenter is null and nothing is
                // centred here.
                if (mapCenter != null) {
                    mapUtils.poiCurrentLocation(travelMap.getMap(), mapCenter, 16);
                }
            }
        });
        mapUtils.resumeLocation();
        // Built only when none exists, so a second initMap keeps the same instance. Each marker
        // must carry a MarkerInfoBean under the key info in its extra info. Returning true means
        // the map does not handle the click further.
        if (markerClickListener == null)
            markerClickListener = new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    MarkerInfoBean infoBean = (MarkerInfoBean) marker.getExtraInfo().getSerializable("info");
                    String stationName = infoBean.getName();
                    String stationNum = String.valueOf(infoBean.getId());
                    Intent intent = new Intent(mActivity, BusStationDetailActivity.class);
                    intent.putExtra("bus_station_number", stationNum);
                    intent.putExtra("busline_station_name", stationName);
                    mActivity.startActivity(intent);
                    return true;
                }
            };
    }

    @OnClick(R.id.bus_edit_location)
    public void ClickSearchText() {
        Intent intent = new Intent(mActivity, BusSearchActivity.class);
        // Location extras are added only after a successful fix; otherwise the search screen opens
        // without them.
        if (locationInfo != null) {
            intent.putExtra("bus_search_location_lat", locationInfo.getLatitude());
            intent.putExtra("bus_search_location_lon", locationInfo.getLongitude());
            intent.putExtra("bus_se", currentPoi);
        }
        startActivity(intent);
    }

    @OnClick(R.id.travel_near_leftbtn)
    public void ClickNearStationShow() {
        // Switches only when the near panel is not already active, because switchStationPanel
        // toggles rather than selects; tapping the active tab would otherwise flip to the other
        // panel.
        if (leftIndicator.getVisibility() != View.VISIBLE) {
            switchStationPanel();
        }
    }

    @OnClick(R.id.travel_all_rightbtn)
    public void ClickAllStationShow() {
        if (rightIndicator.getVisibility() != View.VISIBLE) {
            switchStationPanel();
        }
    }

    @OnClick(R.id.travel_map_toggle)
    public void ClickToggleMap() {
        toggleMapView();
    }

    /**
     * 切换 附近站/所有站
     */
    private void switchStationPanel() {
        // The left indicator's visibility is the only record of which panel is shown, so each
        // branch updates every related view together to keep them consistent.
        if (leftIndicator.getVisibility() == View.VISIBLE) {
            leftIndicator.setVisibility(View.INVISIBLE);
            rightIndicator.setVisibility(View.VISIBLE);
            leftNearStationBtn.setTextColor(getResources().getColor(R.color.font_light_black));
            rightAllStationBtn.setTextColor(getResources().getColor(R.color.font_bule));

            nearRelLayout.setVisibility(View.GONE);
            allStationArea.setVisibility(View.VISIBLE);
            autoLoc.setVisibility(View.GONE);
        } else {
            leftIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.INVISIBLE);
            leftNearStationBtn.setTextColor(getResources().getColor(R.color.font_bule));
            rightAllStationBtn.setTextColor(getResources().getColor(R.color.font_light_black));

            nearRelLayout.setVisibility(View.VISIBLE);
            allStationArea.setVisibility(View.GONE);

            // The recentre button shows on the near panel only while the map, not the list, is
            // visible.
            if (nearLeftArea.getVisibility() == View.VISIBLE) {
                autoLoc.setVisibility(View.GONE);
            } else {
                autoLoc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 附近站点列表 与 导航地图 切换显示
     */
    private void toggleMapView() {
        // nearLeftArea being visible means the list is showing, so this branch switches to the map
        // and the other branch back to the list; a hidden map is set INVISIBLE rather than GONE.
        if (nearLeftArea.getVisibility() == View.VISIBLE) {
            mapToggleImage.setImageDrawable(getResources().getDrawable(R.mipmap.travel_map_open));
            nearLeftArea.setVisibility(View.GONE);
            travelMap.setVisibility(View.VISIBLE);
            ivLocCenter.setVisibility(View.VISIBLE);
            centerMapWhenReady();
            autoLoc.setVisibility(View.VISIBLE);
        } else {

            mapToggleImage.setImageDrawable(getResources().getDrawable(R.mipmap.travel_map_close));
            nearLeftArea.setVisibility(View.VISIBLE);
            travelMap.setVisibility(View.INVISIBLE);
            ivLocCenter.setVisibility(View.GONE);
            autoLoc.setVisibility(View.GONE);
        }
    }

    /**
     * 等待定位结果（每300ms重试，最多17次）后 移动地图 并 绘制附近站点
     */
    private void centerMapWhenReady() {
        // Waits while no fix has arrived, checking every 300 ms at most 17 times (about 5.1 s),
        // then centres anyway. Once stations have been drawn it no longer waits.
        if (locationInfo == null && retryCount < 17 && !nearbyDrawn) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onDestroy sets mapUtils to null, so a wait still pending after destruction
                    // stops here instead of touching the released map.
                    if (mapUtils == null) {
                        return;
                    }
                    retryCount++;
                    centerMapWhenReady();
                }
            }, 300);
        } else {
            mapUtils.setToPos(travelMap.getMap(), mapCenter, 15);
            drawNearbyStations();
        }
    }

    @Override
    public void onDestroy() {
        if (mapUtils != null) {
            mapUtils.stopLocation();
            mapUtils.destory();
        }
        travelMap.onDestroy();
        // Nulled last so that pending retries in centerMapWhenReady see the fragment as destroyed.
        mapUtils = null;
        super.onDestroy();
    }

    /**
     * 绘制 附近站点 在 地图上
     */
    private void drawNearbyStations() {
        // With no stations it only centres on mapCenter and leaves nearbyDrawn false, so the next
        // map toggle waits for a fix again.
        if (nearbyStations != null && nearbyStations.size() > 0) {
            // Clears both the map overlays and mapUtils' own marker list, so no marker from an
            // earlier query remains.
            travelMap.getMap().clear();
            mapUtils.clearMarkers();
            LatLng latlng[] = new LatLng[nearbyStations.size()];
            String stationNames[] = new String[nearbyStations.size()];
            for (int i = 0; i < nearbyStations.size(); i++) {
                // Coordinates arrive as strings; Double.valueOf throws NumberFormatException on
                // any value that is not a number.
                latlng[i] = new LatLng(Double.valueOf(nearbyStations.get(i).getBsGpsLat()), Double.valueOf(nearbyStations.get(i).getBsGpsLon()));
                stationNames[i] = nearbyStations.get(i).getBsName();
            }
            if (locationLatLng != null && getActivity() != null) {
                mapUtils.drawLocCenter(getActivity(), travelMap.getMap(), locationLatLng);
            }
            mapUtils.poiAndDrawNearByBusStaionsOnMap(mActivity, travelMap.getMap(), mapCenter, latlng, nearbyStations, markerClickListener);
            // The marker from this call is kept in locMarker so the next location fix can remove
            // it.
            locMarker = mapUtils.drawLocCenter(getActivity(), travelMap.getMap(), locationLatLng);
            nearbyDrawn = true;
        } else {
            // 绘制 用户 地图 中心点
            mapUtils.poiCurrentLocation(travelMap.getMap(), mapCenter);
        }
    }

    /**
     * 是否超过 指定距离需要重新 query 附近站点
     *
     * @param target
     * @return
     */
    private boolean shouldRefreshNearby(LatLng target) {
        // 判断距离
        if (lastQueryCenter == null) {
            // The first call always triggers a query and records its centre.
            lastQueryCenter = target;
            return true;
        }

        // Threshold in metres: a target 600 m from the last query centre returns true and becomes
        // the new centre, while one 300 m away returns false and keeps the old one.
        int d = 500;
        if (DistanceUtil.getDistance(lastQueryCenter, target) > d) {
            lastQueryCenter = target;
            return true;
        }

        return false;
    }

    @Override
    public void showNearStations(final List<BusNearStationBean> stations) {
        noStationTextView.setVisibility(View.GONE);
        nearStationListView.setVisibility(View.VISIBLE);
        NearStationExpandListAdapter adapter = new NearStationExpandListAdapter(mActivity, stations);
        nearStationListView.setAdapter(adapter);
        // Every group is expanded so all stations show without tapping.
        for (int i = 0; i < stations.size(); i++) {
            nearStationListView.expandGroup(i);
        }

        // 绘图地图上站点
        nearbyStations = stations.get(0).getTravelStations();
        //附近站点列表点击
        nearStationListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(mActivity, BusStationDetailActivity.class);
                // Positions index straight into the stations list held by this listener, so each
                // click uses this result until the next showNearStations replaces the listener.
                String stationNum = stations.get(groupPosition).getTravelStations().get(childPosition).getBsNo();
                String stationName = stations.get(groupPosition).getTravelStations().get(childPosition).getBsName();
                intent.putExtra("bus_station_number", stationNum);
                intent.putExtra("busline_station_name", stationName);
                startActivity(intent);
                return false;
            }
        });

        // Only the first group's stations were stored above; this clears the map and redraws them.
        drawNearbyStations();
    }

    @Override
    public void showError(int error, String err) {
        // Code -1 is handled as an empty result: the list is hidden, the empty message is shown
        // and nearbyStations is cleared so the map stops drawing old stations. Any other code only
        // shows err as a toast.
        if (error == -1) {
            nearStationListView.setVisibility(View.GONE);
            noStationTextView.setVisibility(View.VISIBLE);
            nearbyStations.clear();
        } else {
            toastShow(err);
        }
    }
}
