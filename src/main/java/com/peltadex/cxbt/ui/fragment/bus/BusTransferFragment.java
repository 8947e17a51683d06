/*
 * Lets the user pick a start and an end point and search bus transfer routes between them, with a
 * list of recent searches. Button handlers forward to the TransSearchPresenter, which calls back
 * through TransSearchView to update the labels, toggle the history block or open screens. Choosing
 * a point launches ChooseLocPlaceActivity with request code 16 for the start or 17 for the end.
 * onActivityResult then decodes the returned JSON into a PoiInfo and hands it to the presenter.
 * Picking a history item fills both names and runs the query at once.
 */
package com.peltadex.cxbt.ui.fragment.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TransSearHisSaveBean;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.transsearch.TransSearchPresenter;
import com.peltadex.cxbt.mvp.transsearch.TransSearchView;
import com.peltadex.cxbt.ui.activity.bus.transfer.BusTransListActivity;
import com.peltadex.cxbt.ui.activity.taxi.ChooseLocPlaceActivity;

public class BusTransferFragment extends MvpFragment
                                 implements TransSearchView {

    @Bind(R.id.tv_bus_trans_start)
    TextView tvStart;
    @Bind(R.id.tv_bus_trans_end)
    TextView tvEnd;
    @Bind(R.id.ct_bus_trans_recent)
    LinearLayout ctRecent;
    @Bind(R.id.rv_bus_transfer)
    RecyclerView rvRecent;
    @Bind(R.id.btn_bus_trans_query_ok)
    Button btnOk;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.iv_bus_trans_exchange)
    void exchange(){
        ((TransSearchPresenter) mvpPresenter).swapPoints();
    }

    @OnClick(R.id.ct_bus_trans_start)
    void clickStart(){
        ((TransSearchPresenter) mvpPresenter).showStartLocation();
    }

    @OnClick(R.id.ct_bus_trans_end)
    void clickEnd(){
        ((TransSearchPresenter) mvpPresenter).showEndLocation();
    }

    @OnClick(R.id.btn_bus_trans_query_ok)
    void clickQuery(){
        // dis4secs is applied to the query button before the presenter is asked to confirm the
        // route.
        dis4secs(btnOk);
        ((TransSearchPresenter) mvpPresenter).confirmRoute(getActivity());
    }

    protected TransSearchPresenter newPresenter(){
        return new TransSearchPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bus_transfer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // The history adapter is set before loadHistory runs, and location starts last.
        // showStartLocation and showEndLocation refuse to open the picker until the presenter's
        // place has a location.
        rvRecent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecent.setAdapter(((TransSearchPresenter) mvpPresenter).createHistoryAdapter(getActivity()));

        ((TransSearchPresenter) mvpPresenter).loadHistory(getActivity());

        ((TransSearchPresenter) mvpPresenter).startLocation(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 16 and 17 match the start and end pickers launched below; any other code, or a
        // result that is not RESULT_OK, is ignored.
        switch (requestCode){
            case 16:
                if(resultCode == getActivity().RESULT_OK){
                    // The picker returns its choice as a JSON string under taxi_choosen_result,
                    // which Gson turns back into a PoiInfo.
                    String jsonRst = data.getStringExtra("taxi_choosen_result");
                    PoiInfo poiInfo = new Gson().fromJson(jsonRst,PoiInfo.class);
                    ((TransSearchPresenter) mvpPresenter).setStartPoi(poiInfo);
                }
                break;
            case 17:
                if(resultCode == getActivity().RESULT_OK){
                    String jsonRst = data.getStringExtra("taxi_choosen_result");
                    PoiInfo poiInfo = new Gson().fromJson(jsonRst,PoiInfo.class);
                    ((TransSearchPresenter) mvpPresenter).setEndPoi(poiInfo);
                }
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        toastShow(msg);
    }

    @Override
    public void openHistoryItem(TransSearHisSaveBean bean) {
        ((TransSearchPresenter) mvpPresenter).setStartName(bean.getStart());
        ((TransSearchPresenter) mvpPresenter).setEndName(bean.getEnd());
        // The names are set on the presenter first and on the labels second; then clickQuery runs
        // the search with them.
        tvStart.setText(bean.getStart());
        tvEnd.setText(bean.getEnd());
        clickQuery();
    }

    @Override
    public void showHistory() {
        ctRecent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHistory() {
        ctRecent.setVisibility(View.GONE);
    }

    @Override
    public void showRouteNames(String start, String end) {
        tvStart.setText(start);
        tvEnd.setText(end);
    }

    @Override
    public void showStartLocation(TaxiPlaceBean taxiPlaceBean) {
        // With a null location a toast is shown and the picker is not opened.
        if(taxiPlaceBean.getLl() == null) {
            toastShow("定位尚未初始化成功");
            return;
        }
        Intent intent = new Intent(getActivity(), ChooseLocPlaceActivity.class);
        // The picker receives the type, the current position as strings, the saved_key and the
        // poi_type; request 16 routes its result to setStartPoi.
        intent.putExtra("type", "start");
        intent.putExtra("lat", String.valueOf(taxiPlaceBean.getLl().latitude));
        intent.putExtra("lon", String.valueOf(taxiPlaceBean.getLl().longitude));
        intent.putExtra("saved_key", "saved_key_trans");
        intent.putExtra("poi_type",String.valueOf(1));
        startActivityForResult(intent, 16);
    }

    @Override
    public void showEndLocation(TaxiPlaceBean taxiPlaceBean) {
        if(taxiPlaceBean.getLl() == null) {
            toastShow("定位尚未初始化成功");
            return;
        }
        Intent intent = new Intent(getActivity(), ChooseLocPlaceActivity.class);
        // Same extras with type end; request 17 routes the result to setEndPoi.
        intent.putExtra("type", "end");
        intent.putExtra("lat", String.valueOf(taxiPlaceBean.getLl().latitude));
        intent.putExtra("lon", String.valueOf(taxiPlaceBean.getLl().longitude));
        intent.putExtra("saved_key", "saved_key_trans");
        intent.putExtra("poi_type",String.valueOf(1));
        startActivityForResult(intent, 17);
    }

    @Override
    public void showStartName(String startName) {
        tvStart.setText(startName);
    }

    @Override
    public void showEndName(String endName) {
        tvEnd.setText(endName);
    }

    @Override
    public void showRouteList(String startName, String endName) {
        // Opens the route list for the two names. The keys match those
        // BusCollectFragment uses for transfer details.
        Intent intent = new Intent(getActivity(),BusTransListActivity.class);
        intent.putExtra("intent_data",startName);
        intent.putExtra("intent_data_2",endName);
        startActivity(intent);
    }
}
