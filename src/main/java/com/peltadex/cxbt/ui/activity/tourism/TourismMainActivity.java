/*
 * Main tourism screen built on the MVP base: on create it asks a TourismPresenter for banner
 * broadcasts and for menu items. The presenter answers through the TourismView callbacks, which
 * fill the banner and the menu grid and show or hide a loading dialog. Tapping a grid item opens
 * TourismDetailActivity with that item's TourismModel. The empty and error callbacks leave the
 * screen unchanged.
 */
package com.peltadex.cxbt.ui.activity.tourism;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.TourismBroadcastModel;
import com.peltadex.cxbt.model.TourismModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.tourism.TourismPresenter;
import com.peltadex.cxbt.mvp.tourism.TourismView;
import com.peltadex.cxbt.ui.adapter.TouriMenuAdapter;
import com.peltadex.cxbt.ui.view.BannerView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TourismMainActivity extends MvpActivity implements TourismView {

    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.tourism_banner)
    BannerView bannerView;
    @Bind(R.id.tourism_menu_gv)
    GridView menuGrid;
    List<TourismModel> tourismList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected MvpPresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter. The casts in
        // onCreate still require it to be a TourismPresenter.
        return newPresenter();
    }

    protected TourismPresenter newPresenter(){
        return  new TourismPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourism_main_acitivity);
        // The dialog is created before the queries start, so a showLoading call they trigger
        // actually shows it instead of being skipped by the null check.
        loadingDialog = new LoadingDialog(this);
        ((TourismPresenter)mvpPresenter).queryBroadcasts();
        ((TourismPresenter)mvpPresenter).queryMenu();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("智慧旅游");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("智慧旅游");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("智慧旅游");
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack(){
        onBackPressed();
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or hide requests harmless, for example when both
        // queries report loading.
        if(loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showBroadcasts(List<TourismBroadcastModel> broadcasts) {
        bannerView.setTouriBannerData(broadcasts);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMenu(List<TourismModel> menus) {
        // The list is kept in a field so the click listener reads the same list the adapter was
        // built from. Grid position 2 therefore opens menus.get(2).
        tourismList = menus;
        TouriMenuAdapter touriMenuAdapter = new TouriMenuAdapter(mActivity,menus);
        menuGrid.setAdapter(touriMenuAdapter);
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                     Intent intent = new Intent(TourismMainActivity.this,TourismDetailActivity.class);
                     // TourismDetailActivity reads this extra back with getSerializableExtra under
                     // the same key.
                     intent.putExtra("tourism_info",tourismList.get(position));
                     startActivity(intent);
                 }
        });
    }

    @Override
    public void showMenuError(String message) {

    }
}
