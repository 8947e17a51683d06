/*
 * Helper base for Baidu map screens. It fills location options, moves the camera, and draws
 * markers, lines, circles and route overlays. Context and map are held through WeakReference, and
 * their getters throw once the reference is unset or cleared. drawIconSaved attaches a
 * MarkerInfoBean to each marker under the Bundle key "info" and records marker and bean in
 * parallel lists. The click listener built in getDefaultMarkerListener reads that bean back to
 * show an info window, and clearMarkers removes both lists together.
 */
package com.peltadex.cxbt.common.utils.map;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.mapapi.overlayutil.TransitRouteOverlay;
import com.peltadex.cxbt.common.mapapi.overlayutil.WalkingRouteOverlay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BasicMapUtils {

    /**
     * Location scan interval in milliseconds: 10 * 1000 = 10000, one location request every ten
     * seconds. It is a field so a subclass can change it before calling initLocationCommonConfig.
     */
    protected int location_span = 10 * 1000;

    /**
     * Holds the most recent listener from getDefaultMarkerListener. Each call replaces it.
     */
    protected BaiduMap.OnMarkerClickListener defaultMarkerListener;

    /**
     * -1 means the dimension has not been read yet. initOffset and initOffset25 replace it with a
     * pixel value on first use.
     */
    protected int markerOffset = -1;
    protected int markerOffset25 = -1;
    protected WeakReference<Context> weakContext;
    protected WeakReference<BaiduMap> weakBaiduMap;
    protected ArrayList<Polyline> lines = new ArrayList<>();
    protected ArrayList<Marker> markers = new ArrayList<>();
    protected ArrayList<MarkerInfoBean> markerInfos = new ArrayList<>();

    protected void setWeakContext(Context context) {
        // A new reference is taken only when none exists or the old target has been collected. A
        // still-live earlier context is kept even when a different one is passed.
        if (weakContext == null) {
            weakContext = new WeakReference<>(context);
        } else if (weakContext.get() == null) {
            weakContext = new WeakReference<>(context);
        }
    }

    protected Context getContext() throws Exception {
        // Throws a different message for never set and for already collected, so callers can tell
        // the two apart.
        if (weakContext == null) {
            throw new Exception("Context Has not Inited");
        }
        if (weakContext.get() == null) {
            throw new Exception("Context Has Be Recycled");
        }
        return weakContext.get();
    }

    protected void setWeakBaiduMap(BaiduMap map) {
        // Same keep-if-alive rule as setWeakContext: a map that is still referenced is not
        // replaced by a new one.
        if (weakBaiduMap == null) {
            weakBaiduMap = new WeakReference<>(map);
        } else if (weakBaiduMap.get() == null) {
            weakBaiduMap = new WeakReference<>(map);
        }
    }

    protected BaiduMap getBaiduMap() throws Exception {
        if (weakBaiduMap == null) {
            throw new Exception("BaiduMap Has not Inited");
        }
        if (weakBaiduMap.get() == null) {
            throw new Exception("BaiduMap Has Be Recycled");
        }
        return weakBaiduMap.get();
    }

    /**
     * 设置基础参数
     *
     * @param option
     */
    public void initLocationCommonConfig(LocationClientOption option) {
        // Writes fixed settings into the caller's option object in place. Only the scan span comes
        // from a field (location_span).
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(location_span);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到，默认为false
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集CRASH信息，默认收集

        option.setEnableSimulateGps(false);
        //可选，默认false，设置是否需要过滤gps仿真结果，默认需要，即参数为false
    }


    protected int initOffset() {
        if (markerOffset == -1) {
            // Read once through the application's resources, not weakContext. The cast truncates
            // the float pixel size, for example 52.5 becomes 52.
            markerOffset = (int) CXNTApplication.instance.getResources()
                    .getDimension(R.dimen.margin_ver_35);
        }
        return markerOffset;
    }

    protected int initOffset25() {
        if (markerOffset25 == -1) {
            markerOffset25 = (int) CXNTApplication.instance.getResources()
                    .getDimension(R.dimen.margin_ver_25);
        }
        return markerOffset25;
    }

    public void setToPos(BaiduMap baiduMap, LatLng ll) {
        // Zoom is fixed at 17. Unlike the three-argument overload, there is no null check on ll or
        // baiduMap.
        MapStatus ms = new MapStatus.Builder().target(ll).zoom(17).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    public void setToPosAndDrawIcon(Context context, BaiduMap baiduMap, LatLng ll) {
        MapStatus ms = new MapStatus.Builder().target(ll).zoom(18).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        // The marker drawn here is not returned, so the caller has no handle to remove it except
        // clearMap.
        View item = View.inflate(context, R.layout.ic_blue_bar, null);
        drawIcon(baiduMap, ll, BitmapDescriptorFactory.fromView(item));
    }

    public void setToPosAndDrawRedIcon(Context context, BaiduMap baiduMap, LatLng ll,
            String location) {
        MapStatus ms = new MapStatus.Builder().target(ll).zoom(18).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        View view = View.inflate(context, R.layout.ic_red_location, null);
        TextView viewById = (TextView) view.findViewById(R.id.tv_ic_bus_station_name);
        // The label must be set before fromView, because the descriptor is a bitmap snapshot of
        // the view at that moment.
        viewById.setText(location);
        drawIcon(baiduMap, ll, BitmapDescriptorFactory.fromView(view));
    }

    public void setToPos(BaiduMap baiduMap, LatLng ll, int level) {
        // A null position falls back to initCenterNantong at zoom 17, and a null map is skipped
        // without error.
        if (ll == null) {
            initCenterNantong(baiduMap);
        } else {
            MapStatus ms = new MapStatus.Builder().target(ll).zoom(
                    level).build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(ms);
            if (baiduMap != null) {
                baiduMap.setMapStatus(mapStatusUpdate);
            }
        }
    }

    public Marker drawIcon(BaiduMap baiduMap, LatLng ll, int resId) {
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(resId);
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bd);
        // The cast is valid because MarkerOptions produces a Marker overlay.
        return (Marker) baiduMap.addOverlay(option);
    }

    public Marker drawIcon(BaiduMap baiduMap, LatLng ll, BitmapDescriptor des) {
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(des);
        return (Marker) baiduMap.addOverlay(option);
    }

    public Marker drawIconAnim(BaiduMap baiduMap, LatLng ll, BitmapDescriptor des,
            MarkerOptions.MarkerAnimateType type) {
        OverlayOptions option = new MarkerOptions()
                .position(ll).animateType(type)
                .icon(des);
        return (Marker) baiduMap.addOverlay(option);
    }

    /**
     * Same as drawIconV, except the created marker is discarded.
     */
    public void drawIcon(BaiduMap baiduMap, LatLng ll, View view) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        drawIcon(baiduMap, ll, descriptor);
    }

    public Marker drawIconV(BaiduMap baiduMap, LatLng ll, View view) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        return drawIcon(baiduMap, ll, descriptor);
    }

    public Marker drawLayoutIcon(Context context, BaiduMap baiduMap, LatLng ll, int resId) {
        // Stores the context and map weakly, then inflates through getContext. If an older context
        // is still alive, that context is used instead of the one passed in.
        setWeakContext(context);
        setWeakBaiduMap(baiduMap);
        View item = null;
        try {
            item = View.inflate(getContext(), resId, null);
        } catch (Exception e) {
            // Returns null when no usable context is available. Callers must handle a null marker.
            return null;
        }
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(item);
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bd);
        return (Marker) baiduMap.addOverlay(option);
    }

    public Marker drawLocCenter(Context context, BaiduMap baiduMap, LatLng ll) {

        return drawLayoutIcon(context, baiduMap, ll, R.layout.ic_loc_middle);
    }

    public void clearMap(BaiduMap baiduMap) {
        // Removes every overlay from the map. The markers, markerInfos and lines lists are left
        // untouched, so clearMarkers or clearLines is still needed to empty them.
        baiduMap.clear();
    }

    public TransitRouteOverlay drawBusLineOnMap(BaiduMap baiduMap, TransitRouteLine routeLine) {
        TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
        // The overlay becomes the map's only marker click listener, replacing any listener set by
        // addMarkerShowClickListener.
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(routeLine);
        overlay.addToMap();
        // Zooming to span must follow addToMap, so the camera fits the overlays just added.
        overlay.zoomToSpan();
        return overlay;
    }

    public WalkingRouteOverlay drawWalkLineOnMap(BaiduMap baiduMap, WalkingRouteLine routeLine) {
        WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(routeLine);
        overlay.addToMap();
        overlay.zoomToSpan();
        return overlay;
    }

    public interface MarkerClickListener {
        void clickMark(Marker marker);
    }

    public Polyline drawLine(BaiduMap baiduMap, int color, List<LatLng> points) {
        OverlayOptions ooPolyline = new PolylineOptions().width(8)
                .color(color).points(points).visible(true);
        return (Polyline) baiduMap.addOverlay(ooPolyline);
    }

    /**
     * 同时保存
     *
     * @param baiduMap
     * @param ll
     * @param name
     * @param des
     */
    public void drawIconSaved(BaiduMap baiduMap, LatLng ll, String name,
            BitmapDescriptor des) {
        Marker marker = drawIcon(baiduMap, ll, des);
        // name is passed for two constructor arguments. The bean is stored under "info", the key
        // the default marker listener reads back on click.
        MarkerInfoBean bean = new MarkerInfoBean(ll, name, name);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("info", bean);
        marker.setExtraInfo(mBundle);
        // Marker and bean are appended together, so they sit at the same index in the parallel
        // lists.
        markers.add(marker);
        markerInfos.add(bean);
    }

    public void drawIconSaved(BaiduMap baiduMap, LatLng ll, String name,
            BitmapDescriptor des, int type) {
        Marker marker = drawIcon(baiduMap, ll, des);
        // Same as the overload above, with the extra type value stored in the bean.
        MarkerInfoBean bean = new MarkerInfoBean(ll, name, name, type);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("info", bean);
        marker.setExtraInfo(mBundle);
        markers.add(marker);
        markerInfos.add(bean);
    }

    public Marker drawBlueBar(Context context, BaiduMap baiduMap, LatLng ll) {
        View item = View.inflate(context, R.layout.ic_blue_bar, null);
        return drawIcon(baiduMap, ll, BitmapDescriptorFactory.fromView(item));
    }

    public Marker drawRedBar(Context context, BaiduMap baiduMap, LatLng ll) {
        View item = View.inflate(context, R.layout.ic_red_bar, null);
        return drawIcon(baiduMap, ll, BitmapDescriptorFactory.fromView(item));
    }

    public Overlay drawNearByArc(BaiduMap baiduMap, LatLng center, int radius) {
        OverlayOptions mCircleOptions = new CircleOptions().center(center)
                .radius(radius)
                .stroke(new Stroke(2, 0xEE4A77C9))
                .fillColor(0);
        return baiduMap.addOverlay(mCircleOptions);
    }

    protected void addMarkerShowClickListener(final BaiduMap mBaiduMap, final View v,
            final MarkerClickListener lis) {
        // Also replaces any marker listener set earlier, for example by drawBusLineOnMap.
        mBaiduMap.setOnMarkerClickListener(getDefaultMarkerListener(mBaiduMap, v, lis));
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                // Returning false leaves POI clicks unconsumed.
                return false;
            }

            @Override
            public void onMapClick(LatLng point) {
                mBaiduMap.hideInfoWindow();
            }
        });
    }

    private BaiduMap.OnMarkerClickListener getDefaultMarkerListener(final BaiduMap mBaiduMap,
            final View v, final MarkerClickListener lis) {
        // A new listener is built on each call, so it uses this call's map, v and lis.
        defaultMarkerListener = new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without a saved bean, such as those from drawIcon, are consumed here and
                // do nothing.
                if (marker == null) {
                    return true;
                }

                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo == null) {
                    return true;
                }

                MarkerInfoBean bean = (MarkerInfoBean) extraInfo.getSerializable("info");
                if (bean == null) {
                    return true;
                }

                Log.e("", "onMarkerClick: " + markers.size() +
                        bean.getName() + "||" + bean.getId());

                // lis is called for every saved marker, so it must not be null. It runs before v
                // is rendered below, so changes it makes to v appear in the info window.
                lis.clickMark(marker);

                if (v == null) {
                    return true;
                }
                BitmapDescriptor bd = BitmapDescriptorFactory.fromView(v);
                // The window is placed at the position stored in the bean, not the marker's
                // current position.
                LatLng point = new LatLng(bean.getLatitude(), bean.getLongitude());
                InfoWindow.OnInfoWindowClickListener listener =
                        new InfoWindow.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick() {
                                mBaiduMap.hideInfoWindow();
                            }
                        };
                // The negative y offset lifts the window by the margin_ver_35 pixel size, so it
                // appears above the marker icon and does not cover it.
                InfoWindow mInfoWindow = new InfoWindow(bd, point, -initOffset(), listener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        };
        return defaultMarkerListener;
    }

    public void initCenterNantong(BaiduMap baiduMap) {
        if (baiduMap != null) {
            // A fixed coordinate at zoom 17. A null map is ignored both here and in setToPos.
            setToPos(baiduMap, new LatLng(32.0073, 120.9279), 17);
        }
    }

    public ArrayList<Polyline> getLines() {
        // Returns the field itself, so edits made by the caller change the tracked set that
        // clearLines removes.
        return lines;
    }

    public ArrayList<Marker> getMarkers() {
        return markers;
    }

    public void clearLines() {
        // Each line is removed from the map before the list is emptied, so no overlay is left
        // without a handle.
        for (Polyline line : lines) {
            line.remove();
        }
        lines.clear();
    }

    public void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Both parallel lists are cleared together to keep markers and beans aligned by index.
        markers.clear();
        markerInfos.clear();
    }
}
