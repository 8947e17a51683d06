/*
 * Robolectric tests for the station side of the bus screens: the nearby list and its map, the
 * all-lines grid, a station's arriving lines, collecting a station, and station adverts. Each test
 * opens the bus screen with openBus, moves between pager pages with tab(), and opens stations by
 * name through openNearStation, which reads the nearby adapter rather than the drawn rows. Lists
 * are laid out tall with rows() before their children are read or tapped. returnTo pauses and
 * resumes a screen after a login made elsewhere, and the looper is settled after every test so the
 * debounce does not drop the next test's taps.
 */
package com.peltadex.cxbt.jobs.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.common.utils.map.MarkerInfoBean;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.ui.activity.bus.BusADVListActivity;
import com.peltadex.cxbt.ui.activity.bus.BusLineActivity;
import com.peltadex.cxbt.ui.activity.bus.BusMainActivity;
import com.peltadex.cxbt.ui.activity.bus.BusStationDetailActivity;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.fragment.bus.BusCollectFragment;
import com.peltadex.cxbt.ui.fragment.bus.BusTravelFragment;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Nearby stations, station detail, station collect, station adverts, bus favourites. */
@RunWith(RobolectricTestRunner.class)
public class BusStationsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /**
     * Launches the app, opens the bus tile and waits 1000 ms for its first requests, the
     * location-based nearby list among them.
     */
    private static FragmentActivity openBus() {
        Activity home = AppRunner.startApp();
        Activity bus = AppRunner.openTile(home, "公交");
        assertEquals(BusMainActivity.class, bus.getClass());
        AppRunner.run(1000);
        return (FragmentActivity) bus;
    }

    /**
     * Selects the page first so its fragment exists, then returns the first fragment of that type,
     * or throws if there is none.
     */
    private static <T extends Fragment> T tab(FragmentActivity bus, int index, Class<T> type) {
        ((ViewPager) bus.findViewById(R.id.viewpager)).setCurrentItem(index);
        AppRunner.settle();
        for (Fragment f : bus.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Opens the nearby station with this name from the 出行 tab's list. */
    private static Activity openNearStation(FragmentActivity bus, String name) {
        ExpandableListView list = (ExpandableListView) tab(bus, 0, BusTravelFragment.class).getView()
                .findViewById(R.id.travel_near_listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Names are read from the adapter's group 0, so stations are found even when their rows
        // are not on screen.
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            if (name.equals(((BusStationModel) adapter.getChild(0, i)).getBsName())) {
                // In the expanded list position 0 is the group's own row, so child i is at flat
                // position i + 1.
                AppRunner.tapItem(list, i + 1);
                return AppRunner.next();
            }
        }
        throw new AssertionError("no nearby station " + name);
    }

    /** The texts of every row of a list, laid out tall enough to hold them all. */
    private static List<String> rows(View list) {
        // Layout at 480 by 4000 pixels binds every row so their texts and child views can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return AppRunner.texts(list);
    }

    /** The user comes back to this screen from another (it pauses and resumes). */
    private static void returnTo(Activity activity) {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming runs onResume again, which is where the screen picks up a
        // login made on another screen.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppRunner.settle();
    }

    /** Runs what the last taps left on the main looper (ButterKnife re-enables clicks there). */
    @After
    public void leave() {
        AppRunner.settle();
    }

    @Test
    public void nearbyStationsAroundTheLocationOpenTheirArrivingBuses() {
        FragmentActivity bus = openBus();
        View travel = tab(bus, 0, BusTravelFragment.class).getView();
        ExpandableListView list = (ExpandableListView) travel.findViewById(R.id.travel_near_listview);
        assertTrue(list.isShown());
        List<String> near = new ArrayList<String>();
        // Builds the nearby names from the adapter's group 0, the group the list shows.
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(0); i++) {
            near.add(((BusStationModel) list.getExpandableListAdapter().getChild(0, i)).getBsName());
        }
        // The stand-in location is in Kundulun, near 钢铁大街; 包头东站 is 15 km away.
        assertTrue(near.toString(), near.contains("钢铁大街") && near.contains("阿尔丁广场"));
        assertFalse(near.toString(), near.contains("包头东站"));
        // The group is 步行1000米内: 市政府, about 1.2 km away, is not in it.
        assertFalse(near.toString(), near.contains("市政府"));

        // The map toggle swaps the list for the map, with a marker on each nearby station.
        AppRunner.tap(travel.findViewById(R.id.travel_map_toggle));
        AppRunner.run(500);
        MapView map = (MapView) travel.findViewById(R.id.travel_near_map);
        assertTrue(map.isShown());
        assertFalse(list.isShown());
        List<String> marked = new ArrayList<String>();
        // A box from (40.4, 109.6) to (40.9, 110.2) takes in the whole city, and the markers
        // inside it are collected; only markers carrying a MarkerInfoBean under "info" are
        // stations, so the others are skipped.
        LatLngBounds city = new LatLngBounds.Builder().include(new LatLng(40.4, 109.6)).include(new LatLng(40.9, 110.2)).build();
        for (Marker marker : map.getMap().getMarkersInBounds(city)) {
            if (marker.getExtraInfo() != null && marker.getExtraInfo().getSerializable("info") != null) {
                marked.add(((MarkerInfoBean) marker.getExtraInfo().getSerializable("info")).getName());
            }
        }
        // containsAll in both directions means the map marks exactly the nearby stations, ignoring
        // duplicates.
        assertTrue(marked.toString(), marked.containsAll(near) && near.containsAll(marked));
        AppRunner.tap(travel.findViewById(R.id.travel_map_toggle));
        AppRunner.settle();
        assertTrue(list.isShown());

        // 全部 swaps the list for every line of the catalogue cached at start; a line opens its view.
        AppRunner.tap(travel.findViewById(R.id.travel_all_rightbtn));
        AppRunner.settle();
        assertFalse(list.isShown());
        List<String> all = rows(travel.findViewById(R.id.travel_allstation_gridview));
        // Each cell shows the line's number: 1路 as "1".
        assertTrue(all.toString(), all.contains("1") && all.contains("2") && all.contains("5"));
        GridView grid = (GridView) travel.findViewById(R.id.travel_allstation_gridview);
        // The index of "5" among the grid's texts is used as its position, which holds while each
        // cell yields one text.
        int five = all.indexOf("5");
        AppRunner.tapItem(grid, five);
        Activity line = AppRunner.next();
        assertEquals(BusLineActivity.class, line.getClass());
        assertEquals("5路", ((BusLineSimpleBean) line.getIntent().getSerializableExtra("bus_line_info")).getBlName());
        // The opened line screen is paused so its polling stops while the test goes on.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(line);
        // The left button brings the nearby list back.
        AppRunner.tap(travel.findViewById(R.id.travel_near_leftbtn));
        AppRunner.settle();
        assertTrue(list.isShown());

        Activity station = openNearStation(bus, "阿尔丁广场");
        assertEquals(BusStationDetailActivity.class, station.getClass());
        // The 1000 ms wait lets the station's lines and their arrival counts load.
        AppRunner.run(1000);
        List<String> shown = rows(station.findViewById(R.id.station_listview));
        // 1路 and 2路 stop at 阿尔丁广场, 5路 does not; each row tells how many stops away a bus is.
        assertTrue(shown.toString(), shown.contains("1路") && shown.contains("2路"));
        assertFalse(shown.toString(), shown.contains("5路"));
        // At least one row shows a count of stops such as "3站", matched over the joined texts.
        assertTrue(shown.toString(), shown.toString().matches(".*\\d+站.*"));

        // A row's direction switch shows the line the other way with its own count of stops.
        ListView lines = (ListView) station.findViewById(R.id.station_listview);
        int first = shown.indexOf("1路");
        // The text that follows 1路 in its row is a station name, and it changes when the direction
        // is switched.
        assertEquals("包头站", shown.get(first + 1));
        // The switch is the one on the first row, which is the 1路 row here; it reloads that line
        // the other way, so the wait lets the new count arrive.
        AppRunner.tap(lines.getChildAt(0).findViewById(R.id.station_upordown));
        AppRunner.run(500);
        shown = rows(lines);
        assertEquals("万达广场", shown.get(shown.indexOf("1路") + 1));

        // A row opens that line's real-time view.
        AppRunner.tapItem(lines, 0);
        line = AppRunner.next();
        assertEquals(BusLineActivity.class, line.getClass());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(line);
    }

    @Test
    public void stationCollectNeedsLoginThenShowsInFavouritesUntilCancelled() {
        // Logs out so that collecting the station sends the user to log in.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        FragmentActivity bus = openBus();
        Activity station = openNearStation(bus, "钢铁大街");
        AppRunner.run(1000);
        // A station with no advert shows no advert area and no 更多.
        assertFalse(station.findViewById(R.id.station_adv_top).isShown());
        assertFalse(AppRunner.texts(station.getWindow().getDecorView()).contains("更多"));
        // When logged out, the collect button opens the login screen instead of collecting.
        AppRunner.tap(station.findViewById(R.id.common_tab_top_right));
        AppRunner.settle();
        Activity login = AppRunner.next();
        assertEquals(LoginOldVersionActivity.class, login.getClass());

        // Logged in there, the login screen closes and the station shows again, screens above it closed.
        ((EditText) login.findViewById(R.id.login_username_editview)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_editview)).setText("123456");
        AppRunner.tap(login.findViewById(R.id.login_image_button));
        AppRunner.settle();
        assertTrue(login.isFinishing());
        Intent back = shadowOf(AppRunner.app()).getNextStartedActivity();
        // A null intent yields null here, so a missing restart fails this assertion with a message
        // instead of throwing on the next line.
        assertEquals(station.getClass().getName(), back == null ? null : back.getComponent().getClassName());
        int top = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Only the CLEAR_TOP and SINGLE_TOP bits are compared, so other flags on the intent do not
        // matter.
        assertEquals(top, back.getFlags() & top);
        // Brings the station screen back so it sees the login before collect is tapped again.
        returnTo(station);
        AppRunner.tap(station.findViewById(R.id.common_tab_top_right));
        AppRunner.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The 收藏 tab lists it under 站点收藏 once the user is back.
        BusCollectFragment collect = tab(bus, 2, BusCollectFragment.class);
        // Switching pages does not resume the fragment, so onResume is called directly to reload
        // the collections.
        collect.onResume();
        AppRunner.run(500);
        // Switches the 收藏 tab to its station list.
        AppRunner.tap(collect.getView().findViewById(R.id.collect_station));
        AppRunner.settle();
        RecyclerView stations = (RecyclerView) collect.getView().findViewById(R.id.collect_rv_station);
        assertTrue(rows(stations).toString(), rows(stations).contains("钢铁大街"));

        // Cancelling there removes it on the server: the station screen shows it uncollected.
        rows(stations);
        for (int i = 0; i < stations.getChildCount(); i++) {
            if (AppRunner.texts(stations.getChildAt(i)).contains("钢铁大街")) {
                AppRunner.tap(stations.getChildAt(i).findViewById(R.id.collect_img));
            }
        }
        AppRunner.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(rows(stations).contains("钢铁大街"));
        // A newly opened station screen reads its state from the server, so the first tap collects
        // again and the second cancels.
        station = openNearStation(bus, "钢铁大街");
        AppRunner.run(1000);
        AppRunner.tap(station.findViewById(R.id.common_tab_top_right));
        AppRunner.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        AppRunner.tap(station.findViewById(R.id.common_tab_top_right));
        AppRunner.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stationAdvertsListAndOpenTheirLink() {
        FragmentActivity bus = openBus();
        Activity station = openNearStation(bus, "阿尔丁广场");
        AppRunner.run(1000);
        // The station's advert title is shown on its screen.
        assertTrue(AppRunner.texts(station.getWindow().getDecorView()).contains("阿尔丁广场冬季灯会"));
        // 更多 opens the list of the station's adverts.
        AppRunner.tap(station.findViewById(R.id.station_adv_more_click));
        Activity advs = AppRunner.next();
        assertEquals(BusADVListActivity.class, advs.getClass());
        AppRunner.settle();
        RecyclerView list = (RecyclerView) advs.findViewById(R.id.bus_adv_recycle);
        assertTrue(rows(list).toString(), rows(list).contains("阿尔丁广场冬季灯会"));
        // Lays the list out so its first row exists before it is tapped.
        rows(list);
        AppRunner.tap(list.getChildAt(0));
        Activity web = AppRunner.next();
        assertNotNull(web);
        assertEquals(EmergencyPhoneActivity.class, web.getClass());
        // The advert opens in EmergencyPhoneActivity with its link as the link_value extra, which
        // must end in the advert's path.
        assertTrue(web.getIntent().getStringExtra("link_value").endsWith("/web/adv-2003"));
    }
}
