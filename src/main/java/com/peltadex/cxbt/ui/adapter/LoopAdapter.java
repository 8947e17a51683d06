/*
 * Binds a list of community posts to ListView rows, filling each row through a ViewHolder with the
 * author, avatar, time, location, topic, body, images, counters and a scrolling strip of replies.
 * getView rebinds every field and re-registers every click listener on each call, so each listener
 * captures the post and position currently shown in that row. Row clicks are forwarded to the
 * OnPostDetailItemClick given to setOnPostDetailItemClick, except the location label, which opens
 * LoopLocationActivity itself. Each bound LoopMultiImage is also recorded by position so a caller
 * can fetch it through getMultiImageViewByPosition.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.ui.activity.localloop.LoopLocationActivity;
import com.peltadex.cxbt.ui.view.HorizontalImageList;
import com.peltadex.cxbt.ui.view.LoopMultiImage;
import com.peltadex.cxbt.ui.view.MarqueeMyView;
import com.peltadex.cxbt.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 社区列表适配器
 */
public class LoopAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Backing list read by getCount, getItem and getView; the constructor stores the caller's list
     * reference, so later changes to that list show up here.
     */
    private List<BBSPosts> mPostsData;
    /**
     * Receiver of the forwarded row clicks; while it is null those clicks do nothing.
     */
    private OnPostDetailItemClick onPostDetailItemClick;
    /**
     * Maps a list position to the LoopMultiImage last bound at that position; getView overwrites
     * the entry on every bind.
     */
    private SparseArray<View> views = new SparseArray<>();

    public LoopAdapter(Context context, Collection<BBSPosts> mPostsData) {
        this.mContext = context;
        // The collection is cast to List, so passing any other Collection type fails here with
        // ClassCastException.
        this.mPostsData = (List<BBSPosts>) mPostsData;
    }

    public void setOnPostDetailItemClick(OnPostDetailItemClick onPostDetailItemClick) {
        this.onPostDetailItemClick = onPostDetailItemClick;
    }

    @Override
    public int getCount() {
        return mPostsData.size();
    }

    @Override
    public Object getItem(int position) {
        return mPostsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BBSPosts item = mPostsData.get(position);
        final ViewHolder holder;
        // A new row has its child views looked up once and stored as the tag, so a recycled row
        // skips findViewById and only rebinds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.loop_item, null);
            holder = new ViewHolder();
            holder.multiImage = (LoopMultiImage) convertView.findViewById(R.id.loop_item_multi_imageview);
            holder.marCommentView = (MarqueeMyView) convertView.findViewById(R.id.loop_item_comment);
            holder.rimgUserHead = (RoundImageView) convertView.findViewById(R.id.loop_user_img);
            holder.tvUsername = (TextView) convertView.findViewById(R.id.loop_username);
            holder.tvTime = (TextView) convertView.findViewById(R.id.loop_item_time);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.loop_item_location);
            holder.tvTopic = (TextView) convertView.findViewById(R.id.loop_item_topic);
            holder.tvContent = (TextView) convertView.findViewById(R.id.loop_item_content);

            holder.imgBtnGood = (ImageView) convertView.findViewById(R.id.loop_item_good);
            holder.tvGoodCount = (TextView) convertView.findViewById(R.id.loop_item_good_count);

            holder.imgBtnShare = (ImageView) convertView.findViewById(R.id.loop_item_share);
            holder.tvShareCount = (TextView) convertView.findViewById(R.id.loop_item_share_count);
            holder.imgBtnNote = (ImageView) convertView.findViewById(R.id.loop_item_note);
            holder.tvNoteCount = (TextView) convertView.findViewById(R.id.loop_item_note_count);
            holder.horCommentImages = (HorizontalImageList) convertView.findViewById(R.id.loop_item_comment_user_img);
            holder.linCommentArea = (LinearLayout) convertView.findViewById(R.id.item_comment_area);

            holder.linInfoarea = (LinearLayout) convertView.findViewById(R.id.loop_item_info_area);
            holder.relTopArea = (RelativeLayout) convertView.findViewById(R.id.loop_item_top_area);
            holder.linClickGood = (LinearLayout) convertView.findViewById(R.id.loop_click_good);
            holder.linClickShare = (LinearLayout) convertView.findViewById(R.id.loop_click_share);
            holder.linClickComment = (LinearLayout) convertView.findViewById(R.id.loop_click_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The pin is given explicit bounds, 12 by 14 dp converted to pixels, because
        // setCompoundDrawables draws a drawable only within the bounds already set on it.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.loop_location_img);
        drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 12), DensityUtils.dip2px(mContext, 14));
        holder.tvLocation.setCompoundDrawables(drawable, null, null, null);
        // The nickname is preferred; otherwise the login name is passed through
        // StringUtils.parsePhoneNum; if both are empty the text is left as it was.
        if (!StringUtils.isEmpty(item.getUser().getUsrNickname())) {
            holder.tvUsername.setText(item.getUser().getUsrNickname());
        } else if (!StringUtils.isEmpty(item.getUser().getUsrUsername())) {
            holder.tvUsername.setText(StringUtils.parsePhoneNum(item.getUser().getUsrUsername()));
        }
        // With no avatar URL the bundled default head image is loaded, so both branches replace
        // whatever picture the recycled row held.
        if (!StringUtils.isEmpty(item.getUser().getUsrImage()))
            Glide.with(mContext).load(item.getUser().getUsrImage()).into(holder.rimgUserHead);
        else
            Glide.with(mContext).load(R.mipmap.common_head_img).into(holder.rimgUserHead);
        holder.multiImage.setList(item.getPostImages());
        views.put(position, holder.multiImage);
        holder.tvTime.setText(StringUtils.friendlyTime(item.getCreateDate()));
        holder.tvLocation.setText(item.getPostPosition());
        // A null channel title becomes an empty string so the previous topic text is cleared.
        holder.tvTopic.setText(item.getChlTitle() == null ? "" : item.getChlTitle());
        // An empty body is hidden with GONE, so the row collapses instead of keeping a blank line.
        if (!StringUtils.isEmpty(item.getPostBody())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getPostBody());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        // The share count is concatenated with an empty string to turn it into the text that
        // parseNumFormartWang takes.
        holder.tvShareCount.setText(StringUtils.parseNumFormartWang(item.getPostShared() + ""));
        holder.tvNoteCount.setText(StringUtils.parseNumFormartWang(item.getPostReply()));
        // set comment data
        List<BBSComment> postListComment = item.getReply();
        // The reply strip is hidden when there are no replies or when the first reply's user id is
        // "-1". A horizontal layout manager is set in both branches, and only the visible branch
        // gets a new InnerAdapter over the reply list.
        if (postListComment == null || postListComment.size() <= 0 || postListComment.get(0).getRepUid().equals("-1")) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.marCommentView.setLayoutManager(layoutManager);
            holder.linCommentArea.setVisibility(View.GONE);
        } else {
            holder.linCommentArea.setVisibility(View.VISIBLE);
            //create views
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.marCommentView.setLayoutManager(layoutManager);
            holder.marCommentView.setAdapter(new MarqueeMyView.InnerAdapter(postListComment, mContext));
        }
        //set images
        if (!StringUtils.isEmpty(item.getPostLike())) {
            // Liker avatars are set only when the like count is non-empty; the count must then
            // parse as a decimal integer, or Integer.valueOf throws NumberFormatException.
            holder.horCommentImages.setImages(mContext, getImages(item), Integer.valueOf(item.getPostLike()));
        }
        //set good button image
        if (item.isGoodClicked()) {
            holder.imgBtnGood.setImageResource(R.mipmap.loop_good_click);
        } else {
            holder.imgBtnGood.setImageResource(R.mipmap.loop_good_nomal);
        }
        holder.tvGoodCount.setText(StringUtils.parseNumFormartWang(item.getPostLike()));
        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no
        // location text.
        if (item.getPostPosition() != null && item.getPostPosition().length() >= 1) {
            holder.tvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.tvLocation.setVisibility(View.INVISIBLE);
        }
        holder.tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoopLocationActivity.class);
                String address = "";
                String gpsInfo = "0,0";
                // The GPS string and the address are sent only when both are non-null; otherwise
                // the screen gets an empty address and the default "0,0".
                if (item.getPostPositionGps() != null && item.getPostPosition() != null) {
                    gpsInfo = item.getPostPositionGps();
                    address = item.getPostPosition();
                }
                intent.putExtra("location_address", address);
                intent.putExtra("location_gps_info", gpsInfo);
                mContext.startActivity(intent);
            }
        });
        // Like, share and comment taps pass on the position captured at this bind.
        holder.linClickGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPostDetailItemClick != null)
                    onPostDetailItemClick.onGoodClick(position);
            }
        });

        holder.linClickShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPostDetailItemClick != null)
                    onPostDetailItemClick.onClickShare(position);
            }
        });
        holder.linClickComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPostDetailItemClick != null) {
                    // The formatted reply count is compared with "0": a post without replies goes
                    // to sendFirstComment, any other to onClickItem, the same callback as a tap on
                    // the row body.
                    if (StringUtils.parseNumFormartWang(item.getPostReply()).equals("0")) {
                        onPostDetailItemClick.sendFirstComment(position);
                    } else {
                        onPostDetailItemClick.onClickItem(position);
                    }
                }
            }
        });
        // The info area, the top area and the body text all forward to onClickItem, so these three
        // areas share one callback.
        holder.linInfoarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPostDetailItemClick != null)
                    onPostDetailItemClick.onClickItem(position);

            }
        });

        holder.relTopArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPostDetailItemClick != null)
                    onPostDetailItemClick.onClickItem(position);

            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPostDetailItemClick != null)
                    onPostDetailItemClick.onClickItem(position);
            }
        });

        // Image taps pass the image views, the tapped view and index, and the touch coordinates on
        // with the row position; long taps are ignored.
        holder.multiImage.setOnItemClickListener(new LoopMultiImage.OnItemClickListener() {
            @Override
            public void onItemClick(List<ImageView> imageViews, View view, int index, float x, float y) {
                if (onPostDetailItemClick != null) {
                    onPostDetailItemClick.onClickMultiImageItem(imageViews, position, view, index, x, y);
                }
            }

            @Override
            public void onItemLongClick(View view, int index, float x, float y) {

            }
        });
        return convertView;
    }

    /**
     * Collects the avatar URL of each liking user in list order; a null or empty like list yields
     * an empty list rather than null.
     */
    private List<String> getImages(BBSPosts item) {
        List<String> imgs = new ArrayList<>();
        List<User> like = item.getLike();
        if (like != null && like.size() > 0) {
            for (int i = 0; i < like.size(); i++) {
                imgs.add(like.get(i).getUsrImage());
            }
        }
        return imgs;
    }


    /**
     * Builds one spannable line of all replies. For each reply the word "image" is appended and
     * covered by an ImageSpan of the default head image, 20 by 20 dp, followed by the message and
     * five full-width spaces. The span covers the last placeholder.length() characters, so it must
     * be set right after that append. A null list gives an empty builder.
     */
    private SpannableStringBuilder parseCommentHtmlByList(List<BBSComment> postListComment) {
        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        if (postListComment == null) {
            mSpannable = new SpannableStringBuilder();
            return mSpannable;
        }
        String placeImage = "image";
        for (int i = 0; i < postListComment.size(); i++) {
            String message = postListComment.get(i).getRepMessage();

            mSpannable.append(placeImage);//补位占符
            Drawable d = mContext.getResources().getDrawable(R.mipmap.common_head_img);
            d.setBounds(0, 0, DensityUtils.dip2px(mContext, 20), DensityUtils.dip2px(mContext, 20));
            mSpannable.setSpan(new ImageSpan(d), mSpannable.length() - placeImage.length(), mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannable.append(message + "　　　　　");
        }
        return mSpannable;
    }

    /**
     * Holds the child views of one row so a recycled row is rebound without searching its view
     * tree again.
     */
    private class ViewHolder {
        TextView tvTopic;
        TextView tvTime;
        TextView tvLocation;
        ImageView imgBtnGood;
        TextView tvGoodCount;
        ImageView imgBtnShare;
        TextView tvShareCount;
        ImageView imgBtnNote;
        TextView tvNoteCount;
        HorizontalImageList horCommentImages;
        MarqueeMyView marCommentView;//评论区域
        LinearLayout linCommentArea;
        RoundImageView rimgUserHead;
        TextView tvUsername;
        LoopMultiImage multiImage;
        TextView tvContent;
        LinearLayout linInfoarea;
        RelativeLayout relTopArea;
        LinearLayout linClickGood, linClickShare, linClickComment;
    }

    /**
     * Callbacks for row actions; every method receives the list position of the row that was
     * tapped.
     */
    public interface OnPostDetailItemClick {
        void onClickItem(int position);

        void onGoodClick(int position);

        void onClickShare(int position);

        void sendFirstComment(int position);

        void onClickMultiImageItem(List<ImageView> imageViews, int position, View view, int index, float x, float y);
    }

    /**
     * Returns the LoopMultiImage recorded for a position by getView, or null if that position has
     * not been bound yet.
     */
    public View getMultiImageViewByPosition(int position) {
        return views.get(position);
    }
}
