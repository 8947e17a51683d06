// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapStatusUpdate: a change of centre
// and/or zoom that BaiduMap applies to its current status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /**
     * The status after this update, for a map of width x height pixels now showing current.
     */
    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) {
            return new MapStatus(bounds.getCenter(),
                    BaiduMap.zoomToFit(bounds, width, height, current.zoom));
        }
        LatLng t = target != null ? target : current.target;
        float z = Float.isNaN(zoom) ? current.zoom : zoom;
        return new MapStatus(t, z);
    }
}
