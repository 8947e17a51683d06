/*
 * Lets the user pick a departure city, an arrival city and a date for a flight timetable search,
 * then hands them to PlaneListActivity. clickToggleBtn swaps the two station texts and writes the
 * fixed name "包头" on the side that stops being editable. The flag selectingEnd decides which side
 * the city chooser, its returned result and the hot-city buttons write to. Hot cities arrive from
 * HotPlacePresenter through showHotPlaces. Picked cities and dates come back through
 * onActivityResult under request codes 1 and 3.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.presenter.HotPlacePresenter;
import com.peltadex.cxbt.mvp.presenter.HotPlaceView;
import com.peltadex.cxbt.ui.activity.chepiao.ChooseStartPlaceActivity;
import com.peltadex.cxbt.ui.view.autochangeline.AutoChangeLineContent;
import com.peltadex.cxbt.ui.view.autochangeline.Utility;
import com.peltadex.cxbt.ui.view.calendarwiget.CalendarSelectorActivity;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * desc  : 飞机时刻表
 */
public class PlaneActivity extends MvpActivity implements HotPlaceView {

    @Bind(R.id.travel_end)
    TextView tvEnd;
    @Bind(R.id.tv_arrow_right_end)
    ImageView arrowEnd;
    @Bind(R.id.tv_chepiao_main_end)
    TextView tvEndStation;
    @Bind(R.id.travel_start)
    TextView tvStart;
    @Bind(R.id.tv_arrow_right_start)
    ImageView arrowStart;
    @Bind(R.id.tv_chepiao_main_start)
    TextView tvStartStation;
    @Bind(R.id.tv_chepiao_main_time)
    TextView tvTime;
    @Bind(R.id.ct_chepiao_main_start)
    LinearLayout linStart;
    @Bind(R.id.ct_chepiao_main_end)
    LinearLayout linEnd;
    @Bind(R.id.ct_chepiao_main_time)
    LinearLayout linTime;
    @Bind(R.id.travel_start_icon)
    ImageView ivStart;
    @Bind(R.id.travel_end_icon)
    ImageView ivEnd;

    @Bind(R.id.toggle_btn)
    RelativeLayout relToggleBtn;
    @Bind(R.id.auto_plane_hotcity)
    AutoChangeLineContent planeHotCity;
    @Bind(R.id.common_title)
    TextView commonTitle;

    /**
     * Holds the last hot-city list given to showHotPlaces. hotCityListener reads it by button id,
     * which equals the list index.
     */
    private ArrayList<PlaceBean> places;

    /**
     * When true, the end station is editable: the end arrow shows and the end row opens the
     * chooser. When false, the start station is editable. It starts true and only clickToggleBtn
     * flips it.
     */
    private boolean selectingEnd = true;


