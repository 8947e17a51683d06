/*
 * Shows the line name and start and end stations of a subscribed bus passed in through the
 * fragment arguments, using views bound by Butter Knife and a BusStationPresenter. onCreateView
 * stores the model before handing off to the superclass, and afterCreate writes its fields into
 * the text views, which relies on the model already being stored.
 */
package com.peltadex.cxbt.ui.fragment.specbus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.SubscribeBusModel;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.BusStationPresenter;
import com.peltadex.cxbt.mvp.bus.BusStationView;

public class BusSpecCurrentMonthCountFragment extends MvpFragment implements
        BusStationView {

    /**
     * Set from the arguments in onCreateView; fillBusInfo fails if it is still null.
     */
    private SubscribeBusModel subBus;

    /**
     * Package-private rather than private so the generated binder can assign it.
     */
    @Bind(R.id.cur_month_commit)
    Button comfirmBtn;

    @Bind(R.id.cur_month_radiogroup)
    RadioGroup mRadioGroup;

    @Bind(R.id.sub_buslineName)
    TextView tvBuslineName;

    @Bind(R.id.subscribe_state_station)
    TextView tvStateStation;

    @Bind(R.id.subscribe_state_station_info)
    TextView tvStateStationInfo;

    @Bind(R.id.subscribe_end_station)
    TextView tvEndStation;

    @Bind(R.id.subscribe_end_station_info)
    TextView tvEndStationInfo;

    @Bind(R.id.cur_month_realphoto)
    ImageView ivRealphoto;

    @Override
    protected int getLayoutId() {
        return R.layout.busspec_current_month;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        fillBusInfo();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createSingleCountPresenter();
    }

    protected BusStationPresenter createSingleCountPresenter() {
        return new BusStationPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Throws if the fragment was created without arguments; a missing or differently named key
        // leaves subBus null.
        Bundle args = getArguments();
        subBus = (SubscribeBusModel) args.getSerializable("sub_bus_detail");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fills only the name and the two station names; the info views and photo keep what the layout
     * gives them.
     */
    private void fillBusInfo() {
        tvBuslineName.setText(subBus.getCblName());
        tvStateStation.setText(subBus.getCblStartstation());
        tvEndStation.setText(subBus.getCblEndstation());
    }

}
