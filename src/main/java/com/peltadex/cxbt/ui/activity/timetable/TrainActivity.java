/*
 * Lets the user pick a start and a destination station for a train timetable search. One side
 * always shows a fixed station literal and the other side is editable. isEndSelectionMode records
 * which side is editable, and the toggle button swaps the two sides. A station can come from the
 * chooser activity, handled in onActivityResult, or from the row of hot-city radio buttons built
 * in showHotPlaces. The query button passes both station names on to TrainListActivity.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.content.Intent;
import android.os.Bundle;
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
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.presenter.HotPlacePresenter;
import com.peltadex.cxbt.mvp.presenter.HotPlaceView;
import com.peltadex.cxbt.ui.activity.chepiao.ChooseEndPlaceActivity;
import com.peltadex.cxbt.ui.view.autochangeline.AutoChangeLineContent;
import com.peltadex.cxbt.ui.view.autochangeline.Utility;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TrainActivity extends MvpActivity implements HotPlaceView {

    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.ct_chepiao_main_start)
    LinearLayout linStart;
    @Bind(R.id.travel_start)
    TextView tvStart;
    @Bind(R.id.travel_start_icon)
    ImageView ivStart;
    @Bind(R.id.travel_end_icon)
    ImageView ivEnd;

    @Bind(R.id.tv_chepiao_main_start)
    TextView tvStartStation;
    @Bind(R.id.toggle_btn)
    RelativeLayout relToggleBtn;
    @Bind(R.id.ct_chepiao_main_end)
    LinearLayout linEnd;
    @Bind(R.id.travel_end)
    TextView tvEnd;
    @Bind(R.id.tv_chepiao_main_end)
    TextView tvEndStation;

    @Bind(R.id.tv_arrow_right_start)
    ImageView arrowStart;
    @Bind(R.id.tv_arrow_right_end)
    ImageView arrowEnd;

    @Bind(R.id.auto_train_hotcity)
    AutoChangeLineContent trainHotCity;

    /**
     * True while the end side is editable and the start side shows the fixed station. It decides
     * which TextView receives chooser results and hot-city taps, and which side responds to
     * clicks.
     */
    private boolean isEndSelectionMode = true;
    /**
     * Holds the last list given to showHotPlaces. Radio button ids are indexes into this list, so
     * it must stay in the same order as the buttons.
     */
    private ArrayList<PlaceBean> stations;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity);
        initCommonBar();

        // The container is initialised before queryHotPlaces runs, so it is ready when
        // showHotPlaces adds buttons to it.
        trainHotCity.init(3);
        queryHotPlaces();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start call here and the page end call in onPause use the same page name, so
        // analytics can pair them to time the visit.
        MobclickAgent.onPageStart("火车时刻表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("火车时刻表");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("火车时刻表");
    }

    protected HotPlacePresenter newPresenter() {
        return new HotPlacePresenter(this);
    }
    @OnClick(R.id.common_tab_back)
    public void ClickBack(){ onBackPressed();}

    /**
     * Requests hot places under the train key, with the count passed as the string "6".
     * showHotPlaces, the HotPlaceView callback, is where such a list is rendered.
     */
    private void queryHotPlaces() {
        ((HotPlacePresenter) mvpPresenter).queryHotPlaces(String.valueOf(6), "hot_city_train");
    }

    @OnClick(R.id.toggle_btn)
    public void clickToggleBtn() {
        // Worked example: the start shows the fixed station and the end shows X. A tap moves X to
        // the start, puts the fixed station in the end, shows the start arrow, hides the end arrow
        // and clears the flag, so only the start side opens the chooser. A second tap reverses all
        // of this.
        if (isEndSelectionMode) {
            isEndSelectionMode = false;
            isEndSelectionMode = false;
            tvStartStation.setText(tvEndStation.getText().toString());
            arrowStart.setVisibility(View.VISIBLE);
            tvEndStation.setText("包头");
            arrowEnd.setVisibility(View.INVISIBLE);
        } else {
            isEndSelectionMode = true;
            tvEndStation.setText(tvStartStation.getText().toString());
            arrowStart.setVisibility(View.INVISIBLE);
            tvStartStation.setText("包头");
            arrowEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the chooser only while the end side is editable; taps on the fixed side do nothing.
     * onActivityResult handles request code 2.
     */
    @OnClick(R.id.ct_chepiao_main_end)
    public void clickEndStation() {
        if (isEndSelectionMode) {
            Intent intent = new Intent(this, ChooseEndPlaceActivity.class);
            intent.putExtra("hot_city_flag", "hot_city_train");
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Same as clickEndStation but for the start side, and it also passes place_type start_place to
     * the chooser.
     */
    @OnClick(R.id.ct_chepiao_main_start)
    public void clickStartStation() {
        if (!isEndSelectionMode) {
            Intent intent = new Intent(this, ChooseEndPlaceActivity.class);
            intent.putExtra("hot_city_flag", "hot_city_plane");
            intent.putExtra("place_type", "start_place");
            startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.btn_chepiao_query)
    public void clickQueryBtn() {
        String targetStation = tvEndStation.getText().toString();
        String startStation = tvStartStation.getText().toString();

        // Only the destination text is checked; the start name is sent exactly as it appears.
        if (targetStation.length() <= 0) {
            toastShow("请选择到达地点");
        } else {
            Intent intent = new Intent(mActivity, TrainListActivity.class);
            intent.putExtra("train_start_station", startStation);
            intent.putExtra("train_end_station", targetStation);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // The chooser returns the picked place as JSON under end_place for both sides.
                    // It is parsed into a SortModel, and its name goes to whichever side is
                    // currently editable.
                    String endplace = data.getStringExtra("end_place");
                    SortModel model = new Gson().fromJson(endplace, SortModel.class);
                    if (isEndSelectionMode) {
                        tvEndStation.setText(model.getName());
                    } else {
                        tvStartStation.setText(model.getName());
                    }
                }
                break;
        }
    }

    /**
     * The button id is the station's index in stations, set in showHotPlaces. The size check skips
     * any id that falls outside the current list. The row is then rebuilt with that index
     * preselected.
     */
    private CompoundButton.OnCheckedChangeListener hotCityCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (stations != null && stations.size() > id) {
                PlaceBean bean = stations.get(id);
                if (isEndSelectionMode) {
                    tvEndStation.setText(bean.getName());
                } else {
                    tvStartStation.setText(bean.getName());
                }
                // Rebuilding with id as autoStation redraws the row so that the tapped button is
                // the one shown checked.
                showHotPlaces(stations, id);
            }

        }
    };

    /**
     * Replaces the hot-city row with one radio button per station, in list order, and checks the
     * button at index autoStation. A value outside 0..size-1 leaves every button unchecked.
     */
    @Override
    public void showHotPlaces(ArrayList<PlaceBean> stations, int autoStation) {

        this.stations = stations;
        // Clearing first stops repeated calls from appending a second set of buttons.
        trainHotCity.clear();

        for (int i = 0; i < stations.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.wrapper_chepiao_hot_city, null, false);
            RadioButton rb = (RadioButton) view.findViewById(R.id.rb_wrapper_chepiao_hot_city);
            // Setting the view id to the list index is what lets hotCityCheckListener map a button
            // back to its PlaceBean.
            rb.setId(i);
            rb.setText(stations.get(i).getName());
            if (i == autoStation) {
                rb.setChecked(true);
            }
            // The listener is attached after setChecked, so preselecting a button during a rebuild
            // does not re-enter hotCityCheckListener and trigger another rebuild.
            rb.setOnCheckedChangeListener(hotCityCheckListener);
            trainHotCity.add(view);
        }
        // Utility sizes the container from its children, and it runs only after every button has
        // been added.
        Utility mutiLine = new Utility();
        mutiLine.setAutoChangeLineHeightBasedOnChildren(trainHotCity);

    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }
}
