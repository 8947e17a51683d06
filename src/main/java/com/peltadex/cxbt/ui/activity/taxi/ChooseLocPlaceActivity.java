/*
 * Lets the user choose a taxi start or end point by typing, by voice, or from the recent and
 * nearby lists. onCreate reads the coordinates and mode extras, wires the toolbar text watcher and
 * three lists whose adapters come from TaxiChoosePresenter, then passes the point type, history
 * key and coordinates to the presenter. Every text change goes to the presenter, which drives the
 * screen back through the ChooseLocView callbacks that switch between the default lists and search
 * results. A chosen place ends the screen in finishWithPoi, which returns the PoiInfo as JSON.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.SpeechUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.taxichoose.ChooseLocView;
import com.peltadex.cxbt.mvp.taxichoose.TaxiChoosePresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChooseLocPlaceActivity extends MvpActivity implements ChooseLocView {
    /**
     * Static, so the value is shared by all instances. onCreate sets it to 0 when no "poi_type"
     * extra is given and to 1 otherwise.
     */
    public static int poiMode = 0;

    @Bind(R.id.ct_taxi_start_recent)
    LinearLayout ctRecent;
    @Bind(R.id.ct_taxi_start_nearby)
    LinearLayout ctNearBy;

    @Bind(R.id.rv_taxi_start_recent)
    RecyclerView rvRecent;
    @Bind(R.id.rv_taxi_start_nearby)
    RecyclerView rvNearBy;
    @Bind(R.id.rv_taxi_start_search_res)
    RecyclerView rvSearchRes;

    @Bind(R.id.tv_taxi_choose_type)
    TextView tvType;
    @Bind(R.id.et_toolbar)
    EditText etToolBar;
    @Bind(R.id.iv_toolbar_right)
    ImageView ivVoice;
    @Bind(R.id.tv_toolbar_search)
    TextView tvSearch;

    @OnClick(R.id.iv_toolbar_right)
    void voiceInput() {
        startVoiceInput();

    }

    @OnClick(R.id.tv_toolbar_search)
    void search() {
        // Empty text shows a toast. Otherwise the typed text itself is returned as the chosen
        // place.
        if (TextUtils.isEmpty(etToolBar.getText())) {
            showEmptyAddress();
        } else {
            // Only name is filled, so the returned place carries no coordinates or address.
            PoiInfo poi = new PoiInfo();
            //这里化为输入的点
            poi.name = etToolBar.getText().toString();
            finishWithPoi(poi);
        }

    }

    private SpeechUtils speechUtils;


    @Override
    protected MvpPresenter createPresenter() {
        return createChoosePresenter();
    }

    protected TaxiChoosePresenter createChoosePresenter() {
        return new TaxiChoosePresenter(this);
    }

    private SpeechUtils.SpeechListener speechListener = new SpeechUtils.SpeechListener() {
        @Override
        public void result(String result) {
            // Recognised speech is appended to the current text, which fires afterTextChanged and
            // starts a search.
            etToolBar.append(result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_choose_start);
        setupToolbarListeners();
        // The lists take their adapters from mvpPresenter, so the presenter must already exist at
        // this point.
        setupRecyclerViews();

        speechUtils = new SpeechUtils();
        speechUtils.init(this);
        speechUtils.setOnSpeechListener(speechListener);
        String lat = getIntent().getStringExtra("lat");
        String lon = getIntent().getStringExtra("lon");
        String flag = getIntent().getStringExtra("type");
        String city = getIntent().getStringExtra("poi_type");
        String key = getIntent().getStringExtra("saved_key");

        // The "type" extra must be present because flag is dereferenced directly. A value other
        // than start or end leaves the default hint.
        if (flag.equals("start")) {
            etToolBar.setHint("您在哪儿？");
        } else if (flag.equals("end")) {
            etToolBar.setHint("您要去哪里？");
        }
        // An empty or missing "poi_type" extra gives mode 0, and any other value gives mode 1.
        if (TextUtils.isEmpty(city))
            poiMode = 0;
        else
            poiMode = 1;
        ((TaxiChoosePresenter) mvpPresenter).setPointType(flag);
        ((TaxiChoosePresenter) mvpPresenter).setHistoryKey(key);
        ((TaxiChoosePresenter) mvpPresenter).updateLocation(lat, lon);


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索召车地点");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索召车地点");
    }

    /**
     * Releases the presenter before the base class tears down the activity.
     */
    @Override
    protected void onDestroy() {
        ((TaxiChoosePresenter) mvpPresenter).destroy();
        super.onDestroy();
    }

    private void setupRecyclerViews() {
        rvSearchRes.setLayoutManager(new LinearLayoutManager(this));
        rvRecent.setLayoutManager(new LinearLayoutManager(this));
        rvNearBy.setLayoutManager(new LinearLayoutManager(this));
        rvSearchRes.setAdapter(((TaxiChoosePresenter) mvpPresenter).createResultAdapter(this));
        rvNearBy.setAdapter(((TaxiChoosePresenter) mvpPresenter).createNearbyAdapter(this));
        rvRecent.setAdapter(((TaxiChoosePresenter) mvpPresenter).createRecentAdapter(this));
        // Nested scrolling is turned off on all three lists so they do not scroll on their own
        // inside a nested-scroll parent.
        rvNearBy.setNestedScrollingEnabled(false);
        rvRecent.setNestedScrollingEnabled(false);
        rvSearchRes.setNestedScrollingEnabled(false);
    }

    private void setupToolbarListeners() {
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.bg_common_white));
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrowBack();
            }
        });
        etToolBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change triggers a presenter search, including changes made by
                // setSearchText and by voice input, not only typed keys.
                searchPoi(editable.toString());
            }
        });
    }

    /**
     * 在edit发生变化时搜索poi信息
     */
    private void searchPoi(String text) {
        ((TaxiChoosePresenter) mvpPresenter).onSearchTextChanged(text);
    }

    public void saveTaxiHistory(String city, PoiInfo poi) {
        // History is stored under the city key through SPHelper on the application context, so it
        // outlives this activity.
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).addTaxiHis(city, poi);
    }

    private void startVoiceInput() {

        speechUtils.startVoice();
    }


    /**
     * Loads saved history first, then requests a fresh location fix to fill the nearby list.
     */
    @Override
    public void loadInitialData() {

        //读取历史记录
        ((TaxiChoosePresenter) mvpPresenter).loadRecents(this);
        //再次进行位置的查询，需要更多的数据
        ((TaxiChoosePresenter) mvpPresenter).locateCurrent();
    }

    @Override
    public void showRecentTitle() {
        tvType.setText("最近搜索");
    }

    @Override
    public void showNoNearby() {
        // The nearby section is hidden and the header is retitled to the recent-search label.
        ctNearBy.setVisibility(View.GONE);
        tvType.setText("最近搜索");
    }

    @Override
    public void showParseError() {
        toastShow("位置信息解析失败");
    }

    @Override
    public void hideRecent() {
        ctRecent.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyAddress() {
        toastShow("地址为空");
    }

    @Override
    public void showSearchResults() {
        // Search results replace both default sections.
        ctRecent.setVisibility(View.GONE);
        ctNearBy.setVisibility(View.GONE);
        rvSearchRes.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotFoundNearby() {
        toastShow("未在附近找到该信息");
    }

    @Override
    public void finishWithPoi(PoiInfo poi) {
        // The caller reads the place from the "taxi_choosen_result" extra and must parse it back
        // from JSON with Gson.
        getIntent().putExtra("taxi_choosen_result", new Gson().toJson(poi));
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onPoiSelected(String key, PoiInfo poi) {
        saveTaxiHistory(key, poi);
    }

    @Override
    public void showDefaultList() {
        // Restores the idle state: the voice icon replaces the search button, and both default
        // sections replace the results.
        tvSearch.setVisibility(View.GONE);
        ivVoice.setVisibility(View.VISIBLE);
        ctNearBy.setVisibility(View.VISIBLE);
        ctRecent.setVisibility(View.VISIBLE);
        rvSearchRes.setVisibility(View.GONE);
    }

    @Override
    public void showRecentOnly() {
        // Same as showDefaultList except that it leaves the nearby section's visibility as it was.
        tvSearch.setVisibility(View.GONE);
        ivVoice.setVisibility(View.VISIBLE);
        ctRecent.setVisibility(View.VISIBLE);
        rvSearchRes.setVisibility(View.GONE);
    }

    @Override
    public void showSearchIcon() {
        tvSearch.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.GONE);
    }

    @Override
    public void showSearchIconAlt() {
        // Has the same effect as showSearchIcon.
        tvSearch.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.GONE);
    }

    @Override
    public void setSearchText(String address) {
        // Null becomes empty text, and the cursor moves to the end. setText also fires the
        // watcher, which starts a new search.
        etToolBar.setText(TextUtils.isEmpty(address) ? "" : address);
        etToolBar.setSelection(etToolBar.getText().length());
    }

    @Override
    public void showRecentHistory(List history) {
        // The list argument is not read here; this only reveals the recent section.
        ctRecent.setVisibility(View.VISIBLE);
    }
}
