/*
 * Shows one post with its paged comments and handles the like, collect, share, comment, reply,
 * delete and report actions on it. onCreate takes the post from the intent and asks the presenter
 * for fresh details. The "getPostDetailById" result replaces the post, resets paging and requests
 * the first reply page; "get_reply_list" results then fill the shared comments list and build or
 * refresh the header. Each successful action updates the local post fields and header views, and
 * publishes a LocalLoopInfo on LocalLoopObservable so other screens can follow. New comments and
 * replies come back from other activities through onActivityResult under request codes 70 and 80,
 * and are inserted locally without reloading.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.share.ShareContent;
import com.peltadex.cxbt.common.share.ShareHelper;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopInfo;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObservable;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.adapter.CommentAdapter;
import com.peltadex.cxbt.ui.adapter.ZoomImagePagerAdapter;
import com.peltadex.cxbt.ui.util.ImageSizeInfo;
import com.peltadex.cxbt.ui.util.LocationUtils;
import com.peltadex.cxbt.ui.util.RatioUtils;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.util.ViewUtils;
import com.peltadex.cxbt.ui.view.HackyViewPager;
import com.peltadex.cxbt.ui.view.HorizontalImageList;
import com.peltadex.cxbt.ui.view.LoopMultiImage;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;
import com.peltadex.cxbt.ui.view.dialogextra.EditDialog;
import com.peltadex.cxbt.ui.view.dialogextra.OnClickComfirmListener;
import com.peltadex.cxbt.ui.view.dialogextra.PreViewPhotoDialog;
import com.peltadex.cxbt.ui.view.dialogextra.ReplyCommentDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Post detail screen. It shows the post as a list header, then the comment list, which pages on
 * pull-up, and a bottom bar for like, comment and share. Presenter results come back through
 * showResult and showFailure, keyed by tag strings.
 */
