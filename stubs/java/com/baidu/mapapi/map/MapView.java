// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapView (the SDK is not served): a
// FrameLayout with a plain background and the SDK's usual child views (map surface, logo, zoom
// and scale controls, all empty), that the code may hide or remove. A drag moves the map centre,
// a tap goes to BaiduMap (info window, marker or map click). The map is ready (OnMapLoadedCallback)
// once the view is attached to a window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xFFEDEAE2;

    private final BaiduMap map;
    private final View zoomControls;
    private final View scaleControl;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        View surface = new View(context);
        surface.setBackgroundColor(BACKGROUND);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new View(context), new LayoutParams(0, 0)); // logo
        zoomControls = new View(context);
        addView(zoomControls, new LayoutParams(0, 0));
        scaleControl = new View(context);
        addView(scaleControl, new LayoutParams(0, 0));
        setClickable(true);
        post(new Runnable() {
            @Override
            public void run() {
                map.onLoaded();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Empty in this stub; the SDK's MapView resumes its map drawing here.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub; the SDK's MapView pauses its map drawing here.
     */
    public void onPause() {
    }

    /**
     * After this no listener of the map is called any more.
     */
    public void onDestroy() {
        map.onDestroy();
    }

    /* ---------------- used by BaiduMap ---------------- */

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    void addInfoView(View view) {
        infoView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == infoView) {
            infoView = null;
        }
    }

    /**
     * Places the info window's view centred above its point, moved by its yOffset.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.getInfoWindow();
        if (infoView != null && w != null && w.view == infoView) {
            float[] p = map.toScreen(w.position);
            int vw = infoView.getMeasuredWidth();
            int vh = infoView.getMeasuredHeight();
            int l = Math.round(p[0] - vw / 2f);
            int t = Math.round(p[1] + w.yOffset - vh);
            infoView.layout(l, t, l + vw, t + vh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    map.dragStart();
                }
                if (dragging) {
                    map.dragBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragEnd();
                } else {
                    map.tap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.dragEnd();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
