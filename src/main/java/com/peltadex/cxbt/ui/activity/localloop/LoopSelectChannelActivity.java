/*
 * Lets the user pick one channel for a new post. onCreate asks the presenter to load channels and
 * shows the spinner. The presenter answers through showResult under the key "getChannel", and the
 * list fills a grid. The caller's current choice arrives as newpost_channel_position. Tapping a
 * cell, or going back, returns RESULT_OK with the position and, when that position falls inside
 * the loaded list, the chosen BBSChannel. channels and selectedPosition are the state shared by
 * the result callback, the click listener and onBackPressed.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.adapter.ChannelSingleAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LoopSelectChannelActivity extends MvpActivity<BBSPostPresenter> implements BBSPostView<ApiResponseResult> {

    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.select_channel_gridview)
    GridView selectGridView;
    @Bind(R.id.select_channel_sw)
    SwipeRefreshLayout swLayout;
    private ChannelSingleAdapter channelAdapter;
    float swipeOffset;
    private List<BBSChannel> channels;
    /**
     * Index into channels; it starts from the caller's extra, which defaults to 0, and is replaced
     * by any tapped cell.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loop_select_channel);
        swipeOffset = getResources().getDimension(R.dimen.sw_offset);
        setupSwipeLayout();
        mvpPresenter.loadChannels();
        selectedPosition = getIntent().getIntExtra("newpost_channel_position",0);
        Log.e("",selectedPosition+"");
        // The spinner stays up until showResult handles "getChannel", on success or failure.
        showRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择频道");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择频道");
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack(){
        onBackPressed();
    }

    private void setupSwipeLayout(){
        swLayout.setDistanceToTriggerSync((int) swipeOffset);
        swLayout.setProgressViewOffset(true,0, (int) swipeOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // Pulling to refresh reloads the channels. The spinner is cleared in showResult for
               // the "getChannel" key.
               mvpPresenter.loadChannels();
                showRefresh();
            }
        });
    }

    /**
     * hide swLayout Refresh
     */
    public void hideRefresh(){
        if(swLayout.isRefreshing()){
            swLayout.setRefreshing(false);
        }
    }

    /**
     * show swLayout Refresh
     */
    public void showRefresh(){
        if(!swLayout.isRefreshing()){
            swLayout.setRefreshing(true);
        }
    }

    @Override
    protected BBSPostPresenter createPresenter() {
        return new BBSPostPresenter(this);
    }

    @Override
    public void showResult(String key, ApiResponseResult result) {
        // Only "getChannel" results are handled; results under any other key are ignored.
        if(key.equals("getChannel")){
            if(result.isSuccess()&&result.getData()!=null){
                // The data for this key is treated as a List<BBSChannel>; an empty list skips the
                // focus flag and shows an empty grid.
                channels = (List<BBSChannel>) result.getData();
                if(channels.size()>0){
                    channels.get(0).setIsFocus("1");
                }
                showChannels(channels);
                hideRefresh();
            }else{
                // On failure or null data, the previous grid and channels stay as they were and
                // only the spinner stops.
                hideRefresh();
            }
        }
    }

    private void showChannels(List<BBSChannel> channels){
        // A new adapter is built on each load, so a refresh replaces the whole grid.
        channelAdapter = new ChannelSingleAdapter(mActivity,channels);
        selectGridView.setAdapter(channelAdapter);
        selectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
              // A tap chooses and leaves at once: tapping cell 3 sends position 3 and
              // channels.get(3).
              channelAdapter.changeState(i);
                selectedPosition = i;
                LoopSelectChannelActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void showFailure(String key, int code, String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NewPostActivity.class);
        // The channel object is added only when the position is inside the list. For example,
        // position 5 with 3 loaded channels, or going back before loading, sends just the
        // position.
        if(channels!=null&&channels.size()>selectedPosition)
        intent.putExtra("newpost_select_channel",channels.get(selectedPosition));
        // The position is always sent, even when no channel object could be attached.
        intent.putExtra("newpost_select_channel_position",selectedPosition);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void initCommonBar() {
        mTitleBarText.setText("选择频道");
    }
}
