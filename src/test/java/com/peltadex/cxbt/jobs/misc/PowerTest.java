/*
 * Robolectric tests that drive the power manager screen opened from the home tile "能源", against a
 * server started once for the class. The first test taps through the three web tabs and checks,
 * after each settle, the URL the single WebView last loaded and the toolbar title. The second
 * switches to the real-time tab and counts the map markers. It taps the first marker and reads the
 * info panel, then leaves and returns to check that the markers are not added twice. The helpers
 * build the expected page URL, read the title and turn map coordinates into view pixels.
 */
package com.peltadex.cxbt.jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.powermanager.PowerManagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

/** The power manager, its three web pages and the real-time monitors on the map. */
@RunWith(RobolectricTestRunner.class)
public class PowerTest {

    /**
     * Runs once before both tests, which each need the server's pages and monitor data.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void overviewAnalysisAndHistoryPages() {
        Activity power = AppRunner.openTile(AppRunner.startApp(), "能源");
        assertEquals(PowerManagerActivity.class, power.getClass());
        // Lets the server's reply arrive; the tab bar and first URL are only checked after it.
        AppRunner.settle();
        WebView web = (WebView) power.findViewById(R.id.wv_power_manager);
        // The tabs appear once the server gave the pages; the overview opens first.
        assertEquals(View.VISIBLE, power.findViewById(R.id.bottom).getVisibility());
        assertEquals(page("energy-total"), shadowOf(web).getLastLoadedUrl());
        assertEquals("概况", title(power));

        AppRunner.tap(power.findViewById(R.id.ct_analy));
        AppRunner.settle();
        assertEquals(page("energy-analysis"), shadowOf(web).getLastLoadedUrl());
        assertEquals("分析", title(power));
        AppRunner.tap(power.findViewById(R.id.ct_his));
        AppRunner.settle();
        assertEquals(page("energy-check"), shadowOf(web).getLastLoadedUrl());
        assertEquals("历史", title(power));
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void realTimeMonitorsOnTheMap() {
        Activity power = AppRunner.openTile(AppRunner.startApp(), "能源");
        AppRunner.settle();
        assertEquals(View.VISIBLE, power.findViewById(R.id.bottom).getVisibility());
        AppRunner.tap(power.findViewById(R.id.ct_present));
        // Gives the map tab half a second of run time before its markers are counted.
        AppRunner.run(500);
        assertEquals("实时", title(power));
        MapView map = (MapView) power.findViewById(R.id.bMapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        // Corners at ±89 latitude and ±179 longitude cover nearly the whole globe, so every marker
        // is counted wherever it stands.
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build();
        List<Marker> markers = map.getMap().getMarkersInBounds(world);
        assertEquals(2, markers.size());

        // The monitors stand in the map's opening view; the user taps the first.
        for (Marker m : markers) {
            float[] p = screen(map, m.getPosition());
            // The failure message carries the marker's pixel position.
            assertTrue(p[0] + "," + p[1], p[0] >= 0 && p[0] < map.getWidth() && p[1] >= 0 && p[1] < map.getHeight());
        }
        float[] at = screen(map, markers.get(0).getPosition());
        long t = SystemClock.uptimeMillis();
        // The down and up events share one down time and lie 60 ms apart, forming a single tap 4
        // pixels above the projected point.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1] - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, at[0], at[1] - 4, 0));
        AppRunner.settle();
        assertEquals(View.VISIBLE, power.findViewById(R.id.power_marker_info).getVisibility());
        // The plate and speed belong to the first marker returned.
        assertEquals("蒙B00001", ((TextView) power.findViewById(R.id.power_plate)).getText().toString());
        assertEquals("35", ((TextView) power.findViewById(R.id.power_speed)).getText().toString());

        // Back to a web tab: the map and the monitor panel go.
        AppRunner.tap(power.findViewById(R.id.ct_intro));
        assertEquals(View.GONE, map.getVisibility());
        assertEquals(View.GONE, power.findViewById(R.id.power_marker_info).getVisibility());

        // The map again: each monitor once, not a second set over the first.
        AppRunner.tap(power.findViewById(R.id.ct_present));
        AppRunner.run(500);
        // Still 2, not 4, after a second entry to the tab.
        assertEquals(2, map.getMap().getMarkersInBounds(world).size());
    }

    private static String page(String name) {
        return System.getProperty("cxbt.api.url").replaceAll("/$", "") + "/web/" + name;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    private static float[] screen(MapView map, LatLng point) {
        try {
            // Finds the map's declared toScreen method and opens its access; it returns the x and
            // y pixels that the bounds check compares with the map's width and height.
            Method toScreen = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
            toScreen.setAccessible(true);
            return (float[]) toScreen.invoke(map.getMap(), point);
        } catch (ReflectiveOperationException e) {
            // Wraps any reflection failure as unchecked, so the test fails without declaring it.
            throw new IllegalStateException(e);
        }
    }
}
