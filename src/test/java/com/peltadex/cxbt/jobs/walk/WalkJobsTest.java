/*
 * Exercises step counting and the walk screens under Robolectric. A shadow step-counter sensor
 * feeds StepService, whose running total is the static SensorStepCounter.stepCount, and the walk
 * map and profile screens show and upload that count. device adds the sensor, grants the
 * permission, creates the service and wires it into bindService. counterReads sends a counter
 * total to the registered listeners. Because the user, the SPHelper singleton, a HomeFragment flag
 * and the step count are all static or stored, newStart resets them before each test, and the
 * after-method destroys the service and clears the location property.
 */
package com.peltadex.cxbt.jobs.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.ui.activity.walk.WalkMainActivity;
import com.peltadex.cxbt.ui.activity.walk.WalkMapActivity;
import com.peltadex.cxbt.ui.fragment.HomeFragment;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.walk.base.SensorStepCounter;
import com.peltadex.cxbt.walk.service.StepService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** Steps counted by StepService from the step sensor, the walk map, profiles and likes. */
@RunWith(RobolectricTestRunner.class)
public class WalkJobsTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any test.
        AppRunner.startServer();
    }

    /**
     * Kept so that the after-method can destroy the service the test created; it stays null in a
     * test that never calls device.
     */
    private ServiceController<StepService> service;

    @Before
    public void newStart() throws Exception {
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        // With SPHelper's static instance set to null, the previous test's instance is not reused.
        Field sp = SPHelper.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        // hasScrollMessages is static on HomeFragment, so it is reset to false or it would carry
        // over from earlier tests.
        Field notices = HomeFragment.class.getDeclaredField("hasScrollMessages");
        notices.setAccessible(true);
        notices.set(null, false);
        // stepCount is a static total; it is zeroed so that the previous test's steps do not add
        // to this one's.
        SensorStepCounter.stepCount = 0;
    }

    @After
    public void settle() {
        // Pending work runs before the property and the service are torn down.
        AppRunner.settle();
        // Clears the location that a test may set through this system property.
        System.clearProperty("cxbt.location");
        if (service != null) {
            service.destroy();
        }
    }

    private static SensorManager sensors() {
        return (SensorManager) AppRunner.app().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The device: a step counter, the permission to read it, and StepService, which the test
     * creates and hands to bindService in Android's place (Robolectric leaves that to the test).
     */
    private StepService device() {
        // The activity-recognition permission is granted before the service is created.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // The sensor is added only when it is missing, so a second call in the same test, after a
        // restart, reuses the same counter.
        if (sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
            shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        }
        Intent intent = new Intent(AppRunner.app(), StepService.class);
        // create runs only onCreate; Android neither starts nor binds the service here.
        service = Robolectric.buildService(StepService.class, intent).create();
        // Any bindService for this intent is answered with the binder from onBind, so screens that
        // bind get this same service.
        shadowOf(AppRunner.app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(AppRunner.app(), StepService.class), service.get().onBind(intent));
        return service.get();
    }

    /** The step counter reports its total since boot. */
    private static void counterReads(float total) {
        // The event carries the total since boot as its single value and goes to the listeners of
        // the step counter.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[]{total}).setTimestamp(System.nanoTime()).build());
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void stepServiceCountsTheSensorsStepsAndKeepsTheDaysCount() {
        device();
        counterReads(8000); // the first reading is the baseline
        counterReads(8012);
        counterReads(8030);
        // 8000 is the baseline and later readings add their difference from it: 12, then 18 more,
        // giving 30.
        assertEquals(30, SensorStepCounter.stepCount);
        counterReads(10); // the device restarted: its counter begins again, no step is lost or added
        counterReads(15);
        // After the restart, 10 starts a new baseline and 15 adds 5, so the total is 30 + 5 = 35.
        assertEquals(35, SensorStepCounter.stepCount);

        // A new start of the service takes up today's stored count.
        service.destroy();
        // Zeroing the static count shows that the 35 that follows is read back from the stored
        // day's count, not kept in memory.
        SensorStepCounter.stepCount = 0;
        device();
        assertEquals(35, SensorStepCounter.stepCount);
        // For the new service 500 is again a baseline and 502 adds 2, giving 37.
        counterReads(500);
        counterReads(502);
        assertEquals(37, SensorStepCounter.stepCount);
    }

    @Test
    public void walkMapShowsTodaysStepsAndRankAndUploadsAgainAfterAHundredSteps() {
        // The service exists before login and before the readings, so the readings reach it.
        device();
        Activity home = AppRunner.startApp();
        AppRunner.login("13800000001", "123456");
        counterReads(5000);
        // 5000 is the baseline and 5120 gives 120 steps today.
        counterReads(5120);
        Activity map = AppRunner.openTile(home, "健步走");
        assertEquals(WalkMapActivity.class, map.getClass());
        AppRunner.run(2000);
        assertEquals("120", text(map, R.id.ranking_step_today));
        assertEquals("1", text(map, R.id.ranking_num_today));

        // 80 more steps are not sent; 120 more are, and the profile shows what was sent.
        counterReads(5200);
        // 5200 is 80 past the 120 last sent; the map still shows the local count of 200.
        AppRunner.run(1000);
        assertEquals("200", text(map, R.id.ranking_step_today));
        // 5320 is 200 past the last upload, so this count of 320 is sent.
        counterReads(5320);
        AppRunner.run(1000);
        assertEquals("320", text(map, R.id.ranking_step_today));
        AppRunner.tap(map.findViewById(R.id.common_tab_top_right));
        Activity profile = AppRunner.next();
        assertEquals(WalkMainActivity.class, profile.getClass());
        AppRunner.settle();
        // The profile shows 320, the value that was sent.
        assertEquals("320", text(profile, R.id.walk_step_today));
        // On the user's own profile the heading has no name in front of it.
        assertEquals("我的最近七天步行数据", text(profile, R.id.ranking_ismyrecode));
    }

    @Test
    public void aWalkerNearMeOnTheMapOpensTheirProfileWhichILikeAndUnlike() {
        device();
        Activity home = AppRunner.startApp();
        // 李四 walks 60 steps about 200 m north of here.
        AppRunner.login("13800000002", "654321");
        // The position for this user is set through the property before the map opens, and cleared
        // again before the next user logs in.
        System.setProperty("cxbt.location", "40.6533,109.8338");
        counterReads(100);
        // 100 is the baseline and 160 gives 60 steps, which the next user later sees on this
        // walker's panel.
        counterReads(160);
        Activity map = AppRunner.openTile(home, "健步走");
        AppRunner.run(2000);
        // The first user's map is closed before the second user logs in.
        map.finish();
        System.clearProperty("cxbt.location");

        AppRunner.login("13800000001", "123456");
        map = AppRunner.openTile(home, "健步走");
        AppRunner.run(2000);
        MapView mapView = (MapView) map.findViewById(R.id.ranking_map);
        Marker walker = null;
        Marker me = null;
        // Markers are told apart by the info string in their extra data: "0" for the walker and
        // "mylocation" for the user's own marker.
        for (Marker m : mapView.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build())) {
            if (m.getExtraInfo() != null && "0".equals(m.getExtraInfo().getString("info"))) {
                walker = m;
            }
            if (m.getExtraInfo() != null && "mylocation".equals(m.getExtraInfo().getString("info"))) {
                me = m;
            }
        }
        assertNotNull(walker);
        // My own marker shows my own panel.
        tap(mapView, me.getPosition());
        AppRunner.settle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.ranking_buttom_info).getVisibility());
        assertEquals("包头张三", text(map, R.id.ranking_buttom_info_username));
        // The user's own panel repeats the step count from the today field.
        assertEquals(text(map, R.id.ranking_step_today), text(map, R.id.ranking_buttom_info_step));

        tap(mapView, walker.getPosition());
        AppRunner.settle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.ranking_buttom_info).getVisibility());
        assertEquals("青山李四", text(map, R.id.ranking_buttom_info_username));
        assertEquals("女，31岁", text(map, R.id.ranking_buttom_info_userinfo));
        // The panel shows the other walker's name, sex and age, and the 60 steps sent earlier.
        assertEquals("60", text(map, R.id.ranking_buttom_info_step));

        // Tapping the panel opens that walker's profile, whose heading carries their name.
        AppRunner.tap(map.findViewById(R.id.ranking_buttom_info));
        Activity profile = AppRunner.next();
        AppRunner.settle();
        assertEquals("青山李四的最近七天步行数据", text(profile, R.id.ranking_ismyrecode));
        assertEquals("60", text(profile, R.id.walk_step_today));
        // The like count is read first, so the checks are relative to whatever count the walker
        // started with.
        String likes = text(profile, R.id.walk_good_count);
        AppRunner.tap(profile.findViewById(R.id.walk_good_click));
        AppRunner.settle();
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), text(profile, R.id.walk_good_count));
        // A second of clock passes before the second tap, which takes the like back and restores
        // the count.
        AppRunner.run(1000);
        AppRunner.tap(profile.findViewById(R.id.walk_good_click));
        AppRunner.settle();
        assertEquals(likes, text(profile, R.id.walk_good_count));
    }

    /**
     * Turns a map point into screen pixels through BaiduMap's non-public toScreen method. It then
     * sends a down and an up 60 ms apart, 4 pixels above that point, as a finger tap would.
     */
    private static void tap(MapView view, LatLng point) {
        try {
            Method toScreen = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
            toScreen.setAccessible(true);
            float[] p = (float[]) toScreen.invoke(view.getMap(), point);
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1] - 4, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p[0], p[1] - 4, 0));
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible toScreen ends the test, with the reflection error as the
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
