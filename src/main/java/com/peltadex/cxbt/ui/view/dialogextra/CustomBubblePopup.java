/*
 * Shows a bubble popup listing BBSChannel items, with the entry matching a given title marked, and
 * forwards picks to a BBSChannelListener. The constructor stores the list and resolves the
 * selected index once. setUiBeforShow caps the list height, builds a TopicAdapter with that index
 * and wires three click targets. Each target calls onChannelSelected with a channel or null plus a
 * string tag naming the action, and none of them dismisses the popup.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.ui.adapter.TopicAdapter;
import com.peltadex.cxbt.ui.fragment.BBSChannelListener;

import java.util.List;

public class CustomBubblePopup extends BaseBubblePopup<CustomBubblePopup> {

    private List<BBSChannel> channels;
    private ListView mChannelListView;
    private Button mChannelEdit;
    private TextView mChannelAll;
    private BBSChannelListener mTopicListener;
    /**
     * Index of the channel whose title matched at construction, or -1 when none matched or the
     * list was null or empty.
     */
    private int selectPosition;
    /**
     * Assumed row height in dp, used only to estimate the list's full height for the cap below.
     */
    private int itemHeight = 35;

    public BBSChannelListener getmTopicListener() {
        return mTopicListener;
    }

    public void setmTopicListener(BBSChannelListener mTopicListener) {
        this.mTopicListener = mTopicListener;
    }

    public CustomBubblePopup(Context context, List<BBSChannel> channels, String selectTitle) {
        super(context);
        this.channels = channels;
        selectPosition = getSelectedPosition(selectTitle);
    }

    /**
     * Linear scan that returns the first matching index, so with titles A, B, B and selectTitle B
     * it returns 1.
     */
    private int getSelectedPosition(String selectTitle) {
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                if (selectTitle.equals(channels.get(i).getChlTitle())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public View onCreateBubbleView() {

        View v = View.inflate(mContext, R.layout.popup_channel_select, null);
        mChannelListView = (ListView) v.findViewById(R.id.channel_list);
        mChannelEdit = (Button) v.findViewById(R.id.channel_edit);
        mChannelAll = (TextView) v.findViewById(R.id.channel_all);

        return v;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        // Limit the list height to 55% of the screen when the channels would not fit
        int dialogH = DensityUtils.getScreenH(mContext);
        // Heights are compared in pixels. Example: 20 channels at 35 dp is 700 dp, and a 1920 px
        // screen gives a cap of 1056 px. At density 1.5 that is 1050 px, so there is no cap; at
        // density 2 it is 1400 px, so the list is fixed at 1056 px.
        if (channels != null && channels.size() > 0 && DensityUtils.dip2px(mContext,channels.size() * itemHeight) > (int)(dialogH * 0.55f)) {
            mChannelListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(dialogH * 0.55f)));
        }

        // The adapter gets the same list and the resolved index, which may be -1 when nothing
        // matched.
        TopicAdapter adapter = new TopicAdapter(mContext, channels, selectPosition);
        mChannelListView.setAdapter(adapter);

        mChannelEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicListener != null) {
                    // Edit and all both send a null channel, so the listener must tell them apart
                    // by the tag string.
                    mTopicListener.onChannelSelected(null, "select_channel_edit");
                }
            }
        });

        mChannelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTopicListener != null) {
                    // position indexes channels directly because the adapter is built over that
                    // same list.
                    mTopicListener.onChannelSelected(channels.get(position), "select_channel_single");
                }
            }
        });

        mChannelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicListener != null) {
                    mTopicListener.onChannelSelected(null, "select_channel_all");
                }
            }
        });

    }

}
