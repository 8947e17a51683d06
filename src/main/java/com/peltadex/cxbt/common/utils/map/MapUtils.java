/*
 * Wraps the Baidu location, POI search, bus-line search and reverse-geocoding clients, and draws
 * several kinds of place markers on a BaiduMap. Searches and location fixes come back through SDK
 * callbacks, which forward results to single-slot listener fields set by the add and set methods.
 * initLocation, initPoi or initGeo therefore has to run before the calls that use those clients,
 * and destory releases them. Each draw method for bikes, parking lots, oil stations, taxis,
 * IllegalNearBy items and walk-near users removes that kind's old markers and keeps its own copy
 * of the data. A worker thread then computes positions while a Handler adds the markers on the
 * calling thread in list order. Every such marker carries its list index as a string under "info"
 * in its extra Bundle, which the draw method's marker-click handler reads back to swap normal and
 * selected icons and report the position.
 */
package com.peltadex.cxbt.common.utils.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanParkingLot;
import com.peltadex.cxbt.bean.DriverBean;
import com.peltadex.cxbt.bean.IllegalNearBy;
import com.peltadex.cxbt.bean.apibean.ApiBikeBean;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanOilStation;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.model.ApiWalkNear;
import com.peltadex.cxbt.model.BusStationModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapUtils extends BasicMapUtils {
    /**
     * Page number passed to the in-city bus-line search by poiBusLine; it starts at 0 and is read
     * at each call, so a caller changes it before calling to fetch a later page.
     */
    public int poiBusLinePage;
    /**
     * Page capacity for that bus-line search, 100 by default from the instance initializer.
     */
    public int busLineCapacity;
    /**
     * Created by initLocation and set to null by stopLocation; resumeLocation, stopLocation and
     * destory do nothing with it while it is null.
     */
    protected LocationClient mLocationClient;
    protected BDLocationListener myListener;
    /**
     * Caller's listener, set through setOnLocListener; MyLocationListener hands it each fix before
     * storing that fix in mLocation.
     */
    protected BDLocationListener locListener;
    /**
     * Latest fix delivered to MyLocationListener; null until the first one arrives.
     */
    protected BDLocation mLocation;
    /**
     * One PoiSearch shared by both poi overloads and poiBusLine; each of them installs a new
     * result listener on it right before searching.
     */
    protected PoiSearch mPoiSearch;
    protected PoiListListener mPoiListener;
    protected PoiBusLineListener poiBusLineListener;
    protected PoiBusLineDetailListener poiBusLineDetailListener;
    protected OnPoiNearByListener poiNearByListener;
    /**
     * Page number and page size used by both poi overloads; perPage defaults to 15 and can be
     * changed with setPerPage.
     */
    public int poiPage;
    public int perPage;
    /**
     * Radius for the nearby search, 5000 by default; the three-argument poi overload overwrites it
     * for all later nearby searches.
     */
    public int radius;
    /**
     * Caller's listener for reverse-geocode results, forwarded by the internal listener below.
     */
    private OnGetGeoCoderResultListener geoListener;
    private GeoCoder geoCoder;
    /**
     * Internal listener that initGeo registers on geoCoder. It passes reverse-geocode results on
     * to geoListener even when their error is not NO_ERROR, so the caller has to check the error
     * itself.
     */
    private OnGetGeoCoderResultListener listener;
    private int lastClickNearByBusStaionId = -1;
    private BikeClickListener bikeClickListener;
    /**
     * Bike markers in the order the UI-thread posts added them. Because the posts run in loop
     * order, the marker at position i is the one tagged with index i, which the tap handler relies
     * on when it resets the previous selection by index.
     */
    private ArrayList<Marker> bikeMarkers = new ArrayList<>();
    /**
     * Current draw's copy of the bike data; the tap handler reads fullLevel from it at the tapped
     * index.
     */
    private ArrayList<ApiBikeBean> bikes = new ArrayList<>();
    /**
     * Index of the bike shown with its selected icon, or -1 when none; clearBikes resets it.
     */
    private int lastBikeClick = -1;
    /**
     * Name compared with each bike's getNetName in drawBike; a match starts that bike selected,
     * and the empty default means no bike starts selected.
     */
    private String preBikeName = "";
    private IllegalClickListener millegalClickListener;
    /**
     * Parking markers, kept with the current parking copy below; as with the bikes, marker
     * position i holds the lot at index i.
     */
    private ArrayList<Marker> parkingMarkers = new ArrayList<>();
    private ArrayList<ApiBeanParkingLot> parkings = new ArrayList<>();
    private ParkingMarkerClickListener mParkingListener;
    /**
     * Index of the parking lot shown with the selected icon, or -1.
     */
    private int lastClickParkingLot = -1;
    private OilStationClickListener mOilStationClickListener;
    private ArrayList<Marker> oilStationMarkers = new ArrayList<>();
    private ArrayList<ApiBeanOilStation> oilStations = new ArrayList<>();
    private ArrayList<Marker> illegalMarkers = new ArrayList<>();
    private ArrayList<IllegalNearBy> illegalNearbys = new ArrayList<>();
    private ArrayList<Marker> walkNearMarkers = new ArrayList<>();
    private ArrayList<ApiWalkNear.ApiWalkNearInfo> walkNearbys = new ArrayList<>();
    private WalkClickListener mWalkClickListener;
    /**
     * Index of the selected oil-station marker, or -1. drawNearByOilStations does not reset it;
     * only revertLastOilStation does.
     */
    private int lastClickOilStationLot = -1;
    private ArrayList<Marker> taxiMarkers = new ArrayList<>();
    private ArrayList<DriverBean> taxiDrivers = new ArrayList<>();
    private int lastClickIllegalLot = -1;
    private int lastClickWalkNearLot = -1;
    /**
     * Marker drawn by drawMyLoacationByWalkIcon, kept so the next call can remove it.
     */
    private Marker myLocationMarker;
    private MyMarkerClickListener myMarkerClickListener;

    {
        // Defaults for the paging and search fields; callers may overwrite the public ones before
        // searching.
        myListener = new MyLocationListener();
        poiPage = 0;
        perPage = 15;
        radius = 5000;
        poiBusLinePage = 0;
        busLineCapacity = 100;
        //地理编码监听
        geoListener = null;
        geoCoder = null;
        listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {

                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {

                }
                if (geoListener != null) {
                    geoListener.onGetReverseGeoCodeResult(result);
                }
            }
        };
    }

    /*
    销毁MapUtils
     */
    public void destory() {
        // Releases the search and geocoding clients and stops location updates, then drops the
        // listener references and the map and context references held by the base class.
        // mLocationClient is stopped but kept, so resumeLocation can start it again. poi and
        // reverseGeo need initPoi and initGeo first, since their clients are now null.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }

        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        myListener = null;
        mPoiListener = null;
        poiBusLineListener = null;
        poiBusLineDetailListener = null;
        poiNearByListener = null;
        geoListener = null;
        this.weakContext = null;
        this.weakBaiduMap = null;
        this.defaultMarkerListener = null;
        // The clear helpers run after the map reference is dropped; clearBikes and clearParkings
        // only call remove on the markers they hold and then empty their lists.
        clearLines();
        clearMarkers();
        clearBikes();
        clearParkings();
    }

    /***************************************
     * 位置服务类
     ******************************************/


    public MapUtils initLocation(Context context) {

        // The client is given the application context rather than the passed one, which may be a
        // short-lived Activity. myListener, created in the instance initializer, is registered
        // here. Returns this so a caller can chain, for example
        // initLocation(ctx).initPoi().initGeo(). Fixes start only after resumeLocation.
        mLocationClient = new LocationClient(context.getApplicationContext());      //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        LocationClientOption option = new LocationClientOption();
        // An inherited helper fills in the shared option values before they are applied to the
        // client.
        initLocationCommonConfig(option);
        mLocationClient.setLocOption(option);
        return this;
    }

    public void resumeLocation() {
        // Does nothing before initLocation or after stopLocation, since both leave mLocationClient
        // null.
        if (mLocationClient != null) {
            mLocationClient.start();
        }

    }

    /**
     * Returns the last fix stored by MyLocationListener, or null before the first one.
     */
    public BDLocation getLocation() {
        return this.mLocation;
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            if (mLocationClient != null) {
                mLocationClient.stop();
                // Clearing the field means resumeLocation does nothing until initLocation builds a
                // new client.
                mLocationClient = null;
            }
        }
    }

    /**
     * Single slot, so a later call replaces the listener. It may be set before or after
     * initLocation, because MyLocationListener reads it on every fix.
     */
    public void setOnLocListener(BDLocationListener listener) {
        this.locListener = listener;
    }

    /**
     * Receives each fix from the client that initLocation registers it with.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // The caller's listener runs before mLocation is updated, so getLocation called from
            // inside it still returns the previous fix.
            if (locListener != null) {
                locListener.onReceiveLocation(location);
            }
            mLocation = location;

            // The rest only builds a log entry. The fields added depend on the fix type, and
            // address text is added only for GPS and network fixes.
            StringBuilder sb = new StringBuilder(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            // The POI list of a fix may be null; when it is present, each entry adds its id, name
            // and rank to the log.
            List<Poi> list = location.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId()).append(" ").append(p.getName()).append(" ").append(p.getRank());
                }
            }
            Log.i("BaiduLocationApiDem", sb.toString());
        }
    }

    public void poiCurrentLocation(BaiduMap baiduMap, LatLng point) {
        // The current zoom is cast to int and so truncated: a map at zoom 15.7 is recentred at
        // zoom 15.
        setToPos(baiduMap, point, (int) baiduMap.getMapStatus().zoom);
    }

    public void poiCurrentLocation(BaiduMap baiduMap, LatLng point, int zoom) {
        setToPos(baiduMap, point, zoom);
    }
    /******************
     * 搜索poi
     *****************/

    public interface PoiListListener {
        /**
         * Receives the filtered list from either poi overload. The list is never null and is empty
         * when the search found nothing with a location.
         */
        void onGetPoiResult(List<PoiInfo> list);
    }

    /**
     * Receives the bus and subway line entries that poiBusLine keeps.
     */
    public interface PoiBusLineListener {
        void busLineRes(ArrayList<PoiInfo> info);

        void error();
    }

    /**
     * Receives the raw bus-line result from poiBusLineDetail, passed on even when it carries an
     * error.
     */
    public interface PoiBusLineDetailListener {
        void busLineDetail(BusLineResult info);

        void error();
    }

    /**
     * Gets the same list object as PoiListListener from both poi overloads, so both slots fire for
     * one search.
     */
    public interface OnPoiNearByListener {
        void result(List<PoiInfo> list);

        void error();
    }

    public MapUtils initPoi() {
        // Must run before either poi overload and before poiBusLine, which call mPoiSearch without
        // a null check. Each call creates a new instance and replaces the field.
        mPoiSearch = PoiSearch.newInstance();
        return this;
    }

    public void setPerPage(int num) {
        // Read when the next poi call builds its options; searches already sent keep the old size.
        this.perPage = num;
    }

    public void poi(LatLng center, String keyword) {
        // The listener is installed on the shared PoiSearch again for each search.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Items without a location are dropped, so a page of 10 POIs with 2 missing
                // coordinates delivers 8. A null result, or one without POIs, delivers an empty
                // list. The null checks below never block delivery, because result is always a new
                // list.
                List<PoiInfo> result = new ArrayList<PoiInfo>();
                if (poiResult != null && poiResult.getAllPoi() != null) {
                    for (PoiInfo info : poiResult.getAllPoi()) {
                        if (info.location != null) {
                            result.add(info);
                        }
                    }
                }
                if (mPoiListener != null && result != null) {
                    mPoiListener.onGetPoiResult(result);
                }
                if (poiNearByListener != null && result != null) {
                    poiNearByListener.result(result);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        // The page number, page size and radius are read from the fields at this moment.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().
                location(center).keyword(keyword).pageCapacity(perPage).pageNum(poiPage).
                radius(radius));

    }

    public void poi(String city, String keyword) {
        // Same filtering and delivery as the nearby overload, but the search is limited to a city
        // and the radius is not used.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                List<PoiInfo> result = new ArrayList<PoiInfo>();
                if (poiResult != null && poiResult.getAllPoi() != null) {
                    for (PoiInfo info : poiResult.getAllPoi()) {
                        if (info.location != null) {
                            result.add(info);
                        }
                    }
                }
                //结果回调
                if (mPoiListener != null && result != null) {
                    mPoiListener.onGetPoiResult(result);
                }
                if (poiNearByListener != null && result != null) {
                    poiNearByListener.result(result);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(city)
                .pageNum(poiPage)
                .pageCapacity(perPage)
                .keyword(keyword));

    }

    public void poi(LatLng center, String keyword, int radius) {
        // The radius is stored, not used once: after poi(c, "a", 1000), a later poi(c, "b") also
        // searches within 1000.
        this.radius = radius;
        poi(center, keyword);


    }

    public void poiBusLine(final BaiduMap baiduMap, String city, String keyword) {
        // Installed on the same PoiSearch that the poi overloads use.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // With no bus-line listener, the result is dropped before the fallback below, so
                // the map is not moved either.
                if (poiBusLineListener == null) {
                    return;
                }
                if (poiResult != null && poiResult.getAllPoi() != null) {
                    ArrayList<PoiInfo> resIntendBus = new ArrayList<PoiInfo>();

                    // Only line-type entries are kept and other places are dropped, so the list
                    // can be empty even when the search found POIs.
                    for (PoiInfo info : poiResult.getAllPoi()) {
                        if (info.type == PoiInfo.POITYPE.BUS_LINE || info.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                            resIntendBus.add(info);
                        }
                    }
                    poiBusLineListener.busLineRes(resIntendBus);
                } else {
                    // A null result, or one whose POI list is null, moves the map to a fixed point
                    // instead of calling the listener.
                    setToPos(baiduMap, new LatLng(31.98643, 120.90088));
                    Log.e("", "onMapLoaded: setToPos 1");

                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // Uses poiBusLinePage and busLineCapacity rather than poiPage and perPage.
        mPoiSearch.searchInCity(new PoiCitySearchOption().pageNum(poiBusLinePage).pageCapacity(busLineCapacity).city(city).keyword(keyword));


    }

    public void poiBusLineDetail(String city, String uid) {
        // A new BusLineSearch is made for every lookup; its result goes to
        // poiBusLineDetailListener as it arrives, whatever its error.
        BusLineSearch mBusLineSearch = BusLineSearch.newInstance();
        mBusLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
            @Override
            public void onGetBusLineResult(BusLineResult busLineResult) {
                if (poiBusLineDetailListener != null) {
                    poiBusLineDetailListener.busLineDetail(busLineResult);
                }
            }
        });
        BusLineSearchOption busLineSearchOption = new BusLineSearchOption();
        // The uid selects the line; drawBusLineOnMap passes the uid of a PoiInfo found by
        // poiBusLine.
        mBusLineSearch.searchBusLine(busLineSearchOption.city(city).uid(uid));
    }

    public void addPoiListener(PoiListListener listener) {
        // Each add method fills a single slot, so a second call replaces the earlier listener
        // instead of adding one.
        mPoiListener = listener;
    }

    public void addPoiNearByListener(OnPoiNearByListener listener) {
        poiNearByListener = listener;
    }

    public void addBusLinePoiListener(PoiBusLineListener listener) {
        poiBusLineListener = listener;
    }

    public void addBusLineDetailPoiListener(PoiBusLineDetailListener listener) {
        poiBusLineDetailListener = listener;
    }

    /****************
     * 经纬度地理编码类
     ******************/

    public MapUtils initGeo() {
        // Registers the internal listener, so a result reaches whatever geoListener is set when it
        // arrives, not the one set when the request was made.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(listener);
        return this;
    }

    public void reverseGeo(LatLng location) {
        // Needs initGeo first; the result comes back asynchronously through the internal listener.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
    }

    public void destoryGeo() {
        geoCoder.destroy();
    }

    public void addGeoListener(OnGetGeoCoderResultListener listener) {
        // Only reverse-geocode results are forwarded to this listener.
        geoListener = listener;
    }
    /****************
     * 地图样式
     ******************/

    public void defaultMapStyle(MapView mapView) {


        // A null view does nothing. Otherwise the map moves to a fixed point at zoom 17 before the
        // scale and zoom controls are hidden.
        if (mapView != null) {
            setToPos(mapView.getMap(), new LatLng(40.663636,109.846755), 17);
            //去掉比例尺
            mapView.showScaleControl(false);
            //去掉缩放控件
            mapView.showZoomControls(false);
            //移除地图自带的子控件
            if (mapView.getChildAt((1)) != null) {
                // The first removal shifts later children down by one, so the check at index 2
                // finds the view that was at index 3 before.
                mapView.removeViewAt(1);
            }
            if (mapView.getChildAt(2) != null) {
                mapView.removeViewAt(2);
            }
            //去掉指南针
            UiSettings uiSettings = mapView.getMap().getUiSettings();
            // UiSettings comes from this MapView's map, so the compass and rotation settings apply
            // to that map only.
            uiSettings.setCompassEnabled(false);
            //禁止旋转手势
            uiSettings.setRotateGesturesEnabled(false);
        }


    }

    public Marker drawLocPos(BaiduMap baiduMap, LatLng latLng) {
        // Returns the marker so the caller can remove or move it later.
        return drawIcon(baiduMap, latLng, R.mipmap.ic_loc_middle);
    }

    public void poiAndDrawBusLine(Context context, BaiduMap baiduMap,
                                  String city, String keyword) {

        // The base class keeps the map and context as weak references; the callbacks below read
        // them back through getBaiduMap and getContext.
        setWeakContext(context);
        setWeakBaiduMap(baiduMap);
        // Old lines and markers are cleared first, so each search replaces the previous drawing.
        clearLines();
        clearMarkers();
        MapUtils mapUtils = this;
        // A fresh PoiSearch is made here, so the caller does not need initPoi first.
        mapUtils.initPoi();
        //poi到公交线路的回调
        mapUtils.addBusLinePoiListener(new PoiBusLineListener() {
            // Replaces any bus-line listener set before; results of this search arrive here
            // asynchronously.
            @Override
            public void busLineRes(final ArrayList<PoiInfo> res) {
                try {
                    //当搜索结果>0时
                    if (res != null && res.size() > 0) {
                        // Only the first line found is drawn, together with its stations.
                        drawBusLineOnMap(res.get(0), true);
                    } else {
                        // An empty list moves the map to a fixed point. A null result, or one with
                        // a null POI list, never reaches here, because poiBusLine moves the map
                        // itself in that case.
                        setToPos(getBaiduMap(), new LatLng(31.980825, 120.919757));
                        Log.e("", "onMapLoaded: setToPos 2");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {

            }

        });
        try {
            mapUtils.poiBusLine(getBaiduMap(), city, keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Draws an arc around the centre here, then places one station icon per point on a worker
     * thread and installs the caller's marker-click listener when that is done.
     */
    public void poiAndDrawNearByBusStaionsOnMap(final Context context,
                                                final BaiduMap baiduMap,
                                                final LatLng center,
                                                final List<LatLng> points, final List<BusStationModel> nearByBsData, final BaiduMap.OnMarkerClickListener listener) {
        setWeakContext(context);
        setWeakBaiduMap(baiduMap);
        try {
            // The arc is drawn only when there are points. A null list skips it, and the worker
            // then throws on points.size(), which its catch swallows.
            if (points != null && points.size() > 0) {
                drawNearByArc(getBaiduMap(), center, 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the remembered station id before the new stations are drawn.
        lastClickNearByBusStaionId = -1;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // nearByBsData is read at the same index as points, so it needs at least as
                    // many entries. A shorter list throws at the first missing index, the catch
                    // ends the loop, and the stations drawn so far stay on the map.
                    for (int i = 0; i < points.size(); i++) {
                        drawStationStyleOfNearBy(getContext(), getBaiduMap(),
                                points.get(i), i, nearByBsData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // This runs in its own try after the loop, so the listener is installed even
                    // when drawing stopped early; it is set from the worker thread.
                    baiduMap.setOnMarkerClickListener(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }


    public void poiAndDrawNearByBusStaionsOnMap(final Context context,
                                                final BaiduMap baiduMap,
                                                final LatLng center,
                                                final LatLng[] points, final List<BusStationModel> nearByBsData,
                                                BaiduMap.OnMarkerClickListener listener) {
        // Arrays.asList wraps the array without copying it; a null array throws
        // NullPointerException here, before anything is drawn.
        poiAndDrawNearByBusStaionsOnMap(context, baiduMap, center, Arrays.asList(points), nearByBsData, listener
        );

    }

    private void drawBusLineOnMap(final PoiInfo info, final boolean drawStation) {
        MapUtils mapUtils = this;
        // Sets the detail listener, replacing any earlier one, and then searches by the line's uid
        // in a fixed city.
        mapUtils.addBusLineDetailPoiListener(
                new PoiBusLineDetailListener() {
                    @Override
                    public void busLineDetail(final BusLineResult res) {
                        try {
                            // res is not null-checked, so a null result throws here and the catch
                            // below swallows it; nothing is drawn and the map stays where it is.
                            if (res.getSteps() == null || res.getSteps().size() <= 0) {
                                setToPos(getBaiduMap(), new LatLng(31.98643, 120.90088));
                                return;
                            }
                            // The map centres on the first waypoint of the first step at zoom 16,
                            // and only that step's waypoints become the polyline.
                            setToPos(getBaiduMap(), res.getSteps().get(0).getWayPoints().get(0),
                                    16);
                            // The line goes into lines so clearLines can remove it when the next
                            // line is drawn. The colour string is ARGB with AA as alpha, 170 of
                            // 255, so about two-thirds opaque.
                            lines.add(drawLine(getBaiduMap(),
                                    Color.parseColor("#AA486bc2"),
                                    res.getSteps().get(0).getWayPoints()));

                            if (drawStation) {
                                // The three icon views are inflated and converted once, before the
                                // worker starts, so the worker only places markers.
                                View ic_water_start = View.inflate(getContext(),
                                        R.layout.ic_water_start, null);
                                View ic_water_end = View.inflate(getContext(),
                                        R.layout.ic_water_end, null);
                                View bus = View.inflate(getContext(),
                                        R.layout.ic_blue_bus, null);

                                final BitmapDescriptor start = BitmapDescriptorFactory.
                                        fromView(ic_water_start);
                                final BitmapDescriptor end = BitmapDescriptorFactory.
                                        fromView(ic_water_end);
                                final BitmapDescriptor blueBus = BitmapDescriptorFactory.
                                        fromView(bus);
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The first station gets the start icon, the last gets
                                            // the end icon and the rest get the bus icon. With 5
                                            // stations that is start, bus, bus, bus, end. With a
                                            // single station the i == 0 branch wins, so it shows
                                            // only the start icon.
                                            for (int i = 0; i < res.getStations().size(); i++) {
                                                if (i == 0) {
                                                    drawIconSaved(getBaiduMap(), res.getStations()
                                                                    .get(i).getLocation(),
                                                            res.getStations().get(i).getTitle(), start);
                                                } else if (i == res.getStations().size() - 1) {
                                                    drawIconSaved(getBaiduMap(), res.getStations()
                                                                    .get(i).getLocation(),
                                                            res.getStations().get(i).getTitle(), end);
                                                } else {
                                                    drawIconSaved(getBaiduMap(), res.getStations()
                                                                    .get(i)
                                                                    .getLocation(),
                                                            res.getStations().get(i).getTitle(), blueBus);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                thread.start();
                                // All station taps share one info view; each tap rewrites its name
                                // from the MarkerInfoBean stored under "info" in the tapped
                                // marker's extras.
                                final View v = View.inflate(getContext(),
                                        R.layout.ic_bus_station_info, null);
                                addMarkerShowClickListener(getBaiduMap(), v, new
                                        MarkerClickListener() {
                                            @Override
                                            public void clickMark(Marker marker) {
                                                TextView tvName = (TextView) v.findViewById(R.id
                                                        .tv_ic_bus_station_name);
                                                MarkerInfoBean data = (MarkerInfoBean) marker
                                                        .getExtraInfo().getSerializable("info");
                                                tvName.setText(data.getName());
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void error() {
                        Log.e("line detail", "搜索失败");
                    }
                });
        // The uid comes from the PoiInfo that poiBusLine found.
        mapUtils.poiBusLineDetail("包头", info.uid);


    }

    private void drawStationStyleOfNearBy(Context context, final BaiduMap baiduMap, final LatLng latLng, int i, List<BusStationModel> nearByBsData) {
        // Runs on the worker thread of poiAndDrawNearByBusStaionsOnMap, once per point.
        View stationStyleOfNearBy = View.inflate(context,
                R.layout.ic_nearby_bus_station_add_station_name, null);
        TextView tv_ic_bus_station_name = (TextView) stationStyleOfNearBy.findViewById(R.id
                .tv_ic_bus_station_name);
        // The name and number come from the same index i as the point; the name is shown on the
        // icon and also passed on with the parsed number.
        String bsName = nearByBsData.get(i).getBsName();
        String bsNo = nearByBsData.get(i).getBsNo();
        tv_ic_bus_station_name.setText(bsName);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric number; the
        // caller's loop catches it and stops drawing the remaining stations.
        drawIconSaved(baiduMap, latLng, bsName,
                BitmapDescriptorFactory.fromView(stationStyleOfNearBy), Integer
                        .valueOf(bsNo));
    }

    /**
     * itemClick gets an index into the drawn bike list, both on a tap and for the bike preselected
     * by name. desClick comes from a marker tagged "des", and hideInfowindow from a tap on the
     * empty map.
     */
    public interface BikeClickListener {

        //点击item
        void itemClick(int position);

        //点击菜单
        void desClick();

        void hideInfowindow();
    }
    public interface BikeRouteListener {

        void route(int position);


    }

    /**
     * Takes effect at the next drawBike call; bikes already drawn keep their icons.
     */
    public void setPreBikeNamee(String name) {
        this.preBikeName  = name;
    }

    /**
     * This replaces any bikes drawn before, works out the new ones on a worker thread and installs
     * tap and map-click handlers on baiduMap. The markers are added to the map and to bikeMarkers
     * on the UI thread, in order, and only while no later drawBike has replaced the bikes. netData
     * must not be null.
     */
    public void drawBike(final Context context, final BaiduMap baiduMap, final ArrayList<ApiBikeBean> netData, BikeClickListener listener) {
        bikeClickListener = listener;
        clearBikes();
        // Rows are fullLevel minus 1, and the columns are 0 for normal and 1 for selected. The
        // rows are filled in reverse: fullLevel 1 uses the ic_bike_3 pair and fullLevel 3 the
        // ic_bike_1 pair. A level outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        final BitmapDescriptor bikeIcons[][] = new
                BitmapDescriptor[3][2];
        // A list of this draw's own, so its markers can tell whether a later draw replaced it.
        bikes = new ArrayList<>(netData);
        final ArrayList<ApiBikeBean> drawn = bikes;

        // One view is inflated and its image swapped six times. Each fromView snapshot is taken
        // right after its swap, so the order of these pairs decides which picture lands in each
        // slot.
        View bike = View.inflate(context, R.layout.ic_bike_n, null);
        ImageView icon = (ImageView) bike.findViewById(R.id.iv_ic_bike);
        icon.setImageDrawable(context.getResources().getDrawable(R.mipmap
                .ic_bike_1_n));
        bikeIcons[2][0] = BitmapDescriptorFactory.fromView(bike);
        icon.setImageDrawable(context.getResources().getDrawable(R.mipmap
                .ic_bike_1_s));
        bikeIcons[2][1] = BitmapDescriptorFactory.fromView(bike);
        icon.setImageDrawable(context.getResources().getDrawable(R.mipmap
                .ic_bike_2_n));
        bikeIcons[1][0] = BitmapDescriptorFactory.fromView(bike);
        icon.setImageDrawable(context.getResources().getDrawable(R.mipmap
                .ic_bike_2_s));
        bikeIcons[1][1] = BitmapDescriptorFactory.fromView(bike);
        icon.setImageDrawable(context.getResources().getDrawable(R.mipmap
                .ic_bike_3_n));
        bikeIcons[0][0] = BitmapDescriptorFactory.fromView(bike);
        icon.setImageDrawable(context.getResources().getDrawable(R.mipmap
                .ic_bike_3_s));
        bikeIcons[0][1] = BitmapDescriptorFactory.fromView(bike);

        //画出车站图标
        final
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The Handler binds to the Looper of the thread calling drawBike, so that thread
                // needs one. The preselected bike is reported through a message, so itemClick runs
                // after the marker runnable that sent it. It reads lastBikeClick when the message
                // is handled, and a tap in between could have changed it.
                bikeClickListener.itemClick(lastBikeClick);

            }
        };
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final WeakReference<BaiduMap> w = new WeakReference<BaiduMap>(baiduMap);
                // The worker reads the caller's netData, not the copy, so netData should stay
                // unchanged until the worker is done. Coordinates are parsed before the map check,
                // and a value that does not parse is not caught inside the worker, which ends the
                // loop.
                for (int m = 0; m < netData.size(); m++) {
                    final LatLng c = new LatLng(Double.parseDouble(netData.get(m).getNetGpsLat()),
                            Double.parseDouble(netData.get(m).getNetGpsLon()));
                    // Stops posting further bikes once the map has been garbage collected; markers
                    // already posted still run.
                    if (w.get() == null)
                        break;
                    final int index = m;
                    final BitmapDescriptor icon;
                    final boolean selected;
                    // A bike is preselected when its name equals preBikeName. If several share
                    // that name, each gets the selected icon, and lastBikeClick ends on the last
                    // of them.
                    if (TextUtils.isEmpty(preBikeName) ||
                            !preBikeName.equals(netData.get(m).getNetName())) {
                        icon = bikeIcons[Integer
                                .parseInt(netData.get(m).getFullLevel()) - 1][0];
                        selected = false;
                    } else {
                        icon = bikeIcons[Integer
                                .parseInt(netData.get(m).getFullLevel()) - 1][1];
                        selected = true;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A post from an earlier drawBike finds that bikes now holds another
                            // list, and it adds nothing.
                            if (drawn != bikes)
                                return;
                            // drawIcon gets the map from the weak reference at the moment this
                            // post runs.
                            Marker marker = drawIcon(w.get(), c, icon);
                            Bundle b = new Bundle();
                            b.putString("info", String.valueOf(index));
                            marker.setExtraInfo(b);
                            bikeMarkers.add(marker);
                            if (selected) {
                                lastBikeClick = index;
                                if(bikeClickListener != null){
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        }
                    });
                }
            }
        });
        thread.start();

        // 图标点击事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker without extras, or without an "info" string, is consumed without any
                // change.
                if (marker == null) {
                    return true;
                }
                Bundle b = marker.getExtraInfo();
                if (b == null) {
                    return true;
                }
                String posStr = b.getString("info");
                if (posStr == null) {
                    return true;
                }
                // The "des" tag reports a menu tap and leaves the selection as it is.
                if("des".equals(posStr)) {
                    if(bikeClickListener != null){
                        bikeClickListener.desClick();
                    }
                }else {
                    // The previous selection goes back to the normal icon for its own level before
                    // the tapped marker gets its selected icon. Example: with bike 0 selected,
                    // tapping the marker tagged "2" resets marker 0, marks marker 2 and sets
                    // lastBikeClick to 2.
                    if (lastBikeClick != -1) {
                        bikeMarkers.get(lastBikeClick).setIcon(bikeIcons
                                [Integer
                                .parseInt(bikes.get(lastBikeClick).getFullLevel()) - 1][0]);
                    }
                    // Any tag other than "des" must be a number; other text throws
                    // NumberFormatException.
                    marker.setIcon(bikeIcons[Integer.parseInt(bikes.get
                            (Integer.parseInt(posStr)).getFullLevel()) - 1][1]);

                    lastBikeClick = Integer.parseInt(posStr);
                    if(bikeClickListener != null){
                        bikeClickListener.itemClick(lastBikeClick);
                    }
                }
                return true;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the empty map only asks the listener to hide its info window; the
                // selection and icons are kept.
                if(bikeClickListener != null){
                    bikeClickListener.hideInfowindow();
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });


    }

    private void showBikeInfo(Context context, BaiduMap baiduMap, String posStr) {
        // Builds an info window for the bike at index posStr in bikes.
        View stationInfo = View.inflate(context, R.layout.part_info_window_bike,
                null);
        ApiBikeBean data = bikes.get(Integer.parseInt(posStr));
        int temp = Integer
                .parseInt(data.getNetBikecapacity());
        // Free slots are capacity minus the bikes present: a capacity of 20 with 7 bikes shows 13.
        int bikeSite = temp - Integer.parseInt(data.
                getNetBikenum());
        ((TextView) stationInfo.findViewById(R.id.tv_part_info_window_bike_name)).
                setText(data.getNetName());
        ((TextView) stationInfo.findViewById(R.id.tv_part_info_window_bike_bike_num)).
                setText("余车数 " + data.getNetBikenum());
        ((TextView) stationInfo.findViewById(R.id.tv_part_info_window_bike_site_name)).
                setText("余车位 " + String.valueOf(bikeSite));
        final Drawable drawableYellowStar;
        final Drawable drawableGreyStar;
        ImageView cbCollect = (ImageView) stationInfo.findViewById(R.id
                .cb_part_info_window);
        drawableYellowStar = context.getResources().getDrawable(R.drawable
                .ic_yellow_star);
        drawableGreyStar = context.getResources().getDrawable(R.drawable
                .ic_grey_star);

        // Only the exact string "true" gives the yellow star; a null value throws.
        cbCollect.setImageDrawable(data.getIsCollect().equals
                ("true") ? drawableYellowStar : drawableGreyStar);
        LatLng p = new LatLng((Double.parseDouble(data.getNetGpsLat
                ())), Double
                .parseDouble(data.getNetGpsLon()));
        // The window is anchored at the bike's point and moved by the negated inherited
        // initOffset.
        InfoWindow infoWindow = new InfoWindow(stationInfo, p,
                -initOffset());
        baiduMap.showInfoWindow(infoWindow);
    }

    public void clearBikes() {
        // Markers are removed from the map before the lists are emptied. lastBikeClick goes back
        // to -1, so the next tap does not try to reset a removed marker.
        for (Marker m : bikeMarkers) {
            m.remove();
        }
        bikeMarkers.clear();
        bikes.clear();
        lastBikeClick = -1;
    }

    /**
     * mapClick comes from taps on the empty map, and click carries the marker's index on marker
     * taps.
     */
    public interface IllegalClickListener {
        void mapClick();
        void click(int position);
    }


    public void drawNearByParking(final Context context, final BaiduMap baiduMap, final
    List<ApiBeanParkingLot> poiInfos, ParkingMarkerClickListener listener) {
        // The map goes into the base class's weak reference, and the worker reads it back through
        // getBaiduMap.
        setWeakBaiduMap(baiduMap);
        mParkingListener = listener;
        clearParkings();
        // The worker reads parkings, a copy, while the tap handler below reads poiInfos. Both must
        // keep the same order for a tap to show the right lot. Each draw gets a list of its own, so
        // its markers, added on the UI thread, can tell whether a later draw replaced it.
        parkings = new ArrayList<>(poiInfos);
        final ArrayList<ApiBeanParkingLot> drawn = parkings;
        // The Handler binds to the calling thread's Looper, so the markers are added on that
        // thread, in loop order.
        final Handler handler = new Handler();
        View parking = View.inflate(context, R.layout.ic_parking_n, null);
        // The normal and selected icons are built once and shared by every parking marker of this
        // draw.
        final BitmapDescriptor parkingIcon = BitmapDescriptorFactory.fromView(parking);
        View parkingS = View.inflate(context, R.layout.ic_parking_s, null);
        final BitmapDescriptor parkingIconS = BitmapDescriptorFactory.fromView(parkingS);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    for (int i = 0; i < drawn.size(); i++) {
                        final LatLng point = new LatLng(Double.parseDouble(drawn.get
                                (i).getParkGpsLat()), Double.parseDouble
                                (drawn.get(i).getParkGpsLon()));
                        // The worker reads the map once per item; the post then adds the marker to
                        // that map.
                        final BaiduMap map = getBaiduMap();
                        final int index = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posts from an earlier draw see that parkings now holds another
                                // list, and they add nothing.
                                if (drawn != parkings)
                                    return;
                                Marker marker = drawIcon(map, point, parkingIcon);
                                Bundle b = new Bundle();
                                b.putString("info", String.valueOf(index));
                                marker.setExtraInfo(b);
                                parkingMarkers.add(marker);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        final View v = View.inflate(context, R.layout.ic_bus_station_info,
                null);
        final TextView tvName = (TextView) v.findViewById(R.id
                .tv_ic_bus_station_name);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == null) {
                    return true;
                }
                Bundle b = marker.getExtraInfo();
                if (b == null) {
                    return true;
                }
                String posStr = b.getString("info");
                if (posStr == null) {
                    return true;
                }
                // The "des" tag is handed to the bike listener's desClick.
                if("des".equals(posStr)) {
                    bikeClickListener.desClick();
                }else {

                    // Resets the previously selected lot to the normal icon, selects the tapped
                    // one and reports its index. Example: with lot 1 selected, tapping the marker
                    // tagged "4" resets marker 1 and sets lastClickParkingLot to 4.
                    if (lastClickParkingLot != -1) {
                        parkingMarkers.get(lastClickParkingLot).setIcon(parkingIcon);
                    }
                    marker.setIcon(parkingIconS);
                    lastClickParkingLot = Integer.parseInt(posStr);
                    if (mParkingListener != null) {
                        mParkingListener.onMarkClick(Integer.valueOf(posStr));
                    }
                    // The name comes from poiInfos, the caller's list, at the tapped index.
                    final ApiBeanParkingLot data = poiInfos.get
                            (Integer.parseInt(posStr));
                    // The text is set on the shared view before fromView, so the snapshot shows
                    // the tapped lot's name.
                    tvName.setText(data.getParkName());
                    BitmapDescriptor bd = BitmapDescriptorFactory.fromView(v);
                    LatLng p = new LatLng(Double.parseDouble(data.getParkGpsLat
                            ()), Double
                            .parseDouble(data.getParkGpsLon()));
                    InfoWindow.OnInfoWindowClickListener infoWindownListenr = new
                            InfoWindow.OnInfoWindowClickListener() {
                                @Override
                                public void onInfoWindowClick() {
                                    // Tapping the window only hides it; the selected icon stays.
                                    baiduMap.hideInfoWindow();
                                }
                            };
                    InfoWindow iw = new InfoWindow(bd, p, -initOffset(),
                            infoWindownListenr);
                    baiduMap.showInfoWindow(iw);
                }
                return true;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Map taps hide the info window but keep the selected lot.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    public void clearParkings() {
        // Removes every parking marker, empties the current parkings list in place and resets the
        // selection to -1.
        for (int i = 0; i < parkingMarkers.size(); i++) {
            parkingMarkers.get(i).remove();
        }
        parkingMarkers.clear();
        parkings.clear();
        lastClickParkingLot = -1;

    }

    /**
     * Gets the index of the tapped lot in the list passed to drawNearByParking.
     */
    public interface ParkingMarkerClickListener {
        void onMarkClick(int position);
    }
    public void revertLastOilStation() {
        // Forgets the selection without touching any icon, so the next tap does not reset the
        // marker selected before, and that marker keeps its selected icon.
        lastClickOilStationLot = -1;

    }

    public void drawNearByOilStations(Context context, final BaiduMap baiduMap, List<ApiBeanOilStation> oilStations, OilStationClickListener listener) {
        setWeakBaiduMap(baiduMap);
        // The listener slot is replaced before anything is drawn.
        mOilStationClickListener = listener ;
        //重置状态
        for (Marker m:oilStationMarkers){
            m.remove();
        }
        // The old markers are removed and the old list emptied before the new copy is made.
        oilStationMarkers.clear();
        this.oilStations.clear();
        // A list of this draw's own, so its markers, added on the UI thread, can tell whether a
        // later draw replaced it.
        this.oilStations = new ArrayList<>(oilStations);
        final ArrayList<ApiBeanOilStation> drawn = this.oilStations;
        final Handler handler = new Handler();
        // An empty list returns here, before the icons are built and before the tap and map-click
        // handlers below are installed.
        if(this.oilStations.size() == 0){
            return ;
        }
        // The normal and selected icons are built once and shared by every marker of this draw.
        View parking = View.inflate(context, R.layout.ic_oil_station_n, null);
        final BitmapDescriptor parkingIcon = BitmapDescriptorFactory.fromView(parking);
        View parkingS = View.inflate(context, R.layout.ic_oil_station_s, null);
        final BitmapDescriptor parkingIconS = BitmapDescriptorFactory.fromView(parkingS);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    // The worker parses coordinates from drawn; a value that does not parse
                    // throws, is caught, and stops the remaining stations.
                    for (int i = 0; i < drawn.size(); i++) {
                        final LatLng point = new LatLng(Double.parseDouble(drawn.get
                                (i).getLat()), Double.parseDouble(
                                drawn.get(i).getLon()));
                        final BaiduMap map = getBaiduMap();
                        final int index = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posts from an earlier draw find another list in oilStations, and
                                // they add nothing.
                                if (drawn != MapUtils.this.oilStations)
                                    return;
                                Marker marker = MapUtils.this.drawIcon(map, point, parkingIcon);
                                Bundle b = new Bundle();
                                b.putString("info", String.valueOf(index));
                                marker.setExtraInfo(b);
                                oilStationMarkers.add(marker);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();


        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == null) {
                    return true;
                }
                Bundle b = marker.getExtraInfo();
                if (b == null) {
                    return true;
                }
                String posStr = b.getString("info");
                if (posStr == null) {
                    return true;
                }
                if (MapUtils.this.lastClickOilStationLot != -1) {
                    // A remembered index past the current markers, for example while they are
                    // still being added, stops here. Returning false leaves the tap unconsumed, and no
                    // icon changes.
                    if(oilStationMarkers.size() <= MapUtils.this.lastClickOilStationLot){
                        return false ;
                    }
                    // lastClickOilStationLot survives a redraw, so after one, this resets
                    // whichever new marker sits at the remembered index.
                    oilStationMarkers.get(MapUtils.this.lastClickOilStationLot).setIcon(parkingIcon);
                }
                marker.setIcon(parkingIconS);
                // Example: with station 2 selected, tapping the marker tagged "5" sets marker 2
                // back to normal, gives the tapped marker the selected icon, stores 5 and reports
                // 5.
                MapUtils.this.lastClickOilStationLot = Integer.parseInt(posStr);
                if (MapUtils.this.mOilStationClickListener != null) {
                    MapUtils.this.mOilStationClickListener.click(Integer.valueOf(posStr));
                }

                return true;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Map taps report mapClick and leave the selection unchanged.
                if (mOilStationClickListener != null) {
                    mOilStationClickListener.mapClick();
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * click gets the index in the list passed to drawNearByOilStations; mapClick comes from taps
     * on the empty map.
     */
    public interface OilStationClickListener {
        void mapClick();
        void click(int position);
    }

    /**
     * Old taxi markers are removed and the drivers copied before the worker works out one marker
     * per driver; the markers are added on the UI thread.
     */
    public void drawTaxi(Context context, final BaiduMap baiduMap, ArrayList<DriverBean> drivers) {
        setWeakBaiduMap(baiduMap);
        // The taxi icon and the info view are built once per call, and every tap reuses the info
        // view.
        View view = View.inflate(context, R.layout.ic_yellow_cars, null);
        final View vInfo = View.inflate(context, R.layout.ic_bus_station_info,
                null);
        final TextView tvName = (TextView) vInfo.findViewById(R.id
                .tv_ic_bus_station_name);
        final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        //重置状态
        for (int i = 0; i < taxiMarkers.size(); i++) {
            // Removes the previous taxi markers before the new drivers are copied.
            taxiMarkers.get(i).remove();
        }
        taxiMarkers.clear();
        taxiDrivers.clear();
        // A list of this draw's own, so its markers, added on the UI thread, can tell whether a
        // later draw replaced it.
        taxiDrivers = new ArrayList<>(drivers);
        final ArrayList<DriverBean> drawn = taxiDrivers;
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Coordinates are parsed on the worker; a bad value throws, is caught, and
                    // stops the drivers after it.
                    for (int i = 0; i < drawn.size(); i++) {
                        final LatLng point = new LatLng(Double.parseDouble(drawn.get
                                (i).getLatitude()), Double.parseDouble(
                                drawn.get(i).getLongitude()));
                        final BaiduMap map = getBaiduMap();
                        final int index = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posts from an earlier draw find another list in taxiDrivers, and
                                // they add nothing.
                                if (drawn != taxiDrivers)
                                    return;
                                Marker marker = MapUtils.this.drawIcon(map, point, bitmap);
                                Bundle b = new Bundle();
                                b.putString("info", String.valueOf(index));
                                marker.setExtraInfo(b);
                                taxiMarkers.add(marker);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == null) {
                    return true;
                }
                Bundle b = marker.getExtraInfo();
                if (b == null) {
                    return true;
                }
                String posStr = b.getString("info");
                if (posStr == null) {
                    return true;
                }
                // Taxi markers keep no selection; each tap shows the car number of the driver at
                // the tagged index.
                final DriverBean data = taxiDrivers.get
                        (Integer.parseInt(posStr));
                // The text is set before fromView, so the snapshot shows this driver's number.
                tvName.setText(data.getCarno());
                BitmapDescriptor bd = BitmapDescriptorFactory.fromView(vInfo);
                LatLng p = new LatLng(Double.parseDouble(data.getLatitude()), Double
                        .parseDouble(data.getLongitude()));
                InfoWindow.OnInfoWindowClickListener listener = new
                        InfoWindow.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick() {
                                baiduMap.hideInfoWindow();
                            }
                        };
                // The window uses initOffset25, not the initOffset used by the parking window.
                InfoWindow mInfoWindow = new InfoWindow(bd, p, -initOffset25(), listener);
                baiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Map taps hide the window.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    public void drawNearByIllegal(Context context, final BaiduMap baiduMap, final List<IllegalNearBy> illegalNearBy, IllegalClickListener listener) {
        // The context is kept as a weak reference, and the icons below are inflated through
        // getContext rather than from the context parameter.
        setWeakContext(context);
        setWeakBaiduMap(baiduMap);
        millegalClickListener = listener;
        //重置状态
        for (int i = 0; i < illegalMarkers.size(); i++) {
            illegalMarkers.get(i).remove();
        }
        illegalMarkers.clear();
        // The selection is reset here, unlike in drawNearByOilStations.
        lastClickIllegalLot = -1;
        illegalNearbys.clear();


        // A list of this draw's own, so its markers, added on the UI thread, can tell whether a
        // later draw replaced it.
        illegalNearbys = new ArrayList<>(illegalNearBy);
        final ArrayList<IllegalNearBy> drawn = illegalNearbys;
        final Handler handler = new Handler();
        // An empty list returns before the icons and handlers are set up.
        if(illegalNearbys.size() == 0){
            return;
        }
        try {
            // Both icons reuse a shared layout and swap in the normal or the selected image.
            View parking = View.inflate(getContext(), R.layout.ic_loc_bike, null);
            ImageView illegalMarkerIcon = (ImageView)parking.findViewById(R.id.icon_image) ;
            illegalMarkerIcon.setImageResource(R.mipmap.illegal_icon_nomal);
            final BitmapDescriptor parkingIcon = BitmapDescriptorFactory.fromView(parking);
            View parkingS = View.inflate(getContext(), R.layout.ic_loc_bike_selecter, null);
            ImageView illegalMarkerIconS = (ImageView)parkingS.findViewById(R.id.icon_image) ;
            illegalMarkerIconS.setImageResource(R.mipmap.illegal_icon_selected);
            final BitmapDescriptor parkingIconS = BitmapDescriptorFactory.fromView(parkingS);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {


                        // getLat and getLon are used as numbers, so this worker has no parsing
                        // step.
                        for (int i = 0; i < drawn.size(); i++) {
                            final LatLng point = new LatLng(drawn.get
                                    (i).getLat(), drawn.get(i).getLon());
                            final BaiduMap map = getBaiduMap();
                            final int index = i;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posts from an earlier draw find another list in
                                    // illegalNearbys, and they add nothing.
                                    if (drawn != illegalNearbys)
                                        return;
                                    Marker marker = MapUtils.this.drawIcon(map, point, parkingIcon);
                                    Bundle b = new Bundle();
                                    b.putString("info", String.valueOf(index));
                                    marker.setExtraInfo(b);
                                    illegalMarkers.add(marker);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();


            // The handlers go on the map read back from the weak reference set above, which holds
            // baiduMap.
            MapUtils.this.getBaiduMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker == null) {
                        return true;
                    }
                    Bundle b = marker.getExtraInfo();
                    if (b == null) {
                        return true;
                    }
                    String posStr = b.getString("info");
                    if (posStr == null) {
                        return true;
                    }

                    if (MapUtils.this.lastClickIllegalLot != -1) {
                        // A remembered index past the markers added so far ends the tap
                        // unconsumed, with no icon change.
                        if(illegalMarkers.size() <= MapUtils.this.lastClickIllegalLot){
                            return false ;
                        }
                        illegalMarkers.get(MapUtils.this.lastClickIllegalLot).setIcon(parkingIcon);
                    }
                    marker.setIcon(parkingIconS);
                    MapUtils.this.lastClickIllegalLot = Integer.parseInt(posStr);
                    if (MapUtils.this.millegalClickListener != null) {
                        MapUtils.this.millegalClickListener.click(Integer.valueOf(posStr));
                    }

                    return true;
                }
            });
            // Map taps report mapClick and leave the selection as it is.
            MapUtils.this.getBaiduMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (MapUtils.this.millegalClickListener != null) {
                        MapUtils.this.millegalClickListener.mapClick();
                    }
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }
            });
        }catch (Exception e){
            // Any failure while building the icons or installing the handlers lands here.
            e.printStackTrace();
        }
    }

    public void drawNearByWalkInfo(Context context, final BaiduMap baiduMap, List<ApiWalkNear.ApiWalkNearInfo> walkNearInfos, WalkClickListener listener) {
        setWeakBaiduMap(baiduMap);
        // Replaces the listener slot; the old walk markers are removed and the selection reset
        // before anything is drawn.
        mWalkClickListener = listener;
        //重置状态
        for (Marker m : walkNearMarkers) {
            m.remove();
        }
        walkNearMarkers.clear();
        lastClickWalkNearLot = -1;
        walkNearbys.clear();
        // A list of this draw's own, so its markers, added on the UI thread, can tell whether a
        // later draw replaced it.
        walkNearbys = new ArrayList<>(walkNearInfos);
        final ArrayList<ApiWalkNear.ApiWalkNearInfo> drawn = walkNearbys;
        final Handler handler = new Handler();

        // One view is reused for all four icons. Each normal icon is snapshotted at 24dp, and its
        // pressed version at 30dp with the same image, so pressed markers look larger.
        View iconNomal = View.inflate(context, R.layout.ic_loc_bike, null);

        ImageView iconImgManNomal = (ImageView) iconNomal.findViewById(R.id.icon_image);
        iconImgManNomal.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24)));
        iconImgManNomal.setImageResource(R.mipmap.walk_map_icon_blue);
        final BitmapDescriptor manIcon = BitmapDescriptorFactory.fromView(iconNomal);
        iconImgManNomal.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30)));
        final BitmapDescriptor manIconPress = BitmapDescriptorFactory.fromView(iconNomal);

        // findViewById returns the same ImageView as above, so this only changes its size and
        // image for the second pair.
        ImageView iconImgWomanNomal = (ImageView) iconNomal.findViewById(R.id.icon_image);
        iconImgWomanNomal.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24)));
        iconImgWomanNomal.setImageResource(R.mipmap.walk_map_icon_red);
        final BitmapDescriptor womanIcon = BitmapDescriptorFactory.fromView(iconNomal);
        iconImgWomanNomal.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30)));
        final BitmapDescriptor womanIconPress = BitmapDescriptorFactory.fromView(iconNomal);


        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    for (int i = 0; i < drawn.size(); i++) {
                        final LatLng point = new LatLng(drawn.get
                                (i).getWkrGpsLat(), drawn.get(i).getWkrGpsLon());
                        final BitmapDescriptor icon;
                        // Only the value "0" picks the red icon; null or any other value picks the
                        // blue one.
                        if (drawn.get(i).getUsrSex() != null && drawn.get(i).getUsrSex().equals("0")) {
                            icon = womanIcon;
                        } else {
                            icon = manIcon;
                        }
                        // A null value is stored as "1", so the tap handler can compare the stored
                        // value without a null check.
                        final String sex = drawn.get(i).getUsrSex() == null ? "1" : drawn.get(i).getUsrSex();
                        final BaiduMap map = getBaiduMap();
                        final int index = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (drawn != walkNearbys)
                                    return;
                                Marker marker = MapUtils.this.drawIcon(map, point, icon);
                                Bundle b = new Bundle();
                                // Both the index and the sex value go into the marker's extras,
                                // and the tap handler reads both back.
                                b.putString("info", String.valueOf(index));b.putString("sex_info",sex);
                                marker.setExtraInfo(b);
                                walkNearMarkers.add(marker);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();


        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == null) {
                    return true;
                }
                Bundle b = marker.getExtraInfo();
                if (b == null) {
                    return true;
                }
                String posStr = b.getString("info");
                String posSex = b.getString("sex_info");
                if (posStr == null) {
                    return true;
                }
                // The "mylocation" tag marks the marker from drawMyLoacationByWalkIcon, and that
                // tap goes to myMarkerClickListener.
                if(posStr.equals("mylocation")){
                    if(myMarkerClickListener != null) {
                        myMarkerClickListener.clickMarker();
                    }
                }else {
                    if (MapUtils.this.lastClickWalkNearLot != -1) {
                        if (walkNearMarkers.size() <= MapUtils.this.lastClickWalkNearLot) {
                            return false;
                        }
                        // The previous marker gets back its normal icon according to its stored
                        // sex value: "1" gives the blue one, anything else the red.
                        if (walkNearMarkers.get(MapUtils.this.lastClickWalkNearLot).getExtraInfo().getString("sex_info").equals("1")){
                            walkNearMarkers.get(MapUtils.this.lastClickWalkNearLot).setIcon(manIcon);
                        }else {
                            walkNearMarkers.get(MapUtils.this.lastClickWalkNearLot).setIcon(womanIcon);
                        }
                    }
                    // The tapped marker gets the larger pressed icon. Example: a marker stored
                    // with "0" is drawn with the 24dp red icon and turns into the 30dp red one on
                    // a tap.
                    if (posSex.equals("1")) {
                        marker.setIcon(manIconPress);
                    } else {
                        marker.setIcon(womanIconPress);
                    }
                    // Its index then becomes the selection and is reported to the listener.
                    MapUtils.this.lastClickWalkNearLot = Integer.parseInt(posStr);
                    if (MapUtils.this.mWalkClickListener != null) {
                        MapUtils.this.mWalkClickListener.click(Integer.valueOf(posStr));
                    }
                }

                return true;
            }
        });


        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Map taps report mapClick without clearing the selection.
                if (mWalkClickListener != null) {
                    mWalkClickListener.mapClick();
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    public void drawMyLoacationByWalkIcon(Context context, final BaiduMap baiduMap, final LatLng location, MyMarkerClickListener listener) {
        setWeakBaiduMap(baiduMap);
        // The listener is called from the marker handler installed by drawNearByWalkInfo, which is
        // the handler that checks the "mylocation" tag.
        myMarkerClickListener = listener ;
        // The old marker is removed at once; the post below again removes whatever marker
        // myLocationMarker holds when it runs.
        if (myLocationMarker != null)
            myLocationMarker.remove();

        View parking = View.inflate(context, R.layout.ic_loc_bike, null);
        ImageView walkMyMarkerIconImg = (ImageView) parking.findViewById(R.id.icon_image);
        // The marker shows the orange walk image in the shared layout.
        walkMyMarkerIconImg.setImageResource(R.mipmap.walk_map_icon_orange);
        final BitmapDescriptor walkMyMarkerIcon = BitmapDescriptorFactory.fromView(parking);
        final Handler handler = new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final BaiduMap map = MapUtils.this.getBaiduMap();
                    // The marker is added on the UI thread, which first removes the one drawn
                    // last, so two calls close together leave one marker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Marker marker = MapUtils.this.drawIcon(map, location, walkMyMarkerIcon);
                            Bundle b = new Bundle();
                            // The marker is tagged "mylocation" instead of an index.
                            b.putString("info", "mylocation");
                            marker.setExtraInfo(b);
                            if (myLocationMarker != null)
                                myLocationMarker.remove();
                            myLocationMarker = marker;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * mapClick comes from taps on the empty map, and click carries the walk-near index on marker
     * taps.
     */
    public interface WalkClickListener {
        void mapClick();
        void click(int position);
    }

    /**
     * Called when the "mylocation" marker is tapped.
     */
    public interface MyMarkerClickListener {
        void clickMarker();
    }
}
