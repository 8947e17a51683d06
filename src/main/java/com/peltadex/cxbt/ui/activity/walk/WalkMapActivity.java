/*
 * Shows a Baidu map centred on the device's location, with markers for nearby walkers, today's
 * step count and rank, and a bottom panel describing whichever walker or own marker was tapped.
 * Location fixes from MapUtils centre the map once, ask WalkMapPresenter for nearby walkers and
 * redraw the own marker; the presenter answers through the WalkMapView callbacks. Step counts come
 * from StepService over Messengers: the activity sends a what-0 request with replyTo set, and a
 * what-1 reply carries the count. The handler shows that count, schedules the next request and
 * calls loadRankingByStep, where loadState, lastStep and lastLocation decide when a step record is
 * uploaded.
 */
package com.peltadex.cxbt.ui.activity.walk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.model.ApiWalkNear;
import com.peltadex.cxbt.model.ApiWalkRecode;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.walk.WalkMapPresenter;
import com.peltadex.cxbt.mvp.walk.WalkMapView;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.util.WalkHelper;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.peltadex.cxbt.walk.service.StepService;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Bound fields are package-private because WalkMapActivity$$ViewBinder, in the same package,
 * assigns them directly.
 */
public class WalkMapActivity extends MvpActivity implements WalkMapView {
	private static final String TAG = WalkMapActivity.class.getName();
	@Bind(R.id.common_title)
	TextView commonTitle;
	@Bind(R.id.common_tab_top_right)
	RelativeLayout commonTopRight;
	@Bind(R.id.common_tab_top_right_img)
	ImageView commonTopImage;

	@Bind(R.id.ranking_top_info)
	LinearLayout topInfo;

	@Bind(R.id.ranking_step_today)
	TextView tvStepToday;
	@Bind(R.id.ranking_up_or_down)
	ImageView ivUpOrDown;
	@Bind(R.id.ranking_num_today)
	TextView tvNumToday;

	@Bind(R.id.ranking_map)
	MapView mMapView;

	@Bind(R.id.ranking_buttom_info)
	RelativeLayout buttomInfo;

	@Bind(R.id.ranking_buttom_info_step)
	TextView tvButtomStep;
	@Bind(R.id.ranking_buttom_info_userimg)
	RoundImageView roundImageView;
	@Bind(R.id.ranking_buttom_info_username)
	TextView tvUserName;
	@Bind(R.id.ranking_buttom_info_userinfo)
	TextView tvUserInfo;

	private MapUtils mapUtils;
	private User localUser;
	/**
	 * Set on the first fix only; isMovedEnough measures every later fix from here.
	 */
	private LatLng centerPos;
	private LatLng myLocation;
	/**
	 * Latest fix, sent with each upload; uploads wait while it is null.
	 */
	private LatLng lastLocation;
	private LatLng lastMarkerPos;
	/**
	 * Nearby walkers with the local user removed; marker click indexes refer to positions in this
	 * list.
	 */
	private List<ApiWalkNear.ApiWalkNearInfo> nearList;
	private ApiWalkNear.ApiWalkNearInfo selectedInfo;
	/**
	 * True while the bottom panel shows the local user, which makes clickButtomInfo open the local
	 * profile.
	 */
	private boolean showingSelf;

	/**
	 * 第一次收到位置信息
	 */
	private boolean locationReceived = false;

	/**
	 * Upload state: empty (idle or failed), loading (request in flight) or complete (last upload
	 * succeeded).
	 */
	private String loadState = "";
	/**
	 * Step count at the last upload, or -1 before the first reading, when isStepChanged stores the
	 * baseline.
	 */
	private int lastStep = -1;
	/**
	 * Milliseconds between a step reply and the next step request to StepService.
	 */
	private long refreshIntervalMs = 500;



	@Override
	protected MvpPresenter createPresenter() {
		return createWalkPresenter();
	}

	protected WalkMapPresenter createWalkPresenter() {
		return new WalkMapPresenter(this);
	}

