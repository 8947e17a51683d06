/*
 * Animates the pin image over the map centre with the view's property animator: a touch-down
 * raises it linearly, and releasing or cancelling drops it back with a bounce. The class holds no
 * fields.
 */
package com.peltadex.cxbt.common.utils.map.mapanim;

import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

/**
 * 地图中心定位图标的动画：拖动地图时图标抬起，松手后落下
 * Uses the map's touch listener, so the map's status change listener stays free for the screen.
 */
public class MapAnimUtil {

    /**
     * 抬起的高度(dp)
     */
    private static final float LIFT_DP = 12;

    public void bindLocViewWithMapAnim(final ImageView locView, MapView mapView) {
        // Converts the dp lift to pixels: 12dp at density 3 is 36px.
        final float lift = LIFT_DP * locView.getResources().getDisplayMetrics().density;
        mapView.getMap().setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Cancelling first makes a new gesture start from wherever the pin is now,
                        // instead of waiting for the last animation to finish.
                        locView.animate().cancel();
                        // The null interpolator replaces the BounceInterpolator kept on the view's
                        // animator from the previous release, so the rise does not bounce.
                        locView.animate().translationY(-lift).setDuration(150)
                                .setInterpolator(null).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        locView.animate().cancel();
                        locView.animate().translationY(0).setDuration(400)
                                .setInterpolator(new BounceInterpolator()).start();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
