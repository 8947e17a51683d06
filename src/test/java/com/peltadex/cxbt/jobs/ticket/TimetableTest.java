/*
 * Drives the three timetable screens under Robolectric the way a user would. Each test starts the
 * app and opens the timetable tile and one menu entry through menu. It then taps views, answers
 * picker screens and reads the list screens that the queries open. Answers from pickers go back
 * through deliver, which replays the caller's pending for-result start with the picker's result
 * code and intent. The server is started once for the whole class, so all three tests share its
 * data.
 */
package com.peltadex.cxbt.jobs.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.ui.activity.chepiao.ChooseEndPlaceActivity;
import com.peltadex.cxbt.ui.activity.chepiao.ChooseStartPlaceActivity;
import com.peltadex.cxbt.ui.activity.timetable.PassengerListActivity;
import com.peltadex.cxbt.ui.activity.timetable.PassengerTimetableActivity;
import com.peltadex.cxbt.ui.activity.timetable.PlaneActivity;
import com.peltadex.cxbt.ui.activity.timetable.PlaneListActivity;
import com.peltadex.cxbt.ui.activity.timetable.TrainActivity;
import com.peltadex.cxbt.ui.activity.timetable.TrainDetailActivity;
import com.peltadex.cxbt.ui.activity.timetable.TrainListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Timetables (时刻表): coach, train and flight, from the home tile, against the server
 * replacement's seeded timetables (coach 包头 → 呼和浩特 BH0800; trains D6771, K90; flights
 * CA1126 to 北京, MU2354 to 上海).
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    /**
     * Runs once before any test of the class, so every test queries the same server data that the
     * assertions below expect.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void coachTimetableListsDeparturesAndSwapsDirection() {
        Activity coach = menu(AppRunner.startApp(), "汽车时刻表");
        assertTrue(coach instanceof PassengerTimetableActivity);

        // No destination yet: the code's own check answers.
        tap(coach, R.id.btn_chepiao_query);
        // Without a destination, the query stays on this screen and shows a toast, so no activity
        // is started and next() gives null.
        assertEquals("请选择到达地点", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.next());

        // Here the destination comes from the hot-city radio buttons instead of the city list;
        // hotPlace finds the button by its text.
        AppRunner.tap(hotPlace(coach, R.id.auto_train_hotcity, "呼和浩特"));
        AppRunner.settle();
        assertEquals("呼和浩特", text(coach, R.id.tv_chepiao_main_end));
        tap(coach, R.id.btn_chepiao_query);
        Activity list = AppRunner.next();
        AppRunner.settle();
        assertTrue(list instanceof PassengerListActivity);
        // Each row is the list of texts in one list item; the single coach must show its time, run
        // number, both ends and fare.
        List<List<String>> rows = CoachTicketTest.rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("08:00", "BH0800次", "包头", "呼和浩特", "￥60")));

        // Swapped, the trip runs back to 包头, where no coach is listed.
        tap(coach, R.id.toggle_btn);
        // The toggle swaps the two endpoint texts in place on the same screen, so the query is
        // tapped again on coach rather than on a new activity.
        assertEquals("呼和浩特", text(coach, R.id.tv_chepiao_main_start));
        assertEquals("包头", text(coach, R.id.tv_chepiao_main_end));
        tap(coach, R.id.btn_chepiao_query);
        Activity back = AppRunner.next();
        AppRunner.settle();
        // An empty result shows the no-result view and leaves the recycler with no children.
        assertEquals(View.VISIBLE, back.findViewById(R.id.ct_train_list_no_res).getVisibility());
        assertEquals(0, CoachTicketTest.recycler(back).getChildCount());
    }

    @Test
    public void trainSearchListsTrainsBetweenStationsAndATrainsStops() {
        Activity train = menu(AppRunner.startApp(), "火车时刻表");
        assertTrue(train instanceof TrainActivity);

        // The destination from the city list, under its letter.
        tap(train, R.id.ct_chepiao_main_end);
        Activity cities = AppRunner.next();
        AppRunner.settle();
        assertTrue(cities instanceof ChooseEndPlaceActivity);
        // The letter index and the names list are separate recyclers; the child tapped is the one
        // at the position of "H" among the letters' texts, and that tap fills the names list.
        RecyclerView letters = CoachTicketTest.laid((RecyclerView) cities.findViewById(R.id.rv_chepiao_end_place_key));
        AppRunner.tap(letters.getChildAt(AppRunner.texts(letters).indexOf("H")));
        AppRunner.settle();
        RecyclerView names = CoachTicketTest.laid((RecyclerView) cities.findViewById(R.id.rv_chepiao_end_place_value));
        assertEquals(Arrays.asList("呼和浩特"), AppRunner.texts(names));
        AppRunner.tap(names.getChildAt(0));
        // The picker finishes itself on the tap; deliver hands its result back before the end text
        // is read.
        deliver(train, cities);
        assertEquals("呼和浩特", text(train, R.id.tv_chepiao_main_end));

        tap(train, R.id.btn_chepiao_query);
        Activity list = AppRunner.next();
        AppRunner.settle();
        assertTrue(list instanceof TrainListActivity);
        List<List<String>> trains = CoachTicketTest.rows(list);
        // Two trains pass between the chosen stations, D6771 first and K90 second, so the tap
        // below on child 1 opens K90.
        assertEquals(2, trains.size());
        assertTrue(trains.get(0).toString(), trains.get(0).contains("D6771"));
        assertTrue(trains.get(1).toString(), trains.get(1).containsAll(Arrays.asList("K90", "出发时间 18:20")));

        AppRunner.tap(CoachTicketTest.recycler(list).getChildAt(1));
        AppRunner.settle();
        Activity stops = AppRunner.next();
        AppRunner.settle();
        assertTrue(stops instanceof TrainDetailActivity);
        assertEquals("K90时刻表", text(stops, R.id.common_title));
        List<List<String>> stations = CoachTicketTest.rows(stops);
        assertEquals(5, stations.size());
        assertTrue(stations.get(2).toString(), stations.get(2).containsAll(Arrays.asList("呼和浩特", "20:30")));
        assertTrue(stations.get(4).toString(), stations.get(4).contains("北京"));
    }

    @Test
    public void flightSearchListsTheFlightsToTheChosenCity() {
        Activity plane = menu(AppRunner.startApp(), "航班时刻表");
        assertTrue(plane instanceof PlaneActivity);

        tap(plane, R.id.ct_chepiao_main_end);
        Activity cities = AppRunner.next();
        AppRunner.settle();
        // For the flight destination, the start-place picker class is used, and its cities sit in
        // a ListView rather than in recyclers.
        assertTrue(cities instanceof ChooseStartPlaceActivity);
        ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
        int row = rowOf(list, "上海");
        AppRunner.tapItem(list, row);
        deliver(plane, cities);
        assertEquals("上海", text(plane, R.id.tv_chepiao_main_end));

        // The day after today, picked in the calendar.
        tap(plane, R.id.ct_chepiao_main_time);
        // Builds tomorrow as yyyy-MM-dd; the fake calendar answer below carries the same day with
        // '-' replaced by '#', in the form yyyy#MM#dd.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        String picked = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The calendar screen is never run: its pending request is answered directly with
        // RESULT_OK and the order_day extra.
        shadowOf(plane).receiveResult(shadowOf(plane).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("order_day", picked.replace("-", "#")));
        // Takes the calendar start off the application's record of started activities so that it
        // is not mistaken for the flight list later.
        shadowOf(AppRunner.app()).getNextStartedActivity();

        tap(plane, R.id.btn_chepiao_query);
        Activity flights = AppRunner.next();
        AppRunner.settle();
        assertTrue(flights instanceof PlaneListActivity);
        // The list's day stepper shows the picked date and steps from it.
        assertEquals(picked, text(flights, R.id.middle));
        // The left arrow steps one day back, from tomorrow to today, and the single MU2354 row is
        // read after that step.
        AppRunner.tap(flights.findViewById(R.id.left));
        assertEquals(StringUtils.getDateTime("yyyy-MM-dd"), text(flights, R.id.middle));
        List<List<String>> rows = CoachTicketTest.rows(flights);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("MU2354", "13:05", "15:50")));

        // A city no flight goes to: the empty view.
        tap(plane, R.id.ct_chepiao_main_end);
        Activity again = AppRunner.next();
        AppRunner.settle();
        // The second picker is a new activity, so its ListView is looked up again; the first one
        // has already finished.
        ListView list2 = (ListView) again.findViewById(R.id.country_lvcountry);
        int none = rowOf(list2, "鄂尔多斯");
        AppRunner.tapItem(list2, none);
        deliver(plane, again);
        tap(plane, R.id.btn_chepiao_query);
        Activity empty = AppRunner.next();
        AppRunner.settle();
        // The title joins start and end with a hyphen; 包头 is the start that the flight screen
        // already had.
        assertEquals("包头-鄂尔多斯", text(empty, R.id.common_title));
        assertEquals(0, CoachTicketTest.recycler(empty).getChildCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_result).getVisibility());
    }

    // ------------------------------------------------------------------ steps of a user

    private static Activity menu(Activity home, String title) {
        // Opens the timetable hub and taps the first menu item whose texts include title, then
        // returns the screen that tap started. If no item matches, it throws an AssertionError
        // that names the title.
        Activity main = AppRunner.openTile(home, "时刻表");
        AppRunner.settle();
        RecyclerView menus = CoachTicketTest.laid((RecyclerView) main.findViewById(R.id.time_main_recycle));
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (AppRunner.texts(menus.getChildAt(i)).contains(title)) {
                AppRunner.tap(menus.getChildAt(i));
                AppRunner.settle();
                Activity screen = AppRunner.next();
                AppRunner.settle();
                return screen;
            }
        }
        throw new AssertionError("no menu " + title);
    }

    private static void tap(Activity activity, int id) {
        // Every tap is followed by settle, so the work the view starts is done before the caller
        // reads the screen.
        AppRunner.tap(activity.findViewById(id));
        AppRunner.settle();
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView; any other view fails here with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void deliver(Activity caller, Activity picker) {
        // Takes the caller's next pending for-result start, so pickers must be delivered in the
        // order they were opened. The assertion requires that the picker has already finished
        // itself, which is what makes its result code and intent final.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.settle();
    }

    private static RadioButton hotPlace(Activity activity, int container, String name) {
        View box = activity.findViewById(container);
        // Tries view ids 0, 1, 2 and so on inside the container and stops at the first id that is
        // missing, so only buttons with ids that run on from 0 can be found.
        for (int i = 0; box.findViewById(i) != null; i++) {
            View button = box.findViewById(i);
            if (button instanceof RadioButton && name.equals(((RadioButton) button).getText().toString())) {
                return (RadioButton) button;
            }
        }
        throw new AssertionError("no hot place " + name);
    }

    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row with getView(i, null, list) and searches its texts; the adapter
            // position is returned, so the row need not be on screen.
            if (AppRunner.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
