/*
 * Drives the taxi screen under Robolectric, from the home tile through calling, tracking, boarding
 * and cancelling, plus the order history. callTaxiTo chains openTaxi, choose and the call button.
 * choose takes the system's part: it starts the chooser from the recorded start-for-result intent
 * and feeds the chooser's result back to the taxi screen between a pause and a resume. Some tests
 * change an order on the server directly through AppRunner.callServer, acting as a second client.
 * Map checks count markers in small boxes around the seeded cars' positions after LL.encode.
 */
package com.peltadex.cxbt.jobs.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.taxi.CancelOrderActivity;
import com.peltadex.cxbt.ui.activity.taxi.ChooseLocPlaceActivity;
import com.peltadex.cxbt.ui.activity.taxi.TaxiHistoryActivity;
import com.peltadex.cxbt.ui.activity.taxi.TaxiMainActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.activity.user.orders.MyOrdersActivity;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Call a taxi, track it, cancel it with a reason, the call history. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /**
     * Tile 打车 → the stand-in location is the start and the nearby taxis are counted → 目的地
     * searched and picked → 叫车. Gives the taxi screen once the server has given the order a car.
     */
    private static Activity callTaxiTo(String place) {
        // Every caller of this overload uses the first seeded account.
        AppRunner.login("13800000001", "123456");
        return callTaxiTo(openTaxi(AppRunner.startApp()), place);
    }

    private static Activity openTaxi(Activity home) {
        // Fails fast if the tile did not open TaxiMainActivity; theTileAsksALoggedOutUserToLogIn
        // shows that a logged-out user lands elsewhere.
        Activity taxi = AppRunner.openTile(home, "打车");
        assertEquals(TaxiMainActivity.class, taxi.getClass());
        // The 1500 ms let the screen set its start and count nearby taxis before any check reads
        // them.
        AppRunner.run(1500);
        return taxi;
    }

    private static Activity callTaxiTo(Activity taxi, String place) {
        choose(taxi, R.id.ct_taxi_main_end, place);
        // The end field must show exactly the picked name, which proves the chooser's result
        // reached the screen.
        assertEquals(place, ((TextView) taxi.findViewById(R.id.tv_taxi_main_end)).getText().toString());

        View call = taxi.findViewById(R.id.tv_taxi_main_call);
        assertEquals(View.VISIBLE, call.getVisibility());
        AppRunner.tap(call);
        // 2000 ms for the order to be placed and a car assigned, or refused, before the caller
        // checks the screen.
        AppRunner.run(2000);
        return taxi;
    }

    /** Taps the start or end field, searches the place in the chooser and picks its row. */
    private static void choose(Activity taxi, int field, String place) {
        AppRunner.tap(taxi.findViewById(field));
        // Under Robolectric the tap only records a start-for-result; the chooser is started here
        // from that recorded intent, which is kept so the result can be matched to it.
        ShadowActivity.IntentForResult asked = shadowOf(taxi).getNextStartedActivityForResult();
        Activity choose = AppRunner.start(asked.intent);
        assertEquals(ChooseLocPlaceActivity.class, choose.getClass());
        ((EditText) choose.findViewById(R.id.et_toolbar)).setText(place);
        // Setting the text is what starts the search; settle lets the result rows appear.
        AppRunner.settle();
        RecyclerView results = (RecyclerView) choose.findViewById(R.id.rv_taxi_start_search_res);
        View row = null;
        for (int i = 0; i < results.getChildCount(); i++) {
            // Each matching row overwrites the previous one, so the last row that contains the
            // place is tapped, whereas BikeTest takes the first.
            row = AppRunner.texts(results.getChildAt(i)).contains(place) ? results.getChildAt(i) : row;
        }
        assertTrue(AppRunner.texts(results).toString(), row != null);
        AppRunner.tap(row);
        // Picking a row must finish the chooser; otherwise there is no result to hand back.
        assertTrue(choose.isFinishing());
        // Pause, then the result, then resume: Android delivers onActivityResult before onResume,
        // so resume-time code sees the new place.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(taxi);
        shadowOf(taxi).receiveResult(asked.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(taxi);
    }

    @Test
    public void theTileAsksALoggedOutUserToLogIn() {
        // Clears the stored user first, so the tile finds nobody logged in.
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
        assertEquals(LoginOldVersionActivity.class, AppRunner.openTile(AppRunner.startApp(), "打车").getClass());
    }

    @Test
    public void callATaxiTrackItAndBoard() {
        Activity taxi = callTaxiTo("包百大楼");
        String cars = ((TextView) taxi.findViewById(R.id.tv_taxi_main_car_nums)).getText().toString();
        // The count must parse as a number above zero; empty or non-numeric text makes parseInt
        // throw, and the test fails.
        assertTrue(cars, Integer.parseInt(cars) > 0);
        // The nearest free taxi took the order: its driver and car, and the running layout.
        assertEquals(View.VISIBLE, taxi.findViewById(R.id.ct_taxi_running_head).getVisibility());
        assertEquals("王师傅", ((TextView) taxi.findViewById(R.id.tv_taxi_running_name)).getText().toString());
        assertEquals("蒙BT1234", ((TextView) taxi.findViewById(R.id.tv_taxi_running_car_id)).getText().toString());

        // The car is on the map at its position from the server (bd09 on the phone).
        double[] car = LL.encode(40.6578, 109.8410);
        MapView map = (MapView) taxi.findViewById(R.id.map_taxi_main);
        // A box reaching 1e-4 degrees each way from the car's encoded position must hold at least
        // one marker.
        assertFalse(map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(car[0] - 1e-4, car[1] - 1e-4)).include(new LatLng(car[0] + 1e-4, car[1] + 1e-4))
                .build()).isEmpty());

        AppRunner.tap(taxi.findViewById(R.id.iv_taxi_running_call));
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        // The driver's phone is checked through the started intent's data only, not its action.
        assertEquals("tel:13900000001", dial.getDataString());

        // Refreshing must leave the accepted order alone; nothing is asserted straight after it.
        AppRunner.tap(taxi.findViewById(R.id.ct_refresh));
        AppRunner.settle();

        // The status timer's next tick, 5 s on, only ends the polling: the accepted order stays.
        sleep(5500);
        AppRunner.settle();
        AppRunner.tap(taxi.findViewById(R.id.tv_taxi_running_on_car));
        AppRunner.settle();
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        // Boarding ends the order: a completion toast, and the taxi screen finishing.
        assertTrue(taxi.isFinishing());
    }

    @Test
    public void noTaxiNearAFarStartEndsTheOrder() {
        AppRunner.login("13800000001", "123456");
        Activity taxi = openTaxi(AppRunner.startApp());
        TextView cars = (TextView) taxi.findViewById(R.id.tv_taxi_main_car_nums);
        assertTrue(cars.getText().toString(), Integer.parseInt(cars.getText().toString()) > 0);
        // Both the count and the markers must show taxis first, so the zeros below are a change
        // rather than a starting state.
        assertTrue(taxisOnMap(taxi) > 0);

        // The start moved to 昆区人民医院, more than 3 km from every taxi: the earlier count and taxis go.
        choose(taxi, R.id.ct_taxi_main_start, "昆区人民医院");
        AppRunner.settle();
        assertEquals("0", cars.getText().toString());
        assertEquals(0, taxisOnMap(taxi));

        // The order finds no taxi.
        callTaxiTo(taxi, "八一公园");
        // The order is still sent; the refusal appears only as a toast, and the screen stays on
        // the start-and-end layout.
        assertEquals("附近没车哟", ShadowToast.getTextOfLatestToast());
        assertEquals(0, taxisOnMap(taxi));
        assertEquals(View.GONE, taxi.findViewById(R.id.ct_taxi_running_head).getVisibility());
        assertEquals(View.VISIBLE, taxi.findViewById(R.id.ct_taxi_main_start_n_end).getVisibility());
    }

    /** Markers at the seed's two taxis (server positions, bd09 on the phone). */
    private static int taxisOnMap(Activity taxi) {
        MapView map = (MapView) taxi.findViewById(R.id.map_taxi_main);
        int n = 0;
        // Sums the markers in two boxes, one per seeded car, each reaching 1e-4 degrees each way;
        // one car shown gives 1, both give 2.
        for (double[] car : new double[][] {LL.encode(40.6578, 109.8410), LL.encode(40.6640, 109.8720)}) {
            n += map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                    .include(new LatLng(car[0] - 1e-4, car[1] - 1e-4)).include(new LatLng(car[0] + 1e-4, car[1] + 1e-4))
                    .build()).size();
        }
        return n;
    }

    @Test
    public void boardingOrCancellingAnOrderEndedElsewhereShowsOnlyTheRefusal() throws Exception {
        // The taxi screen keeps treating the order as active, because only the server is changed
        // below.
        Activity taxi = callTaxiTo("八一公园");
        // Meanwhile the order is cancelled on the server (from another phone).
        String id = AppRunner.callServer("POST", "taxi/hasorder.json", "{}").getAsJsonObject("data").get("taUid").getAsString();
        // The server must accept the cancel before the screen is used.
        assertTrue(AppRunner.callServer("PUT", "taxi/order.json/" + id + "/cancel", "{}").get("success").getAsBoolean());

        AppRunner.tap(taxi.findViewById(R.id.tv_taxi_running_on_car));
        AppRunner.settle();
        // Boarding an order the server has cancelled gives this refusal and keeps the screen open.
        assertEquals("司机尚未接单", ShadowToast.getTextOfLatestToast());
        assertFalse(taxi.isFinishing());

        AppRunner.tap(taxi.findViewById(R.id.tv_taxi_running_cancel));
        // Confirming in the yes/no dialog starts CancelOrderActivity for a result; the next line
        // starts it from the recorded intent, as choose does.
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_t_n_b_sure));
        Activity cancel = AppRunner.start(shadowOf(taxi).getNextStartedActivityForResult().intent);
        AppRunner.tap(cancel.findViewById(R.id.tv_taxi_cancel_order));
        AppRunner.settle();
        assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
        // The cancel screen stays open after the refusal.
        assertFalse(cancel.isFinishing());
    }

    /** 叫车, then 取消 in the waiting dialog before its first second is over: no taxi is called. */
    @Test
    public void cancellingTheWaitAtOnceCallsNoTaxi() throws Exception {
        AppRunner.login("13800000002", "654321");
        Activity taxi = openTaxi(AppRunner.startApp());
        choose(taxi, R.id.ct_taxi_main_end, "八一公园");
        AppRunner.tap(taxi.findViewById(R.id.tv_taxi_main_call));
        // The dialog's button is tapped at once, with no time run between the call and this tap.
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_call_taxi_call));
        // Time runs only after the cancel, so a call that was still pending would have reached the
        // server before the check below.
        AppRunner.run(2000);
        String open = AppRunner.callServer("POST", "taxi/hasorder.json", "{}").toString();
        // Passes only if the reply, read as text, holds no taUid anywhere, that is no open order.
        assertFalse(open, open.contains("taUid"));
    }

    /**
     * Blocks the test thread for real time; callATaxiTrackItAndBoard uses it to let 5500 ms pass
     * before settling.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here and the interruption is not lost.
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void cancelTheOrderWithAReasonThenSeeItInTheHistory() {
        AppRunner.login("13800000001", "123456");
        Activity home = AppRunner.startApp();
        Activity taxi = callTaxiTo(openTaxi(home), "八一公园");
        AppRunner.tap(taxi.findViewById(R.id.tv_taxi_running_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming starts CancelOrderActivity for a result; the recorded intent is kept so the
        // result can be handed back after the cancel.
        AppRunner.tap(confirm.findViewById(R.id.tv_dialog_t_n_b_sure));
        ShadowActivity.IntentForResult asked = shadowOf(taxi).getNextStartedActivityForResult();
        Activity cancel = AppRunner.start(asked.intent);
        assertEquals(CancelOrderActivity.class, cancel.getClass());
        // ct_rb_2 picks one of the reasons; settle lets the choice register before the cancel is
        // submitted.
        AppRunner.tap(cancel.findViewById(R.id.ct_rb_2));
        AppRunner.settle();
        AppRunner.tap(cancel.findViewById(R.id.tv_taxi_cancel_order));
        AppRunner.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Hands the cancel screen's result back to the taxi screen, which must then finish.
        shadowOf(taxi).receiveResult(asked.intent, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        assertTrue(taxi.isFinishing());

        // 我的订单 → 一键召车: the order, cancelled.
        ((android.support.v4.app.FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.run(500);
        // Drains the intents the tab started when it was shown, one per call, so AppRunner.next
        // below gets the orders screen.
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
            // what the tab itself started is not the entry's
        }
        // The menu entry with id user_menu_jifen is the one that opens MyOrdersActivity, as the
        // next assertion checks.
        AppRunner.tap(home.findViewById(R.id.user_menu_jifen));
        Activity orders = AppRunner.next();
        assertEquals(MyOrdersActivity.class, orders.getClass());
        // Reuses BikeTest's exact-text search and clickable-ancestor tap to switch to the 一键召车
        // tab.
        BikeTest.tap(BikeTest.findText(orders.getWindow().getDecorView(), "一键召车"));
        AppRunner.run(1000);
        List<String> shown = AppRunner.texts(orders.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("八一公园"));
        assertTrue(shown.toString(), shown.contains("订单已取消"));

        // 召车记录 (TaxiHistoryActivity, which nothing in the app starts): a long press deletes.
        Activity history = AppRunner.start(new Intent(AppRunner.app(), TaxiHistoryActivity.class));
        AppRunner.settle();
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.rv_taxi_his);
        // Counts adapter items, not laid-out rows, so rows out of view count too; for example, 3
        // before must become 2 after the delete.
        int before = rows.getAdapter().getItemCount();
        // Row 0 must be the cancelled order, so the long press below deletes that one.
        assertTrue(AppRunner.texts(rows.getChildAt(0)).toString(), AppRunner.texts(rows.getChildAt(0)).contains("订单已取消"));
        rows.getChildAt(0).performLongClick();
        // The long press opens an AlertDialog; its positive button confirms the delete.
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppRunner.run(500);
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }
}
