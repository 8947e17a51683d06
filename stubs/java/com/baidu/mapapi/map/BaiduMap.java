// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BaiduMap (the SDK is not served).
// Keeps the overlays, the info window and the map status the code sets, and calls the code's
// listeners for what changes them: status changes made by setMapStatus/animateMapStatus or by a
// drag on the MapView, touches, taps on markers or the map, and the map becoming ready. Listeners run on
// the main looper. Nothing is drawn; the MapView shows a plain background.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /** 包头 city centre, where a new map starts. */
    private static final LatLng DEFAULT_CENTER = new LatLng(40.6574, 109.8403);
    /** Metres per pixel at zoom 0 on the equator (256-pixel world). */
    private static final double METRES_PER_PIXEL_Z0 = 156543.034;
    private static final double METRES_PER_DEG_LAT = 110574;
    private static final double METRES_PER_DEG_LNG = 111320;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile MapStatus status = new MapStatus(DEFAULT_CENTER, 12);
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapTouchListener touchListener;
    private boolean loaded;
    private boolean destroyed;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private MyLocationData locationData;
    private MapStatus dragStartStatus;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /* ---------------- overlays ---------------- */

    /**
     * Adds the overlay the options describe and returns it (a Marker for MarkerOptions, a
     * Polyline for PolylineOptions, a Circle for CircleOptions). Safe from any thread.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        overlay.map = null;
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        synchronized (overlays) {
            for (Overlay o : overlays) {
                o.map = null;
            }
            overlays.clear();
        }
        hideInfoWindow();
    }

    /**
     * The markers now on the map whose position lies in bounds, in the order they were added.
     */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        synchronized (overlays) {
            for (Overlay o : overlays) {
                if (o instanceof Marker && bounds.contains(((Marker) o).position)) {
                    result.add((Marker) o);
                }
            }
        }
        return result;
    }

    /* ---------------- status ---------------- */

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Takes effect at once; the status listener hears start, change and finish afterwards on the
     * main looper. An update that changes nothing causes no events.
     */
    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus old = status;
        final MapStatus now = update.apply(old, view.mapWidth(), view.mapHeight());
        if (now.equals(old)) {
            return;
        }
        status = now;
        post(new Runnable() {
            @Override
            public void run() {
                view.requestLayout();
                OnMapStatusChangeListener l = statusListener;
                if (l != null) {
                    l.onMapStatusChangeStart(old);
                    l.onMapStatusChange(now);
                    l.onMapStatusChangeFinish(now);
                }
            }
        });
    }

    /**
     * The stand-in does not animate: the same as setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /* ---------------- info window ---------------- */

    /**
     * Replaces the shown info window. A view window is added to the MapView above its point, so
     * its own views take taps; an image window calls its listener when tapped.
     */
    public void showInfoWindow(final InfoWindow window) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                removeInfoView();
                infoWindow = window;
                if (window != null && window.view != null && window.view.getParent() == null) {
                    view.addInfoView(window.view);
                }
            }
        });
    }

    public void hideInfoWindow() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                removeInfoView();
                infoWindow = null;
            }
        });
    }

    private void removeInfoView() {
        if (infoWindow != null && infoWindow.view != null && infoWindow.view.getParent() == view) {
            view.removeView(infoWindow.view);
        }
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /* ---------------- settings and listeners ---------------- */

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /**
     * Hears every touch on the MapView, before the map acts on it.
     */
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /**
     * The callback runs once the map is ready: at once (posted) when it already is.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    /* ---------------- called by MapView ---------------- */

    void onLoaded() {
        if (destroyed || loaded) {
            return;
        }
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void onDestroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    void touched(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    void dragStart() {
        dragStartStatus = status;
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
    }

    void dragBy(float dx, float dy) {
        LatLng target = fromScreen(view.mapWidth() / 2f - dx, view.mapHeight() / 2f - dy);
        status = new MapStatus(target, status.zoom);
        view.requestLayout();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    void dragEnd() {
        if (statusListener != null && !status.equals(dragStartStatus)) {
            statusListener.onMapStatusChangeFinish(status);
        }
        dragStartStatus = null;
    }

    /**
     * A tap: the image info window if hit, else the topmost marker whose icon (anchored at its
     * bottom centre) is hit, else the map.
     */
    void tap(float x, float y) {
        InfoWindow w = infoWindow;
        if (w != null && w.bitmap != null) {
            float[] p = toScreen(w.position);
            float top = p[1] + w.yOffset - w.bitmap.getHeight();
            if (Math.abs(x - p[0]) <= w.bitmap.getWidth() / 2f && y >= top
                    && y <= top + w.bitmap.getHeight()) {
                if (w.listener != null) {
                    w.listener.onInfoWindowClick();
                }
                return;
            }
        }
        Marker hit = null;
        synchronized (overlays) {
            for (int i = overlays.size() - 1; i >= 0 && hit == null; i--) {
                Overlay o = overlays.get(i);
                if (o instanceof Marker && o.visible) {
                    Marker m = (Marker) o;
                    float[] p = toScreen(m.position);
                    float half = Math.max(12, m.icon == null ? 0 : m.icon.getWidth() / 2f);
                    float h = Math.max(24, m.icon == null ? 0 : m.icon.getHeight());
                    if (Math.abs(x - p[0]) <= half && y <= p[1] && y >= p[1] - h) {
                        hit = m;
                    }
                }
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /* ---------------- projection ---------------- */

    private double pixelsPerDegLng() {
        return METRES_PER_DEG_LNG * Math.pow(2, status.zoom) / METRES_PER_PIXEL_Z0;
    }

    private double pixelsPerDegLat() {
        return METRES_PER_DEG_LAT * Math.pow(2, status.zoom)
                / (METRES_PER_PIXEL_Z0 * Math.cos(Math.toRadians(status.target.latitude)));
    }

    /** Screen position (pixels in the MapView) of a point. */
    float[] toScreen(LatLng p) {
        // Every point is scaled with the latitude factor of the map's centre. This is a local flat
        // approximation, unlike the Mercator projection of Baidu's map, so points far from the
        // centre drift from where Baidu would draw them.
        MapStatus s = status;
        return new float[]{
                (float) (view.mapWidth() / 2.0 + (p.longitude - s.target.longitude) * pixelsPerDegLng()),
                (float) (view.mapHeight() / 2.0 - (p.latitude - s.target.latitude) * pixelsPerDegLat())};
    }

    LatLng fromScreen(float x, float y) {
        MapStatus s = status;
        return new LatLng(s.target.latitude - (y - view.mapHeight() / 2.0) / pixelsPerDegLat(),
                s.target.longitude + (x - view.mapWidth() / 2.0) / pixelsPerDegLng());
    }

    /** The largest zoom at which bounds fit in 80% of a width x height map. */
    static float zoomToFit(LatLngBounds bounds, int width, int height, float fallback) {
        double cos = Math.cos(Math.toRadians(bounds.getCenter().latitude));
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) * METRES_PER_DEG_LNG * cos;
        double spanY = (bounds.northeast.latitude - bounds.southwest.latitude) * METRES_PER_DEG_LAT;
        if (spanX < 1 && spanY < 1) {
            return fallback;
        }
        double zx = spanX < 1 ? MapStatus.MAX_ZOOM
                : Math.log(METRES_PER_PIXEL_Z0 * cos * width * 0.8 / spanX) / Math.log(2);
        double zy = spanY < 1 ? MapStatus.MAX_ZOOM
                : Math.log(METRES_PER_PIXEL_Z0 * cos * height * 0.8 / spanY) / Math.log(2);
        return (float) Math.max(MapStatus.MIN_ZOOM, Math.min(MapStatus.MAX_ZOOM, Math.min(zx, zy)));
    }

    /* ---------------- threads ---------------- */

    private void post(final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    r.run();
                }
            }
        });
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }
}
