/*
 * Lets the user pick a start and an end place for a bus timetable search, then opens
 * PassengerListActivity with the two names. The toggle moves a constant place name between the
 * start and end rows, and isForward records which side holds it. The choosers, their results and
 * the hot-city buttons all read that flag to decide which text view to fill. Hot places come from
 * a HotPlacePresenter queried in onCreate and arrive through showHotPlaces, which rebuilds radio
 * buttons whose ids index the stored list.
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
import com.peltadex.cxbt.ui.activity.chepiao.ChooseStartPlaceActivity;
import com.peltadex.cxbt.ui.view.autochangeline.AutoChangeLineContent;
import com.peltadex.cxbt.ui.view.autochangeline.Utility;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PassengerTimetableActivity extends MvpActivity implements HotPlaceView {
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
     * True while the end row is the freely chosen side. clickToggleBtn flips it, and
     * onActivityResult and the hot-city listener read it to choose a target.
     */
    private boolean isForward = true;

    /**
     * The last list given to showHotPlaces; radio-button ids are indexes into it.
     */
    private ArrayList<PlaceBean> hotCities;

    @Override
    protected MvpPresenter createPresenter() {
        return createTimetablePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_activity);
        initCommonBar();
        trainHotCity.init(3);
        ((HotPlacePresenter) mvpPresenter).queryHotPlaces(String.valueOf(6), "hot_city_passenger");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("汽车时刻表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("汽车时刻表");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("汽车时刻表");
    }

    protected HotPlacePresenter createTimetablePresenter() {
        return new HotPlacePresenter(this);
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        this.onBackPressed();
    }

    @OnClick(R.id.toggle_btn)
    public void clickToggleBtn() {
        // Example: forward with start "X" and end "Y". Toggling gives start "Y" and end the
        // constant name, and "X" is dropped. Toggling again moves "Y" back to the end and puts the
        // constant at the start. Each direction also swaps which arrow is visible.
        if (isForward) {
            isForward = false;
            isForward = false;
            tvStartStation.setText(tvEndStation.getText().toString());
            arrowStart.setVisibility(View.VISIBLE);
            tvEndStation.setText("包头");
            arrowEnd.setVisibility(View.INVISIBLE);
        } else {
            isForward = true;
            tvEndStation.setText(tvStartStation.getText().toString());
            arrowStart.setVisibility(View.INVISIBLE);
            tvStartStation.setText("包头");
            arrowEnd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ct_chepiao_main_end)
    public void clickEndStation() {
        // In reverse mode a tap does nothing, because the end row holds the constant name.
        if (isForward) {
            Intent intent = new Intent(this, ChooseEndPlaceActivity.class);
            intent.putExtra("hot_city_flag", "hot_city_passenger");
            startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.ct_chepiao_main_start)
    public void clickStartStation() {
        // In reverse mode the end-place chooser is opened with request code 2 and place_type
        // start_place. Its result comes back under end_place and, because isForward is false, is
        // written to tvStartStation.
        if (isForward) {
            Intent intent = new Intent(this, ChooseStartPlaceActivity.class);
            intent.putExtra("hot_city_flag", "hot_city_passenger");
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, ChooseEndPlaceActivity.class);
            intent.putExtra("hot_city_flag", "hot_city_plane");
            intent.putExtra("place_type", "start_place");
            startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.btn_chepiao_query)
    public void clickQueryBtn() {
        // The end place is validated first, so if both are empty only the arrival prompt is shown.
        // The extra keys match the ones PassengerListActivity reads.
        String endPlace = tvEndStation.getText().toString();
        String startPlace = tvStartStation.getText().toString();
        if (endPlace.length() <= 0) {
            toastShow("请选择到达地点");
        } else if (startPlace.length() <= 0) {
            toastShow("请选择出发地点");
        } else {
            Intent intent = new Intent(mActivity, PassengerListActivity.class);
            intent.putExtra("train_start_station", startPlace);
            intent.putExtra("train_end_station", endPlace);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case decodes the returned JSON extra into a SortModel with Gson and writes its name
        // to the side isForward selects. A result other than RESULT_OK leaves both texts
        // unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String str = data.getStringExtra("start_place");
                    Gson gson = new Gson();
                    SortModel sm = gson.fromJson(str, SortModel.class);
                    if (isForward) {
                        tvStartStation.setText(sm.getName());
                    } else {
                        tvEndStation.setText(sm.getName());
                    }

                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    String str = data.getStringExtra("end_place");
                    Gson gson = new Gson();
                    SortModel sm = gson.fromJson(str, SortModel.class);
                    if (isForward) {
                        tvEndStation.setText(sm.getName());
                    } else {
                        tvStartStation.setText(sm.getName());
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener ignores isChecked and uses the button id as an index into hotCities. The size
     * check skips ids beyond the list, for example id 5 when there are only 4 places.
     */
    private CompoundButton.OnCheckedChangeListener hotCityCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (hotCities != null && hotCities.size() > id) {
                PlaceBean place = hotCities.get(id);
                if (isForward) {
                    tvEndStation.setText(place.getName());
                } else {
                    tvStartStation.setText(place.getName());
                }
                // Rebuilding the whole row with the tapped index as the default leaves exactly
                // that button checked.
                showHotPlaces(hotCities, id);
            }
        }
    };

    @Override
    public void showHotPlaces(ArrayList<PlaceBean> places, int defaultIndex) {
        hotCities = places;
        trainHotCity.clear();
        // Each place gets its own inflated wrapper view holding one RadioButton, and all of them
        // are added to trainHotCity after clear empties it.
        for (int i = 0; i < places.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.wrapper_chepiao_hot_city, null, false);
            RadioButton rb = (RadioButton) view.findViewById(R.id.rb_wrapper_chepiao_hot_city);
            // The list index doubles as the view id, which is the value hotCityCheckListener reads
            // back.
            rb.setId(i);
            rb.setText(places.get(i).getName());
    		// setChecked runs before the listener is attached, so marking the default does not
    		// fire the listener and does not overwrite a station text.
    		if (i == defaultIndex)
    			rb.setChecked(true);
            rb.setOnCheckedChangeListener(hotCityCheckListener);
            trainHotCity.add(view);
        }
        // Called after all buttons are added, so the container's height is computed from the full
        // set of children.
        new Utility().setAutoChangeLineHeightBasedOnChildren(trainHotCity);
    }

    @Override
    public void showError(int resId, String message) {

    }
}
