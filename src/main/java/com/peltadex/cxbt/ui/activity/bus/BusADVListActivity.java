/*
 * Shows a list of BusStationADV entries handed over by the calling screen and opens a tapped
 * entry's link in EmergencyPhoneActivity. onCreate reads the list from the intent extra
 * "advlist_info", then setupRecycler builds the adapter and registers this activity as its click
 * listener. onClick maps the tapped position back into that same list. Analytics page start and
 * end are reported in onResume and onPause under one page name, so each visit is recorded as a
 * matched pair.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.BusStationADV;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.busline.BusLinePresenter;
import com.peltadex.cxbt.mvp.busline.BusLineView;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.adapter.BusADVAdaper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BusADVListActivity extends MvpActivity implements BusLineView,
        BusADVAdaper.OnAdapterListener {

    @Bind(R.id.bus_adv_recycle)
    RecyclerView busAdvRecycle;
    @Bind(R.id.common_title)
    TextView commonTitle;

    private List<BusStationADV> advList;
    private BusADVAdaper adapter;

    @Override
    protected MvpPresenter createPresenter() {
        return createListPresenter();
    }

    protected BusLinePresenter createListPresenter() {
        return new BusLinePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_adv_list);
        // If the extra is absent this yields null, and setupRecycler then leaves the recycler
        // without an adapter.
        advList = (List<BusStationADV>) getIntent().getSerializableExtra("advlist_info");
        setupRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("周边商家");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("周边商家");
    }

    private void setupRecycler() {
        // use a linear layout manager
        busAdvRecycle.setLayoutManager(new LinearLayoutManager(this));
        if (advList != null) {
            adapter = new BusADVAdaper(mActivity, advList);
            busAdvRecycle.setAdapter(adapter);
            adapter.addAdapterClickListener(this);
        }
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("周边商家");
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    @Override
    public void onClick(int pos) {
        // pos indexes the same advList the adapter was built from, and this callback can only fire
        // when advList was non-null, because the listener is registered only in that case.
        BusStationADV advItem = advList.get(pos);
        Intent intent = new Intent(mActivity, EmergencyPhoneActivity.class);
        intent.putExtra("link_value", advItem.getAdvLink());
        // The title extra is set to an empty string, so the target screen receives no title text.
        intent.putExtra("link_title", "");
        startActivity(intent);
    }
}