	/**
	 * Set in onServiceConnected; the handler's repeat requests are sent through it.
	 */
	private Messenger serviceMessenger;
	/**
	 * Replies from StepService arrive here and are handled by a WalkMapHandler on the thread that
	 * built the activity.
	 */
	private Messenger replyMessenger = new Messenger(new WalkMapHandler(this));

	ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			try {
				serviceMessenger = new Messenger(binder);
				// The what-0 request carries replyMessenger so the service can answer with a step
				// message.
				Message message = Message.obtain(null, 0);
				message.replyTo = replyMessenger;
				serviceMessenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Decides from the shown count whether to upload a step record. Example: a first count of 500
	 * sets lastStep to 500 and, while loadState is empty, uploads; success then sets complete. A
	 * count of 550 is only 50 more, not over 100, so nothing happens and lastStep stays 500. A
	 * count of 620 is 120 more, so lastStep becomes 620 and it uploads.
	 */
	private void loadRankingByStep() {
		String tempStep = tvStepToday.getText().toString();
		if (!StringUtils.isEmpty(tempStep)) {
			// tvStepToday is filled by the handler from an int, so this parses back that count.
			int step = Integer.valueOf(tempStep);
			if (isStepChanged(step)) {
				if ((step - lastStep) > 100) {
					if (!loadState.equals("loading")) {
						// Without a fix nothing is sent and lastStep is left alone, so the
						// increase stays pending until a location arrives.
						if(lastLocation!=null) {
							loadState = "loading";
							lastStep = step;
							((WalkMapPresenter) mvpPresenter).uploadWalkRecord(tempStep, lastLocation);
						}
					}
				}
			} else {
				// 步数无变化时
				if (!loadState.equals("loading")) {
					// complete blocks repeat uploads of an unchanged count; showUploadError resets
					// the state so the next unchanged reading retries.
					if (!loadState.equals("complete")) {
						if(lastLocation!=null) {
							loadState = "loading";
							((WalkMapPresenter) mvpPresenter).uploadWalkRecord(tempStep, lastLocation);
						}
					}
				}
			}
		}
	}

	/**
	 * The first call only records a baseline and returns false. Later calls return true only when
	 * the count differs from lastStep, the count last uploaded, which loadRankingByStep moves on.
	 */
	private boolean isStepChanged(int step) {
		boolean changed = false;
		if (lastStep == -1) {
			lastStep = step;
		} else if (lastStep != step) {
			changed = true;
		}
		return changed;
	}

	/**
	 * initHandler runs before initStepService because step replies post their next request through
	 * the handler field; initMap uses mMapView, so the layout is set first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.walk_map_activity);
		localUser = UserHelper.getLocalUserInfo(mActivity);
		initMap();
		initHandler();
		initStepService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name matches the one passed to onPageEnd in onPause so the analytics agent
		// pairs the two.
		MobclickAgent.onPageStart("步行包头");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("步行包头");
	}

	@Override
	protected void initCommonBar() {
		commonTitle.setText("步行包头");
		commonTopRight.setVisibility(View.VISIBLE);
		Glide.with(this).load(R.mipmap.walk_user_icon).into(commonTopImage);
	}

	@OnClick(R.id.common_tab_back)
	void clickback() {
		onBackPressed();
	}

	/**
	 * Opens the local user's walk page only when a local user with a non-empty id exists.
	 */
	@OnClick(R.id.common_tab_top_right)
	void clickUserIcon() {
		if (localUser != null) {
			if (!StringUtils.isEmpty(localUser.getUsrUid())) {
				Intent intent = new Intent(this, WalkMainActivity.class);
				intent.putExtra("walk_user_id", localUser.getUsrUid());
				startActivity(intent);
			}
		}
	}

	@OnClick(R.id.ranking_buttom_info)
	void clickButtomInfo() {
		// localUser needs no null check here because showingSelf is set only by the own-marker
		// click, which requires a local user with an id.
		if (showingSelf) {
			Intent intent = new Intent(this, WalkMainActivity.class);
			intent.putExtra("walk_user_id", localUser.getUsrUid());
			startActivity(intent);
		} else {
			if (selectedInfo != null) {
				Intent intent = new Intent(this, WalkMainActivity.class);
				intent.putExtra("walk_user_id", selectedInfo.getUsrUid());
				startActivity(intent);
			}
		}
	}

	private void initMap() {
		mapUtils = new MapUtils();
		mapUtils.initLocation(this);
		mapUtils.setOnLocListener(locationListener);
		mapUtils.defaultMapStyle(mMapView);

		// The dialog is hidden when a location fix arrives, in locationListener.
		showCommonLoadingDialog(2500);
		// Location updates resume only after the map has loaded, so no fix is handled before the
		// map can be moved.
		mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				mapUtils.resumeLocation();
				mMapView.setHovered(false);
			}
		});
	}

	/**
	 * On every fix it updates myLocation and lastLocation; on the first fix it also centres the
	 * map, requests nearby walkers and fixes centerPos. The own marker is redrawn only when
	 * isMovedEnough allows it.
	 */
	private BDLocationListener locationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			myLocation = new LatLng(bdLocation
					.getLatitude(), bdLocation.getLongitude());
			lastLocation = myLocation;
			if (!locationReceived) {
				mapUtils.setToPos(mMapView.getMap(), myLocation, 16);
				((WalkMapPresenter) mvpPresenter).loadNearWalkers(myLocation);
				centerPos = myLocation;
			}
			if(isMovedEnough(myLocation)) {
				mapUtils.drawMyLoacationByWalkIcon(mActivity, mMapView.getMap(),
						myLocation, markerClickListener);
			}
			locationReceived = true;
			hideCommonLoadingDialog();
		}
	};


	/**
	 * Tapping the own marker shows the local user in the bottom panel; the -1 index is ignored
	 * when isSelf is true.
	 */
	private MapUtils.MyMarkerClickListener markerClickListener = new MapUtils.MyMarkerClickListener() {

		@Override
		public void clickMarker() {
			if (localUser != null) {
				if (localUser.getUsrUid() != null) {
					showBottomInfo(-1, true);
				}
			}
		}
	};


	/**
	 * arrayIndex is a position in nearList as passed to drawNearByWalkInfo; a tap on empty map
	 * hides the panel.
	 */
	private MapUtils.WalkClickListener walkClickListener = new MapUtils.WalkClickListener(){
		@Override
		public void click(int arrayIndex) {
			showBottomInfo(arrayIndex, false);
		}

		@Override
		public void mapClick() {
			hideBottomInfo();
		}
	};

	/**
	 * The first call stores the position and returns true. Later calls measure from centerPos, the
	 * first fix, and return true when the distance is over 20. For example, a fix 30 from the
	 * first one redraws the marker, and so does every later fix while the user stays that far
	 * away.
	 */
	private boolean isMovedEnough(LatLng newLocation) {
		if(lastMarkerPos == null) {
			lastMarkerPos =  newLocation;
			return true;
		} else {
			double distance = DistanceUtil.getDistance(centerPos, newLocation);
			if(distance > 20) {
				lastMarkerPos = newLocation;
				return true;
			}
		}

		return false;
	}

	@Override
	public void showLoading() {
		showCommonLoadingDialog();
	}

	@Override
	public void hideLoading() {
		hideCommonLoadingDialog();
	}

	@Override
	public void showRecordUploaded(ApiWalkRecode apiWalkRecode) {
		// Marks the upload done so unchanged step readings stop uploading; a rank of zero or less
		// leaves the shown rank and the stored ranking as they are.
		loadState = "complete";
		if (apiWalkRecode.getWkrRank() > 0) {
			tvNumToday.setText(String.valueOf(apiWalkRecode.getWkrRank()));
			WalkHelper.newInstance().updateLastRanking(this, apiWalkRecode.getWkrRank());
		}
	}

	@Override
	public void showUploadError(int code, String msg) {
		// Back to idle so the next step reading can upload again.
		loadState = "";
	}

	@Override
	public void showNearWalkers(ApiWalkNear apiWalkNear) {
		topInfo.setVisibility(View.VISIBLE);
		if (apiWalkNear.getMyInfo() != null) {
			if (!StringUtils.isEmpty(apiWalkNear.getMyInfo().getWkrRank())) {
				tvNumToday.setText(apiWalkNear.getMyInfo().getWkrRank());
				WalkHelper.newInstance().updateLastRanking(this, Integer.valueOf(apiWalkNear.getMyInfo().getWkrRank()));
			}
		}
		if (apiWalkNear.getList() != null) {
			if (apiWalkNear.getList().size() > 0) {
				nearList = apiWalkNear.getList();
				//过滤自己
				if(localUser!=null) {
					if(localUser.getUsrUid()!=null) {
						for(int i=0; i<nearList.size(); i++){
							if(nearList.get(i).getUsrUid().equals(localUser.getUsrUid())){
								nearList.remove(i);
							}
						}
					}
				}
				// Drawn after filtering so marker indexes match nearList; the own marker is then
				// drawn again at myLocation.
				mapUtils.drawNearByWalkInfo(this, mMapView.getMap(),
						nearList, walkClickListener);
				mapUtils.drawMyLoacationByWalkIcon(mActivity, mMapView.getMap(),
						myLocation, markerClickListener);
			}
		}
	}

	@Override
	public void showError(int code, String msg) {
	}

	/**
	 * With isSelf true it shows localUser, whose age comes from StringUtils.getAge on getUsrBod (0
	 * when that is empty), and copies the step count from tvStepToday. Otherwise it shows nearList
	 * entry arrayIndex, using that entry's own age and step fields. A sex value of "1" picks the
	 * male label, and any other non-empty value picks the female one.
	 */
	private void showBottomInfo(int arrayIndex, boolean isSelf) {
		showingSelf = isSelf;
		buttomInfo.setVisibility(View.VISIBLE);
		if (isSelf) {
			if (!StringUtils.isEmpty(localUser.getUsrImage())) {
				Glide.with(this).load(localUser.getUsrImage()).into(roundImageView);
			} else {
				Glide.with(this).load(R.mipmap.common_head_img).into(roundImageView);
			}
			if (!StringUtils.isEmpty(localUser.getUsrNickname())) {
				tvUserName.setText(localUser.getUsrNickname());
			} else if (!StringUtils.isEmpty(localUser.getUsrUsername())) {
				tvUserName.setText(StringUtils.parsePhoneNum(localUser
						.getUsrUsername()));
			}
			if (!StringUtils.isEmpty(localUser.getUsrSex())) {
				int age = 0;
				if (!StringUtils.isEmpty(localUser.getUsrBod())) {
					age = StringUtils.getAge(localUser.getUsrBod());
				}
				if (localUser.getUsrSex().equals("1")) {
					tvUserInfo.setText("男，" + age + "岁");
				} else {
					tvUserInfo.setText("女，" + age + "岁");
				}
			}
			tvButtomStep.setText(tvStepToday.getText().toString());
		} else {
			selectedInfo = nearList.get(arrayIndex);
			if (!StringUtils.isEmpty(selectedInfo.getUsrImage())) {
				Glide.with(this).load(selectedInfo.getUsrImage()).into(roundImageView);
			} else {
				Glide.with(this).load(R.mipmap.common_head_img).into(roundImageView);
			}
			if (!StringUtils.isEmpty(selectedInfo.getUsrNickname())) {
				tvUserName.setText(selectedInfo.getUsrNickname());
			} else if (!StringUtils.isEmpty(selectedInfo.getUsrUsername())) {
				tvUserName.setText(StringUtils.parsePhoneNum(selectedInfo
						.getUsrUsername()));
			}
			if (!StringUtils.isEmpty(selectedInfo.getUsrSex())
					&& !StringUtils.isEmpty(selectedInfo.getUsrAge())) {
				if (selectedInfo.getUsrSex().equals("1")) {
					tvUserInfo.setText("男，" + selectedInfo.getUsrAge() + "岁");
				} else {
					tvUserInfo.setText("女，" + selectedInfo.getUsrAge() + "岁");
				}
			}
			tvButtomStep.setText(String.valueOf(selectedInfo.getWkrStep()));
		}
	}

	private void hideBottomInfo() {
		buttomInfo.setVisibility(View.GONE);
	}




	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Destroys the map view, stops location updates and unbinds StepService; a service that
	 * initStepService also started keeps running after the unbind.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		if (mapUtils != null) {
			mapUtils.stopLocation();
			mapUtils.destory();
		}
		unbindService(serviceConnection);
		mapUtils = null;
	}

	/**
	 * stepService
	 */
	private void initStepService() {
		// When StepService is not yet running it is also started, so it outlives this activity's
		// binding; a service that is only bound with BIND_AUTO_CREATE stops once its last client
		// unbinds.
		if (!WalkHelper.newInstance().isServiceWork(this,
				StepService.class.getName()))
			bindStepService(true);
		else
			bindStepService(false);
	}

	/**
	 * Holds the activity weakly, so a queued delayed message does not keep a destroyed activity
	 * alive; messages that arrive after the activity is collected are dropped.
	 */
	private static class WalkMapHandler extends Handler {
		WeakReference<WalkMapActivity> activityRef;

		WalkMapHandler(WalkMapActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WalkMapActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				// Step reply: shows the count, schedules the next request after refreshIntervalMs
				// and checks whether to upload.
				case 1:
					activity.tvStepToday.setText("" + msg.getData().getInt("step"));
					activity.handler.sendEmptyMessageDelayed(2, activity.refreshIntervalMs);
					activity.loadRankingByStep();
					break;
				// Repeat request, sent with replyTo so the answer comes back as another what-1
				// message.
				case 2:
					try {
						Message msgs = Message.obtain(null, 0);
						msgs.replyTo = activity.replyMessenger;
						activity.serviceMessenger.send(msgs);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		}
	}

	private Handler handler;

	private void initHandler() {
		handler = new WalkMapHandler(this);
	}

	private void bindStepService(boolean isStart) {
		Intent intent = new Intent(WalkMapActivity.this, StepService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		if (isStart) {
			startService(intent);
		}
	}
}
