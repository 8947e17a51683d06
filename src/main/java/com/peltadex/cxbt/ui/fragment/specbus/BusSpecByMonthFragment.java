/*
 * Serves as a screen backed by a BusSubscribePresenter: it names its layout, builds the presenter
 * with itself as the view, and gives every callback it overrides an empty body, so loading,
 * errors, subscription details, order results and frequency station lists reported by the
 * presenter leave the screen unchanged.
 */
package com.peltadex.cxbt.ui.fragment.specbus;

import android.os.Bundle;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.BusFrequencyStationBean;
import com.peltadex.cxbt.model.SubBus;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.BusSubscribePresenter;
import com.peltadex.cxbt.mvp.bus.BusSubscribeView;

import java.util.List;

public class BusSpecByMonthFragment extends MvpFragment implements BusSubscribeView {


	@Override
	protected int getLayoutId() {
		return R.layout.busspec_bymonth_fragment;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {

	}

	@Override
	protected MvpPresenter createPresenter() {
		return createMonthPresenter();
	}

	/**
	 * Protected hook that createPresenter delegates to, so a subclass can supply another
	 * BusSubscribePresenter; passing this routes the presenter's callbacks back to this fragment.
	 */
	protected BusSubscribePresenter createMonthPresenter() {
		return new BusSubscribePresenter(this);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(int state, String msg) {

	}

	@Override
	public void showSubBusDetail(SubBus bus) {

	}

	@Override
	public void onSubOrderCommitted(Object obj) {

	}

	@Override
	public void showSubOrderError(int errorCode, String msg) {

	}

	@Override
	public void showFrequencyStations(List<BusFrequencyStationBean> list,
			String cblId, String cblName) {

	}

	@Override
	public void showFrequencyStationsError(int errorCode, String msg,
			String cblId, String cblName) {

	}
}
