/*
 * Exercises the car screens through Robolectric against the local server: binding, editing and
 * deleting a car, plus the oil-station and parking maps with their navigation. A screen started
 * for a result is launched by hand from the requested intent with AppRunner.start, and its result
 * is handed back to the caller with receiveResult. tapMarkerNamed lists the markers on a Baidu map
 * and taps each one through tap until the screen shows the wanted place name. The server is
 * started once for the class, and the class does not reset the stored user between tests.
 */
package com.peltadex.cxbt.jobs.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BNDemoGuideActivity;
import com.peltadex.cxbt.ui.activity.belovedcar.bind.BindMyCarActivity;
import com.peltadex.cxbt.ui.activity.belovedcar.carlist.CarListActivity;
import com.peltadex.cxbt.ui.activity.belovedcar.main.MyBelovedCar;
import com.peltadex.cxbt.ui.activity.belovedcar.oilprice.TodayOilPrice;
import com.peltadex.cxbt.ui.activity.parking.ParkingActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/** My cars and the car-service menu, nearby oil stations, nearby parking. */
@RunWith(RobolectricTestRunner.class)
public class MyCarTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void myCarsBindEditAndDelete() {
        // Starts as a guest so the tile's login gate is seen first.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        Activity home = AppRunner.startApp();
        // The tile needs a login.
        assertEquals(LoginOldVersionActivity.class, AppRunner.openTile(home, "我的爱车").getClass());
        AppRunner.login("13800000001", "123456");
        Activity car = AppRunner.openTile(home, "我的爱车");
        AppRunner.settle();
        assertEquals(MyBelovedCar.class, car.getClass());
        // The server already holds a car for this user whose texts include 12345.
        assertTrue(AppRunner.texts(car.getWindow().getDecorView()).contains("12345"));

        // 绑定 → the car list → add a car.
        AppRunner.tap(car.findViewById(R.id.ct_my_beloved_car_bind));
        Activity list = AppRunner.next();
        assertEquals(CarListActivity.class, list.getClass());
        // One car is listed before the new one is added.
        assertEquals(1, AppRunner.find(list.getWindow().getDecorView(), RecyclerView.class).getChildCount());
        AppRunner.tap(list.findViewById(R.id.ct_bind));
        // The add screen was requested for a result; it is started here from that request.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        Activity bind = AppRunner.start(add.intent);
        assertEquals(BindMyCarActivity.class, bind.getClass());
        // a fixed 蒙B stands before the plate input, which asks for the rest
        EditText carno = (EditText) bind.findViewById(R.id.carno);
        assertEquals("请输入蒙B后的车牌号", carno.getHint().toString());
        // While the field is empty, the prefix label is the only text in the plate field's parent.
        assertEquals("[蒙B]", AppRunner.texts((View) carno.getParent()).toString());
        AppRunner.tap(bind.findViewById(R.id.submit));
        // Submitted with every field empty.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        AppRunner.settle();
        ((EditText) bind.findViewById(R.id.carno)).setText("B1");
        ((EditText) bind.findViewById(R.id.engineno)).setText("E7788");
        AppRunner.tap(bind.findViewById(R.id.submit));
        AppRunner.settle();
        // B1 is refused as a plate.
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        // the plate is what follows 蒙B
        ((EditText) bind.findViewById(R.id.carno)).setText("54321");
        AppRunner.tap(bind.findViewById(R.id.submit));
        // Allows 700 ms for the save to reach the server and for the screen to finish.
        AppRunner.run(700);
        assertTrue(bind.isFinishing());
        // The bind screen's result goes back to the list, which then closes itself.
        shadowOf(list).receiveResult(add.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(list.isFinishing());

        // Back on 我的爱车 the list comes from the server again: both cars, the new one editable.
        Activity car2 = AppRunner.openTile(home, "我的爱车");
        AppRunner.settle();
        AppRunner.tap(car2.findViewById(R.id.ct_my_beloved_car_bind));
        Activity list2 = AppRunner.next();
        RecyclerView rows = AppRunner.find(list2.getWindow().getDecorView(), RecyclerView.class);
        // Each assert message prints the row texts when a check fails.
        assertEquals(AppRunner.texts(rows).toString(), 2, rows.getChildCount());
        assertTrue(AppRunner.texts(rows).toString(), AppRunner.texts(rows).contains("发动机号：E7788"));
        assertTrue(AppRunner.texts(rows).toString(), AppRunner.texts(rows).contains("蒙B·54321"));
        // Row 1 is the new car; tapping it opens the editor for a result.
        AppRunner.tap(rows.getChildAt(1));
        ShadowActivity.IntentForResult edit = shadowOf(list2).getNextStartedActivityForResult();
        Activity editor = AppRunner.start(edit.intent);
        assertEquals("54321", ((EditText) editor.findViewById(R.id.carno)).getText().toString());
        ((EditText) editor.findViewById(R.id.engineno)).setText("E9900");
        AppRunner.tap(editor.findViewById(R.id.tv_edit_save));
        AppRunner.run(700);
        // Delivers the editor's result, then settles so the list refreshes.
        shadowOf(list2).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppRunner.settle();
        assertTrue(AppRunner.texts(rows).toString(), AppRunner.texts(rows).contains("发动机号：E9900"));

        // Tapping the same row again opens a screen that also offers deletion.
        AppRunner.tap(rows.getChildAt(1));
        ShadowActivity.IntentForResult del = shadowOf(list2).getNextStartedActivityForResult();
        Activity deleter = AppRunner.start(del.intent);
        AppRunner.tap(deleter.findViewById(R.id.tv_edit_del));
        AppRunner.settle();
        assertTrue(deleter.isFinishing());
        shadowOf(list2).receiveResult(del.intent, shadowOf(deleter).getResultCode(), shadowOf(deleter).getResultIntent());
        AppRunner.settle();
        // One row remains after the delete.
        assertEquals(1, rows.getChildCount());
        assertFalse(AppRunner.texts(rows).toString(), AppRunner.texts(rows).contains("发动机号：E9900"));
    }

