/*
 * Exercises the traffic diagram screen and the camera screens through user gestures under
 * Robolectric, against the server AppRunner starts once for the class. The diagram test checks
 * that district tabs and picture pages stay in step. The camera tests reach the same player from
 * the list, which has an advert countdown, and from a map marker, which has none. swipe and the
 * marker taps build raw MotionEvent sequences, and screen calls the map's private toScreen by
 * reflection to turn a LatLng into pixels.
 */
package com.peltadex.cxbt.jobs.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.trafficmap.TrafficMapActivity;
import com.peltadex.cxbt.ui.activity.video.JKPlayerActivity;
import com.peltadex.cxbt.ui.activity.video.VideoActivity;
import com.peltadex.cxbt.ui.view.tab.TabPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/** The traffic diagram pictures and the live traffic cameras. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void trafficDiagramPicturesPagedByDistrict() {
        Activity traffic = AppRunner.openTile(AppRunner.startApp(), "路况");
        assertEquals(TrafficMapActivity.class, traffic.getClass());
        // The pager and tabs are read only after AppRunner.run(500).
        AppRunner.run(500);
        ViewPager pager = (ViewPager) traffic.findViewById(R.id.traffic_vp_img);
        TabPager tabs = (TabPager) traffic.findViewById(R.id.traffic_tab_pager);
        // Tab order matches page order, so 东河区 is page 2, which the tap below relies on.
        assertEquals("[昆都仑区, 青山区, 东河区]", AppRunner.texts(tabs).toString());
        // One page a district, each picture saved to a file first.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(AppRunner.texts(pager.getChildAt(0)).contains("昆都仑区最新路况"));
        for (int i = 0; i < 3; i++) {
            // Page index i, as a string, names the cached file of that page's picture, for pages 0
            // to 2.
            File saved = new File(TrafficMapActivity.generateCachePicPath(String.valueOf(i)));
            assertTrue(saved + " holds a picture", saved.length() > 8);
        }

        // A tab moves the pages; a swipe moves the tab.
        AppRunner.tap(tab(tabs, "东河区"));
        AppRunner.run(500);
        assertEquals(2, pager.getCurrentItem());
        // A right swipe (dir -1) moves back one page, from 2 to 1.
        swipe(pager, -1);
        AppRunner.run(500);
        assertEquals(1, pager.getCurrentItem());
        // The 青山区 tab takes this colour once its page is current, which shows the swipe moved the
        // tab.
        assertEquals(Color.parseColor("#4a77c9"), tab(tabs, "青山区").getCurrentTextColor());
    }

    @Test
    public void cameraListByDistrictAndItsPlayerWithTheAdvert() {
        Activity video = AppRunner.openTile(AppRunner.startApp(), "监控");
        assertEquals(VideoActivity.class, video.getClass());
        AppRunner.settle();
        RecyclerView districts = (RecyclerView) video.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals("[昆都仑区, 青山区]", AppRunner.texts(districts).toString());
        AppRunner.tap(districts.getChildAt(0));
        RecyclerView places = (RecyclerView) video.findViewById(R.id.place_list);
        AppRunner.settle();
        assertEquals("[阿尔丁大街钢铁大街口]", AppRunner.texts(places).toString());

        AppRunner.tap(places.getChildAt(0));
        AppRunner.settle();
        Activity player = AppRunner.next();
        assertEquals(JKPlayerActivity.class, player.getClass());
        // One trailing slash is stripped from the base so the path joins with a single slash.
        assertEquals(System.getProperty("cxbt.api.url").replaceAll("/$", "") + "/web/camera-cam1",
                player.getIntent().getStringExtra("url"));
        assertEquals("阿尔丁大街钢铁大街口(路口监控)", ((TextView) player.findViewById(R.id.address)).getText().toString());
        // This camera has an advert: it counts down over the video, then goes.
        assertEquals(View.VISIBLE, player.findViewById(R.id.ct_splash).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.shade_layout).getVisibility());
        AppRunner.run(1100);
        // After AppRunner.run(1100) the countdown reads 3.
        assertEquals("3", ((TextView) player.findViewById(R.id.tv_splash)).getText().toString());
        AppRunner.run(4000);
        assertEquals(View.GONE, player.findViewById(R.id.adv_layout).getVisibility());
        // The player's start tells the camera list to close its list; the player closes after
        // the camera's play time (60 minutes).
        assertEquals(0, places.getAdapter().getItemCount());
        // Looper time is advanced 61 minutes, past the 60-minute play time, so the player
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aCameraMarkerOnTheMapOpensItsPlayerWithoutAdvert() {
        Activity video = AppRunner.openTile(AppRunner.startApp(), "监控");
        AppRunner.run(1000);
        MapView map = (MapView) video.findViewById(R.id.bmapView);
        List<Marker> markers = map.getMap().getMarkersInBounds(
                new LatLngBounds.Builder().include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build());
        Marker cam2 = null;
        for (Marker m : markers) {
            // The marker is matched by the id in its extra info. If two markers matched, the last
            // one would win.
            if (m.getExtraInfo() != null && "CAM2".equals(m.getExtraInfo().getString("id"))) {
                cam2 = m;
            }
        }
        assertNotNull("a marker for each camera", cam2);
        // The user drags the camera into view, then taps it.
        float[] at = screen(map, cam2.getPosition());
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        // A drag from the marker to the map centre brings it into view before it is tapped.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.settle();
        // The point is recomputed because the drag moved the map.
        at = screen(map, cam2.getPosition());
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1] - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, at[0], at[1] - 4, 0));
        AppRunner.settle();
        Activity player = AppRunner.next();
        assertEquals(JKPlayerActivity.class, player.getClass());
        assertEquals("青山路友谊大街口(路口监控)", ((TextView) player.findViewById(R.id.address)).getText().toString());
        // Entered from a marker, the player shows the shade and no advert, the reverse of entry
        // from the list.
        assertEquals(View.VISIBLE, player.findViewById(R.id.shade_layout).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ct_splash).getVisibility());
    }

    /** A finger swipe to the left (dir 1) or right (dir -1) across the pager. */
    private static void swipe(ViewPager pager, int dir) {
        // The swipe covers 80% of the width. With a width of 1000, dir 1 runs from 900 to 100 and
        // dir -1 from 100 to 900.
        float from = pager.getWidth() / 2f + dir * pager.getWidth() * 0.4f;
        float to = pager.getWidth() / 2f - dir * pager.getWidth() * 0.4f;
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 20 ms apart, then the up event at 220 ms.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The tab with this title. */
    private static TextView tab(View view, String title) {
        // Depth-first search that returns the first TextView whose text equals the title. It
        // returns null if there is none, and the caller then taps null.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = tab(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static float[] screen(MapView map, LatLng point) {
        try {
            // getDeclaredMethod reaches a non-public method, and setAccessible lets it be invoked.
            // Any reflection failure is rethrown as IllegalStateException.
            Method toScreen = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
            toScreen.setAccessible(true);
            return (float[]) toScreen.invoke(map.getMap(), point);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
