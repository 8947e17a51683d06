/*
 * Drives the traffic-violation screens end to end under Robolectric against the shared test
 * server. It covers the query form and its result page, a bound car from 我的爱车 filling that form,
 * and the hot-spot map with its report sheet and report list. Each test opens the app through
 * AppRunner and moves from screen to screen with AppRunner.next, which hands over the activity
 * that the last tap started. The query helper fills the plate and engine number, submits, and
 * returns the result screen. menuItem finds a car-menu row by its text, tapMarkerShowing sends
 * real touches at each marker's screen point, and myReports reads the server directly to check
 * what the reports stored.
 */
package com.peltadex.cxbt.jobs.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.illegal.IllegalActivity;
import com.peltadex.cxbt.ui.activity.illegal.IllegalOftenMainActivity;
import com.peltadex.cxbt.ui.activity.illegal.IllegalReportRecordActivity;
import com.peltadex.cxbt.ui.activity.illegal.IllegalResultActivity;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/** Traffic violations, query by plate and engine number, hot-spots, reports. */
@RunWith(RobolectricTestRunner.class)
public class ViolationsTest {

    /**
     * The server is started once for the whole class, before any test runs; every test below
     * reaches it through the app or through callServer.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void queryShowsTheCarsViolationsWithTotals() {
        // openTile gives the screen behind the home tile with this title, and the next line
        // requires that screen to be the query form.
        Activity query = AppRunner.openTile(AppRunner.startApp(), "违章查询");
        assertEquals(IllegalActivity.class, query.getClass());
        // the plate is asked as what follows 蒙B, which the result's title puts back
        Activity result = query(query, "12345", "123456");
        assertEquals(IllegalResultActivity.class, result.getClass());
        // The title puts the fixed prefix and the entered plate together with a space, so the
        // input 12345 comes back as 蒙B 12345.
        assertEquals("蒙B 12345", ((TextView) result.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // haveIllegal is the section for a car that has violations; the next test shows noIllegal
        // and noContent taking its place for the other outcomes.
        assertEquals(View.VISIBLE, result.findViewById(R.id.haveIllegal).getVisibility());
        // 200 + 100 yuan, 6 + 0 points, one row per violation.
        assertEquals("300", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("6", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        RecyclerView rows = (RecyclerView) result.findViewById(R.id.illegal_list);
        // The adapter's item count is checked rather than the child count, because a RecyclerView
        // may lay out fewer rows than it holds.
        assertEquals(2, rows.getAdapter().getItemCount());
        List<String> first = AppRunner.texts(rows.getChildAt(0));
        // The row's collected strings must include the type, the untreated state and its 200 fine;
        // the list itself is the failure message, so a mismatch shows what the row actually held.
        assertTrue(first.toString(), first.contains("闯红灯") && first.contains("未处理") && first.contains("200"));
    }

    @Test
    public void queryAnswersEmptyFieldsUnknownCarsCleanCarsAndWrongEngineNumbers() {
        Activity query = AppRunner.openTile(AppRunner.startApp(), "违章查询");
        // a fixed 蒙B stands before the plate input, which asks for the rest
        EditText carno = (EditText) query.findViewById(R.id.carno);
        assertEquals("请输入蒙B后的车牌号", carno.getHint().toString());
        // The parent of the plate input shows the fixed prefix as its only text, so the prefix is
        // a separate view and not part of what is typed.
        assertEquals("[蒙B]", AppRunner.texts((View) carno.getParent()).toString());
        assertEquals("请输入发动机号", ((EditText) query.findViewById(R.id.engineno)).getHint().toString());
        assertEquals("请输入车架号", ((EditText) query.findViewById(R.id.classno)).getHint().toString());
        ((EditText) query.findViewById(R.id.carno)).setText("12345");
        // Only the plate is filled, so submit answers with the fill-in toast and no result screen
        // follows.
        AppRunner.tap(query.findViewById(R.id.illegalSubmit));
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());

        ((EditText) query.findViewById(R.id.engineno)).setText("999999");
        AppRunner.tap(query.findViewById(R.id.illegalSubmit));
        // Engine 999999 does not match the plate. settle runs before the toast is read so that the
        // server's reply has been handled, and a null from next shows that no result screen
        // opened.
        AppRunner.settle();
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppRunner.next());

        // An unknown plate still opens a result screen, which shows noContent instead of the
        // violation list.
        Activity unknown = query(query, "99999", "123456");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.noContent).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.haveIllegal).getVisibility());

        // A known car with no violations shows noIllegal.
        Activity clean = query(query, "67890", "654321");
        assertEquals(View.VISIBLE, clean.findViewById(R.id.noIllegal).getVisibility());
        assertEquals(View.GONE, clean.findViewById(R.id.haveIllegal).getVisibility());
    }

    @Test
    public void aBoundCarFillsTheQuery() {
        // This user's bound car is the one with plate 12345, which the form is later expected to
        // carry.
        AppRunner.login("13800000001", "123456");
        Activity car = AppRunner.openTile(AppRunner.startApp(), "我的爱车");
        AppRunner.settle();
        RecyclerView menu = (RecyclerView) car.findViewById(R.id.rv_my_beloved_car);
        // The 违章查询 row lies below the first screen of the menu. The list is scrolled and settled
        // first because menuItem searches only the rows that are laid out.
        menu.scrollToPosition(2);
        AppRunner.settle();
        AppRunner.tap(menuItem(menu, "违章查询"));
        Activity query = AppRunner.next();
        assertEquals(IllegalActivity.class, query.getClass());
        EditText plate = (EditText) query.findViewById(R.id.carno);
        EditText engine = (EditText) query.findViewById(R.id.engineno);
        // Opened from the car menu, the query form arrives with the plate already filled in.
        assertEquals("12345", plate.getText().toString());

        // Picking the car again from 我的爱车 after the fields were changed fills them back.
        plate.setText("");
        engine.setText("");
        // tv_toolbar_more starts the car picker for a result. Robolectric records that start
        // instead of running it, so the test fetches the intent and starts the picker itself.
        AppRunner.tap(query.findViewById(R.id.tv_toolbar_more));
        ShadowActivity.IntentForResult pick = shadowOf(query).getNextStartedActivityForResult();
        Activity cars = AppRunner.start(pick.intent);
        // Tapping the first car finishes the picker with a result, which receiveResult then
        // delivers to the query form as Android would.
        AppRunner.tap(AppRunner.find(cars.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        assertTrue(cars.isFinishing());
        shadowOf(query).receiveResult(pick.intent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("12345", plate.getText().toString());
        // The engine comes back as E123456, the bound car's stored value, even though both fields
        // had been emptied.
        assertEquals("E123456", engine.getText().toString());
        AppRunner.tap(query.findViewById(R.id.illegalSubmit));
        AppRunner.settle();
        Activity result = AppRunner.next();
        AppRunner.settle();
        // The refilled form reaches the same two-violation car, so the total is again 200 + 100 =
        // 300.
        assertEquals("300", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void hotSpotsNearMeReportASpotAndMyReports() throws Exception {
        AppRunner.login("13800000001", "123456");
        // The points are read before anything else, so the later check works as a +10 difference
        // whatever value the user started with.
        int points = Integer.parseInt(UserHelper.getLocalUserInfo(AppRunner.app()).getUsrCoin());
        Activity car = AppRunner.openTile(AppRunner.startApp(), "我的爱车");
        AppRunner.settle();
        RecyclerView menu = (RecyclerView) car.findViewById(R.id.rv_my_beloved_car);
        // The hot-spot row lies further down the menu, at position 3, and must be on screen before
        // menuItem can find it.
        menu.scrollToPosition(3);
        AppRunner.settle();
        AppRunner.tap(menuItem(menu, "违章高发地"));
        Activity spots = AppRunner.next();
        assertEquals(IllegalOftenMainActivity.class, spots.getClass());
        // Three seconds of clock pass on the map screen before its markers are read.
        AppRunner.run(3000);

        // The hot-spots near the fix are markers; a tap shows the spot.
        MapView map = (MapView) spots.findViewById(R.id.illegal_map);
        // The marker is tapped by touch at its screen point. The panel's location text identifies
        // which spot was hit, and the detail line then gives that spot's type.
        tapMarkerShowing(map, spots, "昆都仑区 钢铁大街阿尔丁广场");
        assertEquals("闯红灯多发", ((TextView) spots.findViewById(R.id.illegal_info_detail)).getText().toString());

        // Report: the type is required; the place is the located address, or one picked on the map.
        AppRunner.tap(spots.findViewById(R.id.common_tab_top_right));
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        // The sheet's counter shows the user's reports so far, none yet.
        assertEquals("共上报0次", ((TextView) sheet.findViewById(R.id.tv_illegal_dialog_total)).getText().toString());
        AppRunner.tap(sheet.findViewById(R.id.illegal_commit));
        // Committing with no type chosen is refused by a toast.
        assertEquals("请选择上报类型", ShadowToast.getTextOfLatestToast());
        // The first type in the list is chosen; the records row later shows it as 违章停车.
        AppRunner.tap(((RecyclerView) sheet.findViewById(R.id.illegal_recycler)).getChildAt(0));
        // Tapping the address opens the location chooser on the map screen itself, which fills
        // address_name with a place that must not be empty.
        AppRunner.tap(sheet.findViewById(R.id.illegal_address));
        AppRunner.settle();
        assertEquals(View.VISIBLE, spots.findViewById(R.id.illegao_location_info).getVisibility());
        String place = ((TextView) spots.findViewById(R.id.address_name)).getText().toString();
        assertTrue(place, place.length() > 0);
        AppRunner.tap(spots.findViewById(R.id.select_location_comfirm));
        AppRunner.settle();
        // Confirming the place brings the sheet back, so the latest dialog is fetched again before
        // its address field is compared with the chosen place.
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(place, ((TextView) sheet.findViewById(R.id.illegal_address)).getText().toString());
        AppRunner.tap(sheet.findViewById(R.id.illegal_commit));
        AppRunner.settle();
        assertEquals("上报成功，积分+10", ShadowToast.getTextOfLatestToast());
        // the user the app keeps, fetched again after the report, has the 10 points
        assertEquals(String.valueOf(points + 10), UserHelper.getLocalUserInfo(AppRunner.app()).getUsrCoin());

        // My reports: the one just made, with its type and place.
        AppRunner.tap(spots.findViewById(R.id.common_tab_top_right));
        AppRunner.settle();
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The counter now includes the report just made.
        assertEquals("共上报1次", ((TextView) sheet.findViewById(R.id.tv_illegal_dialog_total)).getText().toString());
        AppRunner.tap(sheet.findViewById(R.id.illegal_my_recode));
        Activity records = AppRunner.next();
        assertEquals(IllegalReportRecordActivity.class, records.getClass());
        AppRunner.settle();
        assertEquals("1", ((TextView) records.findViewById(R.id.recode_number)).getText().toString());
        // find looks up the RecyclerView nested inside illegal_recode_list, which is not itself
        // the list.
        RecyclerView list = AppRunner.find(records.findViewById(R.id.illegal_recode_list), RecyclerView.class);
        List<String> row = AppRunner.texts(list.getChildAt(0));
        // The row must show both the chosen type and the place confirmed on the map.
        assertTrue(row.toString(), row.contains("违章停车") && row.contains(place));

        // Sent again from the same sheet, it is reported at the same spot.
        AppRunner.tap(spots.findViewById(R.id.common_tab_top_right));
        AppRunner.settle();
        // The sheet is reopened and committed with nothing changed, so its earlier type and place
        // are sent again.
        AppRunner.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.illegal_commit));
        AppRunner.settle();
        assertEquals("上报成功，积分+10", ShadowToast.getTextOfLatestToast());
        JsonArray sent = myReports();
        // The server's list holds both reports. The loop compares their latitude and longitude
        // field by field, which proves the second report went to the same spot.
        assertEquals(2, sent.size());
        for (String field : new String[]{"wurGpsLat", "wurGpsLon"}) {
            assertEquals(sent.get(1).getAsJsonObject().get(field), sent.get(0).getAsJsonObject().get(field));
        }
    }

    /** The user's reports as the server holds them, asked for straight, not through the app. */
    private static JsonArray myReports() throws Exception {
        // A GET on the report list with no body; the array under data.list holds one element per
        // report this user made.
        return AppRunner.callServer("GET", "wzcx/report.json", null).getAsJsonObject("data").getAsJsonArray("list");
    }