    @Override
    protected MvpPresenter createPresenter() {
        // onCreate casts the base class's presenter to HotPlacePresenter, so this must keep
        // returning that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plane_activity);

        // 设置时间
        tvTime.setText(StringUtils.getDateTime("yyyy-MM-dd"));

        // init
        planeHotCity.init(3);
        ((HotPlacePresenter) mvpPresenter).queryHotPlaces(String.valueOf(6), "hot_city_plane");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("航班时刻表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("航班时刻表");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("航班时刻表");
    }

    /**
     * Overriding this changes the presenter, but it must still be a HotPlacePresenter for the cast
     * in onCreate.
     */
    protected HotPlacePresenter newPresenter() {
        return new HotPlacePresenter(this);
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    /**
     * 切换出发地和目的地事件响应
     */
    @OnClick(R.id.toggle_btn)
    public void clickToggleBtn() {
        // Example: with selectingEnd true and end text X, a tap moves X to the start, writes "包头"
        // at the end and shows only the start arrow, so the start becomes the editable side. A
        // second tap moves the start text back to the end and puts "包头" at the start.
        if (selectingEnd) {
            selectingEnd = false;

            tvStartStation.setText(tvEndStation.getText().toString());
            arrowStart.setVisibility(View.VISIBLE);

            tvEndStation.setText("包头");
            arrowEnd.setVisibility(View.INVISIBLE);
        } else {
            selectingEnd = true;

            tvEndStation.setText(tvStartStation.getText().toString());
            arrowStart.setVisibility(View.INVISIBLE);

            tvStartStation.setText("包头");
            arrowEnd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ct_chepiao_main_end)
    public void clickEndStation() {
        // Only the editable side opens the chooser. Both rows use request code 1, so
        // onActivityResult picks the target field by selectingEnd, not by the code.
        if (selectingEnd) {
            Intent intent = new Intent(this, ChooseStartPlaceActivity.class);
            intent.putExtra("hot_city_flag", "hot_city_plane");
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.ct_chepiao_main_start)
    public void clickStartStation() {
        if (!selectingEnd) {
            Intent intent = new Intent(this, ChooseStartPlaceActivity.class);
            intent.putExtra("hot_city_flag", "hot_city_plane");
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.ct_chepiao_main_time)
    void chooseTime() {
        Intent intent = new Intent(PlaneActivity.this, CalendarSelectorActivity.class);
        // The date is passed with '#' separators, and the calendar returns "order_day" the same
        // way; onActivityResult converts it.
        intent.putExtra("days_of_select", 18);
        intent.putExtra("order_day", StringUtils.getDateTime("yyyy#MM#dd"));
        startActivityForResult(intent, 3);
    }


    @OnClick(R.id.btn_chepiao_query)
    public void clickQueryBtn() {
        String endStation = tvEndStation.getText().toString();
        String startStation = tvStartStation.getText().toString();

        // The arrival check runs first, so when both fields are empty only the arrival prompt
        // shows.
        if (endStation.length() <= 0)
            toastShow("请选择到达地点");
        else if (TextUtils.isEmpty(startStation)) {
            toastShow("请选择出发地点");
        } else {
            Intent intent = new Intent(mActivity, PlaneListActivity.class);
            // PlaneListActivity reads these keys in onCreate and initTimeBrower.
            intent.putExtra("train_start_station", startStation);
            intent.putExtra("train_end_station", endStation);
            intent.putExtra("time", tvTime.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * 回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 3 match the requests from the station rows and from chooseTime. Other codes,
        // and results that are not RESULT_OK, are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("start_place");
                    // The chooser returns the place as JSON text, and only its name is used.
                    SortModel place = new Gson().fromJson(json, SortModel.class);
                    if (selectingEnd) {
                        tvEndStation.setText(place.getName());
                    } else {
                        tvStartStation.setText(place.getName());
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    String orderDay = data.getStringExtra("order_day");
                    // Each '#' becomes '-', which keeps tvTime in the yyyy-MM-dd form the list
                    // screen parses.
                    tvTime.setText(orderDay.replace("#", "-"));
                }
                break;
        }
    }

    private CompoundButton.OnCheckedChangeListener hotCityListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Undoes the button's own change. The checked state is then set by rebuilding the row
            // in showHotPlaces with this index selected.
            buttonView.setChecked(!isChecked);
            int id = buttonView.getId();
            // Ids are the list indexes set in showHotPlaces. A tap is ignored when no list has
            // arrived yet or the id is past the end of the list.
            if (places == null || places.size() <= id) return;
            PlaceBean placeBean = places.get(id);

            if (selectingEnd) {
                tvEndStation.setText(placeBean.getName());
            } else {
                tvStartStation.setText(placeBean.getName());
            }

            // The rebuild checks only the tapped index, so the previous choice is unchecked.
            showHotPlaces(places, id);
        }
    };

    /**
     * 展示热门站点
     *
     * @param places        places
     * @param selectedIndex selectedIndex
     */
    @Override
    public void showHotPlaces(ArrayList<PlaceBean> places, int selectedIndex) {
        // Stored so hotCityListener can map a button id back to its place.
        this.places = places;
        // The row is cleared and rebuilt on every call, so each radio button is new and gets id i
        // and the shared listener.
        planeHotCity.clear();
        for (int i = 0; i < places.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.wrapper_chepiao_hot_city, null, false);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_wrapper_chepiao_hot_city);
            radioButton.setId(i);
            radioButton.setText(places.get(i).getName());
            if (i == selectedIndex) {
                // The button is checked before the listener is attached, so this does not fire
                // hotCityListener.
                radioButton.setChecked(true);
            }
            radioButton.setOnCheckedChangeListener(hotCityListener);
            planeHotCity.add(view);
        }
        // 重新调整高度
        Utility utility = new Utility();
        // The row height is recalculated from its new children after all of them are added.
        utility.setAutoChangeLineHeightBasedOnChildren(planeHotCity);
    }

    @Override
    public void showError(int code, String msg) {
        // The error code is ignored and only the message is shown.
        toastShow(msg);
    }
}
