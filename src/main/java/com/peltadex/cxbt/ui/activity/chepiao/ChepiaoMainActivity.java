/*
 * Lets the user pick a start place, an end place and a travel date for a bus ticket search, as the
 * view half of QueryHomePresenter. Each pick opens another activity with a request code, and
 * onActivityResult stores the choice in the presenter and shows its name. The query button checks
 * that all three fields have text, saves the search history and asks the presenter to open the
 * query. That returns through showRouteAndDate, which launches ChepiaoListActivity with the route
 * as JSON. A radio switch toggles between hot places and recent searches, and the presenter fills
 * both.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.booking.search.QueryHomePresenter;
import com.peltadex.cxbt.mvp.booking.search.QueryHomeView;
import com.peltadex.cxbt.ui.view.autochangeline.AutoChangeLineContent;
import com.peltadex.cxbt.ui.view.autochangeline.Utility;
import com.peltadex.cxbt.ui.view.calendarwiget.CalendarSelectorActivity;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChepiaoMainActivity extends MvpActivity implements QueryHomeView {
    @Bind(R.id.tv_chepiao_main_start)
    TextView tvStartPlace;
    @Bind(R.id.tv_chepiao_main_end)
    TextView tvEndPlace;
    @Bind(R.id.tv_chepiao_main_time)
    TextView tvTime;
    @Bind(R.id.rb_chepiao_line)
    RadioGroup rgLine;
    @Bind(R.id.auto_chepiao_main_hot)
    AutoChangeLineContent ctHotRes;
    @Bind(R.id.rv_chepiao_recent)
    RecyclerView rvRecent;
    @Bind(R.id.hint_wrapper_chepiao_query_his)
    TextView tvNoRes;
    @Bind(R.id.sc_chepiao_main)
    ScrollView sc;

    @Override
    protected MvpPresenter createPresenter() {
        return createMainPresenter();
    }

    @OnClick(R.id.ct_chepiao_main_start)
    void chooseStart() {
        Intent intent = new Intent(this, ChooseStartPlaceActivity.class);
        // Request codes 1, 2 and 3 select the branch in onActivityResult; changing one here means
        // changing its case there.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.ct_chepiao_main_end)
    void chooseEnd() {
        Intent intent = new Intent(this, ChooseEndPlaceActivity.class);
        // The end picker receives a hot_city_flag extra; the start picker gets none.
        intent.putExtra("hot_city_flag", "hot_city_bus");
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.ct_chepiao_main_time)
    void chooseTime() {
        Intent intent = new Intent(this, CalendarSelectorActivity.class);
        intent.putExtra("days_of_select", 18);
        String orderDay = ((QueryHomePresenter) mvpPresenter).getTime();
        // The calendar exchanges dates with # in place of -, so the presenter's yyyy-MM-dd value
        // is rewritten here and turned back in case 3 of onActivityResult. getTime must not return
        // null for replace to work; setupRecentList sets today's date at start.
        intent.putExtra("order_day", orderDay.replace("-", "#"));
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.btn_chepiao_query)
    void queryTicket() {
        // Fields are checked by their displayed text, not by the presenter's state. Any empty one
        // shows a toast and stops the query.
        if (isTextEmpty(tvStartPlace) || isTextEmpty(tvEndPlace) || isTextEmpty(tvTime)) {
            toastShow("不能为空");
            return;
        }
        ((QueryHomePresenter) mvpPresenter).saveSearchHistory(CXNTApplication.instance.getApplicationContext());
        ((QueryHomePresenter) mvpPresenter).openQuery();
    }

    protected QueryHomePresenter createMainPresenter() {
        return new QueryHomePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chepiao_main);

        // Setup order matters: setupRecentList creates the history adapter and gives the presenter
        // today's date before either load call runs.
        setupToolbar();
        setupLineSwitch();
        setupRecentList();

        ((QueryHomePresenter) mvpPresenter).loadHotPlaces(String.valueOf(6));
        ((QueryHomePresenter) mvpPresenter).loadSearchHistory(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("汽车订票");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("汽车订票");
    }

    private void setupRecentList() {
        rvRecent.setLayoutManager(new LinearLayoutManager(this));
        rvRecent.setAdapter(((QueryHomePresenter) mvpPresenter).createHistoryAdapter(this));

        // ctHotRes is prepared with init(3) before showHotPlaces adds buttons to it.
        ctHotRes.init(3);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The default date is today in yyyy-MM-dd. It is kept in the presenter and shown in
        // tvTime, so the empty-field check in queryTicket passes for the date.
        String time = format.format(System.currentTimeMillis());
        ((QueryHomePresenter) mvpPresenter).setTime(time);
        tvTime.setText(time);
    }

    private void setupToolbar() {
        defaultToolbar("汽车订票");
    }

    private void setupLineSwitch() {
        // The listener is set on the rb_chepiao_choose group looked up here, not on the bound
        // rgLine. showHotLine and showRecentLine then check the matching button in rgLine.
        RadioGroup group = (RadioGroup) findViewById(R.id.rb_chepiao_choose);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing recent also reloads the history, so the list includes searches saved
                // since the screen opened.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_chepiao_hot:
                        showHotLine();
                        break;

                    case R.id.rb_chepiao_recent:
                        showRecentLine();
                        ((QueryHomePresenter) mvpPresenter).loadSearchHistory(ChepiaoMainActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Each branch parses the picker's JSON as a SortModel, wraps it in a PlaceBean for
                // the presenter and shows its name. A result other than RESULT_OK, such as a
                // cancelled picker, leaves the earlier choice unchanged.
                if (resultCode == RESULT_OK) {
                    String startPlace = data.getStringExtra("start_place");
                    SortModel model = new Gson().fromJson(startPlace, SortModel.class);
                    ((QueryHomePresenter) mvpPresenter).setStart(new PlaceBean(model));
                    tvStartPlace.setText(model.getName());
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    String endPlace = data.getStringExtra("end_place");
                    SortModel model = new Gson().fromJson(endPlace, SortModel.class);
                    ((QueryHomePresenter) mvpPresenter).setEnd(new PlaceBean(model));
                    tvEndPlace.setText(model.getName());
                }
                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    String date = data.getStringExtra("order_day");
                    ((QueryHomePresenter) mvpPresenter).setTime(date.replace("#", "-"));
                    tvTime.setText(date.replace("#", "-"));
                }
                break;
        }
    }

    private boolean isTextEmpty(TextView textView) {
        return TextUtils.isEmpty(textView.getText());
    }

    public void showHotLine() {
        rgLine.check(R.id.rb_chepiao_hot_line);

        tvNoRes.setVisibility(View.GONE);
        ctHotRes.setVisibility(View.VISIBLE);
        rvRecent.setVisibility(View.GONE);
    }

    public void showRecentLine() {
        rgLine.check(R.id.rb_chepiao_recent_line);

        rvRecent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotPlaces(List places, int defaultIndex) {
        tvNoRes.setVisibility(View.GONE);
        rvRecent.setVisibility(View.GONE);
        ctHotRes.setVisibility(View.VISIBLE);
        ctHotRes.clear();
        // Buttons are rebuilt from scratch, and each RadioButton's id is set to its list index i.
        // checkedListener passes that id to selectHotPlace, so id 0 means the first place. Only
        // the button at defaultIndex starts checked, and it is checked before the listener is
        // attached, so that initial check does not call selectHotPlace.
        for (int i = 0; i < places.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.wrapper_chepiao_hot_city, null, false);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_wrapper_chepiao_hot_city);
            radioButton.setId(i);
            radioButton.setText(((ArrayList<PlaceBean>) places).get(i).getName());
            if (i == defaultIndex)
                radioButton.setChecked(true);
            radioButton.setOnCheckedChangeListener(checkedListener);
            ctHotRes.add(view);
        }
        // Runs after the loop, so it sees every child added to ctHotRes.
        new Utility().setAutoChangeLineHeightBasedOnChildren(ctHotRes);
    }

    /**
     * isChecked is ignored: a button being unchecked also calls selectHotPlace with its own id.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((QueryHomePresenter) mvpPresenter).selectHotPlace(buttonView.getId());
        }
    };

    @Override
    public void showHistory(Map historySearches) {
        tvNoRes.setVisibility(View.GONE);
        ctHotRes.setVisibility(View.GONE);
    }

    @Override
    public void showNoHistory() {
        ctHotRes.setVisibility(View.GONE);
        rvRecent.setVisibility(View.GONE);
        tvNoRes.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRouteAndDate(PlaceBean start, PlaceBean end, String time) {
        Intent intent = new Intent(this, ChepiaoListActivity.class);
        Gson gson = new Gson();
        String startPlace = gson.toJson(start);
        String endPlace = gson.toJson(end);
        intent.putExtra("start", startPlace);
        intent.putExtra("end", endPlace);
        intent.putExtra("time", time);
        startActivity(intent);
    }

    @Override
    public void showPlaces(PlaceBean start, PlaceBean end) {
        tvStartPlace.setText(start.getName());
        tvEndPlace.setText(end.getName());
    }

    @Override
    public void showEnd(PlaceBean end) {
        tvEndPlace.setText(end.getName());
    }
}