    /**
     * Searches only the menu's laid-out children, so the row must already be scrolled into view.
     * The test fails when no child shows the title.
     */
    private static View menuItem(RecyclerView menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRunner.texts(menu.getChildAt(i)).contains(title)) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Fills the plate and engine fields, submits, and waits. It then takes the activity the submit
     * started and waits again so that its content is in place. After a refused query next gives
     * null, so callers use this helper only where a result screen is expected.
     */
    private static Activity query(Activity query, String plate, String engine) {
        ((EditText) query.findViewById(R.id.carno)).setText(plate);
        ((EditText) query.findViewById(R.id.engineno)).setText(engine);
        AppRunner.tap(query.findViewById(R.id.illegalSubmit));
        AppRunner.settle();
        Activity result = AppRunner.next();
        AppRunner.settle();
        return result;
    }

    /** Taps each marker (as a finger does, at its point) until the spot panel shows the place. */
    private static void tapMarkerShowing(MapView view, Activity screen, String place) {
        // Bounds spanning almost the whole globe collect every marker on the map.
        List<Marker> markers = view.getMap().getMarkersInBounds(
                new LatLngBounds.Builder().include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build());
        for (Marker m : markers) {
            // Only markers that carry extra info are tapped.
            if (m.getExtraInfo() == null) {
                continue;
            }
            try {
                // toScreen is not public on BaiduMap, so it is reached by reflection to turn the
                // marker's LatLng into screen pixels.
                Method toScreen = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
                toScreen.setAccessible(true);
                float[] p = (float[]) toScreen.invoke(view.getMap(), m.getPosition());
                long t = SystemClock.uptimeMillis();
                // A down and an up at the same point, 60 ms apart, make a tap. The touch lands 4
                // pixels above the projected point.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1] - 4, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p[0], p[1] - 4, 0));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            AppRunner.settle();
            // After each tap the panel's location text is compared, and the first marker that
            // shows the place ends the search.
            if (place.equals(((TextView) screen.findViewById(R.id.illegal_info_location)).getText().toString())) {
                return;
            }
        }
        // The message gives the number of markers tried, so an empty map can be told apart from a
        // wrong place.
        throw new AssertionError("no marker shows " + place + " among " + markers.size());
    }
}
