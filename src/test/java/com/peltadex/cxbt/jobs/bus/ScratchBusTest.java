package com.peltadex.cxbt.jobs.bus;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.support.v7.widget.RecyclerView;
import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchBusTest {
    @BeforeClass
    public static void startServer() { AppRunner.startServer(); }

    static void p(String s) { System.out.println("@@ " + s); }

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("@@ " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void scratch2() {
        Activity home = AppRunner.startApp();
        AppRunner.login("13800000001", "123456");
        FragmentActivity bus = (FragmentActivity) AppRunner.openTile(home, "公交");
        AppRunner.run(1000);
        try {
            android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) bus.findViewById(R.id.viewpager);
            vp.setCurrentItem(1); AppRunner.settle();
            Fragment trans = bus.getSupportFragmentManager().getFragments().get(1);
            trans.getView().findViewById(R.id.ct_bus_trans_start).performClick();
            AppRunner.settle();
            Activity ch = AppRunner.next();
            p("chooser " + ch + " toast " + ShadowToast.getTextOfLatestToast());
            AppRunner.run(1000);
            p("chooser texts " + AppRunner.texts(ch.getWindow().getDecorView()));
            ((EditText) ch.findViewById(R.id.et_toolbar)).setText("包头站");
            AppRunner.run(1000);
            p("chooser texts2 " + AppRunner.texts(ch.getWindow().getDecorView()));
            RecyclerView res = (RecyclerView) ch.findViewById(R.id.rv_taxi_start_search_res);
            p("res count " + res.getAdapter().getItemCount() + " children " + res.getChildCount());
            res.getChildAt(0).performClick();
            AppRunner.settle();
            p("finishing " + ch.isFinishing());
            org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(ch);
            org.robolectric.Shadows.shadowOf(bus).receiveResult(ch.getIntent(), sa.getResultCode(), sa.getResultIntent());
            AppRunner.settle();
            p("trans texts " + AppRunner.texts(trans.getView()));
            trans.getView().findViewById(R.id.ct_bus_trans_end).performClick();
            AppRunner.settle();
            ch = AppRunner.next();
            ((EditText) ch.findViewById(R.id.et_toolbar)).setText("万达广场");
            ch.findViewById(R.id.tv_toolbar_search).performClick();
            sa = org.robolectric.Shadows.shadowOf(ch);
            org.robolectric.Shadows.shadowOf(bus).receiveResult(ch.getIntent(), sa.getResultCode(), sa.getResultIntent());
            AppRunner.settle();
            p("trans texts " + AppRunner.texts(trans.getView()));
            trans.getView().findViewById(R.id.btn_bus_trans_query_ok).performClick();
            AppRunner.settle();
            Activity list = AppRunner.next();
            p("list " + list);
            AppRunner.run(1500);
            p("list texts " + AppRunner.texts(list.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
            RecyclerView rl = (RecyclerView) list.findViewById(R.id.rv_bus_trans_query_list);
            rl.getChildAt(0).findViewById(R.id.cb_wrapper_bus_trans_ways).performClick();
            AppRunner.settle();
            p("collect toast " + ShadowToast.getTextOfLatestToast());
            rl.getChildAt(0).performClick();
            Activity det = AppRunner.next();
            AppRunner.run(1500);
            p("detail " + det + " texts " + AppRunner.texts(det.getWindow().getDecorView()));
            vp.setCurrentItem(2); AppRunner.settle();
            Fragment coll = bus.getSupportFragmentManager().getFragments().get(2);
            coll.onResume(); AppRunner.run(1000);
            p("coll texts " + AppRunner.texts(coll.getView()));
            coll.getView().findViewById(R.id.collect_route).performClick(); AppRunner.settle();
            p("coll texts route " + AppRunner.texts(coll.getView()));
        } catch (Throwable e) { e.printStackTrace(); }
    }

    @Test
    public void scratch() {
        Activity home = AppRunner.startApp();
        FragmentActivity bus = (FragmentActivity) AppRunner.openTile(home, "公交");
        AppRunner.run(2000);
        for (Fragment f : bus.getSupportFragmentManager().getFragments()) p("frag " + f + " view " + (f.getView() != null));
        Fragment travel = bus.getSupportFragmentManager().getFragments().get(0);
        try {
            ExpandableListView l = (ExpandableListView) travel.getView().findViewById(R.id.travel_near_listview);
            p("near list count " + (l.getExpandableListAdapter() == null ? -1 : l.getExpandableListAdapter().getChildrenCount(0)) + " texts " + AppRunner.texts(l));
        } catch (Throwable e) { e.printStackTrace(); }
        Activity search = null;
        try {
            travel.getView().findViewById(R.id.bus_edit_location).performClick();
            search = AppRunner.next();
            p("search " + search);
            ((EditText) search.findViewById(R.id.et_toolbar)).setText("广场");
            search.findViewById(R.id.tv_toolbar_search).performClick();
            AppRunner.run(1000);
            p("search texts " + AppRunner.texts(search.getWindow().getDecorView()));
            p("toast " + ShadowToast.getTextOfLatestToast());
            ((EditText) search.findViewById(R.id.et_toolbar)).setText("1");
            search.findViewById(R.id.tv_toolbar_search).performClick();
            AppRunner.run(1000);
            p("search texts " + AppRunner.texts(search.getWindow().getDecorView()));
            RecyclerView rl = (RecyclerView) search.findViewById(R.id.bus_search_rv_about_line);
            rl.getChildAt(0).performClick();
            Activity line = AppRunner.next();
            p("line " + line);
            AppRunner.run(4000);
            p("line texts " + AppRunner.texts(line.getWindow().getDecorView()));
            line.findViewById(R.id.busline_bottom_upordown).performClick();
            AppRunner.run(4000);
            p("line texts up " + AppRunner.texts(line.getWindow().getDecorView()));
            line.findViewById(R.id.busline_collect_btn).performClick();
            AppRunner.run(500);
            p("collect toast " + ShadowToast.getTextOfLatestToast() + " next " + AppRunner.next());
            line.findViewById(R.id.busline_bottom_alarm).performClick();
            Activity rem = AppRunner.next();
            p("reminder " + rem);
            AppRunner.run(1000);
            p("reminder texts " + AppRunner.texts(rem.getWindow().getDecorView()));
        } catch (Throwable e) { e.printStackTrace(); }
        try {
            Intent i = new Intent(AppRunner.app(), com.peltadex.cxbt.ui.activity.bus.BusStationDetailActivity.class);
            i.putExtra("bus_station_number", "2003");
            i.putExtra("busline_station_name", "阿尔丁广场");
            Activity st = AppRunner.start(i);
            AppRunner.run(2000);
            p("station texts " + AppRunner.texts(st.getWindow().getDecorView()));
            st.findViewById(R.id.common_tab_top_right).performClick();
            AppRunner.run(500);
            p("station collect toast " + ShadowToast.getTextOfLatestToast()+ " next " + AppRunner.next());
        } catch (Throwable e) { e.printStackTrace(); }
        try {
            Fragment trans = bus.getSupportFragmentManager().getFragments().get(1);
            p("trans texts " + AppRunner.texts(trans.getView()));
            Fragment coll = bus.getSupportFragmentManager().getFragments().get(2);
            p("coll texts " + AppRunner.texts(coll.getView()));
            p("toast " + ShadowToast.getTextOfLatestToast());
        } catch (Throwable e) { e.printStackTrace(); }
    }
}
