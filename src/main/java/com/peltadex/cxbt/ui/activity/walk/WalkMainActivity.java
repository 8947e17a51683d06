/*
 * Shows one user's walking detail: profile, today's step progress, calories, rank, a seven-day
 * step chart and a like toggle. onCreate reads the user id from the intent and asks the
 * WalkDetailPresenter to load data, and the presenter answers through the WalkDetailView
 * callbacks. The like success callbacks adjust the cached detail and redraw only the like widgets.
 * detail stays null until a load succeeds, so clicks and callbacks before then do nothing.
 */
package com.peltadex.cxbt.ui.activity.walk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ApiWalkInfoDetail;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.walk.WalkDetailPresenter;
import com.peltadex.cxbt.mvp.walk.WalkDetailView;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.LineView;
import com.peltadex.cxbt.ui.view.MyRoundProgressBar;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WalkMainActivity extends MvpActivity implements WalkDetailView, LineView.OnClickPicChat {

	
	@Bind(R.id.walk_line)LineView walkChart;
	@Bind(R.id.common_title) TextView commonTitle;
	@Bind(R.id.walk_user_header_view)RoundImageView roundHeaderView;
	@Bind(R.id.walk_username)TextView tvUsername;
	@Bind(R.id.walk_user_info)TextView tvUserInfo;
	@Bind(R.id.walk_step_round)MyRoundProgressBar rpStep;
	@Bind(R.id.walk_setp_rate)TextView tvRate;
	@Bind(R.id.walk_calories)TextView tvCalories;
	@Bind(R.id.walk_step_today)TextView tvStepToday;
	@Bind(R.id.walk_ranking_today)TextView tvRankingToday;
	@Bind(R.id.ranking_ismyrecode)TextView tvIsMyReocde;
	@Bind(R.id.walk_good_click)LinearLayout lingoodClick;
	@Bind(R.id.walk_good_icon)ImageView ivGoodIcon;
	@Bind(R.id.walk_good_count)TextView tvGoodCount;
	/**
	 * Comes from the walk_user_id intent extra and may be null if the extra is missing. It is
	 * passed unchanged to every presenter call.
	 */
	private String userId;
	private boolean isMine;
	ApiWalkInfoDetail.WalkDetail detail;
	List<ApiWalkInfoDetail.WalkMyRecode> walkRecords;

	/**
	 * Delegates to createWalkPresenter so that a subclass can supply its own WalkDetailPresenter.
	 * The casts of mvpPresenter elsewhere rely on it being that type.
	 */
	@Override
	protected MvpPresenter createPresenter() {
		return createWalkPresenter();
	}
	protected WalkDetailPresenter createWalkPresenter(){
		return new WalkDetailPresenter(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rpStep and walkChart are used right after this call, so the views must already be bound
		// once the layout is set.
		setContentView(R.layout.walk_main_activity);
		userId = getIntent().getStringExtra("walk_user_id");
		rpStep.setCompulsiveRoundColor(getResources().getColor(R.color.font_bule));
		walkChart.setOnClickPicChat(this);
		((WalkDetailPresenter)mvpPresenter).loadWalkInfo(userId);
	}

	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("步行包头-详情");
	}

	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("步行包头-详情");
	}

	private void bindDetailViews(){
		// The comparison calls equals on the local user id, so a null userId yields isMine false
		// rather than an exception.
		if(UserHelper.getLocalUserInfo(mActivity).getUsrUid().equals(userId))
			isMine = true;
		else
			isMine = false;
		if(detail != null){
			if(!StringUtils.isEmpty(detail.getUsrNickname()))
				tvUsername.setText(detail.getUsrNickname());
			else
				tvUsername.setText(StringUtils.parsePhoneNum(detail.getUsrUsername()));
			if(!StringUtils.isEmpty(detail.getUsrImage()))
				Glide.with(this).load(detail.getUsrImage()).into(roundHeaderView);
			else
				Glide.with(this).load(Integer.valueOf(R.mipmap.common_head_img)).into(roundHeaderView);
			// The line is shown only when both sex and age are present. A sex code of "1" picks
			// the first label and any other value picks the second, so "2" with "30" gives the
			// second label with 30.
			if(!StringUtils.isEmpty(detail.getUsrSex())&&!StringUtils.isEmpty(detail.getUsrAge())){
				tvUserInfo.setText(detail.getUsrSex().equals("1")?"男，"+detail.getUsrAge()+"岁":"女，"+detail.getUsrAge()+"岁");
			}
			if(isMine){
				tvIsMyReocde.setText("我的最近七天步行数据");
				tvStepToday.setText(detail.getWkrStep());
			}else{
				// This relies on tvUsername having been set just above, so these branches must
				// stay after the name step.
				tvIsMyReocde.setText(tvUsername.getText().toString()+"的最近七天步行数据");
				tvStepToday.setText(detail.getWkrStep());
			}
			if(!StringUtils.isEmpty(detail.getRate())){
				tvRate.setText(detail.getRate()+"%");
				// The rate must be an integer string for Integer.valueOf: "45" shows 45% and sets
				// the progress to 45.
				rpStep.setProgress(Integer.valueOf(detail.getRate()));
			}
			if(!StringUtils.isEmpty(detail.getWkrCalorie())){
				tvCalories.setText(detail.getWkrCalorie());
			}
			if(!StringUtils.isEmpty(detail.getWkrRank())){
				tvRankingToday.setText(detail.getWkrRank());
			}
			bindLikeState();
		}
	}

	private void bindLikeState(){
		if(detail != null){
			// An empty count leaves the previous text in place rather than clearing it.
			if(!StringUtils.isEmpty(detail.getTotalLike())){
				tvGoodCount.setText(detail.getTotalLike());
			}
			if(detail.isLike()){
				Glide.with(this).load(Integer.valueOf(R.mipmap.walk_good_icon)).into(ivGoodIcon);
			}else{
				Glide.with(this).load(Integer.valueOf(R.mipmap.walk_good_nomal)).into(ivGoodIcon);
			}
		}
	}
	@OnClick(R.id.walk_good_click)void clickGoodLike(){
		// Before the first load, detail is null and the tap is ignored. The cached like flag
		// decides which request is sent, and it only changes when the matching success callback
		// runs.
		if(detail != null){
			if(detail.isLike()){
				((WalkDetailPresenter)mvpPresenter).removeGoodLike(userId);
			}else{
				((WalkDetailPresenter)mvpPresenter).addGoodLike(userId);
			}
		}
	}
	@Override
	protected void initCommonBar() {
		commonTitle.setText("详情");
	}
	@OnClick(R.id.common_tab_back)void clickback(){
		onBackPressed();
	}
	private void showWalkChart(){
		ArrayList<String> bottomTextList = new ArrayList<>();
		ArrayList<Integer> yearSteps = new ArrayList<Integer>();
		ArrayList<String> yearsteps = new ArrayList<String>();
		// A null or empty record list hides the chart. Otherwise each record adds its week label,
		// its step as an int to plot and its step as text for the labels, which keeps the three
		// lists index-aligned.
		if(walkRecords!=null&&walkRecords.size()>0){
			walkChart.setVisibility(View.VISIBLE);
			for(int i = 0;i<walkRecords.size();i++){
				ApiWalkInfoDetail.WalkMyRecode item = walkRecords.get(i);
				bottomTextList.add(item.getWeek());
				yearSteps.add(Integer.valueOf(item.getStep()));
				yearsteps.add(String.valueOf(item.getStep()));
			}
			walkChart.setBottomTextList(bottomTextList);
			walkChart.setDrawDotLine(true);
			walkChart.setShowPopup(3);
			// The chart takes a list of series; this screen always passes exactly one, wrapped in
			// an outer list.
			ArrayList<ArrayList<Integer>> dataList = new ArrayList<ArrayList<Integer>>();
			ArrayList<ArrayList<String>> datastrList = new ArrayList<ArrayList<String>>();
			dataList.add(yearSteps);
			datastrList.add(yearsteps);
			walkChart.setDataList(dataList);
			walkChart.setfloatList(datastrList);
		}else{
			walkChart.setVisibility(View.GONE);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClickPicChat(int position) {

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
	public void showWalkInfo(ApiWalkInfoDetail walkInfo) {
		// Both fields are set before binding because bindDetailViews and showWalkChart read them
		// rather than taking arguments. A null detail leaves the profile views untouched.
		detail = walkInfo.getDetail();
		walkRecords = walkInfo.getList();
		bindDetailViews();
		showWalkChart();
	}
	@Override
	public void showError(int errorCode, String msg) {
		toastShow(msg);
	}
	@Override
	public void showLikeSuccess() {
		if(detail != null){
			detail.setLike(true);
			// The count is updated locally rather than reloaded, so "5" becomes "6". totalLike
			// must be a numeric string or empty (counted as zero) here.
			detail.setTotalLike("" + ((StringUtils.isEmpty(detail.getTotalLike())?0:Integer.valueOf(detail.getTotalLike()).intValue())+1));
			// Only the like widgets are redrawn; the rest of the screen keeps the data from the
			// last load.
			bindLikeState();
		}
	}
	@Override
	public void showLikeError(int errorCode, String msg) {

	}
	@Override
	public void showUnlikeSuccess() {
		if(detail != null){
			detail.setLike(false);
			// Clamped at zero: "1", "0" and an empty count become "0".
			detail.setTotalLike(StringUtils.isEmpty(detail.getTotalLike())||Integer.valueOf(detail.getTotalLike()).intValue()-1<=0?"0":""+(Integer.valueOf(detail.getTotalLike()).intValue()-1));
			bindLikeState();
		}
	}
	@Override
	public void showUnlikeError(int errorCode, String msg) {

	}

}