    @Test
    public void oilStationsFromTheCarMenuAndNavigation() {
        AppRunner.login("13800000001", "123456");
        Activity car = AppRunner.openTile(AppRunner.startApp(), "我的爱车");
        AppRunner.settle();
        RecyclerView menu = (RecyclerView) car.findViewById(R.id.rv_my_beloved_car);
        // The first row of the car menu opens today's oil prices.
        AppRunner.tap(menu.getChildAt(0));
        Activity oil = AppRunner.next();
        assertEquals(TodayOilPrice.class, oil.getClass());
        // Allows 1500 ms for the map and the nearby stations to load.
        AppRunner.run(1500);
        MapView map = (MapView) oil.findViewById(R.id.map_today_oil_price);
        tapMarkerNamed(map, oil, "青山路加油站", R.id.tv_today_oil_price_name);
        // Tapping a station shows the bottom panel.
        assertEquals(View.VISIBLE, oil.findViewById(R.id.ct_bottom).getVisibility());
        AppRunner.tap(oil.findViewById(R.id.navigation));
        AppRunner.settle();
        // Navigation starts BNDemoGuideActivity.
        Intent navi = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertNotNull(navi);
        assertEquals(BNDemoGuideActivity.class.getName(), navi.getComponent().getClassName());
    }

    /**
     * Has no assert; the test passes unless a late search answer throws while settling after the
     * screen is gone.
     */
    @Test
    public void oilStationsThatArriveAfterTheScreenClosesAreDropped() {
        // Built directly and brought to the resumed state by setup.
        ActivityController<TodayOilPrice> screen = Robolectric.buildActivity(TodayOilPrice.class).setup();
        AppRunner.run(1500);
        // The map is moved far off; the search it starts answers after the screen is closed.
        BaiduMap map = ((MapView) screen.get().findViewById(R.id.map_today_oil_price)).getMap();
        // Moving the map far away starts a new search.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.0, 121.5), 15));
        // Runs exactly one queued task, enough to start the search, so its answer is still pending
        // when the screen is destroyed below.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Pause, stop and destroy run in lifecycle order.
        screen.pause().stop().destroy();
        // The answer must not reach the closed screen, whose view is gone.
        AppRunner.settle();
    }

    @Test
    public void parkingNearbyAndNavigation() {
        Activity parking = AppRunner.openTile(AppRunner.startApp(), "停车");
        assertEquals(ParkingActivity.class, parking.getClass());
        // Allows 1500 ms for the map and the parking places to load.
        AppRunner.run(1500);
        MapView map = (MapView) parking.findViewById(R.id.parking_mapview);
        tapMarkerNamed(map, parking, "阿尔丁广场停车场", R.id.parking_name);
        // Tapping the marker shows the button area.
        assertEquals(View.VISIBLE, parking.findViewById(R.id.parking_button_area).getVisibility());
        AppRunner.tap(parking.findViewById(R.id.parking_navigation));
        AppRunner.settle();
        Intent navi = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertNotNull(navi);
        assertEquals(BNDemoGuideActivity.class.getName(), navi.getComponent().getClassName());
    }

    /**
     * Taps each marker on the map (as a finger does, at its point) until the screen's name field
     * shows the given name.
     */
    static void tapMarkerNamed(MapView view, Activity screen, String name, int nameId) {
        // Bounds spanning latitude ±89 and longitude ±179 take in every marker wherever the map is
        // centred.
        List<Marker> markers = view.getMap().getMarkersInBounds(
                new LatLngBounds.Builder().include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build());
        for (Marker m : markers) {
            // Markers with no extra info are skipped; only the others are tapped.
            if (m.getExtraInfo() == null) {
                continue;
            }
            tap(view, m.getPosition());
            AppRunner.settle();
            // Stops at the first marker whose tap, once settled, shows the name.
            if (name.equals(((android.widget.TextView) screen.findViewById(nameId)).getText().toString())) {
                return;
            }
        }
        // No marker matched. The count in the message includes the skipped markers.
        throw new AssertionError("no marker shows " + name + " among " + markers.size());
    }

    /**
     * Converts the point to screen pixels with BaiduMap's private toScreen, reached by reflection,
     * then sends the MapView a down event and an up event 60 ms later. The touch lands 4 pixels
     * above the converted point.
     */
    static void tap(MapView view, LatLng point) {
        try {
            Method toScreen = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
            toScreen.setAccessible(true);
            float[] p = (float[]) toScreen.invoke(view.getMap(), point);
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1] - 4, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p[0], p[1] - 4, 0));
        } catch (ReflectiveOperationException e) {
            // A missing or failing toScreen becomes an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
