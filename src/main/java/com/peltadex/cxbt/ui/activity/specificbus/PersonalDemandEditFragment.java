/*
 * A form for a personal bus demand: pickup and drop-off places, line type, morning and evening
 * times, travel mode, phone and purchase type, sent through PersonalDemandPresenter. Radio groups
 * and time lists write string codes into fields. clickCommitBtn checks those fields in a fixed
 * order, builds a BusPersonalDemand and hands it to the presenter. Addresses arrive from the host:
 * setAddressPicker receives pick requests tagged "start" or "end", and setStartAddress or
 * setEndAddress later delivers a PoiInfo as JSON. lastDemand blocks an identical resubmission
 * until a commit fails.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusPersonalDemand;
import com.peltadex.cxbt.model.BusSubTimeConfig;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.PersonalDemandPresenter;
import com.peltadex.cxbt.mvp.bus.PersonalDemandView;
import com.peltadex.cxbt.ui.adapter.CheckMenuAdaper;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.CheckRecycleView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.peltadex.cxbt.ui.view.dialogextra.TypeSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalDemandEditFragment extends MvpFragment implements
		PersonalDemandView {

	@Bind(R.id.personal_demand_address)
	TextView startAddress;

	@Bind(R.id.personal_demand_work_address)
	TextView endAddress;

	@Bind(R.id.personal_line_type)
	RadioGroup rgLineType;

	@Bind(R.id.personale_mon_arried)
	CheckRecycleView monArriedTime;

	@Bind(R.id.personale_night_arried)
	CheckRecycleView nightArriedTime;

	@Bind(R.id.personal_travel_type)
	RadioGroup rgTravelType;

	@Bind(R.id.personal_suggest_line)
	RelativeLayout suggestLine;

	@Bind(R.id.demand_phone)
	EditText demandPhone;

	@Bind(R.id.demand_buy_type_lin)
	RelativeLayout linDemandBuyType;

	@Bind(R.id.demand_buy_type)
	TextView tvBuyType;

	@Bind(R.id.demand_personal_commit)
	Button personalCommit;

	/**
	 * Checked in afterCreate. While it is null, the presenter is asked to load the time config.
	 */
	private List<String> timeOptions;

	/**
	 * Holds "0", "1" or "2" as set by rgLineType. It stays null until the user picks a line type,
	 * and the commit check rejects that.
	 */
	private String lineType;

	/**
	 * Holds the tapped label, or "" once that label is unchecked. An empty value fails the commit
	 * check whenever the line type needs it.
	 */
	private String morningTime;

	private String nightTime;

	private String travelType;

	/**
	 * The demand most recently handed to the presenter. It is compared by equals to refuse
	 * duplicates and cleared in onCommitFailed so a retry is allowed.
	 */
	private BusPersonalDemand lastDemand;

	private AddressPicker addressPicker;

	/**
	 * Set by setStartAddress. The commit step reads its name and location.
	 */
	PoiInfo startPoi;

	PoiInfo endPoi;

	LoadingDialog loadingDialog;

	TypeSelectDialog typeDialog;

	/** 购票方式，0: 月票，1: 按次 */
	private String buyType = "0";

	@Override
	protected MvpPresenter createPresenter() {
		return createDemandPresenter();
	}

	/**
	 * Protected so a subclass can supply its own presenter. createPresenter only delegates to it.
	 */
	protected PersonalDemandPresenter createDemandPresenter() {
		return new PersonalDemandPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.personal_demand_edit_activity;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// showLoading and hideLoading do nothing while this is null, so the dialog is created
		// before any loading starts.
		loadingDialog = new LoadingDialog(mActivity);

		if (timeOptions == null)
			((PersonalDemandPresenter) mvpPresenter).loadTimeConfig();

		initListeners();

		// 自动填充手机号码
		User localUserInfo = UserHelper.getLocalUserInfo(getActivity());
		if (localUserInfo != null && localUserInfo.getUsrPhone() != null) {
			demandPhone.setText(localUserInfo.getUsrPhone());
		}
	}

	private void initListeners() {
		rgLineType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id maps to "2", including -1, which RadioGroup reports when
				// the group is cleared.
				if (checkedId == R.id.line_type_1) {
					lineType = "0";
				} else if (checkedId == R.id.line_type_2) {
					lineType = "1";
				} else {
					lineType = "2";
				}
			}
		});

		rgTravelType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the first three maps to "3".
				if (checkedId == R.id.travel_type1) {
					travelType = "0";
				} else if (checkedId == R.id.travel_type2) {
					travelType = "1";
				} else if (checkedId == R.id.travel_type3) {
					travelType = "2";
				} else {
					travelType = "3";
				}
			}
		});

		// The adapter reports each tap as the item label plus whether it is now checked.
		// Unchecking resets morningTime to "", which the commit step treats as unset.
		monArriedTime.updateViewByDatas(morningTimes(),
				new CheckMenuAdaper.OnCheckMenuAdapterListener() {
					@Override
					public void onClick(String num, boolean isFlag) {
						if (isFlag) {
							morningTime = num;
						} else {
							morningTime = "";
						}
					}
				});
		
		nightArriedTime.updateViewByDatas(nightTimes(),
				new CheckMenuAdaper.OnCheckMenuAdapterListener() {
					@Override
					public void onClick(String num, boolean isFlag) {
						if (isFlag) {
							nightTime = num;
						} else {
							nightTime = "";
						}
					}
				});
	}
	


	/**
	 * Four fixed clock times plus a final text option. The label itself becomes morningTime.
	 */
	private List<String> morningTimes() {
		List<String> times = new ArrayList<String>();
		String[] items = {"07:45","08:00","08:15","08:30","其他"};
		for (int i = 0; i < items.length; i++) {
			times.add(items[i]);
		}
		return times;
	}

	
	private List<String> nightTimes() {
		List<String> times = new ArrayList<String>();
		String[] items = {"17:15","17:30","17:45","18:00","其他"};
		for (int i = 0; i < items.length; i++) {
			times.add(items[i]);
		}
		return times;
	}

	@OnClick(R.id.personal_demand_address)
	void selectStateAddress() {
		// With no picker set, the tap does nothing. The tag lets the host tell the start request
		// from the end request.
		if (addressPicker != null) {
			addressPicker.pickAddress("start");
		}
	}

	@OnClick(R.id.personal_demand_work_address)
	void selectEndAddress() {
		if (addressPicker != null) {
			addressPicker.pickAddress("end");
		}
	}
	
	@OnClick(R.id.demand_buy_type_lin)
	public void clickSelectBuyType() {
		// A new dialog is built on each click. Its listener stores the id, shows the label for it
		// ("0" gives the monthly label, anything else the per-trip label) and then dismisses the
		// dialog.
		typeDialog = new TypeSelectDialog(mActivity);
		typeDialog.show();
		typeDialog.setOnSelectSexListener(new TypeSelectDialog.OnSelectSexListener() {
			@Override
			public void onSelectSex(String id) {
				buyType = id;
				if (id.equals("0")) {
					tvBuyType.setText("按月订购");
				} else {
					tvBuyType.setText("按次订购");
				}
				typeDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.demand_personal_commit)
	public void clickCommitBtn() {
		// Checks run in this order: start, end, line type, the times that line type needs, travel
		// type, phone present and in mobile format, buy type. The first failure shows a toast and
		// stops.
		String phone = demandPhone.getText().toString();
		if (StringUtils.isEmpty(startAddress.getText().toString())) {
			toastShow("请选择上车地点");
		} else if (StringUtils.isEmpty(endAddress.getText().toString())) {
			toastShow("请选择下车地点");
		} else if (StringUtils.isEmpty(lineType)) {
			toastShow("请选择线路类型");
		} else {
			// Line type "0" needs only the morning time, "1" only the evening time, and "2" both.
			// For example, "1" with morningTime "" and nightTime "17:30" passes.
			if (lineType.equals("0")) {
				if (StringUtils.isEmpty(morningTime)) {
					toastShow("请选择早间到达工作地时间");
					return;
				}
			} else if (lineType.equals("1")) {
				if (StringUtils.isEmpty(nightTime)) {
					toastShow("请选择晚间工作地发车时间");
					return;
				}
			} else {
				if (StringUtils.isEmpty(morningTime)) {
					toastShow("请选择早间到达工作地时间");
					return;
				}
				if (StringUtils.isEmpty(nightTime)) {
					toastShow("请选择晚间工作地发车时间");
					return;
				}
			}
			if (StringUtils.isEmpty(travelType)) {
				toastShow("请选择出行方式");
			} else if (StringUtils.isEmpty(phone)) {
				toastShow("请输入联系方式");
			} else if (!StringUtils.isMobileNO(phone)) {
				toastShow("请输入正确的联系方式");
			} else if (StringUtils.isEmpty(buyType)) {
				toastShow("请选择订购方式");
			}
			else {
				// Coordinates become strings by concatenation with "". Both times are copied
				// whatever the line type, so an unused one may be null or "".
				BusPersonalDemand pd = new BusPersonalDemand();
				pd.setPhone(phone);
				pd.setStartPosition(startPoi.name);
				pd.setsLat(startPoi.location.latitude + "");
				pd.setsLon(startPoi.location.longitude + "");
				pd.setEndPosition(endPoi.name);
				pd.seteLat(endPoi.location.latitude + "");
				pd.seteLon(endPoi.location.longitude + "");
				pd.setLineType(lineType);
				pd.setStartTime(morningTime);
				pd.setEndTime(nightTime);
				pd.setBuyType(buyType);
				pd.setUsualTraffic(travelType);
				
				// Uses BusPersonalDemand.equals against the last demand sent. Because lastDemand
				// is set right after sending, a second tap with the same values shows a toast
				// instead of resubmitting.
				if (lastDemand != null && pd.equals(lastDemand)) {
					toastShow("请勿重复提交");
				} else {
					((PersonalDemandPresenter) mvpPresenter)
							.commitPersonalDemand(pd);
					lastDemand = pd;
				}
			}
		}
	}

	@Override
	public void onTimeConfigLoaded(BusSubTimeConfig config) {
		int nums = 0;
		if (config.getAmTimes().size() <= 5) {
			nums =  config.getAmTimes().size();
		}
		if (config.getAmTimes().size() <= 5) {
			nums =  config.getPmTimes().size();
		}
	}

	@Override
	public void onLoadFailed(int code, String msg) {
		toastShow(msg);
	}

	@Override
	public void showLoading() {
		// The isShowing guards stop show and dismiss from running twice.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDemandCommitted(Object result) {
		toastShow("提交成功");
	}

	@Override
	public void onCommitFailed(int code, String msg) {
		// Clearing this lets the user resend the same demand after a failure.
		lastDemand = null;
		toastShow(msg);
	}

	public void setAddressPicker(AddressPicker addressPicker) {
		this.addressPicker = addressPicker;
	}

	public void setStartAddress(String json) {
		// Gson parses the JSON into PoiInfo. The commit step later reads this object's name and
		// coordinates.
		startPoi = new Gson().fromJson(json, PoiInfo.class);
		startAddress.setText(startPoi.name);
	}

	public void setEndAddress(String json) {
		endPoi = new Gson().fromJson(json, PoiInfo.class);
		endAddress.setText(endPoi.name);
	}

	/**
	 * Implemented by the host, which receives "start" or "end" and answers through setStartAddress
	 * or setEndAddress.
	 */
	public interface AddressPicker {
		void pickAddress(String start);
	}
}
