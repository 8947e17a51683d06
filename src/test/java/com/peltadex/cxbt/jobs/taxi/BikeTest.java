/*
 * Drives the bike screen end to end under Robolectric. Each test reaches BikeMainActivity through
 * openBikes, then reads the Baidu map's markers and overlays and taps a marker by projecting its
 * coordinates to screen pixels. Map state is read through the map's marker query and, by
 * reflection, through BaiduMap's declared overlays field and toScreen method; if either is
 * missing, the helpers throw IllegalStateException. The collection tests also log in, switch the
 * home page to its third tab and follow entries through AppRunner, after draining the
 * started-activity queue. TaxiTest reuses findText and tap(View).
 */
package com.peltadex.cxbt.jobs.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.bike.BikeMainActivity;
import com.peltadex.cxbt.ui.activity.user.collections.MyColloectsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Bike stations near me or a place, a station's detail and route, collecting, hotlines. */
@RunWith(RobolectricTestRunner.class)
public class BikeTest {

    /**
     * Runs once for the class, before the first test; every login, startApp and openTile call in
     * the tests comes after it.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    private static Activity openBikes() {
        // Starts a fresh home page and opens the bike tile from it. Tests that need the same home
        // page later, to reach tab 我的, call the overload below with their own home activity.
        return openBikes(AppRunner.startApp());
    }

    private static Activity openBikes(Activity home) {
        // Fails at once if the tile opened any other activity, rather than letting the
        // findViewById calls that follow return null.
        Activity bikes = AppRunner.openTile(home, "自行车");
        assertEquals(BikeMainActivity.class, bikes.getClass());
        // The tests count markers right after this returns, so the 1500 ms must cover the stations
        // being loaded and drawn.
        AppRunner.run(1500);
        return bikes;
    }

    @Test
    public void stationsNearMeThenNearASearchedPlace() {
        Activity bikes = openBikes();
        MapView map = (MapView) bikes.findViewById(R.id.map_bike_main);
        // 阿尔丁广场 and 市政府 are within 3 km of the stand-in location, 赛汗塔拉公园 is not.
        assertEquals(2, stationsShown(map));

        ((EditText) bikes.findViewById(R.id.et_bike_main_search)).setText("万达广场");
        // The query goes out on a tap of the search text view after the field is filled; settle
        // then lets the result rows appear.
        AppRunner.tap(bikes.findViewById(R.id.tv_bike_main_search));
        AppRunner.settle();
        assertEquals(View.VISIBLE, bikes.findViewById(R.id.ct_list).getVisibility());
        RecyclerView results = (RecyclerView) bikes.findViewById(R.id.rv_bike_main_search_res);
        // The list's texts are the failure message, so a failing run shows what the search did
        // return.
        assertTrue(AppRunner.texts(results).toString(), AppRunner.texts(results).contains("万达广场"));
        // Only laid-out children are walked, so a row scrolled out of view is not found; the first
        // matching row is tapped and the loop stops.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (AppRunner.texts(results.getChildAt(i)).contains("万达广场")) {
                AppRunner.tap(results.getChildAt(i));   // the first one; the list then closes
                break;
            }
        }
        // The count below is taken after 1000 ms, giving the map time to redraw stations around
        // the picked place.
        AppRunner.run(1000);
        // Near 万达广场 only 赛汗塔拉公园 is within 3 km.
        assertEquals(1, stationsShown(map));
    }

    @Test
    public void aPickedSearchResultShowsItsNameOnTheMap() {
        Activity bikes = openBikes();
        MapView map = (MapView) bikes.findViewById(R.id.map_bike_main);
        ((EditText) bikes.findViewById(R.id.et_bike_main_search)).setText("万达广场");
        AppRunner.tap(bikes.findViewById(R.id.tv_bike_main_search));
        AppRunner.settle();
        RecyclerView results = (RecyclerView) bikes.findViewById(R.id.rv_bike_main_search_res);
        // BikeTest.tap climbs from the matching TextView to the nearest ancestor with a click
        // listener, which is the row itself.
        tap(findText(results, "万达广场"));
        AppRunner.run(1000);
        // findText walks the MapView's own child views, so the name counts only if it is shown as
        // a TextView inside them.
        assertTrue(AppRunner.texts(map).toString(), findText(map, "万达广场") != null);
    }

    @Test
    public void stationDetailWalkingRouteAndHotlines() {
        Activity bikes = openBikes();
        MapView map = (MapView) bikes.findViewById(R.id.map_bike_main);
        // tapStation taps markers one at a time until the info panel shows this name; it fails if
        // no marker does.
        tapStation(map, bikes, "阿尔丁广场");
        assertEquals(View.VISIBLE, bikes.findViewById(R.id.ct_info_wondow).getVisibility());
        assertEquals("12", ((TextView) bikes.findViewById(R.id.tv_bike_remain_num_1)).getText().toString());
        assertEquals("18", ((TextView) bikes.findViewById(R.id.tv_bike_remain_num_2)).getText().toString());

        AppRunner.tap(bikes.findViewById(R.id.iv_bike_info_route));
        AppRunner.run(500);
        // Any Polyline among the overlays counts as the route; the route's points and length are
        // not checked.
        boolean route = false;
        for (Overlay o : overlays(map)) {
            // With |=, route stays true once a polyline has been seen, while the loop still runs
            // over the remaining overlays.
            route |= o instanceof Polyline;
        }
        assertTrue("no walking route drawn", route);

        // The toolbar's right item opens the hotline dialog; ShadowDialog.getLatestDialog returns
        // the most recently shown dialog.
        AppRunner.tap(bikes.findViewById(R.id.tv_toolbar_right_item));
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> numbers = AppRunner.texts(dialog.getWindow().getDecorView());
        assertTrue(numbers.toString(), numbers.contains("0472-6100001"));
        assertTrue(numbers.toString(), numbers.contains("0472-6100002"));
        // The tap goes to the number's own TextView. The app must answer with an ACTION_DIAL
        // intent whose tel: URI carries exactly that text.
        AppRunner.tap(findText(dialog.getWindow().getDecorView(), "0472-6100002"));
        // getNextStartedActivity removes and returns the oldest recorded intent, so an activity
        // started earlier in this test would be read here instead.
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0472-6100002", dial.getDataString());
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for every entry of tab 我的
    public void collectAStationAndSeeItInMyCollections() {
        // Logs in before the app starts. The home page from startApp is kept, so tab 我的 can be
        // opened on it after the bike screen.
        AppRunner.login("13800000001", "123456");
        Activity home = AppRunner.startApp();
        Activity bikes = openBikes(home);
        MapView map = (MapView) bikes.findViewById(R.id.map_bike_main);
        tapStation(map, bikes, "市政府");
        // Only the toast text is checked as the result of the collect tap; the star's look is not.
        AppRunner.tap(bikes.findViewById(R.id.iv_bike_info_collect));
        AppRunner.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // Tab 我的 → 我的收藏 → tab 自行车.
        Activity mine = openMine(home, "我的收藏");
        assertEquals(MyColloectsActivity.class, mine.getClass());
        List<String> tabs = AppRunner.texts(mine.getWindow().getDecorView());
        assertTrue(tabs.toString(), tabs.contains("自行车"));
        // BikeTest.tap climbs to the nearest clickable ancestor, so a tab whose label is not
        // itself clickable still switches.
        tap(findText(mine.getWindow().getDecorView(), "自行车"));
        AppRunner.run(1000);
        List<String> shown = AppRunner.texts(mine.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("市政府"));
        // The summary line is matched in full, including its four spaces, so any change in the
        // row's format fails here.
        assertTrue(shown.toString(), shown.contains("余车数：0    余车位：20"));

        // A second tap on the star takes the station out again.
        Activity again = openBikes();
        tapStation((MapView) again.findViewById(R.id.map_bike_main), again, "市政府");
        AppRunner.tap(again.findViewById(R.id.iv_bike_info_collect));
        AppRunner.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aCollectedStationOpensTheMapWithAllStationsAroundIt() {
        AppRunner.login("13800000001", "123456");
        Activity home = AppRunner.startApp();
        Activity bikes = openBikes(home);
        tapStation((MapView) bikes.findViewById(R.id.map_bike_main), bikes, "阿尔丁广场");
        AppRunner.tap(bikes.findViewById(R.id.iv_bike_info_collect));
        AppRunner.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // 我的收藏 → 自行车 → the station: the map opens on it, and all three seeded stations lie
        // within 3 km of it.
        Activity mine = openMine(home, "我的收藏");
        tap(findText(mine.getWindow().getDecorView(), "自行车"));
        AppRunner.run(1000);
        tap(findText(mine.getWindow().getDecorView(), "阿尔丁广场"));
        AppRunner.settle();
        // AppRunner.next gives the activity that the tapped row started; it must be another
        // BikeMainActivity.
        Activity jumped = AppRunner.next();
        assertEquals(BikeMainActivity.class, jumped.getClass());
        AppRunner.run(1500);
        // Three distinct marker positions, against the two counted from the start position in the
        // first test.
        assertEquals(3, stationsShown((MapView) jumped.findViewById(R.id.map_bike_main)));

        // The star is tapped without tapStation, so the station's info panel must already be up on
        // the opened screen. Since the station is collected, the tap removes it.
        AppRunner.tap(jumped.findViewById(R.id.iv_bike_info_collect));
        AppRunner.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** The stations on the map, each counted once however often it was drawn. */
    private static int stationsShown(MapView map) {
        // Keys are latitude and longitude joined as text, so markers drawn at the same point count
        // once; for example, three markers with one position repeated give 2.
        java.util.Set<String> points = new java.util.HashSet<String>();
        for (Marker m : stationMarkers(map)) {
            points.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        return points.size();
    }

    private static List<Marker> stationMarkers(MapView map) {
        List<Marker> out = new ArrayList<Marker>();
        // The bounds span from (-89,-179) to (89,179), so the query returns every marker except
        // ones at the very edges of the globe.
        for (Marker m : map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build())) {
            // Only markers whose extra-info bundle holds an all-digit "info" string are stations.
            // Markers with no extras, or with a missing or non-numeric info, are skipped.
            if (m.getExtraInfo() != null && m.getExtraInfo().getString("info", "").matches("\\d+")) {
                out.add(m);
            }
        }
        return out;
    }

