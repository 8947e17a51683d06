/*
 * Draws a route on a Baidu map in two passes. First, buildOptions, supplied by a subclass,
 * collects line and stop options through addLine and addStop. Then addToMap turns those options
 * into live overlays and keeps them. removeFromMap and zoomToSpan work only on the kept overlays,
 * and the same list lets onMarkerClick ignore markers from other layers. The map must have this
 * object set as its marker-click listener for the info window to appear.
 */
package com.peltadex.cxbt.common.mapapi.overlayutil;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.map.MarkerInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物的公共部分：子类给出线和站点，这里负责添加、移除、缩放和站点点击
 * Each stop marker carries a MarkerInfoBean under "info"; a tap on it shows the stop's name.
 */
abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    protected static final int COLOR_WALK = Color.parseColor("#AA888888");
    protected static final int COLOR_LINE = Color.parseColor("#AA486bc2");

    protected BaiduMap baiduMap;
    /**
     * options is rebuilt on every addToMap. overlays holds what is currently on the map and is the
     * only way to remove it again.
     */
    private List<OverlayOptions> options = new ArrayList<>();
    private List<Overlay> overlays = new ArrayList<>();

    RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * 子类在 addToMap 时调用 addLine / addStop 填充
     */
    protected abstract void buildOptions();

    /**
     * Lists with fewer points are skipped silently, so a step without way points draws no line.
     */
    protected void addLine(List<LatLng> points, int color) {
        // A polyline needs at least two points.
        if (points != null && points.size() >= 2) {
            options.add(new PolylineOptions().points(points).color(color).width(10));
        }
    }

    protected void addStop(LatLng ll, String title, int layoutId) {
        if (ll == null) {
            return;
        }
        // The icon is a layout inflated on the application context, so each stop gets its own
        // bitmap. The title is passed twice to MarkerInfoBean, and onMarkerClick later reads its
        // name back.
        View icon = View.inflate(CXNTApplication.instance, layoutId, null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", new MarkerInfoBean(ll, title, title));
        // zIndex 10 puts stops above overlays with a lower zIndex, so lines drawn along the same
        // streets do not cover the icons.
        options.add(new MarkerOptions().position(ll)
                .icon(BitmapDescriptorFactory.fromView(icon)).extraInfo(bundle).zIndex(10));
    }

    /**
     * Anything this overlay drew before is removed first, so calling it twice draws once.
     */
    public void addToMap() {
        removeFromMap();
        // Cleared before building; otherwise the previous call's options would be added again and
        // every line and stop would be drawn twice.
        options.clear();
        buildOptions();
        for (OverlayOptions option : options) {
            overlays.add(baiduMap.addOverlay(option));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * 缩放地图使整条路线可见；没有画任何东西时不动
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // A marker adds one point and a polyline adds every vertex. A route of two lines and three
        // stops therefore yields bounds over all their points.
        boolean any = false;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                any = true;
            } else if (overlay instanceof Polyline) {
                for (LatLng ll : ((Polyline) overlay).getPoints()) {
                    builder.include(ll);
                    any = true;
                }
            }
        }
        if (any) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker this overlay did not add, or one without extra info, returns false, leaving the
        // click unhandled here.
        if (!overlays.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        MarkerInfoBean bean = (MarkerInfoBean) marker.getExtraInfo().getSerializable("info");
        if (bean == null || bean.getName() == null) {
            return false;
        }
        View v = View.inflate(CXNTApplication.instance, R.layout.ic_bus_station_info, null);
        ((TextView) v.findViewById(R.id.tv_ic_bus_station_name)).setText(bean.getName());
        // The window opens at the marker with a negative y offset of margin_ver_35, which lifts it
        // above the stop icon instead of covering it.
        baiduMap.showInfoWindow(new InfoWindow(v, marker.getPosition(), -(int) CXNTApplication.instance
                .getResources().getDimension(R.dimen.margin_ver_35)));
        return true;
    }
}
