/*
 * Lets the user pick boarding and alighting stops on one bus line and save or cancel an arrival
 * reminder. onCreate reads the line data from intent extras, builds the list and the on/off
 * dialog, then hands everything to the presenter through initData, which drives the screen by
 * calling back the view methods below. When the presenter reports a selected item the dialog
 * opens, and its choice returns to the presenter as an on or off station number, 1 or 2. The
 * toolbar's extra button saves and closes the screen; once a saved reminder is reported, tapping
 * the icon deletes it and the screen closes half a second later.
 */
package com.peltadex.cxbt.ui.activity.bus.reminder;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.transreminder.BusTransReminderPresenter;
import com.peltadex.cxbt.mvp.transreminder.BusTransReminderView;
import com.peltadex.cxbt.ui.view.ChooseOnOffBusDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BusTransReminderActivity extends MvpActivity implements BusTransReminderView {

    private List<BusStationModel> stationList;
    private String busLineNo, busLineName, busLineDirection;
    private BusLineDetailBean detailBean;

    @Bind(R.id.tv_bus_trans_reminder_des)
    TextView tvDes;
    @Bind(R.id.tv_bus_trans_reminder_info)
    TextView tvInfo;
    @Bind(R.id.rv_bus_trans_reminder)
    RecyclerView rvList;
    @Bind(R.id.iv_bus_trasn_reminder)
    ImageView cb;

    @OnClick(R.id.iv_bus_trasn_reminder)
    void troggleReminder(){
        // Without a saved reminder the tap does nothing; the flag is only set by
        // showSavedReminder.
        if (reminderEnabled){
            // The loading dialog shown here is hidden again in onReminderDeleted.
            showCommonLoadingDialog(1000L);
            ((BusTransReminderPresenter) mvpPresenter).deleteReminder(this);
        }
    }

    private ChooseOnOffBusDialog onOffDialog;
    private boolean reminderEnabled = false;// true once a saved reminder exists, tapping the icon then deletes it

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected BusTransReminderPresenter newPresenter() {
        return new BusTransReminderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_trans_reminder);

        // getSerializableExtra and getStringExtra return null for an absent extra, so any of these
        // fields may be null when passed to initData.
        stationList = (List<BusStationModel>) getIntent().getSerializableExtra("bus_station_list");
        busLineNo = getIntent().getStringExtra("busline_no");
        busLineName = getIntent().getStringExtra("busline_name");
        busLineDirection = getIntent().getStringExtra("busline_is_up_down");
        detailBean = (BusLineDetailBean)getIntent().getSerializableExtra("bus_startion_come_detail");

        defaultToolbar("到站提醒");
        // The toolbar's extra view is made visible and reused as the save button.
        findViewById(R.id.tv_toolbar_more).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_toolbar_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BusTransReminderPresenter) mvpPresenter).saveReminder(BusTransReminderActivity.this);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(((BusTransReminderPresenter) mvpPresenter).createAdapter(this));

        // onItemSelected dereferences onOffDialog, so the dialog is built before initData hands
        // control to the presenter.
        onOffDialog = new ChooseOnOffBusDialog(this);
        onOffDialog.addOnOffClickListener(onOffClick);
        ((BusTransReminderPresenter) mvpPresenter).initData(this, stationList, busLineNo, busLineName, busLineDirection, detailBean);
    }

    /**
     * Maps the four dialog choices to presenter calls, for example ON_1 gives setOnStation(1) and
     * OFF_2 gives setOffStation(2); any other type is ignored.
     */
    private ChooseOnOffBusDialog.OnOffClick onOffClick = new ChooseOnOffBusDialog.OnOffClick() {
        @Override
        public void click(ChooseOnOffBusDialog.Type type) {
            if (type == ChooseOnOffBusDialog.Type.ON_1) {
                ((BusTransReminderPresenter) mvpPresenter).setOnStation(1);
            } else if (type == ChooseOnOffBusDialog.Type.ON_2) {
                ((BusTransReminderPresenter) mvpPresenter).setOnStation(2);
            } else if (type == ChooseOnOffBusDialog.Type.OFF_1) {
                ((BusTransReminderPresenter) mvpPresenter).setOffStation(1);
            } else if (type == ChooseOnOffBusDialog.Type.OFF_2) {
                ((BusTransReminderPresenter) mvpPresenter).setOffStation(2);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing, started here and ended in onPause under the same page name.
        MobclickAgent.onPageStart("到站提醒");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("到站提醒");
    }

    @Override
    public void showToast(String msg) {
        toastShow(msg);
    }

    @Override
    public void onItemSelected(int pos) {
        // Keeps the same dialog from being shown twice when a selection arrives while it is
        // already open.
        if (!onOffDialog.isShowing()) {
            onOffDialog.show();
        }
    }

    @Override
    public void onReminderSaved() {
        toastShow("保存成功");
        finish();
    }

    @Override
    public void showRingType(BusStationModel.RingType type) {
        cb.setImageDrawable(getResources().getDrawable(R.drawable.ic_reminder_rin_on));
    }

    @Override
    public void showLineDetail(BusLineDetailBean bean) {
        // Builds the destination line and a service-time line; first time 06:00, end time 22:00
        // and price 2 give 服务时间：06:00-22:00 票价：2元.
        tvDes.setText("开往：" + bean.getBlEndstation());
        tvInfo.setText("服务时间：" + bean.getBlFirsttime() + "-" + bean.getBlEndtime() + " 票价：" + bean.getBlPrice() + "元");
    }

    @Override
    public void showSavedReminder() {
        // Only the flag changes here; the icon image is set separately by showRingType.
        reminderEnabled = true;
    }

    @Override
    public void onReminderDeleted() {
        hideCommonLoadingDialog();
        toastShow("取消成功");
        // Handler() binds to the current thread's looper, so finish runs there 500 ms after the
        // toast is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BusTransReminderActivity.this.finish();
            }
        }, 500);
    }
}