public class DetailActivity extends MvpActivity implements BBSPostView<ApiResponseResult>,
        CommentAdapter.OnClickReplyBtnListener, ZoomImagePagerAdapter.OnZoomImageItemClickListener {

    /**
     * These bound fields are package-visible because the generated binder assigns them directly;
     * they are null until binding has run.
     */
    @Bind(R.id.post_comment_list)
    ListView mCommentListView;
    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.common_tab_top_right)
    RelativeLayout commonRightTop;
    @Bind(R.id.common_tab_top_right_img)
    ImageView commonRightImage;
    @Bind(R.id.common_tab_top_right_text)
    TextView commonRightText;
    @Bind(R.id.loop_detail_good)
    ImageView mGoodBtn;
    @Bind(R.id.detail_swipe_refresh)
    SwipeRefreshView detailSwipeView;
    @Bind(R.id.fly_layout)
    FrameLayout flyLayout;//操作块图片容器
    @Bind(R.id.view_bg)
    View flyViewBg;//操作界面的背景图片
    @Bind(R.id.vp_pager)
    HackyViewPager vpImageDetail;
    /**
     * Assigned in bindHeader. onZoomImageItemClick reads its image views to find where the zoom
     * animation should return to.
     */
    LoopMultiImage loopImages;
    private DecelerateInterpolator interpolator; // 动画变速插值器
    /**
     * Stays null until the first showComments call inflates it. After that, every header refresh
     * looks its counters up through this view.
     */
    private View headerView;
    ImageButton collectBtn;
    private BBSPosts post;
    private ZoomImagePagerAdapter zoomAdapter;
    /**
     * Index of the image shown in the zoom pager. pageListener updates it, and the fly animation
     * uses it to pick the thumbnail, size info and column.
     */
    private int currentPage;
    /**
     * Upper bound for currentPage; pageListener ignores positions at or beyond it.
     */
    private int pageCount;
    private int screenWidth;//屏幕宽度
    /**
     * flyRect and flyPoint are reusable buffers that getGlobalVisibleRect fills on each fly
     * animation.
     */
    private Rect flyRect;
    private Point flyPoint;
    /**
     * Holds the running fly animation, so starting a new one can cancel it first. hideFlyLayout
     * sets it back to null.
     */
    private AnimatorSet flyAnimator;//动画集合
    CommentAdapter commentAdapter;
    /**
     * This same list instance is handed to CommentAdapter, so code adds and removes entries here
     * and then calls notifyDataSetChanged. When there are no comments it holds one placeholder
     * whose repUid is "-1".
     */
    private List<BBSComment> comments = new ArrayList<>();
    /**
     * Column count that adjustRect passes to LocationUtils when it decides how to widen the target
     * rectangle.
     */
    private int columns = 3;//图片列数
    int selectedIndex = -1;
    /**
     * Decides whether the next reply page replaces the list (true) or is appended to it (false).
     */
    private boolean firstPage = true;//是否是第一次加载评论
    private boolean noMore = false;//是否没有更多评论
    /**
     * Set in replySomeComment and read when the reply activity returns, to name the user being
     * answered.
     */
    private User replyUser;//被回复人
    float swipeOffset;//下拉刷新的高度

    /**
     * Goes through the protected newPresenter, so a subclass can supply a different presenter.
     * Every mvpPresenter cast in this class assumes it is a BBSPostPresenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Order matters: swipeOffset must be read before initSwipeView uses it, and the spinner is
     * shown before the detail request whose result hides it. The post from the intent only
     * supplies the uid; the server copy replaces it once it arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detail);
        if (post == null) {
            post = (BBSPosts) getIntent().getSerializableExtra("post_Detail_Data");
        }
        // Mode "1" offers a direct delete, "2" a delete confirmed by a code, and any other value,
        // including null, offers a report.
        mode = getIntent().getStringExtra("intent_data");
        swipeOffset = getResources().getDimension(R.dimen.sw_offset);
        initFields();
        initSwipeView();
        showRefresh();
        ((BBSPostPresenter) mvpPresenter).loadPostDetail(post.getPostUid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end must use the same analytics page name so the paired calls are
        // matched.
        MobclickAgent.onPageStart("本地圈-正文");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("本地圈-正文");
    }

    /**
     * swipeOffset serves both as the pull distance that triggers a refresh and as the spinner's
     * end offset, so the spinner stops where the trigger point is.
     */
    private void initSwipeView() {
        detailSwipeView.setDistanceToTriggerSync((int) swipeOffset);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        detailSwipeView.setProgressViewOffset(true, 0, (int) swipeOffset);
        detailSwipeView.setNestedScrollingEnabled(true);
        detailSwipeView.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        detailSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPost();
            }
        });
        // Pull-up loading is ignored once a reply page has come back empty. A later first-page
        // load clears noMore again.
        detailSwipeView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!noMore) {//是否有更多评论
                    loadMoreComments();
                }
            }
        });
    }

    /**
     * Only positions below pageCount are accepted, so currentPage never points past the known
     * pages. hideFlyLayout removes this listener.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < pageCount && position != currentPage) {
                currentPage = position;
            }
        }
    };

    /**
     * screenWidth is read once here and later used by computeFlyScale to convert image widths into
     * screen pixels.
     */
    private void initFields() {
        interpolator = new DecelerateInterpolator();
        flyRect = new Rect();
        flyPoint = new Point();
        screenWidth = DensityUtils.getScreenW(mActivity);
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    private String mode = "0";//判断是否显示删除按钮

    /**
     * The login check comes first; when it fails, judgeLogin has already opened the login screen.
     * The mode branches match the right-hand label that initCommonBar sets.
     */
    @OnClick(R.id.common_tab_top_right)
    public void ClickReportBtn() {
        if (judgeLogin(mActivity)) {
            if ("1".equals(mode)) {
                new AlertDialog.Builder(this)
                        .setTitle("删除")
                        .setMessage("是否确认删除帖子？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((BBSPostPresenter) mvpPresenter).deleteMyPost(post.getPostUid());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else if ("2".equals(mode)) {
                // In mode 2 the dialog opens and the delete code is requested right away.
                // Confirming sends the typed code with the post uid, and the "delete_post_quick"
                // result closes this screen through showMessage.
                EditDialog eedd = new EditDialog(mActivity, true)
                        .title("请输入验证码")
                        .hint("请输入验证码")
                        .confirmText("确认删除");

                eedd.setOnClickComfirmListener(new OnClickComfirmListener() {
                    @Override
                    public void onClickConfirm(String input) {
                        ((BBSPostPresenter) mvpPresenter).deletePostQuick(post.getPostUid(),input);
                    }
                });
                eedd.show();
                ((BBSPostPresenter) mvpPresenter).sendDeleteNote();
            } else {
                // Request code 10 has no case in onActivityResult, so the report screen's result
                // only reaches the share SDK callback there.
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("report_post_uid", post.getPostUid());
                startActivityForResult(intent, 10);
            }
        }
    }

    /**
     * The post's first image is shared only when that image's getoImage value is non-empty, but
     * the URL passed on is gettImage. Without a post title, the fixed share title is reused as the
     * share text.
     */
    @OnClick(R.id.loop_detail_share_lin)
    void clickShareBtn() {
        ShareContent sc = new ShareContent();
        sc.setUrl("https://203.0.113.10:8080/sys/zh/classic/bbs/bbsshare?POST_UID=" + post.getPostUid());//跳转链接
        if (post.getPostImages() != null && post.getPostImages().size() > 0 && !StringUtils.isEmpty(post.getPostImages().get(0).getoImage())) {
            sc.setImageurl(post.getPostImages().get(0).gettImage());//分享的图片
        }
        sc.setTitle("畅行包头-我的本地圈");//分享的标题
        if (!StringUtils.isEmpty(post.getPostTitle())) {
            sc.setText(post.getPostTitle());//分享内容
        } else {
            sc.setText("畅行包头-我的本地圈");
        }
        ShareHelper.newInstance().shareToWX(mActivity, sc, createShareListener(post.getPostUid()));
    }

    @OnClick(R.id.loop_detail_comment_lin)
    void clickCommentBtn() {
        if (judgeLogin(mActivity)) {
            openCommentEditor();
        }
    }

    @OnClick(R.id.loop_detail_good_lin)
    void clickGoodBtn() {
        if (judgeLogin(mActivity)) {
            if (post.isGoodClicked()) {
                //取消赞
                ((BBSPostPresenter) mvpPresenter).unlikePost(post.getPostUid());
            } else {
                //赞
                ((BBSPostPresenter) mvpPresenter).likePost(post.getPostUid());
            }
        }
    }

    /**
     * The post uid is captured when sharing starts, so recordShare can compare it against whatever
     * post is loaded when the callback arrives.
     */
    private UMShareListener createShareListener(final String shareId) {
        return new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A result from the WEIXIN_FAVORITE platform is not counted; every other
                // successful platform raises the local count and reports the share to the
                // presenter.
                if (!platform.name().equals("WEIXIN_FAVORITE")) {
                    CXNTLoger.debug("分享成功");
                    recordShare(shareId);
                    //记录有效分享
                    ((BBSPostPresenter) mvpPresenter).recordShare(shareId);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                CXNTLoger.debug("分享失败");
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CXNTLoger.debug("分享取消了");
            }

        };
    }

    /***
     * 更新分享信息
     */
    private void recordShare(String shareId) {
        // Skips the update if the post has changed since the share began. For example, a post with
        // 4 shares becomes 5; that new count is published under "share_post" with the uid in the
        // imageUrl field, and the header is redrawn.
        if (post.getPostUid().equals(shareId)) {
            int newCount = post.getPostShared() + 1;
            post.setPostShared(newCount);
            LocalLoopInfo info = new LocalLoopInfo();
            info.setTitle("share_post");
            info.setImageUrl(shareId);
            info.setCount(newCount);
            LocalLoopObservable.getInstance().publish(info);
            refreshShareCount();
        }
    }

    /***
     * 重新加载帖子
     */
    private void reloadPost() {
        // Only the detail is requested here. Its result resets paging and fetches the first reply
        // page, and that result hides the spinner.
        showRefresh();
        ((BBSPostPresenter) mvpPresenter).loadPostDetail(post.getPostUid());
    }

    /***
     * 加载更多评论
     */
    private void loadMoreComments() {
        // pageNo goes up before the request. For example, after page 1 a pull-up asks for page 2,
        // and if that fails showFailure puts pageNo back to 1 so the next pull-up asks for page 2
        // again.
        firstPage = false;
        pageNo++;
        ((BBSPostPresenter) mvpPresenter).loadReplyList(post.getPostUid(), pageNo, pageSize);
    }

    /**
     * Set to true when request code 70 returns a new comment.
     */
    private boolean commentAdded = false;

    /***
     * 打开编辑评论框
     */
    private void openCommentEditor() {
        // The comment list is passed only when at least one real comment exists, meaning the
        // placeholder alone is not enough. What is passed is the first ten entries from
        // topComments. The post's like count and uid go along, and the result returns under code
        // 70.
        Intent intent = new Intent(this, NewCommentActivity.class);
        List<BBSComment> tenComments = new ArrayList<>();
        if (comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                if (!comments.get(i).getRepUid().equals("-1")) {
                    tenComments.add(comments.get(i));
                }
            }
            if (tenComments.size() > 0) {
                intent.putExtra("comment_ten_list", (Serializable) topComments(comments));
            }
        }
        intent.putExtra("post_good_count", post.getPostLike());
        intent.putExtra("post_uid", post.getPostUid());
        startActivityForResult(intent, 70);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the share SDK first, whatever its code, so its share
        // callbacks still fire. Only RESULT_OK results change the list.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 70://评论成功
                    // A new comment removes the leading placeholder and goes to the front of the
                    // list. The reply count is parsed from a string, where empty counts as 0, so
                    // "5" becomes "6". The change is then broadcast and the list redrawn.
                    commentAdded = true;
                    //在列表显示刚评论的内容
                    BBSComment comment = (BBSComment) data.getSerializableExtra("new_comment_info");
                    comment.setMyselfComment(true);//自己评论
                    if (comments.size() > 0 && comments.get(0).getRepUid().equals("-1")) {
                        comments.remove(0);
                    }
                    int commentCount = 0;
                    if (!StringUtils.isEmpty(post.getPostReply())) {
                        commentCount = Integer.valueOf(post.getPostReply());
                    }
                    commentCount++;
                    post.setPostReply(String.valueOf(commentCount));
                    refreshReplyCount();
                    comments.add(0, comment);
                    recordComment();
                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 80://回复成功
                    toastShow("回复成功");
                    String newCommentId = data.getStringExtra("new_comment_id");
                    String newCommentMessage = data.getStringExtra("new_comment_message");
                    // The reply is built locally from the returned id and message, stamped with
                    // the current time and the local user. It is marked as addressed to replyUser,
                    // using that user's nickname when present and otherwise the username.
                    BBSComment newComment = new BBSComment();
                    newComment.setCreateDate(SystemTool.getCurrentDateTime());
                    newComment.setRepUid(newCommentId);
                    newComment.setUser(UserHelper.getLocalUserInfo(mActivity));
                    newComment.setRepMessage(newCommentMessage);
                    newComment.setMyselfComment(true);//自己的评论
                    //回复型的评论
                    newComment.setToUser(true);
                    if (replyUser != null && !StringUtils.isEmpty(replyUser.getUsrNickname())) {
                        newComment.setToNickname(replyUser.getUsrNickname());//对方昵称
                    } else if (replyUser != null && !StringUtils.isEmpty(replyUser.getUsrUsername())) {
                        newComment.setToUsername(replyUser.getUsrUsername());//对方手机号
                    }
                    comments.add(0, newComment);
                    int commentCnt = 0;
                    if (!StringUtils.isEmpty(post.getPostReply())) {
                        commentCnt = Integer.valueOf(post.getPostReply());
                    }
                    commentCnt++;
                    post.setPostReply(String.valueOf(commentCnt));
                    refreshReplyCount();
                    recordComment();
                    if (replyDialog != null && replyDialog.isShowing()) {
                        replyDialog.dismiss();
                    }
                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /***
     * 返回评论前10条
     */
    private List<BBSComment> topComments(List<BBSComment> comments) {
        // Copies at most the first ten entries, in order. A list of 25 yields its first 10, and a
        // list of 4 yields all 4.
        List<BBSComment> temp = new ArrayList<>();
        for (int i = 0; i < (comments.size() > 10 ? 10 : comments.size()); i++) {
            temp.add(comments.get(i));
        }
        return temp;
    }

    /**
     * Shows the text label rather than the image on the right of the title bar. The label reads as
     * delete for modes "1" and "2" and as report otherwise.
     */
    @Override
    protected void initCommonBar() {
        mTitleBarText.setText("正文");
        commonRightTop.setVisibility(View.VISIBLE);
        commonRightImage.setVisibility(View.GONE);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(("1".equals(mode) || "2".equals(mode)) ? "删除" : "举报");
    }

    @Bind(R.id.lood_detail_buttom_action)
    LinearLayout buttomActionArea;//底部操作栏

    /***
     * 展示评论
     */
    private void showComments() {
        // An empty result gets a placeholder entry so the list has something to show. Only a list
        // holding just that placeholder is drawn without dividers. The first call creates the
        // adapter and adds the header before setAdapter, since ListView does not accept headers
        // after that on older platform versions. Later calls notify the adapter and refresh the
        // header counters.
        if (comments.size() <= 0) {//无评论显示暂无评论！
            BBSComment noMessage = new BBSComment();
            noMessage.setRepUid("-1");
            comments.add(noMessage);
        } else {
            markMyComments();
        }
        buttomActionArea.setVisibility(View.VISIBLE);
        if (comments.size() == 1 && comments.get(0).getRepUid().equals("-1")) {
            mCommentListView.setDividerHeight(0);
        } else {
            mCommentListView.setDividerHeight(DensityUtils.dip2px(mActivity, 1));
        }
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
            refreshHeader();
        } else {
            commentAdapter = new CommentAdapter(this, comments);
            commentAdapter.setOnClickReplyBtnListener(this);
            headerView = LayoutInflater.from(this).inflate(R.layout.loop_post_detail, null);
            bindHeader(headerView);
            mCommentListView.addHeaderView(headerView);
            mCommentListView.setAdapter(commentAdapter);
        }
    }

    /***
     * 判断本人评论
     */
    private void markMyComments() {
        // Each comment is flagged by comparing its author's uid with the local user's. With no
        // local user, every comment is flagged as not mine.
        User me = UserHelper.getLocalUserInfo(mActivity);
        for (int i = 0; i < comments.size(); i++) {
            BBSComment temp = comments.get(i);
            if (me != null) {
                if (me.getUsrUid().equals(temp.getUser().getUsrUid())) {
                    temp.setMyselfComment(true);
                } else {
                    temp.setMyselfComment(false);
                }
            } else {
                temp.setMyselfComment(false);
            }
        }
    }

    /***
     * 绑定头部帖子信息
     */
    private void bindHeader(View headView) {
        // Runs once, when the header is created. Author name, avatar, body, images, location and
        // collect state are set from the post as it is at that moment. Later loads only reach
        // refreshHeader, while the click listeners read the post field at click time.
        final BBSPosts temp = post;
        loopImages = (LoopMultiImage) headView.findViewById(R.id.loop_item_multi_imageview);
        RoundImageView mUserFace = (RoundImageView) headView.findViewById(R.id.loop_user_img);
        TextView mUserName = (TextView) headView.findViewById(R.id.loop_username);
        TextView mLocation = (TextView) headView.findViewById(R.id.loop_item_location);
        collectBtn = (ImageButton) headView.findViewById(R.id.post_detail_collect);
        TextView mContent = (TextView) headView.findViewById(R.id.loop_item_content);
        // Prefers the nickname, then the username passed through parsePhoneNum. With neither, the
        // name view keeps its layout text.
        if (!StringUtils.isEmpty(temp.getUser().getUsrNickname())) {
            mUserName.setText(temp.getUser().getUsrNickname());
        } else if (!StringUtils.isEmpty(temp.getUser().getUsrUsername())) {
            mUserName.setText(StringUtils.parsePhoneNum(temp.getUser().getUsrUsername()));
        }
        Drawable location = getResources().getDrawable(R.mipmap.loop_location_img);
        location.setBounds(0, 0, DensityUtils.dip2px(mActivity, 12), DensityUtils.dip2px(mActivity, 14));
        mLocation.setCompoundDrawables(location, null, null, null);
        if (StringUtils.isEmpty(temp.getUser().getUsrImage())) {
            Glide.with(this).load(R.mipmap.common_head_img).into(mUserFace);
        } else {
            Glide.with(this).load(temp.getUser().getUsrImage()).into(mUserFace);
        }
        loopImages.setList(temp.getPostImages());
        if (!StringUtils.isEmpty(temp.getPostBody())) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(temp.getPostBody());
        } else {
            mContent.setVisibility(View.GONE);
        }
        if (post.isCollect()) {
            collectBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_yellow_star));
        } else {
            collectBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_grey_star));
        }
        loopImages.setOnItemClickListener(new LoopMultiImage.OnItemClickListener() {
            @Override
            public void onItemClick(List<ImageView> imageViews, View clickImageView, int pos, float touchX, float touchY) {
                showPhotoPreview(clickImageView, pos);
            }

            @Override
            public void onItemLongClick(View clickImageView, int pos, float touchX, float touchY) {
            }
        });
        // A location string of one character or less is hidden with INVISIBLE, so the view keeps
        // its space in the header.
        if (post.getPostPosition() != null && post.getPostPosition().length() > 1) {
            mLocation.setVisibility(View.VISIBLE);
            mLocation.setText(post.getPostPosition());
        } else {
            mLocation.setVisibility(View.INVISIBLE);
        }
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to "0,0" and an empty title unless both the GPS string and the place
                // name are present.
                String location = "0,0";
                String title = "";
                Intent intent = new Intent(mActivity, LoopLocationActivity.class);
                if (post.getPostPositionGps() != null && post.getPostPosition() != null) {
                    location = post.getPostPositionGps();
                    title = post.getPostPosition();
                }
                intent.putExtra("location_address", title);
                intent.putExtra("location_gps_info", location);
                startActivity(intent);
            }
        });
        // The request is chosen from the current collect flag. The star image and flag change only
        // when "add_collect_post" or "cancel_collect_post" comes back in showResult.
        collectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (judgeLogin(mActivity)) {
                    if (post.isCollect()) {
                        //取消收藏
                        ((BBSPostPresenter) mvpPresenter).cancelCollectPost(post.getPostUid());
                    } else {
                        //收藏
                        ((BBSPostPresenter) mvpPresenter).collectPost(post.getPostUid());
                    }
                }
            }
        });
        refreshHeader();
    }

    /***
     * 刷新头部
     */
    private void refreshHeader() {
        // Redraws everything in the header that can change after a load or action: time, share and
        // reply counts, the like button, the liked-user avatars and the like count. The like count
        // string is parsed with Integer.valueOf, which throws if it is not a number.
        TextView mTime = (TextView) headerView.findViewById(R.id.loop_item_time);
        mTime.setText(StringUtils.friendlyTime(post.getCreateDate()));
        refreshShareCount();
        refreshReplyCount();
        TextView mGoodCount = (TextView) headerView.findViewById(R.id.loop_item_good_count);
        if (post.isGoodClicked()) {
            mGoodBtn.setImageResource(R.mipmap.loop_good_click);
        } else {
            mGoodBtn.setImageResource(R.mipmap.loop_good_nomal);
        }
        HorizontalImageList heardImages = (HorizontalImageList) headerView.findViewById(R.id.loop_detail_item_like_users);
        heardImages.setImages(this, collectLikeAvatars(post), Integer.valueOf(post.getPostLike()));
        mGoodCount.setText(StringUtils.parseNumFormartWang(post.getPostLike()));
    }

    /**
     * Returns the avatar URL of each liking user, in list order. A null or empty like list gives
     * an empty list.
     */
    private List<String> collectLikeAvatars(BBSPosts post) {
        List<String> headerImages = new ArrayList<>();
        List<User> likeUsers = post.getLike();
        if (likeUsers != null && likeUsers.size() > 0) {
            for (int i = 0; i < likeUsers.size(); i++) {
                headerImages.add(likeUsers.get(i).getUsrImage());
            }
        }
        return headerImages;
    }

    /***
     * 刷新分享数目
     */
    private void refreshShareCount() {
        // The share count is an int, so it is turned into a string before formatting, unlike the
        // reply and like counts, which are already strings.
        TextView mShareCount = (TextView) headerView.findViewById(R.id.loop_item_share_count);
        mShareCount.setText(StringUtils.parseNumFormartWang(String.valueOf(post.getPostShared())));
    }

    /***
     * 刷新评论数目
     */
    private void refreshReplyCount() {
        TextView mNoteCount = (TextView) headerView.findViewById(R.id.loop_item_note_count);
        mNoteCount.setText(StringUtils.parseNumFormartWang(post.getPostReply()));
    }

    /***
     * 广播消息
     */
    private void recordComment() {
        // Publishes under "comment_post" with the uid in the imageUrl field, the live comments
        // list, and the reply count in the content field.
        LocalLoopInfo info = new LocalLoopInfo();
        info.setTitle("comment_post");
        info.setImageUrl(post.getPostUid());
        info.setComments(comments);
        info.setContent(post.getPostReply());
        LocalLoopObservable.getInstance().publish(info);//消息通知
    }

    /***
     * 广播点赞消息
     */
    private void recordGoodChange() {
        // Publishes under "clickgood_post", with the like count in the time field and the liked
        // flag in the top field. Only the button and count are redrawn here, which is why the like
        // handlers also call refreshHeader for the avatar list.
        LocalLoopInfo info = new LocalLoopInfo();
        info.setTitle("clickgood_post");
        info.setImageUrl(post.getPostUid());
        info.setTime(post.getPostLike());
        info.setTop(post.isGoodClicked());
        LocalLoopObservable.getInstance().publish(info);//消息通知
        TextView mGoodCount = (TextView) headerView.findViewById(R.id.loop_item_good_count);
        if (post.isGoodClicked()) {
            mGoodBtn.setImageResource(R.mipmap.loop_good_click);
        } else {
            mGoodBtn.setImageResource(R.mipmap.loop_good_nomal);
        }
        mGoodCount.setText(StringUtils.parseNumFormartWang(post.getPostLike()));
    }

    protected BBSPostPresenter newPresenter() {
        return new BBSPostPresenter(this);
    }

    /**
     * The first reply page is 1. getPostDetailById resets pageNo to 1, and loadMoreComments and
     * showFailure move it up or down.
     */
    private int pageNo = 1;//页码
    private int pageSize = 10;//页大小

    /**
     * Dispatches on the tag the presenter gives each request. Most branches change the post fields
     * first and then redraw the views that depend on them.
     */
    @Override
    public void showResult(String tag, ApiResponseResult result) {
        if (tag.equals("good_like")) {//点赞成功
            // The like is applied only when the returned message equals the current post's uid.
            // The count goes from, say, "12" to "13", and the local user is appended to the like
            // list so the avatars include them.
            if (result.getMessage().equals(post.getPostUid())) {
                post.setGoodClicked(true);
                int getLike = Integer.valueOf(post.getPostLike());
                getLike++;
                post.setPostLike(String.valueOf(getLike));
                List<User> likeUsers = post.getLike();
                likeUsers.add(UserHelper.getLocalUserInfo(this));
                post.setLike(likeUsers);
                recordGoodChange();
                refreshHeader();
            }
        } else if (tag.equals("add_collect_post")) {
            collectBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_yellow_star));
            post.setCollect(true);
            toastShow("收藏成功");
        } else if (tag.equals("cancel_collect_post")) {
            post.setCollect(false);
            collectBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_grey_star));
            toastShow("取消成功");
        } else if (tag.equals("cancel_good_like")) {//取消赞成功
            // The count drops by one and the local user's entry is taken out of the like list. The
            // loop keeps the last index whose uid matches.
            if (result.getMessage().equals(post.getPostUid())) {
                post.setGoodClicked(false);
                int getLike = Integer.valueOf(post.getPostLike());
                getLike--;
                post.setPostLike(String.valueOf(getLike));
                recordGoodChange();
                List<User> likeUsers = post.getLike();
                User me = UserHelper.getLocalUserInfo(this);
                int index = -1;
                for (int i = 0; i < likeUsers.size(); i++) {
                    if (likeUsers.get(i).getUsrUid().equals(me.getUsrUid())) {
                        index = i;
                    }
                }
                if (index != -1) {
                    likeUsers.remove(index);
                }
                post.setLike(likeUsers);
                refreshHeader();
            }
        } else if (tag.equals("get_reply_list")) {
            // An empty page sets noMore, which stops pull-up loading. A first page replaces the
            // list, while later pages are appended; page 2 is added after page 1's entries, for
            // example.
            detailSwipeView.setLoading(false);
            List<BBSComment> newComments = (List<BBSComment>) result.getData();
            if (newComments.size() <= 0) {
                noMore = true;
            } else {
                noMore = false;
            }
            if (firstPage) {
                comments.clear();
                comments.addAll(newComments);
            } else {
                comments.addAll(newComments);
            }
            showComments();
            hideRefresh();
        } else if (tag.equals("delete_reply")) {
            toastShow("删除成功");
            // The message holds the deleted reply's uid. Only the first match is removed, and the
            // loop breaks at once so removal doesn't shift later indices mid-loop. The reply count
            // is then lowered by one from the post's total.
            String repUid = result.getMessage();
            for (int i = 0; i < comments.size(); i++) {
                BBSComment temp = comments.get(i);
                if (temp.getRepUid().equals(repUid)) {
                    comments.remove(temp);
                    int replyCount = 0;
                    if (!StringUtils.isEmpty(post.getPostReply())) {
                        replyCount = Integer.valueOf(post.getPostReply());
                    }
                    post.setPostReply(String.valueOf(replyCount > 0 ? replyCount - 1 : 0));
                    refreshReplyCount();
                    recordComment();
                    commentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (tag.equals("getPostDetailById")) {
            // The server copy replaces the intent copy. Its has_liked value drives the like
            // button, paging restarts at page 1, and the reply list is requested in turn.
            post = (BBSPosts) result.getData();
            post.setGoodClicked(post.isHas_liked());
            post.setCollect(post.isCollect());
            firstPage = true;
            pageNo = 1;
            ((BBSPostPresenter) mvpPresenter).loadReplyList(post.getPostUid(), pageNo, pageSize);//获取评论列表
        } else if (tag.equals("delete_post_quick_message")) {

        } else if (tag.equals("delete_post_quick")) {
            // Shows the server message, then closes the screen after a short delay through
            // showMessage.
            showMessage(result.getMessage());
        }
    }

    @Override
    public void showFailure(String tag, int errorCode, String message) {
        // Every branch ends with hideRefresh, so a failed request never leaves the spinner
        // running.
        if (tag.equals("good_like")) {
            toastShow(message);
            hideRefresh();
        } else if (tag.equals("add_collect_post")) {
            toastShow(message);
            hideRefresh();
        } else if (tag.equals("get_reply_list")) {
            // An error code of -1 ends loading without a toast. Other errors show the message, and
            // a failed later page rolls pageNo back; for example, 3 becomes 2 so the next pull-up
            // asks for page 3 again.
            if (errorCode == -1) {
                detailSwipeView.setLoading(false);
                hideRefresh();
            } else {
                toastShow(message);
                detailSwipeView.setLoading(false);
                if (!firstPage && pageNo > 1) {
                    pageNo--;
                }
                hideRefresh();
            }
        } else {
            toastShow(message);
            hideRefresh();
        }
    }

    /**
     * The toast gets 500 ms to appear before the screen finishes with RESULT_OK, which tells the
     * calling screen that something changed. The Handler posts to the thread that created it.
     */
    @Override
    public void showMessage(String message) {
        toastShow(message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 500);//延迟关闭页面
    }

    @Override
    public void showWarning(String message) {
        toastShow(message);
    }

    /**
     * 查看图片
     */
    public void showPhotoPreview(View v, int pos) {
        // Opens the preview on the full image list at the tapped index. The clicked view is not
        // used.
        PreViewPhotoDialog dd = new PreViewPhotoDialog(mActivity);
        dd.setData(post.getPostImages(), pos);
        dd.show();
    }

    /**
     * 调整矩形区域
     */
    private void adjustRect(Rect srcRect, Rect desRect, float scale) {
        // Widens srcRect, the thumbnail, to the shape of desRect scaled by scale. If desRect is
        // relatively wider, the rectangle is widened around its centre. For example, src 100x200,
        // des 400x200 and scale 0.5 give ver = (200 - 100) / 2 = 50, so the width grows from 100
        // to 200. Rect holds ints, so the compound assignments drop any fraction.
        float scaleHor = (float) desRect.width() / desRect.height();
        float scaleVer = (float) srcRect.width() / srcRect.height();
        if (scaleHor > scaleVer) {//宽高比大于目标区域的宽高比
            float ver = (desRect.width() * scale - srcRect.width()) / 2;
            srcRect.left -= ver;
            srcRect.right += ver;
        } else {
            // Otherwise the height is grown around the centre. The extra width is then applied
            // depending on currentPage's column according to LocationUtils: all of it on the left
            // for a right-column image when columns > 1, none in the two empty branches, and half
            // on each side in every other case.
            float hor = (desRect.height() * scale - srcRect.height()) / 2;
            srcRect.top -= hor;
            srcRect.bottom += hor;
            float left = desRect.width() * scale;
            float temp = (left - srcRect.width()) / 2;
            if (columns > 1 && LocationUtils.isRight(currentPage, columns)) {
                srcRect.left -= (left - srcRect.width());
            } else if (LocationUtils.isRight(currentPage, columns)) {

            } else if (LocationUtils.isLeft(currentPage, columns)) {

            } else {
                srcRect.left -= temp;
                srcRect.right += temp;
            }
        }
    }

    @Override
    public void onZoomImageItemClick() {

        // Runs only while the zoom layer is shown. currentPage is clamped to the last thumbnail,
        // so with 3 thumbnails, page 5 maps to index 2, and the animation flies back to that
        // thumbnail's on-screen rectangle.
        if (flyLayout.getVisibility() == View.VISIBLE) {
            int maxIndex = loopImages.getmImageViews().size() - 1;
            int page = currentPage <= maxIndex ? currentPage : maxIndex;
            View clickView = (View) loopImages.getmImageViews().get(page);
            startFlyAnimation(ViewUtils.getViewGlobalRect(clickView));
        }
    }

    /**
     * Cancels any running fly animation before starting a new one, because both would drive the
     * same pager properties.
     */
    private void startFlyAnimation(Rect clickRect) {
        if (flyAnimator != null) {
            flyAnimator.cancel();
        }
        // The clicked rectangle and the layer rectangle are both shifted into the layer's own
        // coordinates. The pivot is set to the top-left corner so that scaling lines up with the X
        // and Y targets.
        flyLayout.getGlobalVisibleRect(flyRect, flyPoint);//全局可见区域
        clickRect.offset(-flyPoint.x, -flyPoint.y);
        flyRect.offset(-flyPoint.x, -flyPoint.y);
        flyLayout.setPivotX(0f);
        flyLayout.setPivotY(0f);
        flyAnimator = new AnimatorSet();
        ImageSizeInfo info = zoomAdapter.getInfoSparse(currentPage);
        float scale = computeFlyScale(clickRect, info);
        adjustRect(clickRect, flyRect, scale);
        // The pager moves and scales onto the thumbnail while the background fades out. The second
        // play call starts with the first, and both last 400 ms with a decelerating curve. When
        // the set ends, flyHideListener hides the layer.
        flyAnimator.play(ObjectAnimator.ofFloat(vpImageDetail, View.X, clickRect.left))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.Y, clickRect.top))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_X, 1f, scale))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_Y, 1f, scale));
        flyAnimator.play(ObjectAnimator.ofFloat(flyViewBg, "alpha", 1f, 0f));
        flyAnimator.setDuration(400);
        flyAnimator.setInterpolator(interpolator);
        flyAnimator.addListener(flyHideListener);
        flyAnimator.start();
    }

    /**
     * 显示动画监听
     */
    private AnimatorListenerAdapter flyShowListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            flyViewBg.setAlpha(1);
            flyAnimator = null;
        }
    };

    /**
     * 隐藏动画监听
     */
    private AnimatorListenerAdapter flyHideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        // When the hide animation ends, the layer is hidden and its page listener removed.
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            hideFlyLayout();
        }
    };

    /**
     * 计算缩放比
     */
    private float computeFlyScale(Rect clickRect, ImageSizeInfo info) {
        // Picks the scale that makes the zoomed image cover the thumbnail. When the size info is
        // missing or has a zero dimension, the layer's size is written into it instead. wr
        // converts image pixels to screen pixels. A wide image tries the height ratio first and
        // falls back to the width ratio if the scaled width would be narrower than the thumbnail;
        // a tall or square image does the reverse.
        float scale;
        if (info == null) {
            info = new ImageSizeInfo();
        }
        if (info.getWidth() == 0 || info.getHeight() == 0) {//无尺寸信息时使用容器尺寸
            info.setWidth(flyLayout.getWidth());
            info.setHeight(flyLayout.getHeight());
        }
        float wr = (float) screenWidth / info.getWidth();
        if (info.getWidth() > info.getHeight()) {
            scale = RatioUtils.getHeightRatio(info, clickRect, wr);
            if ((info.getWidth() * scale) * wr < clickRect.width()) {
                scale = RatioUtils.getWidthRatio(info, clickRect, wr);
            }
        } else {
            scale = RatioUtils.getWidthRatio(info, clickRect, wr);
            if ((info.getHeight() * scale) * wr < clickRect.height()) {
                scale = RatioUtils.getHeightRatio(info, clickRect, wr);
            }
        }
        return scale;
    }

    /**
     * 隐藏操作块图片容器
     */
    private void hideFlyLayout() {
        // Clears flyAnimator so the next click starts fresh. Removing pageListener stops page
        // changes from moving currentPage while the layer is hidden.
        flyAnimator = null;
        vpImageDetail.clearAnimation();
        flyLayout.setVisibility(View.GONE);
        vpImageDetail.removeOnPageChangeListener(pageListener);
    }

    /**
     * Both refresh helpers check the current state first, so the spinner is only changed when it
     * actually needs to switch.
     */
    public void hideRefresh() {
        if (detailSwipeView.isRefreshing()) {
            detailSwipeView.setRefreshing(false);
        }
    }

    public void showRefresh() {
        if (!detailSwipeView.isRefreshing()) {
            detailSwipeView.setRefreshing(true);
        }
    }

    private ReplyCommentDialog replyDialog;

    @Override
    public void replySomeComment(int position) {
        if (judgeLogin(mActivity)) {
            Intent intent = new Intent(mActivity, ReplyActivity.class);
            intent.putExtra("single_comment", (Serializable) comments.get(position));
            intent.putExtra("post_uid", comments.get(position).getRepUid());
            //记录被回复人
            replyUser = comments.get(position).getUser();
            startActivityForResult(intent, 80);
            overridePendingTransition(R.anim.cxnt_slide_in_from_bottom, R.anim.nomal);
        }
    }

    @Override
    public void deleteMyComment(int position) {
        // Only the upper bound is checked before sending the delete. The "delete_reply" result
        // removes the matching entry and lowers the count.
        if (position < comments.size()) {
            ((BBSPostPresenter) mvpPresenter).deleteReply(comments.get(position).getRepUid());
        }
    }

    @Override
    public boolean judgeLogin(Activity originActivity) {
        if (!UserHelper.loginStatus(mActivity)) {
            Intent intent = new Intent(mActivity, LoginOldVersionActivity.class);
            intent.putExtra("intent_back_type", originActivity.getClass().getName());
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }
}
