/*
 * Drives a bus search screen where the user types or speaks a keyword and sees past searches or
 * matching lines, stations and nearby places. onCreate reads a location and a POI from the intent,
 * sets up the toolbar and four lists whose adapters come from the presenter, starts speech input
 * and asks the presenter for stored searches. Every text change goes to the presenter, which calls
 * back through the BusSearchView methods here to switch between the history panel, the no-record
 * label, and the result scroll with its three sections. The hasHistoryRecords flag, kept by those
 * callbacks, decides whether voice mode must reload history.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.Poi;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.common.utils.SpeechUtils;
import com.peltadex.cxbt.model.BusSearchRecodeModel;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.search.BusSearchPresenter;
import com.peltadex.cxbt.mvp.search.BusSearchView;
import com.peltadex.cxbt.ui.activity.bus.transfer.BusTransListActivity;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BusSearchActivity extends MvpActivity implements BusSearchView {

    @Bind(R.id.bus_search_no_recode)
    TextView noRecodeTextView;

    @Bind(R.id.bus_search_rv_historical)
    RecyclerView rvHistorical;

    @Bind(R.id.bus_search_lin_about_line)
    LinearLayout searchLinAboutLine;

    @Bind(R.id.bus_search_lin_about_near)
    LinearLayout searchLinAboutNear;

    @Bind(R.id.bus_search_lin_about_station)
    LinearLayout searchLinAboutStation;

    @Bind(R.id.bus_search_rv_about_line)
    RecyclerView rvAboutLine;

    @Bind(R.id.bus_search_rv_about_station)
    RecyclerView rvAboutStation;

    @Bind(R.id.bus_search_rv_about_near)
    RecyclerView rvAboutNear;

    @Bind(R.id.bus_search_lin_historical)
    LinearLayout searchLinHistorical;

    @Bind(R.id.bus_search_result_scrollview)
    ScrollView searchResultScrollView;

    @Bind(R.id.search_result_empty)
    TextView resultEmptyTv;
    @Bind(R.id.et_toolbar)
    EditText etToolBar;

    @Bind(R.id.iv_toolbar_right)
    ImageView ivVoice;

    @Bind(R.id.tv_toolbar_search)
    TextView tvSearch;

    /**
     * Taken from the intent in onCreate; openTransList passes its name on as the first value.
     */
    private Poi poi;
    /**
     * Latitude and longitude default to 0 when the extras are absent, and are handed to every
     * searchPoi call.
     */
    private double locationLat;
    private double locationLon;
    private LoadingDialog loadingDialog;
    /**
     * Set by showHistory and cleared by showNoSearchRecord and clearHistoryFlag;
     * showVoiceInputMode reads it to choose between showing history and reloading it.
     */
    private boolean hasHistoryRecords = false;//是否包含历史记录
    private SpeechUtils speechUtils;

    /**
     * Delegates to a protected factory so a subclass can supply its own BusSearchPresenter while
     * the casts below still hold.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createBusSearchPresenter();
    }

    protected BusSearchPresenter createBusSearchPresenter() {
        return new BusSearchPresenter(this);
    }

    boolean lineResultPending = false;
    boolean stationResultPending = false;
    boolean nearResultPending = false;
    boolean historyResultPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_search_activity);
        ((BusSearchPresenter) mvpPresenter).setContext(this);
        loadingDialog = new LoadingDialog(this);
        // Missing extras fall back to 0, so a launch without a location still opens the screen.
        locationLat = getIntent().getDoubleExtra("bus_search_location_lat", 0D);
        locationLon = getIntent().getDoubleExtra("bus_search_location_lon", 0D);
        poi = getIntent().getParcelableExtra("bus_se");
        initToolbar();
        initResultLists();
        speechUtils = new SpeechUtils();
        speechUtils.init(this);
        // speechListener is a field initialiser, so it already exists when onCreate runs.
        speechUtils.setOnSpeechListener(speechListener);
        // Runs last, after the lists have their adapters, so the presenter's history callbacks
        // find the views ready.
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same label, so analytics counts one page
        // visit per resume.
        MobclickAgent.onPageStart("公交搜索");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公交搜索");
    }

    private void initToolbar() {
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.bg_common_white));
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowBack();
            }
        });
        etToolBar.setHint("搜站点、搜线路、搜地点");
        // The watcher fires on every edit, including setText from applyHistoryRecord and text
        // appended by speech, so each change reaches the presenter.
        etToolBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged(s.toString());
            }
        });
    }

    @OnClick(R.id.iv_toolbar_right)
    void voiceInput() {
        startVoiceInput();
    }

    @OnClick(R.id.tv_toolbar_search)
    void search() {
        // isEmpty checks length only, so input of just spaces still counts as a search.
        if (TextUtils.isEmpty(etToolBar.getText())) {
            showEmptyInputToast();
        } else {
            // The keyword is saved as a history record first, then the POI search runs with the
            // location read in onCreate.
            BusSearchRecodeModel busSearchRecodeModel = new BusSearchRecodeModel();
            busSearchRecodeModel.setTitle(etToolBar.getText().toString());
            ((BusSearchPresenter) mvpPresenter).addSearchRecord(mActivity, busSearchRecodeModel);
            ((BusSearchPresenter) mvpPresenter).searchPoi(mActivity, etToolBar.getText().toString(), locationLat, locationLon);
            lineResultPending = false;
            stationResultPending = false;
            nearResultPending = false;
            historyResultPending = false;
        }
    }

    private void showEmptyInputToast() {
        toastShow("地址为空");
    }

    private void onSearchTextChanged(String text) {
        ((BusSearchPresenter) mvpPresenter).onKeywordChanged(text);
    }

    private void startVoiceInput() {
        speechUtils.startVoice();
    }

    private SpeechUtils.SpeechListener speechListener = new SpeechUtils.SpeechListener() {
        @Override
        public void result(String text) {
            // Recognised speech is appended to the current text rather than replacing it, and the
            // append triggers the text watcher like typing does.
            etToolBar.append(text);
        }
    };

    private void initResultLists() {
        // Each list gets its own layout manager because a RecyclerView cannot share one that is
        // already attached to another list.
        rvHistorical.setLayoutManager(new LinearLayoutManager(this));
        rvAboutLine.setLayoutManager(new LinearLayoutManager(this));
        rvAboutStation.setLayoutManager(new LinearLayoutManager(this));
        rvAboutNear.setLayoutManager(new LinearLayoutManager(this));

        // The presenter builds every adapter and keeps the data behind it; this activity only
        // attaches them.
        rvHistorical.setAdapter(((BusSearchPresenter) mvpPresenter).createRecordAdapter(this));
        rvAboutLine.setAdapter(((BusSearchPresenter) mvpPresenter).createLineAdapter(this));
        rvAboutStation.setAdapter(((BusSearchPresenter) mvpPresenter).createStationAdapter(this));
        rvAboutNear.setAdapter(((BusSearchPresenter) mvpPresenter).createPoiAdapter(this));

        // Nested scrolling is turned off for the three result lists only, so a scrolling parent
        // moves them as part of its content; rvHistorical keeps it.
        rvAboutLine.setNestedScrollingEnabled(false);
        rvAboutStation.setNestedScrollingEnabled(false);
        rvAboutNear.setNestedScrollingEnabled(false);
    }

    private void loadHistory() {
        ((BusSearchPresenter) mvpPresenter).loadSearchRecords(mActivity);
    }

    @Override
    protected void initCommonBar() {
        super.initCommonBar();
    }

    /**
     * Shows the no-record label and hides history and all three sections, but leaves the result
     * scroll's visibility as it was.
     */
    @Override
    public void showNoSearchRecord() {
        noRecodeTextView.setVisibility(View.VISIBLE);
        searchLinHistorical.setVisibility(View.GONE);
        hasHistoryRecords = false;
        searchLinAboutLine.setVisibility(View.GONE);
        searchLinAboutNear.setVisibility(View.GONE);
        searchLinAboutStation.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void openTransList(String input) {
        Intent intent = new Intent(this, BusTransListActivity.class);
        intent.putExtra("intent_data", poi.getName());
        intent.putExtra("intent_data_2", input);
        startActivity(intent);
    }

    @Override
    public void clearHistoryFlag() {
        hasHistoryRecords = false;
    }

    @Override
    public void showHistory(List<BusSearchRecodeModel> list) {
        hasHistoryRecords = true;
        searchLinHistorical.setVisibility(View.VISIBLE);
        searchResultScrollView.setVisibility(View.GONE);
        noRecodeTextView.setVisibility(View.GONE);
        searchLinAboutLine.setVisibility(View.GONE);
        searchLinAboutNear.setVisibility(View.GONE);
        searchLinAboutStation.setVisibility(View.GONE);
    }

    @Override
    public void showVoiceInputMode() {
        tvSearch.setVisibility(View.GONE);
        ivVoice.setVisibility(View.VISIBLE);
        searchLinAboutLine.setVisibility(View.GONE);
        searchLinAboutNear.setVisibility(View.GONE);
        searchLinAboutStation.setVisibility(View.GONE);
        if (hasHistoryRecords) {
            searchLinHistorical.setVisibility(View.VISIBLE);
            noRecodeTextView.setVisibility(View.GONE);
            searchResultScrollView.setVisibility(View.GONE);
        } else {
            searchLinHistorical.setVisibility(View.GONE);
            noRecodeTextView.setVisibility(View.VISIBLE);
            ((BusSearchPresenter) mvpPresenter).loadSearchRecords(mActivity);
        }
    }

    /**
     * Shared by the section callbacks through refreshResultEmptyState, so any station or nearby
     * result hides history and the no-record label.
     */
    private void showResultScroll() {
        searchResultScrollView.setVisibility(View.VISIBLE);
        searchLinHistorical.setVisibility(View.GONE);
        noRecodeTextView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchButton() {
        tvSearch.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.GONE);
    }

    @Override
    public void showStationResults() {
        searchLinAboutStation.setVisibility(View.VISIBLE);
        refreshResultEmptyState();
    }

    @Override
    public void hideStationResults(int error, String msg) {
        searchLinAboutStation.setVisibility(View.GONE);
        refreshResultEmptyState();
    }

    @Override
    public void hideLineResults() {
        searchLinAboutLine.setVisibility(View.GONE);
    }

    @Override
    public void showLineResults() {
        searchLinAboutLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNearResults() {
        searchLinAboutNear.setVisibility(View.VISIBLE);
        refreshResultEmptyState();
    }

    @Override
    public void hideNearResults() {
        searchLinAboutNear.setVisibility(View.GONE);
        refreshResultEmptyState();
    }

    /**
     * The label appears only when all three sections are gone; for example, with nearby and
     * station hidden but lines visible, the label stays hidden. Either way the result scroll is
     * shown.
     */
    private void refreshResultEmptyState() {
        if (searchLinAboutNear.getVisibility() == View.GONE &&
                searchLinAboutLine.getVisibility() == View.GONE &&
                searchLinAboutStation.getVisibility() == View.GONE) {
            resultEmptyTv.setVisibility(View.VISIBLE);
        } else {
            resultEmptyTv.setVisibility(View.GONE);
        }
        showResultScroll();
    }

    @Override
    public void openLineDetail(BusLineSimpleBean bus) {
        Intent intent = new Intent(mActivity, BusLineActivity.class);
        intent.putExtra("bus_line_info", bus);
        startActivity(intent);
    }

    @Override
    public void openStationDetail(BusStationModel station) {
        Intent intent = new Intent(mActivity, BusStationDetailActivity.class);
        intent.putExtra("bus_station_number", station.getBsNo());
        intent.putExtra("busline_station_name", station.getBsName());
        startActivity(intent);
    }

    @Override
    public void applyHistoryRecord(BusSearchRecodeModel record) {
        if (!TextUtils.isEmpty(record.getTitle())){
            etToolBar.setText(record.getTitle());
            etToolBar.setSelection(etToolBar.getText().length());
            search();
        }
    }

}
