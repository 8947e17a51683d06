/*
 * Second step of reporting a post. It takes the comma-joined types and the post uid from the
 * intent, lets the user describe the problem, and sends all three through
 * BBSPostPresenter.commitComplaint. A commit_report result toasts, sets RESULT_OK and finishes,
 * which makes ReportActivity finish as well.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ReportEditActivity extends MvpActivity implements BBSPostView<ApiResponseResult> {
	@Bind(R.id.common_title)
	TextView mTitleText;
	@Bind(R.id.loop_report_commit)
	Button mCommitBtn;
	@Bind(R.id.loop_report_edittext)
	EditText mReportDetail;
	private String reportTypeList;
	private String postUid;
	private LoadingDialog loadingDialog;

	@Override
	protected MvpPresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loop_report_edit);
		loadingDialog = new LoadingDialog(this);

		// Both extras come from ReportActivity.ClickNext and are sent on unchanged.
		reportTypeList = getIntent().getStringExtra("report_type_list");
		postUid = getIntent().getStringExtra("report_post_uid");

	}
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("举报");
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("举报");
	}


	@Override
	protected void initCommonBar(){
		mTitleText.setText("举报");
	}

	@OnClick(R.id.common_tab_back)
	public void ClickBack(){
		onBackPressed();
	}

	@OnClick(R.id.loop_report_commit)
	public void ClickCommitReport(){
		String detail = mReportDetail.getText().toString();
		// Only empty text is rejected; there is no length limit on this screen.
		if(detail.length()<=0){
			toastShow("请输入内容");
		}else{
			loadingDialog.show();
			((BBSPostPresenter) mvpPresenter).commitComplaint(postUid, reportTypeList, detail);
		}
	}


	protected BBSPostPresenter newPresenter(){
		return new BBSPostPresenter(this);
	}
	public void showResult(String type,ApiResponseResult result){
		// The dialog is closed before finish so it isn't left on a closing window.
		if(type.equals("commit_report")){
			toastShow("提交成功");
			hideLoading();
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void showFailure(String action, int code, String message) {
		// No toast on failure; the dialog closes and commit can be pressed again.
		hideLoading();
	}
	private void hideLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showMessage(String message) {
	}

	@Override
	public void showWarning(String message) {
	}
}
