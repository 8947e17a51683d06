/*
 * Inflates the weekly ranking layout, sets the common bar title, reports page start and end to the
 * analytics agent on resume and pause, and creates a WalkSummaryPresenter with itself as the view.
 */
package com.peltadex.cxbt.ui.activity.walk;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.walk.WalkSummaryPresenter;
import com.peltadex.cxbt.mvp.walk.WalkSummaryView;
import com.umeng.analytics.MobclickAgent;

public class WeeklyRankingActivity extends MvpActivity implements WalkSummaryView {
	@Bind(R.id.common_title)
	TextView commonTitle;

	@Override
	protected MvpPresenter createPresenter() {
		return createWeeklyPresenter();
	}

	protected WalkSummaryPresenter createWeeklyPresenter() {
		return new WalkSummaryPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekly_ranking_activity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name matches the one passed to onPageEnd in onPause so the analytics agent
		// pairs the two.
		MobclickAgent.onPageStart("每周排名");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("每周排名");
	}

	@Override
	protected void initCommonBar() {
		commonTitle.setText("每周排名");
	}
}
