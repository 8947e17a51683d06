/*
 * Lets the user choose which BBS channels to follow. The channels already followed arrive in the
 * launching intent, and the full list is requested from the presenter. The "getChannel" reply
 * builds two grids, followed and not yet followed, with default channels placed in the followed
 * grid and ignored on tap. Taps flip a non-default channel's isFocus between "1" and "0" without
 * moving it between grids. Saving sends the focused non-default channels to the presenter. A
 * successful "saveChannelFocusInfo" reply, or going back, broadcasts the focused list with
 * defaults in front.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.adapter.ChannelFocusAdapter;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FocusEditActivity extends MvpActivity implements BBSPostView<ApiResponseResult> {
    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.common_tab_top_right_text)
    TextView mTitleBarSaveText;
    @Bind(R.id.common_tab_top_right)
    RelativeLayout mTitleBarRightarea;
    @Bind(R.id.common_tab_top_right_img)
    ImageView mTitleBarRightimg;
    @Bind(R.id.loop_my_focus)
    GridView myFocusChannelGridView;
    @Bind(R.id.loop_wait_focus)
    GridView waitFocusChannelGridView;
    /**
     * Shown before each presenter request and dismissed at the end of showResult.
     */
    LoadingDialog loadingDialog;
    private List<BBSChannel> originalChannels = new ArrayList<BBSChannel>();
    /**
     * Replaced in onCreate by the intent's list; initChannelGrids then appends default channels
     * that were not already in it.
     */
    private List<BBSChannel> myChannels = new ArrayList<BBSChannel>();
    private List<BBSChannel> waitChannels = new ArrayList<BBSChannel>();
    private List<BBSChannel> allChannels = new ArrayList<BBSChannel>();

    /**
     * Rebuilt by SaveChange and sent as the broadcast extra; prependDefaultChannels adds the
     * defaults to its front when broadcasting.
     */
    List<BBSChannel> focusedChannels = new ArrayList<>();


    @Override
    protected MvpPresenter createPresenter() {
        // buildPresenter is protected, so a subclass may override it, but the casts elsewhere
        // require the result to be a BBSPostPresenter.
        return buildPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loop_focus_edit);
        myChannels = (List<BBSChannel>) getIntent().getSerializableExtra("bbschannel_data");
        originalChannels.addAll(myChannels);
        loadingDialog = new LoadingDialog(this);
        // The dialog stays open until showResult handles the loadChannels reply; showResult dismisses
        // it whatever the key.
        loadingDialog.show();
        ((BBSPostPresenter) mvpPresenter).loadChannels();

    }



    @Override
    public void onBackPressed() {
        // The broadcast goes out before the screen closes. If SaveChange never ran,
        // focusedChannels is empty, so the broadcast carries only the default channels.
        sendUpdateBroadcast();
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("编辑关注");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑关注");
    }


    /**
     * 初始化Channel Grids
     */
    private void initChannelGrids() {
        // 遍历所有的频道找出用户所关注的频道，将其分组
        for (int i = 0; i < allChannels.size(); i++) {
            BBSChannel bbsChannel = allChannels.get(i);
            // Worked example: all = [A default, B, C] and myChannels = [B] give myChannels [B, A],
            // both marked "1", and waitChannels [C] marked "0". A channel already in myChannels is
            // marked focused there by focusChannelIfExists instead of being added again.
            if (bbsChannel.getChlDefault().equals("1")) {
                if (!focusChannelIfExists(bbsChannel.getChlUid(), myChannels)) {
                    // 如果是默认频道,要将其放到关注区，并设置成关注
                    bbsChannel.setIsFocus("1");
                    myChannels.add(bbsChannel);
                }
            } else {
                if (!focusChannelIfExists(bbsChannel.getChlUid(), myChannels)) {
                    // 如果该频道未关注，则将其设置成未关注并放到待关注区
                    bbsChannel.setIsFocus("0");
                    waitChannels.add(bbsChannel);
                }
            }

        }
        // Each adapter is given the same list object the click handlers read, so changing an
        // item's isFocus and notifying redraws the grid.
        final ChannelFocusAdapter myAdapter = new ChannelFocusAdapter(this, myChannels);// 我的关注GridView
        myFocusChannelGridView.setAdapter(myAdapter);
        final ChannelFocusAdapter waitAdapter = new ChannelFocusAdapter(this, waitChannels);// 待关注GridAdapter
        waitFocusChannelGridView.setAdapter(waitAdapter);

        /** 关注点击事件 */
        myFocusChannelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 设置点击事件：点到我的关注，如果不是默认关注，则切换关注状态。属于第一组
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                BBSChannel bbsChannel = myChannels.get(position);
                CXNTLoger.debug(bbsChannel.getChlDefault() + "item.getChlDefault()" + bbsChannel.getIsFocus());
                // Default channels ignore taps here; others flip isFocus but stay in this grid.
                if (!bbsChannel.getChlDefault().equals("1")) {
                    if (bbsChannel.getIsFocus().equals("1")) {
                        // 取消关注
                        bbsChannel.setIsFocus("0");
                    } else {
                        // 设为关注
                        bbsChannel.setIsFocus("1");
                    }
                    myAdapter.notifyDataSetChanged();

                }
            }
        });
        waitFocusChannelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 设置点击事件：点到待关注，如果不是默认关注，则切换关注状态。属于第二组
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BBSChannel item = waitChannels.get(position);
                // Only non-default channels are added to waitChannels, so every tap here flips the
                // state.
                if (!item.getChlDefault().equals("1")) {
                    if (item.getIsFocus().equals("1")) {
                        // 取消关注
                        item.setIsFocus("0");
                    } else {
                        // 设为关注
                        item.setIsFocus("1");
                    }
                    waitAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Linear search by uid. The first match is marked focused as a side effect, and the return
     * value tells the caller whether to add the channel itself.
     */
    private boolean focusChannelIfExists(String chlid, List<BBSChannel> list) {
        boolean exists = false;
        for (int i = 0; i < list.size(); i++) {
            if (chlid.equals(list.get(i).getChlUid())) {
                exists = true;
                list.get(i).setIsFocus("1");
                break;
            }
        }
        return exists;
    }

    @Override
    protected void initCommonBar() {
        // The save text is the SaveChange trigger wired by the view binder, so it must be visible
        // on this screen.
        mTitleBarSaveText.setVisibility(View.VISIBLE);
        mTitleBarRightarea.setVisibility(View.VISIBLE);
        mTitleBarRightimg.setVisibility(View.GONE);
        mTitleBarText.setText("编辑关注");

    }


    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.common_tab_top_right_text)
    public void SaveChange() {
        // Cleared first so a retry after a failed save does not add the same channels twice.
        focusedChannels.clear();
        for (int i = 0; i < myChannels.size(); i++) {
            // Defaults are skipped here because prependDefaultChannels adds every default when
            // broadcasting. Example: myChannels [B "1", A default] and waitChannels [C "1", D "0"]
            // give [B, C].
            if (!myChannels.get(i).getChlDefault().equals("1")) {
                if(myChannels.get(i).getIsFocus().equals("1")){
                    focusedChannels.add(myChannels.get(i));
                }
            }
        }
        for (int i = 0; i < waitChannels.size(); i++) {
            if (waitChannels.get(i).getIsFocus().equals("1")) {
                focusedChannels.add(waitChannels.get(i));
            }
        }
        loadingDialog.show();
        ((BBSPostPresenter) mvpPresenter).saveChannelFocus(focusedChannels);
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showFailure(String key, int code, String error) {

    }

    @Override
    public void showWarning(String message) {

    }

    protected BBSPostPresenter buildPresenter() {
        return new BBSPostPresenter(this);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void showResult(String key, ApiResponseResult result) {
        if (key.equals("getChannel")) {
            // On failure or null data the message is toasted and initChannelGrids never runs, so
            // neither grid gets an adapter.
            if (result.isSuccess() && null != result.getData()) {
                allChannels = (List<BBSChannel>) result.getData();
                initChannelGrids();
            } else {
                String showMessage = result.getMessage();
                toastShow(showMessage);
            }
        } else if (key.equals("saveChannelFocusInfo")) {
            // On failure the screen stays open with the current choices, so the user can save
            // again.
            if (result.isSuccess()) {
                sendUpdateBroadcast();
                finish();
            } else {
                String showMessage = result.getMessage();
                toastShow(showMessage);
            }
        }
        // Runs for every key, including ones neither branch recognises.
        loadingDialog.dismiss();

    }

    private void sendUpdateBroadcast() {
        // Receivers registered with LocalBroadcastManager for the "update_channel" action get the
        // list under "had_focus_Channel"; the broadcast stays within this app's process.
        Intent bcIntent = new Intent("update_channel");
        // Adds the defaults to focusedChannels itself, so each call grows the list until
        // SaveChange clears it again.
        prependDefaultChannels();
        bcIntent.putExtra("had_focus_Channel", (Serializable) focusedChannels);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(bcIntent);
    }

    private void prependDefaultChannels(){
        for (int i = 0; i < allChannels.size(); i++) {
            BBSChannel bbsChannel = allChannels.get(i);
            if (bbsChannel.getChlDefault().equals("1")) {
                // Each default is inserted at index 0, so defaults end up in reverse order:
                // defaults A then E with focused [B, C] give [E, A, B, C].
                focusedChannels.add(0,bbsChannel);
            }
        }
    }

}
