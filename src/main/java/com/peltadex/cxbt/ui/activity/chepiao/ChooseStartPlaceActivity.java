/*
 * Lists cities in a letter-indexed ListView and returns the one the user taps. onCreate derives a
 * city flag and a toolbar title from the "hot_city_flag" extra, wires the SideBar and the adapter
 * to the shared cityList, then asks StartPlacePresenter to load cities for that flag. The
 * presenter answers through showStartPlaces or showMessage. A tap serialises the chosen SortModel
 * to JSON under "start_place" and finishes with RESULT_OK.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.startplace.StartPlacePresenter;
import com.peltadex.cxbt.mvp.startplace.StartPlaceView;
import com.peltadex.cxbt.ui.view.sortlistview.SideBar;
import com.peltadex.cxbt.ui.view.sortlistview.SortAdapter;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置选择出行城市页面
 */
public class ChooseStartPlaceActivity extends MvpActivity implements StartPlaceView {

    @Bind(R.id.country_lvcountry)
    ListView sortListView;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;

    private SortAdapter adapter;
    private List<SortModel> cityList;
    /**
     * Set in onCreate and never left empty afterwards: a missing or empty extra becomes
     * "hot_city_bus".
     */
    private String cityFlag;

    @Override
    protected MvpPresenter createPresenter() {
        return createStartPlacePresenter();
    }

    protected StartPlacePresenter createStartPlacePresenter() {
        return new StartPlacePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chepiao_choose_start_place);
        cityFlag = getIntent().getStringExtra("hot_city_flag");
        // Title choice: an empty extra gets the bus flag and "选择出发地"; "hot_city_passenger" also
        // gets "选择出发地"; any other flag gets "选择城市". The resulting flag is what loadHotCities
        // receives.
        if (StringUtils.isEmpty(cityFlag)) {
            cityFlag = "hot_city_bus";
            defaultToolbar("选择出发地");
        } else {
            if (cityFlag.equals("hot_city_passenger")) {
                defaultToolbar("选择出发地");
            } else {
                defaultToolbar("选择城市");
            }
        }
        // The list must exist before initCityList, which hands this same instance to the adapter.
        // showStartPlaces later refills it in place.
        cityList = new ArrayList<>();
        initCityList();

        ((StartPlacePresenter) mvpPresenter).loadHotCities(cityFlag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(cityFlag)) {
            MobclickAgent.onPageStart("选择出发地");
        } else {
            MobclickAgent.onPageStart("选择城市");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (StringUtils.isEmpty(cityFlag)) {
            MobclickAgent.onPageEnd("选择出发地");
        } else {
            MobclickAgent.onPageEnd("选择城市");
        }
    }

    private void initCityList() {
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A letter with no matching city gives -1, and the list then stays where it is.
                // For example, touching a letter that no city starts with does nothing.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position is used directly as the adapter index. As in the other
                // pickers, the launching intent is reused as the result intent.
                String startPlace = new Gson().toJson((SortModel) adapter.getItem(position));
                getIntent().putExtra("start_place", startPlace);
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });


        adapter = new SortAdapter(this, cityList);
        sortListView.setAdapter(adapter);
    }


    @Override
    public void showStartPlaces(Object data) {
        // The presenter must pass a List of SortModel. The cast is unchecked, so elements of the
        // wrong type only fail when the adapter or the item click reads them.
        cityList.clear();
        cityList.addAll((List<SortModel>) data);
        adapter.updateListView(cityList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        toastShow("出发点获取异常");
    }
}
