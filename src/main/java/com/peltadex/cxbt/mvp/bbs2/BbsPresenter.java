/*
 * Drives the bulletin-board post list. It builds the RecyclerView adapter that draws each post and
 * routes taps to the attached BbsView. It also runs the network requests that fill, page and like
 * posts. Each request goes through addSubscription with a SubscriberCallBack whose handler casts
 * the response and calls back into mvpView. loadMyPosts replaces the list and resets the paging
 * and empty state first, loadPosts appends pages, and likePost reports the liked post's id.
 */
package com.peltadex.cxbt.mvp.bbs2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.view.HorizontalImageList;
import com.peltadex.cxbt.ui.view.LoopMultiImage;
import com.peltadex.cxbt.ui.view.MarqueeMyView;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;
import java.util.List;

public class BbsPresenter extends MvpPresenter<BbsView> {


    /**
     * Attaches the given view through the base class; the adapter and every request callback below
     * report to mvpView.
     */
    public BbsPresenter(BbsView mvpView) {
        attachView(mvpView);
    }

    // 构造展示帖子的ListAdapter
    public ListFieldAdapter<BBSPosts> createPostAdapter(final Context context) {
        // The adapter is created raw, so getData() yields plain objects and every use casts them
        // to BBSPosts; the anonymous class captures context for inflation, resources and image
        // loading.
        ListFieldAdapter<BBSPosts> adapter = new ListFieldAdapter() {

            // Handles clicks on the row itself and opens the post's detail; the cast assumes the
            // adapter holds only BBSPosts.
            @Override
            public void itemClick(Object data) {
                BBSPosts posts = (BBSPosts) data;
                openPost(posts);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Every row uses the loop_item layout whatever the viewType; it is inflated with
                // no parent, so the root's own layout_width and layout_height are not applied as
                // layout params.
                return new PostViewHolder(View.inflate(context, R.layout.loop_item, null));
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                final BBSPosts post = (BBSPosts) getData().get(position);
                PostViewHolder myHolder = (PostViewHolder) holder;

                // Holders are reused, so each view below is set again on every bind, starting with
                // the background reset to white.
                myHolder.bgLayout.setBackgroundColor(Color.WHITE);
                //设置地点的图片
                Drawable drawable = context.getResources().getDrawable(R.mipmap.loop_location_img);
                //设置地点的图片大小

                drawable.setBounds(0, 0, DensityUtils.dip2px(context, 12), DensityUtils.dip2px(context, 14));
                // setCompoundDrawables draws with the drawable's current bounds, which is why
                // setBounds first sizes it to 12 by 14 dp converted to pixels; without bounds the
                // icon would be drawn at empty bounds.
                myHolder.location.setCompoundDrawables(drawable, null, null, null);

                // The nickname wins; when it is empty the account name is shown through
                // parsePhoneNum; when both are empty the text view is left as it was.
                if (!StringUtils.isEmpty(post.getUser().getUsrNickname())) {
                    myHolder.username.setText(post.getUser().getUsrNickname());
                } else if (!StringUtils.isEmpty(post.getUser().getUsrUsername())) {
                    myHolder.username.setText(StringUtils.parsePhoneNum(post.getUser().getUsrUsername()));
                }
                // Avatars load through Glide when a URL is present, otherwise the default head
                // image is set so a reused holder does not keep an earlier picture.
                if (!StringUtils.isEmpty(post.getUser().getUsrImage())) {
                    Glide.with(context).load(post.getUser().getUsrImage()).into(myHolder.userImage);
                } else {
                    myHolder.userImage.setImageResource(R.mipmap.common_head_img);
                }
                myHolder.multiImage.setList(post.getPostImages());
                // The creation date goes through friendlyTime; location, topic and body are shown
                // as stored, with a null topic becoming an empty string.
                myHolder.time.setText(StringUtils.friendlyTime(post.getCreateDate()));
                myHolder.location.setText(post.getPostPosition());

                myHolder.topic.setText(post.getChlTitle() == null ? "" : post.getChlTitle());
                myHolder.content.setText(post.getPostBody());
                myHolder.shareCount.setText(String.valueOf(post.getPostShared()));
                myHolder.noteCount.setText(post.getPostReply());
                // 评论区
                post.getReply();
                // The comment area is hidden on every bind, whatever getReply returns.
                myHolder.commentArea.setVisibility(View.GONE);
                // 点赞的人区域
                myHolder.commentUsers.setImages(context, getLikeImages(post), Integer.valueOf(post.getPostLike()));
                // The clicked like icon shows only when isGoodClicked is true for this post;
                // otherwise the normal icon is set, which also resets a reused holder.
                if (post.isGoodClicked()) {
                    myHolder.goodIcon.setImageResource(R.mipmap.loop_good_click);
                } else {
                    myHolder.goodIcon.setImageResource(R.mipmap.loop_good_nomal);
                }
                myHolder.goodCount.setText(post.getPostLike());
                // A null or empty position hides the location with INVISIBLE, which keeps its
                // space in the row; otherwise it is made visible again, since a reused holder may
                // have hidden it.
                if (post.getPostPosition() == null || post.getPostPosition().length() < 1) {
                    myHolder.location.setVisibility(View.INVISIBLE);
                } else {
                    myHolder.location.setVisibility(View.VISIBLE);
                }
            }

            // 获取点赞的人的头像链接
            private List<String> getLikeImages(BBSPosts post) {
                // Keeps the order of post.getLike(); a null or empty like list gives an empty
                // list, and each liker's image value is added as returned, null included.
                List<String> imageList = new ArrayList<String>();
                List<User> list = post.getLike();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        imageList.add(list.get(i).getUsrImage());
                    }
                }
                return imageList;
            }

