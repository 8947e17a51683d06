/*
 * Pairs its layout with a BusStationPresenter that reports back to this fragment, and does nothing
 * once created.
 */
package com.peltadex.cxbt.ui.fragment.specbus;

import android.os.Bundle;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.BusStationPresenter;
import com.peltadex.cxbt.mvp.bus.BusStationView;

public class BusSpecBySingleCountFragment extends MvpFragment implements BusStationView {

	@Override
	protected int getLayoutId() {
		return R.layout.busspec_bysingle_fragment;
	}



	@Override
	protected void afterCreate(Bundle savedInstanceState) {

	}
	
	@Override
	protected MvpPresenter createPresenter() {
		return createSingleCountPresenter();
	}

	/**
	 * Hook that createPresenter delegates to; a subclass can override it to supply a different
	 * BusStationPresenter.
	 */
	protected BusStationPresenter createSingleCountPresenter() {
		return new BusStationPresenter(this);
	}
}
