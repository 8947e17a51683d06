/*
 * Lists forum channels by title and marks one chosen position with a blue rectangle background.
 * The chosen index is given in the constructor and read on every getView call. Rows are reused
 * through a holder kept in the view tag, and each bind sets both the styling and the title from
 * the current position.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;

import java.util.Collection;
import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private Context mContext;
    private List<BBSChannel> mTopics;
    /**
     * Index of the highlighted row; -1, or any value outside 0 to getCount() - 1, leaves every row
     * with a transparent background.
     */
    private int currentSelect = -1;

    public TopicAdapter(Context mContext, Collection<BBSChannel> data,int currentSelect){
        this.mContext = mContext;
        // The collection must be a List or this cast throws ClassCastException; it is kept, not
        // copied.
        this.mTopics = (List<BBSChannel>)data;
        this.currentSelect = currentSelect;
    }
    @Override
    public int getCount() {
        return mTopics.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BBSChannel bbsChannel = mTopics.get(position);
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            // The row is inflated with no parent, so the root's layout params from XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.topic_item_layout,null);
            viewHolder.mTopicName = (TextView)convertView.findViewById(R.id.topic_item_name);
            viewHolder.ivSelectIcon = (ImageView)convertView.findViewById(R.id.topic_item_icon);
            viewHolder.relSelect = (RelativeLayout)convertView.findViewById(R.id.topic_item_rel);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Selection styling is applied on every bind, so reused rows follow their position. The
        // icon is hidden in both branches, so only the background differs.
        if(currentSelect != position){
            viewHolder.ivSelectIcon.setVisibility(View.GONE);
            viewHolder.relSelect.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            viewHolder.ivSelectIcon.setVisibility(View.GONE);
            viewHolder.relSelect.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_blue_rect_topic));
        }
        // The title is set after the styling on each bind, so both match the current position.
        viewHolder.mTopicName.setText(bbsChannel.getChlTitle());
        return convertView;
    }

    private class ViewHolder{
        TextView mTopicName;
        ImageView ivSelectIcon;
        RelativeLayout relSelect;
    }
}