            //载入对应的贴子信息
            public void openPost(final BBSPosts posts) {
                mvpView.showPostDetail(posts);
            }

            // Holds the views of one loop_item row, each found once by id, and turns location,
            // like-icon and image taps into BbsView calls for the post at this holder's adapter
            // position.
            class PostViewHolder extends VH {

                LinearLayout bgLayout;

                LoopMultiImage multiImage;
                MarqueeMyView comment;
                RoundImageView userImage;
                TextView username;
                TextView time;
                TextView location;
                TextView topic;
                TextView content;
                ImageView goodIcon;
                TextView goodCount;
                ImageView shareIcon;
                TextView shareCount;
                ImageView noteIcon;
                TextView noteCount;
                LinearLayout commentArea;
                HorizontalImageList commentUsers; // 赞我的人的头像

                public PostViewHolder(View itemView) {
                    super(itemView);

                    bgLayout = (LinearLayout) itemView.findViewById(R.id.bg_loop);
                    multiImage = (LoopMultiImage) itemView.findViewById(R.id.loop_item_multi_imageview);
                    comment = (MarqueeMyView) itemView.findViewById(R.id.loop_item_comment);
                    userImage = (RoundImageView) itemView.findViewById(R.id.loop_user_img);
                    username = (TextView) itemView.findViewById(R.id.loop_username);
                    time = (TextView) itemView.findViewById(R.id.loop_item_time);
                    location = (TextView) itemView.findViewById(R.id.loop_item_location);
                    topic = (TextView) itemView.findViewById(R.id.loop_item_topic);
                    content = (TextView) itemView.findViewById(R.id.loop_item_content);
                    goodIcon = (ImageView) itemView.findViewById(R.id.loop_item_good);
                    goodCount = (TextView) itemView.findViewById(R.id.loop_item_good_count);
                    shareIcon = (ImageView) itemView.findViewById(R.id.loop_item_share);
                    shareCount = (TextView) itemView.findViewById(R.id.loop_item_share_count);
                    noteIcon = (ImageView) itemView.findViewById(R.id.loop_item_note);
                    noteCount = (TextView) itemView.findViewById(R.id.loop_item_note_count);
                    commentArea = (LinearLayout) itemView.findViewById(R.id.item_comment_area);
                    commentUsers = (HorizontalImageList) itemView.findViewById(R.id.loop_item_comment_user_img);

                    // The location and the like icon are registered here.
                    location.setOnClickListener(this);
                    goodIcon.setOnClickListener(this);
                    // A tap on one image forwards the image views, this holder's adapter position,
                    // the tapped view, the step value and the touch coordinates to showImages;
                    // long presses are ignored.
                    multiImage.setOnItemClickListener(new LoopMultiImage.OnItemClickListener() {
                        @Override
                        public void onItemClick(List<ImageView> viewList, View view, int step, float x, float y) {
                            mvpView.showImages(viewList, getAdapterPosition(), view, step, x, y);
                        }

                        @Override
                        public void onItemLongClick(View view, int step, float x, float y) {
                            // do nothing
                        }
                    });
                }

