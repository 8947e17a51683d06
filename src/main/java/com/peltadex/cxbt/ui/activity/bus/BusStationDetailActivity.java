/*
 * Shows one bus station: its lines, a near-bus count per line, a favourite star and an ad panel.
 * onCreate reads the station number, name and line type from the intent and asks the
 * BusStationPresenter for the station detail. showStationDetail then fills the list and chains two
 * more requests, ads and near buses, whose callbacks update the ad panel and the per-line counts.
 * Star clicks and the adapter's direction toggle also go through the presenter, and each list
 * reply handler rebuilds the adapter from the shared lineList.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.bean.BusStationDetailBean;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusNearInLineModel;
import com.peltadex.cxbt.model.BusStationADV;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.busstation.BusStationPresenter;
import com.peltadex.cxbt.mvp.busstation.BusStationView;
import com.peltadex.cxbt.mvp.busstation.PageSelectListener;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.emergencyphone.EmergencyPhoneActivity;
import com.peltadex.cxbt.ui.adapter.BusStationDetailAdapter;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusStationDetailActivity extends MvpActivity implements BusStationView, PageSelectListener {

    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_tab_top_right)
    RelativeLayout commonRightArea;
    @Bind(R.id.common_tab_top_right_img)
    ImageView topCollectImg;

    @Bind(R.id.station_listview)
    ListView detailListView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.station_adv_top)
    LinearLayout advTop;
    @Bind(R.id.station_adv_more)
    TextView advMore;
    @Bind(R.id.station_adv_name)
    TextView advName;
    @Bind(R.id.station_adv_desc)
    TextView advDesc;
    @Bind(R.id.station_adv_icon)
    ImageView advIcon;

    private LoadingDialog loadingDialog;
    private BusStationDetailAdapter adapter;
    private String stationNumber;
    private String stationName;

    /**
     * Starts empty so there is a list to iterate before showStationDetail replaces it with the
     * server list. The adapter and the item click both read it by position.
     */
    private List<BusLineDetailBean> lineList = new ArrayList<>();
    private BusStationADV currentAdv;
    /**
     * Holds all ads from the last showAdvs call. currentAdv is its first entry, and that entry is
     * what the ad row shows and opens.
     */
    private List<BusStationADV> advList;
    /**
     * Decides whether a star click adds or cancels the favourite. It is set from the detail reply
     * and from setCollected.
     */
    private boolean isCollected = false;

    /**
     * The line type is read from the intent and sent back as a string with the detail request.
     */
    private int lineType = 0;

    /**
     * Returns the BusStationPresenter from initPresenter, and every mvpPresenter cast in this
     * class relies on that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_detail_activity);
        loadingDialog = new LoadingDialog(this);
        stationNumber = getIntent().getStringExtra("bus_station_number");
        stationName = getIntent().getStringExtra("busline_station_name");
        // A missing intent_data extra falls back to "0". Otherwise parseInt needs an integer
        // string.
        String s = getIntent().getStringExtra("intent_data");
        lineType = Integer.parseInt(s == null ? "0" : s);
        // The reply to this request arrives later through showStationDetail.
        loadStationDetail();
        adjustAdvIconSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The station name serves as the analytics page name, and onPause ends the same page.
        MobclickAgent.onPageStart(stationName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(stationName);
    }

    private void adjustAdvIconSize() {
        // Three icon widths fit the screen after 30dp is taken off. For example, on a 1080px
        // screen where dip2px returns 90, w = (1080 - 90) / 3 = 330 and h = 330 * 3 / 4 = 247.5,
        // which is cast to 247.
        float w = (DensityUtils.getScreenW(mActivity) - DensityUtils.dip2px(mActivity, (30))) / 3.f;
        float h = w * 3.f / 4;
        advIcon.setLayoutParams(new LinearLayout.LayoutParams((int) w, (int) h));
    }

    private void loadStationDetail() {
        // Without a station name no request is sent, so the list and the ad panel stay unfilled.
        if (!StringUtils.isEmpty(stationName))
            ((BusStationPresenter) mvpPresenter).loadStationDetail(stationName, String.valueOf(lineType));
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText(stationName);
        commonRightArea.setVisibility(View.VISIBLE);
        // The grey star stays until a reply reports the actual collect state.
        topCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_grey_star));
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.common_tab_top_right)
    public void ClickToggleCollectState() {
        // With no station number the click does nothing. Otherwise isCollected picks cancel or
        // add, and the outcome comes back through setCollected or showCollectError.
        if (!StringUtils.isEmpty(stationNumber)) {
            if (isCollected)
                ((BusStationPresenter) mvpPresenter).cancelCollect(stationNumber);
            else
                ((BusStationPresenter) mvpPresenter).addCollect(stationNumber);
        }
    }

    private void setupLineList() {
        // A new adapter is built on each call, so every handler that changes lineList calls this
        // method to redraw. The activity is passed as the adapter's toggle listener, which routes
        // direction taps to onPageSelected.
        adapter = new BusStationDetailAdapter(this, lineList);
        adapter.setOnClickToggleUpDownListener(this);
        detailListView.setAdapter(adapter);
        // emptyView is shown while lineList has no entries.
        detailListView.setEmptyView(emptyView);
        detailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BusStationDetailActivity.this, BusLineActivity.class);
                // Only the tapped entry's line name and number are passed on to BusLineActivity.
                BusLineSimpleBean bean = new BusLineSimpleBean();
                bean.setBlName(lineList.get(position).getBlName());
                bean.setBlNo(lineList.get(position).getBlNo());
                intent.putExtra("bus_line_info", bean);
                startActivity(intent);
            }
        });
    }


    protected BusStationPresenter initPresenter() {
        return new BusStationPresenter(this);
    }

    @Override
    public void showLoading() {
        // The isShowing checks stop repeated calls from showing or dismissing the dialog a second
        // time.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void showStationDetail(ApiResponseResult<BusStationDetailBean> bean) {
        // The collect flag and the line list both come from the data payload, and the star icon
        // follows isCollected.
        isCollected = bean.getData().isCollect();
        if (isCollected)
            topCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.bus_collect_selected));
        else
            topCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_grey_star));
        // lineList is replaced by the server's list, so later near-bus and toggle replies edit
        // these same entries.
        lineList = bean.getData().getList();
        setupLineList();
        // comma-separated line numbers of all lines at this station
        String s = "";
        // Joins each entry's getBlNo value in list order. For example, values 12 and 35 give
        // "12,35", and an empty list gives an empty string.
        for (int i = 0; i < lineList.size(); i++) {
            s += (i == 0 ? "" : ",") + lineList.get(i).getBlNo();
        }
        ((BusStationPresenter) mvpPresenter).loadAdvs(stationNumber);
        ((BusStationPresenter) mvpPresenter).loadNearBuses(s, stationNumber);
    }

    @Override
    public void showError(int errCode, String errMsg) {

    }

    @Override
    public void setCollected(boolean collected) {
        // Shows a success toast for whichever direction the server confirmed, then stores the new
        // state for the next star click.
        if (collected) {
            topCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.bus_collect_selected));
            toastShow("收藏成功");
        } else {
            topCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_grey_star));
            toastShow("取消成功");
        }
        isCollected = collected;
    }

    @Override
    public void showCollectError(int errCode, String errMsg) {
        toastShow(errMsg);
    }

    @Override
    public void showNearBuses(ApiResponseResult<List<BusNearInLineModel>> res) {
        List<BusNearInLineModel> busInfos = res.getData();
        for (int i = 0; i < lineList.size(); i++) {
            for (int j = 0; j < busInfos.size(); j++) {
                if (busInfos.get(j).getLineNo().equals(lineList.get(i).getBlNo())) {
                    lineList.get(i).setNearNum(busInfos.get(j).getNum());
                    break;
                }
            }
        }
        // The adapter is rebuilt so the list shows the merged counts.
        setupLineList();
    }

    @Override
    public void showNearBusError(int errCode, String errMsg) {
        toastShow(errMsg);
    }

    @Override
    public void showSingleLine(ApiResponseResult<BusNearInLineModel> res) {
        // Only the first line whose code matches the single reply is updated.
        for (int i = 0; i < lineList.size(); i++) {
            if (res.getData().getLineNo().equals(lineList.get(i).getBlNo())) {
                lineList.get(i).setNearNum(res.getData().getNum());
                break;
            }
        }
        setupLineList();
    }

    @Override
    public void showSingleLineError(int errCode, String errMsg) {
        toastShow(errMsg);
    }

    @Override
    public boolean isActivityAlive() {
        return judgeLogin(this);
    }

    @Override
    public void showAdvEmpty() {
        // Hides the whole ad row, including the "more" link.
        advTop.setVisibility(View.GONE);
    }

    @Override
    public void showAdvs(List<BusStationADV> advs) {
        advTop.setVisibility(View.VISIBLE);
        advList = advs;
        // This method expects at least one ad. The first one is the ad displayed here and the one
        // opened by clickItemAdvArea.
        currentAdv = advs.get(0);
        // The "more" link appears only when there is more than one ad to list.
        if (advs.size() > 1) {
            advMore.setText("更多");
            advMore.setVisibility(View.VISIBLE);
        } else {
            advMore.setVisibility(View.GONE);
        }
        // Falls back to a bundled default picture when the ad has no image URL.
        if (!StringUtils.isEmpty(currentAdv.getAdvImg()))
            Glide.with(mActivity).load(currentAdv.getAdvImg()).into(advIcon);
        else
            Glide.with(mActivity).load(R.mipmap.photo_default).into(advIcon);
        // A blank title or description leaves the current text in place. The description is parsed
        // as HTML.
        if (!StringUtils.isEmpty(currentAdv.getAdvTitle()))
            advName.setText(currentAdv.getAdvTitle());
        if (!StringUtils.isEmpty(currentAdv.getAdvDesc()))
            advDesc.setText(Html.fromHtml(currentAdv.getAdvDesc()));
    }

    @OnClick(R.id.station_adv_more_click)
    void clickMoreAdvArea() {
        // Nothing opens until showAdvs has stored a non-empty list. The cast succeeds only if that
        // list object is Serializable at runtime.
        if (!StringUtils.isEmptyArray(advList)) {
            Intent intent = new Intent(mActivity, BusADVListActivity.class);
            intent.putExtra("advlist_info", (Serializable) advList);
            startActivity(intent);
        }
    }

    @OnClick(R.id.station_adv_item_click)
    void clickItemAdvArea() {
        // Opens the ad's link in EmergencyPhoneActivity with an empty title, and ads without a
        // link do nothing.
        if (currentAdv != null && !TextUtils.isEmpty(currentAdv.getAdvLink())) {
            Intent intent = new Intent(mActivity, EmergencyPhoneActivity.class);
            intent.putExtra("link_value", currentAdv.getAdvLink());
            intent.putExtra("link_title", "");
            startActivity(intent);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Called by the adapter with the tapped row, this flips the direction flag in place: "1"
        // becomes "0", and any other value becomes "1". It then requests that direction's count,
        // which returns through showSingleLine.
        BusLineDetailBean temBean = lineList.get(position);
        if (temBean.getBlIsupdown().equals("1"))
            temBean.setBlIsupdown("0");
        else
            temBean.setBlIsupdown("1");
        ((BusStationPresenter) mvpPresenter).loadSingleLine(temBean.getBlNo(), temBean.getBlIsupdown(), stationNumber);
    }
}