    private static void tapStation(MapView map, Activity screen, String name) {
        // Each tap is followed by settle and a read of the info panel's name field; the method
        // returns at the first marker whose panel shows the wanted name.
        for (Marker m : stationMarkers(map)) {
            tap(map, m.getPosition());
            AppRunner.settle();
            if (name.equals(((TextView) screen.findViewById(R.id.tv_bike_info_name)).getText().toString())) {
                return;
            }
        }
        throw new AssertionError("no station " + name);
    }

    static void tap(MapView view, LatLng point) {
        try {
            // toScreen is looked up by name among BaiduMap's declared methods; the float array it
            // returns is read as screen x at index 0 and y at index 1.
            Method toScreen = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
            toScreen.setAccessible(true);
            float[] p = (float[]) toScreen.invoke(view.getMap(), point);
            long t = SystemClock.uptimeMillis();
            // Down and up are sent at the same point, 4 pixels above the projected one and 60 ms
            // apart, which makes one short tap.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1] - 4, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p[0], p[1] - 4, 0));
        } catch (ReflectiveOperationException e) {
            // A missing member or a failed call becomes an unchecked exception, so the test fails
            // with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Overlay> overlays(MapView map) {
        try {
            Field f = BaiduMap.class.getDeclaredField("overlays");
            f.setAccessible(true);
            // The field's list is copied, so the caller's loop is not disturbed if the map adds or
            // removes overlays meanwhile.
            return new ArrayList<Overlay>((List<Overlay>) f.get(map.getMap()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Switches the home page to tab 我的 and taps the entry with this title. */
    static Activity openMine(Activity home, String title) {
        ((android.support.v4.app.FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Index 2 is the third tab; the 500 ms let it start whatever it opens when it is shown.
        AppRunner.run(500);
        // Each getNextStartedActivity call removes one intent, so the loop ends once the queue is
        // empty. The only intent left is then the one the entry starts, which AppRunner.next reads
        // below.
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
            // what the tab itself started (its user info refresh) is not the entry's
        }
        // The entry is found by its exact title anywhere in the home window and tapped through its
        // clickable ancestor.
        tap(findText(home.getWindow().getDecorView(), title));
        AppRunner.settle();
        return AppRunner.next();
    }

    /** Clicks the view, or the nearest parent that takes clicks. */
    static void tap(View view) {
        // Stops at the first ancestor that has a listener, or at the root, whose parent is not a
        // View; the root is tapped even when nothing on the way listens.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppRunner.tap(view);
    }

    static View findText(View view, String text) {
        // Depth-first in child order: the first TextView whose whole text equals the string wins,
        // and null means none matched. Partial matches never count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