                @Override
                public void onClick(View v) {
                    // Dispatches by view id: the location and the like icon go to their own view
                    // callbacks with the post at the current adapter position, and any other id
                    // falls back to VH's onClick.
                    if (v.getId() == R.id.loop_item_location) { // 点击地点
                        mvpView.onLocationClick((BBSPosts) getData().get(getAdapterPosition()));
                    } else if (v.getId() == R.id.loop_item_good) { // 点赞
                        mvpView.onGoodClick2((BBSPosts) getData().get(getAdapterPosition()));
                    } else {
                        super.onClick(v);
                    }
                }

            }
        };

        return adapter;
    }

    /**
     * Returns without a request when no view is attached. The last-page mark and the empty
     * hint are cleared before the request goes out.
     */
    public void loadMyPosts(final int page, final int pageSize) {
        if (mvpView == null) {
            return;
        }
        mvpView.setLastPage(false);
        mvpView.showLoading();
        mvpView.showEmptyHint(false);
        // pageSize is sent as a decimal string, and the response is handled by
        // handleMyPostsResult.
        addSubscription(apiStores.getMyBBS("1", String.valueOf(pageSize), "1"), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                // The cast assumes the response is an ApiResponseResult holding an ArrayList of
                // posts; any other type throws ClassCastException here.
                handleMyPostsResult((ApiResponseResult<ArrayList<BBSPosts>>) model);
            }

            public void handleMyPostsResult(ApiResponseResult<ArrayList<BBSPosts>> result){
                if (result.isSuccess()) {

                    // An empty page marks the last page, shows the empty hint, and setPosts
                    // still gets an empty list. A non-empty page leaves the last-page mark off.
                    if(result.getData().size()==0){
                        mvpView.setLastPage(true);
                        mvpView.showEmptyHint(true);
                        mvpView.setPosts(new ArrayList<BBSPosts>());
                        return;
                    }

                    // A non-empty page replaces the whole list through setPosts; an unsuccessful
                    // result only shows the server message as a toast.
                    mvpView.setPosts(result.getData());
                } else {
                    mvpView.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures are only logged under the default_passenger tag; the view is
                // not told.
                CXNTLoger.log("default_passenger", msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                // Hides the loading indicator that was shown before the request.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Fetches one page and appends it. Unlike loadMyPosts, nothing on the view changes before the
     * request, and page and pageSize are both sent as decimal strings; loadPosts(3, 20) asks for
     * page "3" with size "20".
     */
    public void loadPosts(int page, int pageSize) {
        addSubscription(apiStores.getMyBBS(String.valueOf(page), String.valueOf(pageSize), "1"), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handlePostsResult((ApiResponseResult<ArrayList<BBSPosts>>) model);
            }

            public void handlePostsResult(ApiResponseResult<ArrayList<BBSPosts>> result){
                if (result.isSuccess()) {

                    // An empty result only marks the last page. appendPosts is not called, so
                    // the list keeps what it shows.
                    if(result.getData().size()==0){
                        mvpView.setLastPage(true);
                        return;
                    }

                    // Each non-empty page is added after what the list already shows.
                    mvpView.appendPosts(result.getData());
                } else {
                    mvpView.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are only logged, as in loadMyPosts.
                CXNTLoger.log("default_passenger", msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Sends a like for postId; on success the view receives postId itself, and an unsuccessful
     * result reaches showError with code -1.
     */
    public void likePost(final String postId) {
        addSubscription(apiStores.likePost(postId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                handleLikeResult((ApiResponseResult)model);
            }

            public void handleLikeResult(ApiResponseResult result){
                if (result.isSuccess()) {
                    // The server message is overwritten with postId, so showLikeResult receives
                    // the id of the liked post rather than server text.
                    result.setMessage(postId);
                    mvpView.showLikeResult(result.getMessage());
                } else {
                    // A null server message becomes an empty string before it reaches showError.
                    mvpView.showError(-1,result.getMessage() == null ? "" : result.getMessage());
                }
            }

            // Transport failures and completion are ignored for likes, so the view hears nothing
            // when the request itself fails.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
