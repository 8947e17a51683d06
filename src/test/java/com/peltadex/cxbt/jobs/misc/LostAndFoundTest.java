/*
 * Exercises the lost-and-found screen opened from its home tile. It covers three tabs, each with
 * its own RecyclerView and hotline, a text search within the shown tab, an item's detail screen
 * and a full-screen photo pager. names reads the description of each laid-out row, so the lists
 * are compared by what is on screen. dialled takes the next started activity to check that the
 * hotline button asks to dial a number.
 */
package com.peltadex.cxbt.jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.pickup.PickUpActivity;
import com.peltadex.cxbt.ui.activity.pickup.PickUpDetailActivity;
import com.peltadex.cxbt.ui.activity.pickup.PickUpImgActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Lost and found, the list by where the item was lost, search, an item and its photos. */
@RunWith(RobolectricTestRunner.class)
public class LostAndFoundTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void browseAndSearchTheBusItems() {
        // openTile reaches the screen by tapping its tile on the freshly started home screen.
        Activity list = AppRunner.openTile(AppRunner.startApp(), "失物招领");
        assertEquals(PickUpActivity.class, list.getClass());
        AppRunner.settle();
        RecyclerView bus = (RecyclerView) list.findViewById(R.id.pickup_bus_list);
        // The adapter's count and the laid-out rows must agree, so both bus items are on screen.
        assertEquals(names(bus).toString(), 2, bus.getAdapter().getItemCount());
        assertEquals("[蓝色雨伞, 黑色双肩包]", names(bus).toString());

        // The search button shows once there is text; the search keeps to the tab.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.pickup_search).getVisibility());
        ((EditText) list.findViewById(R.id.pickup_et)).setText("书本");
        AppRunner.tap(list.findViewById(R.id.pickup_search));
        AppRunner.settle();
        // The keyword matches only one bus item, and that item's row shows its contact line.
        assertEquals("[黑色双肩包]", names(bus).toString());
        assertTrue(AppRunner.texts(bus.getChildAt(0)).contains("联系方式:0472-2100001"));

        ((EditText) list.findViewById(R.id.pickup_et)).setText("手机");
        AppRunner.tap(list.findViewById(R.id.pickup_search));
        AppRunner.settle();
        // A keyword with no match in this tab empties the adapter and shows a toast.
        assertEquals(0, bus.getAdapter().getItemCount());
        assertEquals("暂无数据!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTabListsItsItemsAndDialsItsHotline() {
        Activity list = AppRunner.openTile(AppRunner.startApp(), "失物招领");
        AppRunner.settle();
        // The hotline button starts a dial intent with a tel: URI for the shown tab's number; the
        // bus tab is shown first.
        AppRunner.tap(list.findViewById(R.id.pick_up_tel));
        assertEquals("tel:0513-85896196", dialled());

        // Switching to the taxi tab shows its list, hides the bus list and changes the number that
        // the hotline button dials.
        AppRunner.tap(list.findViewById(R.id.taxi_layout));
        AppRunner.settle();
        RecyclerView taxi = (RecyclerView) list.findViewById(R.id.pickup_taxi_list);
        assertEquals(View.VISIBLE, taxi.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.pickup_bus_list).getVisibility());
        assertEquals("[手机]", names(taxi).toString());
        AppRunner.tap(list.findViewById(R.id.pick_up_tel));
        assertEquals("tel:96520", dialled());

        AppRunner.tap(list.findViewById(R.id.coach_layout));
        AppRunner.settle();
        assertEquals("[行李箱]", names((RecyclerView) list.findViewById(R.id.pickup_coach_list)).toString());
        // The coach tab also relabels the hotline caption.
        assertEquals("长途汽车失物招领热线：", ((TextView) list.findViewById(R.id.pick_up_type)).getText().toString());
    }

    @Test
    public void anItemsDetailAndItsPhotosFullScreen() {
        Activity list = AppRunner.openTile(AppRunner.startApp(), "失物招领");
        AppRunner.settle();
        RecyclerView bus = (RecyclerView) list.findViewById(R.id.pickup_bus_list);
        // The second laid-out row of the bus list opens that item's detail screen. The screen
        // shows the item's name, where it was lost and where to collect it.
        AppRunner.tap(bus.getChildAt(1));
        Activity detail = AppRunner.next();
        assertEquals(PickUpDetailActivity.class, detail.getClass());
        AppRunner.settle();
        assertEquals("黑色双肩包", ((TextView) detail.findViewById(R.id.pickup_detail_good)).getText().toString());
        assertEquals("公交车", ((TextView) detail.findViewById(R.id.pickup_detail_lostaddr)).getText().toString());
        assertEquals("钢铁大街公交总站", ((TextView) detail.findViewById(R.id.pickup_detail_takeaddress)).getText().toString());

        // The second photo opens the pager on page 2 of 2; swiping back shows 1/2; a tap closes it.
        AppRunner.tap(detail.findViewById(R.id.pickup_detail_img2));
        // Tapping the second photo opens the pager at index 1, and the counter shows the 1-based
        // page over the total, so "2/2".
        Activity photos = AppRunner.next();
        assertEquals(PickUpImgActivity.class, photos.getClass());
        ViewPager pager = (ViewPager) photos.findViewById(R.id.vp_img);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.index)).getText().toString());
        // After moving to page 0, the counter reads "1/2" once the wait lets the page change be
        // handled. Tapping the photo on the first page then closes the screen.
        pager.setCurrentItem(0);
        AppRunner.run(500);
        assertEquals("1/2", ((TextView) photos.findViewById(R.id.index)).getText().toString());
        AppRunner.tap(AppRunner.find(pager.getChildAt(0), android.widget.ImageView.class));
        assertTrue(photos.isFinishing());
    }

    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<String>();
        // Only child views are read, so an item the adapter holds but has not laid out would be
        // missing from the names.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.pickup_desc)).getText().toString());
        }
        return names;
    }

    private static String dialled() {
        // Takes the next queued started activity and fails unless it is a dial intent. The
        // returned data string is its tel: URI.
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }
}
