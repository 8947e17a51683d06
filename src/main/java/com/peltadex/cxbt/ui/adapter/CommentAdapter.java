/*
 * Fills a list with comments, each row showing an avatar, a name, a time, the text, an optional
 * reply-to prefix and a right-side action. The action is labelled "删除" when isMyselfComment is
 * true and "回复" otherwise. A comment whose getRepUid is "-1" shows the empty placeholder view
 * instead of the comment layout. Clicking the action area passes the row position to the
 * OnClickReplyBtnListener, choosing deleteMyComment or replySomeComment by the same
 * isMyselfComment test used for the label. Rows are recycled through a ViewHolder kept as the
 * view's tag.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.ui.view.RoundImageView;

import java.util.Collection;
import java.util.List;

/**
 * 评论adapter
 */
public class CommentAdapter extends BaseAdapter {

    private List<BBSComment> mData;
    private Context mContext;
    private OnClickReplyBtnListener onClickReplyBtnListener;

    public CommentAdapter(Context context, Collection<BBSComment> datas) {
        mContext = context;
        // The cast throws ClassCastException unless a List is passed. The adapter keeps reading
        // that same list, so positions reported to the listener index into the caller's data.
        mData = (List<BBSComment>) datas;
    }

    public OnClickReplyBtnListener getOnClickReplyBtnListener() {
        return onClickReplyBtnListener;
    }

    public void setOnClickReplyBtnListener(
            OnClickReplyBtnListener onClickReplyBtnListener) {
        this.onClickReplyBtnListener = onClickReplyBtnListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // Making these final lets the click listener created below capture this row's item and
        // position.
        final BBSComment item = mData.get(position);

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.loop_comment_item, null);
            holder = new ViewHolder();
            holder.lincomment = (LinearLayout) view
                    .findViewById(R.id.comment_content_lin);
            holder.rimgHead = (RoundImageView) view
                    .findViewById(R.id.comment_item_headimg);
            holder.tvUsername = (TextView) view
                    .findViewById(R.id.comment_item_name);
            holder.tvDate = (TextView) view.findViewById(R.id.comment_item_date);
            holder.tvContent = (TextView) view
                    .findViewById(R.id.comment_item_content);
            holder.tvRepay = (TextView) view
                    .findViewById(R.id.comment_item_reply);
            holder.linRightArea = (RelativeLayout) view.findViewById(R.id.comment_right_btn);
            holder.emptyView = (TextView) view.findViewById(R.id.commont_item_empty_view);
            holder.tvReplyWho = (TextView) view.findViewById(R.id.comment_item_reply_who);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getRepUid must not be null here. The placeholder branch only swaps visibility and leaves
        // the hidden comment views as they were.
        if(item.getRepUid().equals("-1")){ //说明传回来的是空评论
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.lincomment.setVisibility(View.GONE);
        }else {
            holder.lincomment.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            // 头像
            if (!StringUtils.isEmpty(item.getUser().getUsrImage())) {
                Glide.with(mContext)
                        .load(item.getUser().getUsrImage()).into(holder.rimgHead);
            }else{
                // The default head image is set when there is no avatar URL, so a recycled row
                // does not keep another user's picture.
                holder.rimgHead.setImageResource(R.mipmap.common_head_img);
            }
            // 昵称
            if(!StringUtils.isEmpty(item.getUser().getUsrNickname())){
                holder.tvUsername.setText(item.getUser().getUsrNickname());
            }else{
                if(!StringUtils.isEmpty(item.getUser().getUsrUsername())){
                    // Without a nickname, the username is shown through parsePhoneNum; when both
                    // are empty, the name view keeps its previous text.
                    holder.tvUsername.setText(StringUtils.parsePhoneNum(item.getUser().getUsrUsername()));
                }
            }
            //回复谁
            if(item.isToUser()){
                // The prefix reads "回复" plus the target's nickname, or the target's username
                // passed through parsePhoneNum when the nickname is empty, followed by a colon. If
                // both are empty, the text is left unchanged.
                holder.tvReplyWho.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(item.getToNickname())){
                    holder.tvReplyWho.setText("回复" + item.getToNickname() + ":");
                }else{
                    if(!StringUtils.isEmpty(item.getToUsername())){
                        holder.tvReplyWho.setText("回复" + StringUtils.parsePhoneNum(item.getToUsername()) + ":");
                    }
                }
            }else{
                holder.tvReplyWho.setVisibility(View.GONE);
            }
            // 时间
            if (item.getCreateDate() != null) {
                // The time is formatted by friendlyTime and left unchanged when the date is null.
                holder.tvDate.setText(StringUtils.friendlyTime(item
                        .getCreateDate()));
            }
            //是否是自己的评论
            if(item.isMyselfComment()){
                // Both branches use the same colour and differ only in the label, which matches
                // the action the click below takes.
                holder.tvRepay.setTextColor(mContext.getResources().getColor(R.color.font_bule));
                holder.tvRepay.setText("删除");
            }else{
                holder.tvRepay.setTextColor(mContext.getResources().getColor(R.color.font_bule));
                holder.tvRepay.setText("回复");
            }

            // A new listener is set on each bind, replacing the one from the row's previous use,
            // so a click always refers to the item and position bound last.
            holder.linRightArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.isMyselfComment()){ //删除
                        // Without a listener the click does nothing.
                        if(onClickReplyBtnListener != null){
                            onClickReplyBtnListener.deleteMyComment(position);
                        }
                    }else{ //回复
                        if(onClickReplyBtnListener != null){
                            onClickReplyBtnListener.replySomeComment(position);
                        }
                    }
                }
            });

            holder.tvContent.setText(item.getRepMessage());
        }
        return view;
    }

    private class ViewHolder {

        LinearLayout lincomment;

        TextView tvReplyWho;

        RoundImageView rimgHead;

        TextView tvUsername;

        TextView tvDate;

        TextView tvContent;

        TextView tvRepay;

        RelativeLayout linRightArea;

        TextView emptyView;
    }

    /**
     * Receives the list position of the clicked row. deleteMyComment is called for comments where
     * isMyselfComment is true, and replySomeComment for the others.
     */
    public interface OnClickReplyBtnListener{

        void deleteMyComment(int position);

        void replySomeComment(int position);
    }

}
