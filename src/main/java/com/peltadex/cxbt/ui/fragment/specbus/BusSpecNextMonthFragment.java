/*
 * Shows a bus line's runs in two directions, "up" and "down", and lets the user pick one run
 * before ordering. The line summary arrives in the fragment arguments. afterCreate asks
 * BusSubscribePresenter for the run lists, and showSubBusDetail fills two RecyclerViews whose
 * adapter callbacks record the selection and request a run's stations on demand. The two listeners
 * keep at most one run selected across both lists. On commit, bus type "2" sends an order through
 * the presenter and opens the order screen from onSubOrderCommitted; any other type passes the
 * selection to the date-selection screen.
 */
package com.peltadex.cxbt.ui.fragment.specbus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.BusFrequency;
import com.peltadex.cxbt.model.BusFrequencyStationBean;
import com.peltadex.cxbt.model.BusSubOrderBean;
import com.peltadex.cxbt.model.SubBus;
import com.peltadex.cxbt.model.SubscribeBusModel;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.BusSubscribePresenter;
import com.peltadex.cxbt.mvp.bus.BusSubscribeView;
import com.peltadex.cxbt.ui.activity.specificbus.BusOrderEditActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusStationRealPhotoActivity;
import com.peltadex.cxbt.ui.activity.specificbus.BusSubSelectDateActivity;
import com.peltadex.cxbt.ui.adapter.BusFrequencybeAdaper;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BusSpecNextMonthFragment extends MvpFragment implements BusSubscribeView {

    @Bind(R.id.sub_buslineName) TextView tvBuslineName;
    @Bind(R.id.subscribe_state_station) TextView tvStateStation;
    @Bind(R.id.subscribe_state_station_info) TextView tvStateStationInfo;
    @Bind(R.id.subscribe_end_station) TextView tvEndStation;
    @Bind(R.id.subscribe_end_station_info) TextView tvEndStationInfo;
    @Bind(R.id.cur_month_realphoto) LinearLayout linRealphoto;

    @Bind(R.id.bymonth_up_state_station) TextView tvUpStateStation;
    @Bind(R.id.bymonth_up_end_station) TextView tvUpEndStation;

    @Bind(R.id.bymonth_down_end_station) TextView tvDownEndStation;
    @Bind(R.id.bymonth_down_state_station) TextView tvDownStateStation;

    @Bind(R.id.bymonth_sub_line_name) TextView tvSubLineName;
    @Bind(R.id.bymonth_sub_up_name) TextView tvSubUpName;
    @Bind(R.id.bymonth_sub_down_name) TextView tvSubDownName;

    @Bind(R.id.bymonth_up_lin) LinearLayout upLin;
    @Bind(R.id.bymonth_down_lin) LinearLayout downLin;

    @Bind(R.id.bymonth_commit) Button commitBtn;

    @Bind(R.id.up_recycler) RecyclerView upRecycler;
    @Bind(R.id.down_recycler) RecyclerView downRecycler;

    /**
     * Line summary passed in under "sub_bus_detail". Its number, name and end stations fill the
     * header, and it is forwarded to the screens this fragment opens.
     */
    private SubscribeBusModel subBusDetail;
    /**
     * Detail returned by the presenter. It is null until the first showSubBusDetail; after that,
     * afterCreate reuses it instead of loading again.
     */
    private SubBus subBus;

    /**
     * Replaced by the lists in the loaded SubBus, so the adapters and the selected indices all
     * refer to the same list objects.
     */
    List<BusFrequency> upFrequencies = new ArrayList<>();
    List<BusFrequency> downFrequencies = new ArrayList<>();

    private BusFrequencybeAdaper upAdapter;
    private BusFrequencybeAdaper downAdapter;

    /**
     * Read from "sub_bus_type". "2" selects the direct-order path and its button label; any other
     * value selects the date-selection path.
     */
    private String busType;
    /**
     * Positions into upFrequencies and downFrequencies; -1 means nothing is selected. The
     * listeners clear one index whenever the other is set to 0 or more, so at most one is
     * non-negative.
     */
    private int selectedUpIndex = -1;
    private int selectedDownIndex = -1;
    private LoadingDialog loadingDialog;
    /**
     * True between showLoading and hideLoading; clickCommitBtn refuses a second order while it is
     * set.
     */
    private boolean committing;

    @Override
    protected MvpPresenter createPresenter() {
        return createSubscribePresenter();
    }

    /**
     * The arguments are read before delegating, so subBusDetail and busType are in place for
     * initViews and the commit logic.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        subBusDetail = (SubscribeBusModel) getArguments().getSerializable("sub_bus_detail");
        busType = getArguments().getString("sub_bus_type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The dialog is created before any load, because showLoading and hideLoading only act when it
     * is non-null.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(mActivity);
        initViews();
        // subBus is kept on the fragment instance, so when the view is rebuilt the cached detail
        // is redrawn instead of fetched again.
        if (subBus == null) {
            ((BusSubscribePresenter) mvpPresenter).loadSubBusDetail(subBusDetail.getCblNo(), busType);
        } else {
            showSubBusDetail(subBus);
        }
    }

    private void initViews() {
        upRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        downRecycler.setLayoutManager(new LinearLayoutManager(mActivity));

        tvBuslineName.setText(subBusDetail.getCblNo());
        tvStateStation.setText(subBusDetail.getCblName());
        // The end-station header fields are left blank. The whole route goes into
        // tvStateStationInfo, for example "A - B".
        tvEndStation.setText("");
        tvStateStationInfo.setText(subBusDetail.getCblStartstation() + " - "
                + subBusDetail.getCblEndstation());
        tvEndStationInfo.setText("");
        // The label matches the two commit paths: "确认订购" places the order at once, and "下一步" moves
        // on to the next screen.
        if (busType.equals("2")) {
            commitBtn.setText("确认订购");
        } else {
            commitBtn.setText("下一步");
        }
    }

    /**
     * Only the line number is passed on, under "sub_bus_uid".
     */
    @OnClick(R.id.cur_month_realphoto)
    void clickRealPhoto() {
        Intent intent = new Intent(mActivity, BusStationRealPhotoActivity.class);
        intent.putExtra("sub_bus_uid", subBusDetail.getCblNo());
        startActivity(intent);
    }

    /**
     * Returns the concrete presenter type. createPresenter exposes it only as MvpPresenter, which
     * is why mvpPresenter is cast back to BusSubscribePresenter at each call.
     */
    protected BusSubscribePresenter createSubscribePresenter() {
        return new BusSubscribePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.busspec_bymonth_fragment;
    }

    @OnClick(R.id.bymonth_commit)
    void clickCommitBtn() {
        // Both indices stay -1 until a listener reports a position, so a click before any
        // selection only shows a toast.
        if (selectedUpIndex < 0 && selectedDownIndex < 0) {
            toastShow("请选择班次");
        } else {
            if (busType.equals("2")) {
                // Blocks a second order while the loading state is on; only hideLoading resets
                // committing.
                if (committing) {
                    toastShow("订单提交中，请勿重复提交");
                } else {
                    BusSubOrderBean subOrderBean = new BusSubOrderBean();
                    // At most one index is non-negative, and this branch needs at least one, so
                    // exactly one of setAmSft or setPmSft is filled and setMonth comes from that
                    // run.
                    if (selectedUpIndex >= 0) {
                        subOrderBean.setAmSft(upFrequencies.get(selectedUpIndex).getSftUid());
                        subOrderBean.setMonth(upFrequencies.get(selectedUpIndex).getMonth());
                        // getTicketNum is a string parsed here. A count of 0 or less stops the
                        // commit with a sold-out toast before anything is sent, and a non-numeric
                        // value throws NumberFormatException.
                        if (Integer.valueOf(upFrequencies.get(selectedUpIndex).getTicketNum()) <= 0) {
                            toastShow("对不起！票已售完，请选择其他班次.");
                            return;
                        }
                    }
                    if (selectedDownIndex >= 0) {
                        subOrderBean.setPmSft(downFrequencies.get(selectedDownIndex).getSftUid());
                        subOrderBean.setMonth(downFrequencies.get(selectedDownIndex).getMonth());
                        if (Integer.valueOf(downFrequencies.get(selectedDownIndex).getTicketNum()) <= 0) {
                            toastShow("对不起！票已售完，请选择其他班次.");
                            return;
                        }
                    }
                    // timeUnit "0" is sent with every order placed from this fragment.
                    subOrderBean.setTimeUnit("0");
                    ((BusSubscribePresenter) mvpPresenter).commitSubOrder(subOrderBean);
                }
            } else {
                // For other bus types nothing is ordered here. The selected run goes to the
                // date-selection screen, and an empty BusFrequency stands in for the unselected
                // direction so both extras are always present. A sold-out run returns before
                // startActivity, so the screen does not open.
                Intent intent = new Intent(mActivity, BusSubSelectDateActivity.class);
                intent.putExtra("sub_bus_detail", subBusDetail);
                if (selectedUpIndex >= 0) {
                    intent.putExtra("sub_bus_up_frequency_detail", upFrequencies.get(selectedUpIndex));
                    if (Integer.valueOf(upFrequencies.get(selectedUpIndex).getTicketNum()) <= 0) {
                        toastShow("对不起！票已售完，请选择其他班次.");
                        return;
                    }
                } else {
                    intent.putExtra("sub_bus_up_frequency_detail", new BusFrequency());
                }
                if (selectedDownIndex >= 0) {
                    intent.putExtra("sub_bus_down_frequency_detail", downFrequencies.get(selectedDownIndex));
                    if (Integer.valueOf(downFrequencies.get(selectedDownIndex).getTicketNum()) <= 0) {
                        toastShow("对不起！票已售完，请选择其他班次.");
                        return;
                    }
                } else {
                    intent.putExtra("sub_bus_down_frequency_detail", new BusFrequency());
                }
                intent.putExtra("sub_bus_type", busType);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
    }

    /**
     * Sets committing before showing the dialog. The isShowing check avoids a second show if
     * loading starts again before hideLoading.
     */
    @Override
    public void showLoading() {
        committing = true;
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Clears committing so the commit button works again, and dismisses the dialog only if it is
     * showing.
     */
    @Override
    public void hideLoading() {
        committing = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each direction's block is shown only when its list has at least one run; an empty list hides
     * the block and leaves its adapter unset. For example, a line with 3 up runs and 0 down runs
     * shows only the up block.
     */
    @Override
    public void showSubBusDetail(SubBus subBus) {
        this.subBus = subBus;
        // The adapters are built on these same list objects, so later edits to their elements
        // appear after notifyDataSetChanged.
        upFrequencies = subBus.getUp();
        downFrequencies = subBus.getDown();
        if (upFrequencies.size() > 0) {
            upLin.setVisibility(View.VISIBLE);
            upAdapter = new BusFrequencybeAdaper(mActivity, upFrequencies);
            upAdapter.addAdapterClickListener(upAdapterListener);
            upRecycler.setAdapter(upAdapter);
            bindUpStations();
        } else {
            upLin.setVisibility(View.GONE);
        }
        if (downFrequencies.size() > 0) {
            downLin.setVisibility(View.VISIBLE);
            downAdapter = new BusFrequencybeAdaper(mActivity, downFrequencies);
            downAdapter.addAdapterClickListener(downAdapterListener);
            downRecycler.setAdapter(downAdapter);
            bindDownStations();
        } else {
            downLin.setVisibility(View.GONE);
        }
    }

    /**
     * The up block runs from the line's start station to its end station.
     */
    private void bindUpStations() {
        tvUpStateStation.setText(subBusDetail.getCblStartstation());
        tvUpEndStation.setText(subBusDetail.getCblEndstation());
    }

    /**
     * The down block runs the other way: its start label gets the line's end station and its end
     * label the start station. A line from A to B shows B to A here.
     */
    private void bindDownStations() {
        tvDownEndStation.setText(subBusDetail.getCblStartstation());
        tvDownStateStation.setText(subBusDetail.getCblEndstation());
    }

    /**
     * The presenter's result is turned into a Gson tree and its "id" member is read as the order
     * number. A result that is not a JSON object, or has no "id", throws here.
     */
    @Override
    public void onSubOrderCommitted(Object o) {
        JsonElement jsonElement = new Gson().toJsonTree(o);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        String orderNo = jsonObject.get("id").getAsString();

        Intent intent = new Intent(mActivity, BusOrderEditActivity.class);
        // Carries the same extras as the date-selection path plus the order number, with an empty
        // BusFrequency for the unselected direction.
        if (selectedUpIndex >= 0) {
            intent.putExtra("sub_bus_up_frequency_detail", upFrequencies.get(selectedUpIndex));
        }else{
            intent.putExtra("sub_bus_up_frequency_detail", new BusFrequency());
        }
        if (selectedDownIndex >= 0) {
            intent.putExtra("sub_bus_down_frequency_detail", downFrequencies.get(selectedDownIndex));
        }else{
            intent.putExtra("sub_bus_down_frequency_detail", new BusFrequency());
        }
        intent.putExtra("sub_bus_detail", subBusDetail);
        intent.putExtra("sub_bus_type", busType);
        intent.putExtra("sub_bus_order_no", orderNo);
        startActivity(intent);
    }

    @Override
    public void showSubOrderError(int errorCode, String errorMsg) {
        toastShow(errorMsg);
    }

    /**
     * 将站点信息写入对应班次并刷新列表
     */
    @Override
    public void showFrequencyStations(List<BusFrequencyStationBean> stations, String frequencySftId, String direction) {
        // Any direction other than "up" is treated as down, matching the strings the listeners
        // pass to loadBusFrequencyStations.
        if (direction.equals("up")) {
            // Only the first run whose sftUid matches is updated: it gets state "3" and the
            // stations. The adapter then redraws the whole list, even if no run matched.
            for (int i=0; i<upFrequencies.size(); i++) {
                if (upFrequencies.get(i).getSftUid().equals(frequencySftId)) {
                    upFrequencies.get(i).setLoadStationsState("3");
                    upFrequencies.get(i).setStations(stations);
                    break;
                }
            }
            upAdapter.notifyDataSetChanged();
        } else {
            for (int i=0; i<downFrequencies.size(); i++) {
                if (downFrequencies.get(i).getSftUid().equals(frequencySftId)) {
                    downFrequencies.get(i).setLoadStationsState("3");
                    downFrequencies.get(i).setStations(stations);
                    break;
                }
            }
            downAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Error counterpart of showFrequencyStations: the first matching run's load state becomes "2",
     * no stations are attached, and the list is redrawn.
     */
    @Override
    public void showFrequencyStationsError(int errorCode, String errorMsg, String frequencySftId, String direction) {
        if (direction.equals("up")) {
            for (int i=0; i<upFrequencies.size(); i++) {
                if (upFrequencies.get(i).getSftUid().equals(frequencySftId)) {
                    upFrequencies.get(i).setLoadStationsState("2");
                    break;
                }
            }
            upAdapter.notifyDataSetChanged();
        } else {
            for (int i=0; i<downFrequencies.size(); i++) {
                if (downFrequencies.get(i).getSftUid().equals(frequencySftId)) {
                    downFrequencies.get(i).setLoadStationsState("2");
                    break;
                }
            }
            downAdapter.notifyDataSetChanged();
        }
    }

    private BusFrequencybeAdaper.OnAdapterListener upAdapterListener = new BusFrequencybeAdaper.OnAdapterListener() {
        @Override
        public void onSelectFrequency(int position) {
            // Selecting an up run at position 0 or more deselects any current down run and redraws
            // the down list, which keeps only one direction selected. A negative position just
            // clears the up selection.
            if (position >= 0 && selectedDownIndex >= 0) {
                downFrequencies.get(selectedDownIndex).setSelected(false);
                selectedDownIndex = -1;
                downAdapter.notifyDataSetChanged();
            }
            // The adapter supplies a position in upFrequencies; no bounds check is made here, so
            // clickCommitBtn relies on it being valid.
            selectedUpIndex = position;
        }

        // Requests one run's stations by sftUid with the tag "up"; showFrequencyStations and its
        // error counterpart use this tag to choose the list to update.
        @Override
        public void queryStationsInfo(int position) {
            ((BusSubscribePresenter) mvpPresenter).loadBusFrequencyStations(upFrequencies.get(position).getSftUid(), "up");
        }
    };

    /**
     * Mirror of upAdapterListener for the down list: it tags station requests "down" and clears
     * any up selection.
     */
    private BusFrequencybeAdaper.OnAdapterListener downAdapterListener = new BusFrequencybeAdaper.OnAdapterListener() {
        @Override
        public void onSelectFrequency(int position) {
            if (position >= 0 && selectedUpIndex >= 0) {
                upFrequencies.get(selectedUpIndex).setSelected(false);
                selectedUpIndex = -1;
                upAdapter.notifyDataSetChanged();
            }
            selectedDownIndex = position;
        }

        @Override
        public void queryStationsInfo(int position) {
            ((BusSubscribePresenter) mvpPresenter).loadBusFrequencyStations(downFrequencies.get(position).getSftUid(), "down");
        }
    };

}
