/*
 * Shows public-bicycle stations on a Baidu map and lets the user search places by text or voice,
 * inspect a station and draw a walking route to it. onCreate wires MapUtils, RoutePlanUtils,
 * speech input and the result list. Location starts only once the map has loaded, and the first
 * fix centers the map on the user, or on a station passed in the intent, and asks BikePresenter to
 * load bikes. The presenter answers through the BikeView methods, and each finished map move
 * re-centers it and reloads bikes via resetMapState.
 */
package com.peltadex.cxbt.ui.activity.bike;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.utils.DistanceUtil;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.ApiBikeBean;
import com.peltadex.cxbt.bean.apibean.ApiBikeHotLineBean;
import com.peltadex.cxbt.common.mapapi.overlayutil.WalkingRouteOverlay;
import com.peltadex.cxbt.common.utils.Comp;
import com.peltadex.cxbt.common.utils.SpeechUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.common.utils.map.routeplanutils.RoutePlanUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bike.BikePresenter;
import com.peltadex.cxbt.mvp.bike.BikeView;
import com.peltadex.cxbt.ui.view.PhoneCallDialog;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BikeMainActivity extends MvpActivity implements BikeView {

    /**
     * Results of the latest POI search. The adapter reads this list directly, so it is only
     * replaced in place and followed by notifyDataSetChanged.
     */
    private ArrayList<PoiInfo> poiList = new ArrayList<>();

    private MapUtils mapUtils;

    /**
     * Set on the first location fix. Later fixes are ignored, so currentLocation and lastLocation
     * never change after that.
     */
    private boolean located = false;
    private Marker locationMarker;

    /**
     * Null until the first fix. searchPoi, the result-row click and showSelectedBike all stop
     * while it is null, because the distance and the route need a start point.
     */
    private LatLng currentLocation;
    private LatLng lastLocation;

    @Bind(R.id.et_bike_main_search)
    EditText etSearch;

    @Bind(R.id.map_bike_main)
    MapView mMapView;

    @Bind(R.id.ct_list)
    LinearLayout ctList;
    @Bind(R.id.rv_bike_main_search_res)
    RecyclerView rvList;
    private RecyclerView.Adapter adapter;

    @Bind(R.id.tv_bike_main_search)
    TextView tvSearch;
    @Bind(R.id.iv_bike_voice)
    ImageView ivVoice;
    @Bind(R.id.v_bike_voice)
    View vVoice;

    @Bind(R.id.ct_info_wondow)
    RelativeLayout ctInfoWindow;//自行车用车界面
    @Bind(R.id.tv_bike_info_name)
    TextView tvInfoName;
    @Bind(R.id.tv_bike_remain_num_1)
    TextView tvInfoNum1;
    @Bind(R.id.tv_bike_remain_num_2)
    TextView tvInfoNum2;
    @Bind(R.id.iv_bike_info_collect)
    ImageView ivCollect;

    @Bind(R.id.iv_loc_ic)
    ImageView icLoc;

    // loading dialog
    private LoadingDialog loadingDialog;

    private PhoneCallDialog phoneCallDialog;

    @Override
    protected MvpPresenter createPresenter() {
        return createBikePresenter();
    }

    /**
     * Passed to StringUtils.string2redHtml when each result row is bound; searchPoi replaces it
     * with the typed keyword before each search.
     */
    private String highlightKeyword = "#";

    @OnClick(R.id.ct_list)
    void bgClick() {
        ctList.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_bike_voice)
    void voice() {
        speechUtils.startVoice();
    }

    @OnClick(R.id.tv_bike_main_search)
    void clickSearch() {
        setInfoWindowVisible(false);
        searchPoi(etSearch.getText().toString());
    }

    @OnClick(R.id.auto_loc)
    void autoLoc() {
        // Recenters on the stored fix at zoom 15 and closes the result list. It then reloads bikes
        // around whatever target the map status reports at this moment and hides the station
        // panel.
        moveToLocation();
        ctList.setVisibility(View.GONE);
        ((BikePresenter) mvpPresenter).updateCenter(mMapView.getMap().getMapStatus().target);
        ((BikePresenter) mvpPresenter).loadBikes();
        setInfoWindowVisible(false);
    }

    @OnClick(R.id.iv_bike_info_collect)
    void collectBike() {
        // Passes the star icon and 1000 ms to Comp.dis4Secs before asking the presenter to flip
        // the favourite; the presenter reports the new state through setCollected.
        Comp.dis4Secs(ivCollect, 1000L);
        ((BikePresenter) mvpPresenter).toggleCollect();
    }

    @OnClick(R.id.iv_bike_info_route)
    void bikeInfoRoute() {
        // Hides the station panel. The presenter then calls back showSelectedBike with the chosen
        // station, which starts the walking-route search.
        setInfoWindowVisible(false);
        ((BikePresenter) mvpPresenter).showSelectedBike();
    }

    protected BikePresenter createBikePresenter() {
        return new BikePresenter(this);
    }

    //语音识别
    private SpeechUtils speechUtils;
    private SpeechUtils.SpeechListener speechListener = new SpeechUtils.SpeechListener() {
        @Override
        public void result(String result) {
            // Recognised speech only fills the search box. The text watcher then shows the search
            // button, and the search runs when that button is tapped.
            if (!TextUtils.isEmpty(result)) {
                etSearch.setText(result);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_main);

        //获取从站点跳转到地图的Bike信息
        ApiBikeBean need2jump = (ApiBikeBean) getIntent().getSerializableExtra("need2jumpbike");
        // A station passed under need2jumpbike is kept only if it has a name; it then decides
        // where the first location fix centers the map.
        if (need2jump != null && !TextUtils.isEmpty(need2jump.getNetName())) {
            selectedBike = need2jump;
        }

        // Stored negated and used as the InfoWindow y offset for search-result windows.
        infoWindowYOffset = -((int) getResources().getDimension(R.dimen.margin_ver_26));
        mMapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapUtils = new MapUtils();
        mapUtils.initCenterNantong(mMapView.getMap());

        mapUtils.setPerPage(8);

        mapUtils.defaultMapStyle(mMapView);

        // Location is set up here but started only in onMapLoaded, through resumeLocation.
        mapUtils.initLocation(this);
        mapUtils.setOnLocListener(locationListener);

        mapUtils.initPoi();
        mapUtils.addPoiListener(poiListListener);

        routePlanUtils = new RoutePlanUtils();
        routePlanUtils.addWalkListener(walkLineListener);

        phoneCallDialog = new PhoneCallDialog(this);

        initRecyclerView();

        findViewById(R.id.tv_toolbar_right_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BikePresenter) mvpPresenter).loadHotLines();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box swaps the search button for the voice button and hides the result
                // list. Any text does the reverse and leaves the list as it was.
                if (TextUtils.isEmpty(editable)) {
                    tvSearch.setVisibility(View.GONE);
                    ivVoice.setVisibility(View.VISIBLE);
                    vVoice.setVisibility(View.VISIBLE);
                    ctList.setVisibility(View.GONE);
                } else {
                    tvSearch.setVisibility(View.VISIBLE);
                    ivVoice.setVisibility(View.GONE);
                    vVoice.setVisibility(View.GONE);
                }
            }
        });

        // Location starts and map-move tracking begins only after the map has loaded, so
        // resetMapState never runs from a map move before then.
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapUtils.resumeLocation();
                mMapView.getMap().setOnMapStatusChangeListener(mapStatusListener);
            }
        });

        initSpeech();

        //loading初始化
        loadingDialog = new LoadingDialog(this);
        

        // The loading dialog hides after 5000 ms, or earlier when showBikes arrives.
        showLoadingForDelay(5000);


    }

    private void initRecyclerView() {
        defaultToolbar("公共自行车");
        findViewById(R.id.tv_toolbar_right_item).setVisibility(View.VISIBLE);
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchViewHolder(LayoutInflater.from(BikeMainActivity.this).inflate(R.layout.wrapper_dynamic_search_res, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((SearchViewHolder) holder).nameView.setText(StringUtils.string2redHtml(poiList.get(position).name, highlightKeyword));
                ((SearchViewHolder) holder).addressView.setText(StringUtils.string2redHtml(poiList.get(position).address, highlightKeyword));
            }

            @Override
            public int getItemCount() {
                return poiList.size();
            }

            class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                private TextView nameView;
                private TextView addressView;

                public SearchViewHolder(View itemView) {
                    super(itemView);
                    nameView = (TextView) itemView.findViewById(R.id.tv_wrapper_dynamic_search);
                    addressView = (TextView) itemView.findViewById(R.id.tv_wrapper_dynamic_search_desc);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View view) {
                    // Taps are ignored until the first fix, because onPoiSelected shows a distance
                    // measured from currentLocation.
                    if (currentLocation == null) {
                        return;
                    }
                    onPoiSelected(poiList.get(getAdapterPosition()));
                    ctList.setVisibility(View.GONE);
                }
            }
        };

        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initSpeech() {
        speechUtils = new SpeechUtils();
        speechUtils.init(this);
        speechUtils.setOnSpeechListener(speechListener);
    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only the first fix is used: the marker is drawn, updates are stopped, and the map
            // and presenter are centered once.
            if (!located) {
                located = true;
                currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                lastLocation = currentLocation;

                // Removes any earlier location marker so only one is on the map.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                locationMarker = mapUtils.drawLocCenter(BikeMainActivity.this, mMapView.getMap(), lastLocation);

                mapUtils.stopLocation();

                //设置初始化中心位置,推荐自行车
                if (selectedBike == null) {
                    // Without a passed-in station, the map centers on the user at zoom 15.
                    // Otherwise it centers on the station's coordinates, which must parse as
                    // doubles, and MapUtils is given the station's name.
                    mapUtils.setToPos(mMapView.getMap(), currentLocation, 15);
                    ((BikePresenter) mvpPresenter).updateCenter(currentLocation);
                } else {
                    //从站点跳转到地图
                    mapUtils.setToPos(mMapView.getMap(), new LatLng(Double.parseDouble(selectedBike.getNetGpsLat()),
                            Double.parseDouble(selectedBike.getNetGpsLon())), 15);
                    mapUtils.setPreBikeNamee(selectedBike.getNetName());
                    ((BikePresenter) mvpPresenter).updateCenter(new LatLng(Double.parseDouble(selectedBike.getNetGpsLat()),
                            Double.parseDouble(selectedBike.getNetGpsLon())));
                }

                ((BikePresenter) mvpPresenter).loadBikes();
            }
        }
    };

    private MapUtils.PoiListListener poiListListener = new MapUtils.PoiListListener() {
        @Override
        public void onGetPoiResult(List<PoiInfo> infos) {
            hideKeyBoard(etSearch);
            // A null result and an empty result both show the no-results toast; only the empty
            // case also clears the old list.
            if (infos == null) {
                toastShow("无搜索结果");
            } else {
                poiList.clear();
                poiList.addAll(infos);
                adapter.notifyDataSetChanged();
                if (poiList.size() != 0) {
                    ctList.setVisibility(View.VISIBLE);
                } else {
                    toastShow("无搜索结果");
                }
            }
        }
    };

    /**
     * poi搜索
     *
     * @param keyword poi关键字
     */
    private void searchPoi(String keyword) {
        // Searching needs a location fix because MapUtils.poi searches around currentLocation.
        if (currentLocation == null) {
            toastShow("定位初始化失败,请重新进入");
            return;
        }

        highlightKeyword = keyword;
        mapUtils.poi(currentLocation, keyword);
    }

    private LatLng poiLocation;
    private Marker poiMarker;
    private boolean poiJustPicked;
    String poiName = "";
    private BitmapDescriptor redBarIcon;
    private View infoWindowView;
    private TextView infoNameView;
    private TextView infoDistanceView;
    private int infoWindowYOffset;

    /**
     * poi点选中
     *
     * @param poiInfo 选中的POI
     */
    private void onPoiSelected(PoiInfo poiInfo) {
        // The marker icon and the info-window view are inflated once and reused for every later
        // selection.
        if (redBarIcon == null) {
            redBarIcon = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.ic_red_bar, null));
        }
        if (infoWindowView == null) {
            infoWindowView = View.inflate(this, R.layout.part_bike_main_redbar_info, null);
            infoNameView = (TextView) infoWindowView.findViewById(R.id.tv_part_bike_main_redbar_info_name);
            infoDistanceView = (TextView) infoWindowView.findViewById(R.id.tv_part_bike_main_redbar_info_distance);
        }
        poiLocation = poiInfo.location;
        // Set before the map moves, so the move's onMapStatusChangeFinish, which hides the info
        // window, shows this POI's window again.
        poiJustPicked = true;
        /**移动到POI点**/
        mapUtils.setToPos(mMapView.getMap(), poiLocation, (int) (mMapView.getMap().getMapStatus().zoom));
        /**地图绘制POI点**/
        poiName = poiInfo.name;
        // Only one search-result marker exists at a time; the previous one is removed before the
        // new one is drawn.
        if (poiMarker != null) {
            poiMarker.remove();
        }
        poiMarker = null;
        poiMarker = mapUtils.drawIcon(mMapView.getMap(), poiLocation, redBarIcon);
        Bundle bundle = new Bundle();
        bundle.putString("info", "des");
        poiMarker.setExtraInfo(bundle);
        // resetMapState hides info windows and reloads bikes, so the POI window is shown after it.
        resetMapState();
        showInfoWindow2();
    }

    private void showInfoWindow2() {
        // Names longer than 8 characters are cut to 6 plus "...", so a 10-character name shows 9
        // characters. The cut is stored back in poiName, and a second call cuts the 9-character
        // form to the same text.
        if (poiName.length() > 8) {
            poiName = poiName.substring(0, 6) + "...";
        }
        infoNameView.setText(poiName);
        DecimalFormat df = new DecimalFormat("##.#");
        // DistanceUtil returns metres. Dividing by 1000 and formatting with ##.# gives kilometres
        // to one decimal, so 1234 m shows as 1.2公里.
        infoDistanceView.setText(df.format(DistanceUtil.getDistance(poiLocation, currentLocation) / 1000.0) + "公里");
        InfoWindow infoWindow = new InfoWindow(infoWindowView, poiLocation, infoWindowYOffset);
        mMapView.getMap().showInfoWindow(infoWindow);
    }

    /**
     * 移动到定位位置
     */
    private void moveToLocation() {
        // Does nothing before the first fix.
        if (lastLocation != null) {
            mapUtils.setToPos(mMapView.getMap(), lastLocation, 15);
        }
    }

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Every finished move hides the station panel and the map's info window and reloads
            // bikes for the new center.
            setInfoWindowVisible(false);
            resetMapState();
            // The move to a picked search result keeps that result's info window.
            if (poiJustPicked) {
                poiJustPicked = false;
                showInfoWindow2();
            }
        }
    };

    private MapUtils.BikeClickListener bikeClickListener = new MapUtils.BikeClickListener() {
        @Override
        public void desClick() {
            showInfoWindow2();
        }

        @Override
        public void itemClick(int id) {
            // The panel is shown at once; its texts are filled when the presenter answers with
            // showBikeDetail.
            setInfoWindowVisible(true);

            ((BikePresenter) mvpPresenter).selectBike(id);
        }

        @Override
        public void hideInfowindow() {
            setInfoWindowVisible(false);
        }
    };

    private RoutePlanUtils routePlanUtils;
    private ApiBikeBean selectedBike;    //自行车详情
    private RoutePlanUtils.WalkLineSearchListener walkLineListener = new RoutePlanUtils.WalkLineSearchListener() {
        @Override
        public void error(String errorMsg) {
        }

        @Override
        public void success(List<WalkingRouteLine> walkingRouteLines) {
            // The previous route overlay is removed so only the latest route is drawn, and only
            // the first returned route line is used.
            if (walkRouteOverlay != null) {
                walkRouteOverlay.removeFromMap();
            }
            walkRouteOverlay = mapUtils.drawWalkLineOnMap(mMapView.getMap(), walkingRouteLines.get(0));
        }
    };

    private WalkingRouteOverlay walkRouteOverlay;

    /**
     * 重置地图状态
     */
    private void resetMapState() {
        // Called after each finished map move and each POI selection, so the bike markers follow
        // the visible center.
        ctList.setVisibility(View.GONE);
        ((BikePresenter) mvpPresenter).updateCenter(mMapView.getMap().getMapStatus().target);
        ((BikePresenter) mvpPresenter).loadBikes();
        mMapView.getMap().hideInfoWindow();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("公共自行车");
        mMapView.onResume();
        // judgeNet runs on each resume; any exception it throws is only printed, so resuming
        // continues.
        try {
            judgeNet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公共自行车");
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before MapUtils and RoutePlanUtils. Both helpers are nulled
        // afterwards, and the loading dialog is dismissed if it is showing.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mapUtils != null) {
            mapUtils.destory();
        }
        setLoadingVisible(false);

        mapUtils = null;

        if (routePlanUtils != null) {
            routePlanUtils.destory();
        }
        routePlanUtils = null;

        super.onDestroy();
    }


    private void setInfoWindowVisible(boolean visible) {
        ctInfoWindow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBikes(ArrayList data) {
        // Bike data ends the loading state; taps on the drawn markers are routed to
        // bikeClickListener.
        setLoadingVisible(false);
        mapUtils.drawBike(this, mMapView.getMap(), data, bikeClickListener);
    }

    @Override
    public void showMessage(String msg) {
        toastShow(msg);
    }

    @Override
    public void showToast(String msg) {
        toastShow(msg);
    }

    @Override
    public void showHotLines(ArrayList data) {
        // The dialog is filled with the hot-line phone numbers only the first time. Later calls
        // just show it again and ignore the new data.
        if (!phoneCallDialog.hasInitedData()) {
            phoneCallDialog.show();
            ArrayList<String> ls = new ArrayList<>();
            for (ApiBikeHotLineBean bean : (ArrayList<ApiBikeHotLineBean>) data) {
                ls.add(bean.getTel());
            }
            phoneCallDialog.insertData(ls);
        } else {
            phoneCallDialog.show();
        }
    }

    /**
     * Only shows or dismisses when the state differs, and does nothing before loadingDialog
     * exists.
     */
    public void setLoadingVisible(boolean visible) {
        if (loadingDialog != null) {
            if (visible) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }

    }

    @Override
    public void showBikeDetail(ApiBikeBean bikeInfo) {
        // Free docks are capacity minus bikes present: capacity 30 with 12 bikes gives 18. Both
        // values must parse as integers.
        int remainNum_2 = Integer.parseInt(bikeInfo.getNetBikecapacity()) - Integer.parseInt(bikeInfo.getNetBikenum());
        tvInfoName.setText(bikeInfo.getNetName());
        tvInfoNum1.setText(bikeInfo.getNetBikenum());
        tvInfoNum2.setText(String.valueOf(remainNum_2));
        // isCollect is compared with the exact string true; any other value, including null, shows
        // the grey star.
        ivCollect.setImageDrawable("true".equals(bikeInfo.getIsCollect()) ? getResources().getDrawable(R.mipmap.ic_yellow_star) : getResources().getDrawable(R.mipmap.ic_grey_star));
    }

    @Override
    public void showSelectedBike(ApiBikeBean bikeInfo) {
        // A route needs a start point, so nothing is searched before the first fix.
        if (currentLocation == null) {
            toastShow("定位初始化失败,请重新进入");
            return;
        }
        LatLng bikeLoc = new LatLng(Double.parseDouble(bikeInfo.getNetGpsLat()), Double.parseDouble(bikeInfo.getNetGpsLon()));
        routePlanUtils.searchBike(currentLocation, bikeLoc);
    }

    @Override
    public void setCollected(boolean isCollected) {
        ivCollect.setImageDrawable(isCollected ? getResources().getDrawable(R.mipmap.ic_yellow_star) : getResources().getDrawable(R.mipmap.ic_grey_star));
    }

    /**
     * Shows the dialog now and hides it after delay milliseconds through a Handler on the calling
     * thread's looper, even if other code has already hidden or reshown it.
     */
    public void showLoadingForDelay(long delay) {
        if ((loadingDialog != null) && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadingVisible(false);
            }
        }, delay);
    }

}
