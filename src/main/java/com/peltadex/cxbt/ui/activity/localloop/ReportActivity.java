/*
 * First step of reporting a post. onCreate opens the loading dialog and asks BBSPostPresenter for
 * the complaint types. showResult turns the returned list into BBSChannel items that toggle in a
 * grid. ClickNext passes the chosen types and the post uid to ReportEditActivity, and when that
 * screen returns RESULT_OK this one finishes too.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.adapter.ReportListSelectAdapter;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends MvpActivity implements BBSPostView<ApiResponseResult> {

	@Bind(R.id.common_title)
	TextView mTitleText;

	@Bind(R.id.loop_report_gridview)
	GridView mGridView;
	ReportListSelectAdapter adapter;

	@Bind(R.id.loop_report_next)
	Button nextStepBtn;

	/**
	 * Selection lives in each item's isFocus string, "1" for selected and "0" for not. The list is
	 * replaced whole each time the types arrive.
	 */
	List<BBSChannel>  channels = new ArrayList<BBSChannel>();

	LoadingDialog loadingDialog;
	private String postUid;


	@Override
	protected MvpPresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loop_report_select);

		loadingDialog = new LoadingDialog(this);

		postUid = getIntent().getStringExtra("report_post_uid");

		loadingDialog.show();
		((BBSPostPresenter) mvpPresenter).loadComplaintList();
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


	private void showChannels(JsonArray jsonArray){
		channels = new ArrayList<BBSChannel>();
		// Every type starts unselected, and its title is the element's string value.
		for(int i=0;i<jsonArray.size();i++){
			BBSChannel channel = new BBSChannel();
			channel.setIsFocus("0");
			channel.setChlTitle(jsonArray.get(i).getAsString());
			channels.add(channel);
		}
		adapter = new ReportListSelectAdapter(this, channels);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping flips one item's flag and redraws the grid, so several types can be
				// selected.
				if (channels.get(position).getIsFocus().equals("0")) {
					channels.get(position).setIsFocus("1");
				} else {
					channels.get(position).setIsFocus("0");
				}
				adapter.notifyDataSetChanged();
			}
		});

	}


	@Override
	protected void initCommonBar(){
		mTitleText.setText("举报");
	}

	@OnClick(R.id.common_tab_back)
	public void ClickBack(){
		onBackPressed();
	}

	@OnClick(R.id.loop_report_next)
	public void ClickNext(){
		String selectTypes = getSelectedTypes();
		// With nothing selected the joined string is empty and only a toast appears.
		if(selectTypes.length() <= 0){
			toastShow("请选择类型");
		}else{
			Intent it = new Intent(this,ReportEditActivity.class);
			it.putExtra("report_type_list", selectTypes);
			it.putExtra("report_post_uid", postUid);
			// Request code 20 is matched in onActivityResult.
			startActivityForResult(it, 20);
		}

	}

	//拿到已选择的类型
	private String getSelectedTypes(){
		// Joins selected titles in list order with commas. Example: selecting the first and third
		// of A, B, C gives "A,C".
		String typeString = "";
		for(int i=0;i<channels.size();i++){
			BBSChannel channel = channels.get(i);
			if(channel.getIsFocus().equals("1")){
				typeString += (typeString.length()==0 ? channel.getChlTitle():("," + channel.getChlTitle()));
			}
		}
		return typeString;
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other result codes, such as backing out of the edit screen, keep this screen open for
		// another choice.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 20:
					finish();
			}
		}
	}

	protected BBSPostPresenter newPresenter(){
		return new BBSPostPresenter(this);
	}
	public void showResult(String type,ApiResponseResult result){
		if(type.equals("report_list")){
			loadingDialog.dismiss();
			// The data arrives untyped, so it is turned into a Gson tree and read as an array.
			// Non-array data makes getAsJsonArray throw.
			JsonElement element = new Gson().toJsonTree(result.getData());
			JsonArray jsonArray = element.getAsJsonArray();
			showChannels(jsonArray);
		}
	}

	@Override
	public void showFailure(String action, int code, String message) {
		// A failure of either request closes the dialog and shows the server message.
		loadingDialog.dismiss();
		toastShow(message);
	}


	@Override
	public void showMessage(String message) {
	}

	@Override
	public void showWarning(String message) {
	}

}
