/*
 * Serves as the entry page for the three timetables. It shows a top image and a three-column grid
 * of menu items, and opens the bus, flight or train timetable screen when an item is tapped. The
 * adapter reports taps through onClick with the item position, which is mapped back through menus
 * to its title. Each tap and each resume first calls judgeNet. Any exception from judgeNet is
 * printed, and on a tap the screen is then not opened.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.model.TimeTableMenu;
import com.peltadex.cxbt.ui.adapter.TimeMenuAdaper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 时刻表首页
 */
public class TimeTableMainActivity extends BaseActivity implements TimeMenuAdaper.OnAdapterListener {

    @Bind(R.id.time_main_recycle)
    RecyclerView recyclerView;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.time_main_icon)
    ImageView timeTopIcon;

    /**
     * Filled by buildMenus. onClick indexes it with the adapter's position, so it must hold the
     * same list that was given to the adapter.
     */
    List<TimeTableMenu> menus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_table_activity);
        commonTitle.setText("时刻表");

        Glide.with(TimeTableMainActivity.this)
                .load(R.mipmap.time_table_top_logo)
                .into(timeTopIcon);

        setupRecycler();
        // The back view is not in this class's binder, so its listener is set here and calls
        // arrowBack.
        findViewById(R.id.common_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowBack();
            }
        });
    }

    private void setupRecycler() {
        // Three columns fit the three menu items in one row. Nested scrolling is turned off for
        // the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        TimeMenuAdaper menuAdaper = new TimeMenuAdaper(this, buildMenus());
        menuAdaper.addAdapterClickListener(this);
        recyclerView.setAdapter(menuAdaper);
    }

    /**
     * Items are added in bus, flight, train order. onClick matches on titles, so reordering needs
     * no change there, but a renamed title must be renamed in onClick too.
     */
    private List<TimeTableMenu> buildMenus() {
        menus = new ArrayList<>();
        menus.add(new TimeTableMenu("汽车时刻表", R.mipmap.time_table_bus_icon));
        menus.add(new TimeTableMenu("航班时刻表", R.mipmap.time_table_plane_icon));
        menus.add(new TimeTableMenu("火车时刻表", R.mipmap.time_table_train_icon));
        return menus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("时刻表");
        try {
            // Errors from judgeNet are only printed here, and the page stays open.
            judgeNet();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("时刻表");
    }

    @Override
    public void onClick(int position) {
        // judgeNet runs before startActivity in the same try, so an exception from it skips the
        // launch. A title that matches no branch does nothing.
        if (menus.get(position).getMenuTitle().equals("汽车时刻表")) {
            try {
                judgeNet();
                Intent intent = new Intent(mActivity, PassengerTimetableActivity.class);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (menus.get(position).getMenuTitle().equals("火车时刻表")) {
            try {
                judgeNet();
                Intent intent = new Intent(mActivity, TrainActivity.class);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else  if (menus.get(position).getMenuTitle().equals("航班时刻表")) {
            try {
                judgeNet();
                Intent intent = new Intent(mActivity, PlaneActivity.class);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
