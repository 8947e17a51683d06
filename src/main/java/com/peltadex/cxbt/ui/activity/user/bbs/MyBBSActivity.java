/*
 * Pages through posts loaded by BbsPresenter into a ListField, taking the presenter's answers
 * through the BbsView callbacks; setPosts and appendPosts fill both the list and a local posts
 * copy. LoopEventHandler searches that copy by uid when the shared LocalLoopObservable reports a
 * deletion, like, comment or share, then re-sets the list from it. A full-screen pager overlay in
 * flyLayout is closed by a fly-back animation: the pager shrinks onto the thumbnail at
 * currentPosition in the row at flyPosition while the background fades, and the overlay is hidden
 * when the animation ends. Back presses close that overlay before leaving the activity.
 */
package com.peltadex.cxbt.ui.activity.user.bbs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs2.BbsPresenter;
import com.peltadex.cxbt.mvp.bbs2.BbsView;
import com.peltadex.cxbt.ui.activity.localloop.DetailActivity;
import com.peltadex.cxbt.ui.activity.localloop.LoopLocationActivity;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopInfo;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObserver;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObservable;
import com.peltadex.cxbt.ui.adapter.LoopAdapter;
import com.peltadex.cxbt.ui.adapter.ZoomImagePagerAdapter;
import com.peltadex.cxbt.ui.util.ImageSizeInfo;
import com.peltadex.cxbt.ui.util.LocationUtils;
import com.peltadex.cxbt.ui.util.RatioUtils;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.util.ViewUtils;
import com.peltadex.cxbt.ui.view.HackyViewPager;
import com.peltadex.cxbt.ui.view.LoopMultiImage;
import com.peltadex.cxbt.ui.view.dialogextra.PreViewPhotoDialog;
import com.peltadex.cxbt.ui.view.listfield.ListField;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子页面
 */
public class MyBBSActivity extends MvpActivity implements BbsView
        , LoopAdapter.OnPostDetailItemClick, ZoomImagePagerAdapter.OnZoomImageItemClickListener {

    /**
     * ctHint 无内容提示
     * listFieldBbsPorts 列表
     */
    @Bind(R.id.ct_no_hint)
    LinearLayout ctHint;
    @Bind(R.id.lf_activity_my_bbs)
    ListField<BBSPosts> listFieldBbsPorts;
    /**
     * 图片展示相关变量
     *
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Column count of the thumbnail grid; adjustRectForScale passes it to LocationUtils to tell
     * left, right and middle columns apart.
     */
    private int gridColumns = 3;                        //展示列数
    @Bind(R.id.view_bg)
    View flyViewBg;                                      //详情界面背景View
    @Bind(R.id.vp_pager)
    HackyViewPager vpImageDetail;                    //图片详情ViewPager
    @Bind(R.id.fly_layout)
    FrameLayout flyLayout;
    private int screenWidth;                            //屏幕宽度
    private int currentPosition;                        //当前图片位置
    /**
     * Adapter position of the post whose images the overlay shows; the first visible position is
     * subtracted from it to reach that row's view.
     */
    private int flyPosition;
    /**
     * Scratch rect and point, created in initFlyState and reused by startFlyAnimation for the
     * overlay's global bounds and offset.
     */
    private Rect tmpRect;
    private Point tmpPoint;
    private AnimatorSet flyAnimator;                    //动画
    /**
     * Upper bound on the page indexes that onPageSelected copies into currentPosition.
     */
    private int pageCount;                              //总数量
    private DecelerateInterpolator interpolator;

    /**
     * Copy of the list's rows, kept in the same order by setPosts and appendPosts, so
     * LoopEventHandler can find a post by uid and re-set the list from it.
     */
    private ArrayList<BBSPosts> posts = new ArrayList<>();
    private ZoomImagePagerAdapter zoomAdapter;

    /**
     * Delegates to newPresenter; the rest of the class casts mvpPresenter to BbsPresenter, so any
     * override must return one.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected BbsPresenter newPresenter() {
        BbsPresenter bbsPresenter = new BbsPresenter(this);
        return bbsPresenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bbs);
        defaultToolbar("我的帖子");
        // Registers the event observer, which onDestroy removes. initFlyState must run before any
        // animation, because computeFlyScale reads screenWidth and startFlyAnimation uses the
        // scratch objects.
        LocalLoopObservable.getInstance().register(eventListener);
        initFlyState();
        //初始化列表
        listFieldBbsPorts.setOnListener(listFieldListener);
        listFieldBbsPorts.setAdapter(((BbsPresenter) mvpPresenter).createPostAdapter(this));
        // Every row gets a bottom gap of margin_hoz_10 and no other spacing.
        listFieldBbsPorts.setDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0,0,0,(int)getResources().getDimension(R.dimen.margin_hoz_10));
            }
        });
        listFieldBbsPorts.setBackgroundColor(getResources().getColor(R.color.bg_common_grey));
        //开始加载列表数据
        ((BbsPresenter) mvpPresenter).loadMyPosts(0, listFieldBbsPorts.getPerPage());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name, so the analytics count only the time the
        // page is in front.
        MobclickAgent.onPageStart("我的帖子");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的帖子");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, so the singleton observable stops sending events to this
        // activity's handler once it is destroyed.
        LocalLoopObservable.getInstance().unregister(eventListener);
        super.onDestroy();
    }

    private void initFlyState() {
        tmpRect = new Rect();
        tmpPoint = new Point();
        screenWidth = DensityUtils.getScreenW(mActivity);
        interpolator = new DecelerateInterpolator();
    }

    /**
     * 调整图片全屏后的最终状态（根据gravity）
     *
     * @param rect     最终状态坐标
     * @param fullRect 起始坐标
     * @param scale    放大比
     */
    private void adjustRectForScale(Rect rect, Rect fullRect, float scale) {
        //根据宽高比来判断图片应该是充满屏幕的宽或高
        if ((float) fullRect.width() / fullRect.height() > (float) rect.width() / rect.height()) {
            // The image is relatively wider than the thumbnail, so the width overflow is split
            // evenly: fullRect 1080x1000, rect 300x300 and scale 0.3 give dis = (324 - 300) / 2 =
            // 12, so left moves by -12 and right by +12. The compound assignment truncates the
            // float to int.
            float dis = (fullRect.width() * scale - rect.width()) / 2;       //计算最终Rect与预计Rect的距离
            rect.left -= dis;                                               //两边平分
            rect.right += dis;
        } else {
            //计算最终Rect与预计Rect高的距离
            float dis = (fullRect.height() * scale - rect.height()) / 2;
            // Taller case: fullRect 1080x1920, rect 300x300 and scale 0.2778 give dis = (533 -
            // 300) / 2, about 116, added above and below.
            rect.top -= dis;                                               //两边平分
            rect.bottom += dis;

            //当图片充满屏幕的高，就需要对坐标进行调整
            float disWidth = (fullRect.width() * scale - rect.width()) / 2;   //预计图片充满屏幕的宽时计算最终Rect左右距离
            // A right-column thumbnail moves left by the whole width overflow and a left-column
            // one keeps its box, while middle columns split disWidth on both sides. With one
            // column, an image that counts as right drops into the unchanged branch.
            if (gridColumns > 1 && LocationUtils.isRight(currentPosition, gridColumns)) {
                rect.left -= (fullRect.width() * scale - rect.width());       //最右边的图片向左偏移
            } else if (LocationUtils.isRight(currentPosition, gridColumns) || LocationUtils.isLeft(currentPosition, gridColumns)) {
                //别边界不变
            } else {
                rect.left -= disWidth;                                        //其它图片两边平分
                rect.right += disWidth;
            }
        }
    }

    /**
     * Returns true and starts the fly-back only when the overlay is visible, which tells
     * onBackPressed to keep the activity; otherwise returns false and changes nothing.
     */
    public boolean backToListItem() {
        if (flyLayout.getVisibility() == View.VISIBLE) {
            int first = listFieldBbsPorts.getFirstVisibleItemPosition ();
            // getItemView takes an index among the visible rows, hence the subtraction of the
            // first visible adapter position.
            View view = listFieldBbsPorts.getItemView (flyPosition - first);  //获取选定view
            LoopMultiImage multiImageView = (LoopMultiImage) view.findViewById (R.id.loop_item_multi_imageview);
            int max = multiImageView.getmImageViews ().size () - 1;       //根据保存的图片集合长度获取最大值
            // Clamps the pager page to the thumbnails the row holds, e.g. page 5 with 3 thumbnails
            // maps to index 2.
            int position = currentPosition > max ? max : currentPosition;
            Rect rect = ViewUtils.getViewGlobalRect (multiImageView.getmImageViews ().get (position));  //获取图片位置
            startFlyAnimation (rect);
            return true;
        }
        return false;
    }

    private void startFlyAnimation(final Rect rect) {
        // Cancelling a running set also fires its end callback, so resetFlyState runs before the
        // new set replaces flyAnimator.
        if (flyAnimator != null) {
            flyAnimator.cancel();
        }
        flyLayout.getGlobalVisibleRect(tmpRect, tmpPoint);  //获取当前FrameLayout位置
        // Subtracting the layout's global offset makes both rects relative to flyLayout's top-left
        // corner, e.g. a thumbnail at global (100, 500) with the layout at (0, 210) becomes (100,
        // 290).
        rect.offset(-tmpPoint.x, -tmpPoint.y);  //位置坐标调整
        tmpRect.offset(-tmpPoint.x, -tmpPoint.y);

        flyLayout.setPivotX(0);
        flyLayout.setPivotY(0);

        flyAnimator = new AnimatorSet();
        //计算放大动画初始值
        float scale = computeFlyScale(rect, zoomAdapter.getInfoSparse(currentPosition));
        adjustRectForScale(rect, tmpRect, scale);    //调整坐标
        //组装放大动画
        flyAnimator.play(ObjectAnimator.ofFloat(vpImageDetail, View.X, rect.left))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.Y, rect.top))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_X, 1, scale))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_Y, 1, scale));

        flyAnimator.play(ObjectAnimator.ofFloat(flyViewBg, "alpha", 1, 0));
        flyAnimator.setDuration(400);
        flyAnimator.setInterpolator(interpolator);
        // When the set finishes or is cancelled, animEndListener calls resetFlyState.
        flyAnimator.addListener(animEndListener);
        flyAnimator.start();
    }

    /**
     * 判断当前图片充满屏幕的widht或height，计算缩放比例
     *
     * @param rect 图片坐标
     * @return 缩放比例
     */
    private float computeFlyScale(Rect rect, ImageSizeInfo info) {
        float scale;
        // Missing info or a zero dimension falls back to flyLayout's size, which also keeps the
        // division below from using zero; the setters write into the object that was passed in.
        if (info == null) {
            info = new ImageSizeInfo();
        }
        if (info.getWidth() == 0 || info.getHeight() == 0) {
            info.setWidth(flyLayout.getWidth());
            info.setHeight(flyLayout.getHeight());
        }
        // Factor that stretches the image to the screen width, e.g. a screen 1080 wide and an
        // image 540 wide give 2.
        float baseScale = (float) screenWidth / info.getWidth();       //以图片充满屏幕的宽为基础

        // Images wider than tall try the height ratio first and switch to the width ratio when the
        // scaled width would be narrower than the thumbnail; taller or square images do the
        // reverse with heights.
        if (info.getWidth() > info.getHeight()) {
            //判断图宽是否大于长，图充满屏幕高
            scale = RatioUtils.getHeightRatio(info, rect, baseScale);
            if (info.getWidth() * scale * baseScale < rect.width()) {
                //根据原图先充满屏幕的width的比例缩放后，判断是否大于列表图的width
                //当原图充满屏幕的width小于列表图的width时，重新计算缩放比例
                scale = RatioUtils.getWidthRatio(info, rect, baseScale);
            }
        } else {
            //原图充满屏幕的width
            scale = RatioUtils.getWidthRatio(info, rect, baseScale);
            if (info.getHeight() * scale * baseScale < rect.height()) {
                //当原图充满屏幕的高小于列表图的高时，重新计算缩放比例
                scale = RatioUtils.getHeightRatio(info, rect, baseScale);
            }
        }
        return scale;
    }

    /**
     * 动画结束恢复初始状态
     */
    private void resetFlyState() {
        // A null flyAnimator marks that no animation is running; hiding flyLayout makes
        // backToListItem and onZoomImageItemClick do nothing until it is shown again.
        flyAnimator = null;
        vpImageDetail.clearAnimation();
        flyLayout.setVisibility(View.GONE);
        vpImageDetail.removeOnPageChangeListener(pageChangeListener);
    }
    @Override
    public void onBackPressed() {
        // Back first closes the image overlay; only a back press with the overlay hidden leaves
        // the activity.
        if (!backToListItem()) {
            super.onBackPressed();
        }
    }

    /**
     * Linear search that compares each post's uid with the given string and returns the first
     * match or -1; equals is called on the post's uid, so a post with a null uid throws.
     */
    private int indexOfPost(ArrayList<BBSPosts> list, String imageUrl) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPostUid().equals(imageUrl)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 刷新监听
     */
    private ListField.ListFieldListener listFieldListener = new ListField.ListFieldListener() {

        // Refresh reloads through loadMyPosts at the list's current page, while loadingMore goes
        // through loadPosts; both use the list's page size.
        @Override
        public void reFresh() {
            ((BbsPresenter) mvpPresenter).loadMyPosts(listFieldBbsPorts.getPage(), listFieldBbsPorts.getPerPage());
        }

        @Override
        public void loadingMore() {
            ((BbsPresenter) mvpPresenter).loadPosts(listFieldBbsPorts.getPage(), listFieldBbsPorts.getPerPage());
        }
    };
    private AnimatorListenerAdapter animEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Ending or cancelling the fly-back hides the overlay.
            resetFlyState();
        }
    };

    @Override
    public void showEmptyHint(boolean shown) {
        ctHint.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLastPage(boolean last) {
        listFieldBbsPorts.setLast(last);
    }

    @Override
    public void hideLoading() {
        listFieldBbsPorts.stopLoadingAnim();
    }

    @Override
    public void showLoading() {
        listFieldBbsPorts.startLoadingAnim();
    }

    @Override
    public void appendPosts(ArrayList list) {
        // Keeps the posts copy in step with the list, so indexes from indexOfPost match list rows.
        posts.addAll(list);
        listFieldBbsPorts.addData(list);
    }

    @Override
    public void setPosts(ArrayList list) {
        // Replaces all data, then notifies the adapter again 400 ms later.
        posts.clear();
        // Rebuilds the copy from the same list, so later event lookups see only the current data.
        posts.addAll(list);
        listFieldBbsPorts.reSetData(list);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listFieldBbsPorts.notifyAdapter();
            }
        }, 400L);
    }

    @Override
    public void showPostDetail(BBSPosts posts) {
        Intent intent = new Intent(mActivity, DetailActivity.class);
        intent.putExtra("post_Detail_Data", posts);
        // DetailActivity receives the post under post_Detail_Data and the string "1" under
        // intent_data.
        intent.putExtra("intent_data", "1");
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        toastShow(msg);
    }

    @Override
    public void onLocationClick(BBSPosts posts) {
        Intent intent = new Intent(this, LoopLocationActivity.class);
        // Falls back to "0,0" and an empty name unless both the GPS string and the place name are
        // present; one without the other is not passed on.
        String locationInfo = "0,0";
        String locationName = "";
        if (posts.getPostPositionGps() != null && posts.getPostPosition() != null) {
            locationInfo = posts.getPostPositionGps();
            locationName = posts.getPostPosition();
        }
        intent.putExtra("location_address", locationName);
        intent.putExtra("location_gps_info", locationInfo);
        startActivity(intent);
    }

    @Override
    public void onGoodClick(int position) {

    }

    @Override
    public void onGoodClick2(BBSPosts posts) {
        //检查用户登录状态
        if (!UserHelper.loginStatus(mActivity)) {
            toastShow("点赞功能需要登录");
            return;
        }
        //当前选择帖子是否已经点赞
        if (posts.isGoodClicked()) {
            toastShow("您已点赞.");
            return;
        }
        String postUid = posts.getPostUid();
        ((BbsPresenter) mvpPresenter).likePost(postUid);
    }

    @Override
    public void sendFirstComment(int position) {

    }

    @Override
    public void onClickShare(int position) {

    }

    @Override
    public void onClickItem(int position) {

    }


    @Override
    public void showLikeResult(String postUid) {
        //更新UI
        ArrayList<BBSPosts> posts = listFieldBbsPorts.getData();
        for (int i = 0; i < posts.size(); i++) {
            BBSPosts tempPosts = posts.get(i);
            if (tempPosts.getPostUid().equals(postUid)) {
                // Like counts are stored as strings, so the count is parsed, incremented and
                // stored back, e.g. "7" becomes "8"; a non-numeric count throws
                // NumberFormatException. Only the first post with the uid changes, and the success
                // toast appears only on a match.
                tempPosts.setPostLike(String.valueOf(Integer.valueOf(tempPosts.getPostLike()) + 1));
                tempPosts.setGoodClicked(true);
                toastShow("点赞成功");
                break;
            }
        }
        // The whole list is re-set even when no uid matched; a copy, as reSetData clears its own list.
        listFieldBbsPorts.reSetData(new ArrayList<>(posts));
    }

    @Override
    public void showError(int errorCode, String error) {

    }

    @Override
    public void showImages(List<ImageView> imageAry, int position, View view, int SpaceWidth, float heightWidthRatio, float showMaxCell) {
        PreViewPhotoDialog dialog = new PreViewPhotoDialog(mActivity);
        // position indexes the list's data, so it must be a row position; the dialog gets that
        // post's image list and the spacing width.
        BBSPosts posts = listFieldBbsPorts.getData().get(position);
        dialog.setData(posts.getPostImages(), SpaceWidth);
        dialog.show();
    }

    @Override
    public void onClickMultiImageItem(List<ImageView> imageAry, int position, View view, int RowEachLoop, float heightWidthRatio, float showMaxCell) {
    }

    @Override
    public void onZoomImageItemClick() {  //点击大图返回列表
        if (flyLayout.getVisibility() == View.VISIBLE) {
            int first = listFieldBbsPorts.getFirstVisibleItemPosition();
            View view = listFieldBbsPorts.getItemView((flyPosition - first));
            LoopMultiImage multiImageView = (LoopMultiImage) view.findViewById(R.id.loop_item_multi_imageview);
            int max = multiImageView.getmImageViews().size() - 1;  //获取最大值
            int tmpPosition = currentPosition > max ? max : currentPosition;
            Rect rect = ViewUtils.getViewGlobalRect(multiImageView.getmImageViews().get(tmpPosition));
            startFlyAnimation(rect);  //初始化动画参数并开始动画
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Pages at or beyond pageCount, and repeats of the current page, leave currentPosition
            // unchanged; the fly-back uses this value to pick the thumbnail.
            if (position < pageCount && position != currentPosition) {
                currentPosition = position;
            }
        }
    };
    private AnimatorListenerAdapter bgAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // When an animation using this listener ends, restores the background's full opacity
            // and marks that no animation is running.
            flyViewBg.setAlpha(1);
            flyAnimator = null;
        }
    };
    /**
     * 处理事件总线
     */
    private LocalLoopObserver eventListener = new LoopEventHandler(this);

    private class LoopEventHandler extends LocalLoopObserver {
        /**
         * Holds the activity weakly; onInfoChanged returns early once it is cleared.
         */
        WeakReference<MyBBSActivity> activityRef = null;
        LoopEventHandler(MyBBSActivity activity) {
            activityRef = new WeakReference(activity);
        }
        @Override
        public void onInfoChanged(LocalLoopInfo info) {
            // Events whose getImageUrl is empty, arriving after the activity reference is cleared
            // or while no posts are loaded, are dropped; that value is what indexOfPost matches
            // against post uids.
            if (activityRef == null || activityRef.get() == null || StringUtils.isEmpty(info.getImageUrl())) {
                return;
            }
            if (posts == null || posts.size() <= 0 || StringUtils.isEmptyArray(posts)) {
                return;
            }
            int index = indexOfPost(posts, info.getImageUrl());
            if (index >= 0) {
                // The title chooses the change: delete_post removes the row, clickgood_post syncs
                // likes, comment_post replaces the replies and reply count, and share_post sets
                // the share count; any other title changes nothing, yet the list is still re-set.
                if (!StringUtils.isEmpty (info.getTitle ()) && info.getTitle ().equals ("delete_post")) {                //判断删除帖子
                    posts.remove(index);
                } else if (!StringUtils.isEmpty (info.getTitle ()) && info.getTitle().equals("clickgood_post")) {        //判断点赞
                    BBSPosts post = this.activityRef.get().posts.get(index);
                    // info.getTime() carries the new like count. If the local count is higher, the
                    // event is an unlike and the signed-in user's last matching entry is removed
                    // from the like list; otherwise that user is appended. Both counts go through
                    // parseInt, so non-numeric strings throw.
                    if (Integer.parseInt(post.getPostLike()) > Integer.parseInt(info.getTime())) {                       //判断取消点赞
                        List<User> like = post.getLike();
                        User user = UserHelper.getLocalUserInfo(MyBBSActivity.this);
                        int position = -1;
                        for (int i = 0; i < like.size(); i++) {
                            if (like.get(i).getUsrUid().equals(user.getUsrUid())) {
                                position = i;
                            }
                        }
                        if (position != -1) like.remove(position);
                        post.setLike(like);
                    } else {                                                                                             //增加点赞
                        List<User> like = post.getLike();
                        like.add(UserHelper.getLocalUserInfo(MyBBSActivity.this));
                        post.setLike(like);
                    }
                    // The count and liked flag are then taken from the event, with isTop used as
                    // the liked state.
                    this.activityRef.get().posts.get(index).setPostLike(info.getTime());
                    this.activityRef.get().posts.get(index).setGoodClicked(info.isTop());
                } else if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("comment_post")) {
                    this.activityRef.get().posts.get(index).setReply(info.getComments());
                    this.activityRef.get().posts.get(index).setPostReply(info.getContent());
                } else if (!StringUtils.isEmpty(info.getTitle ()) && info.getTitle().equals("share_post")) {
                    this.activityRef.get().posts.get(index).setPostShared(info.getCount());
                }
                // Re-sets the list from the copy after any matched event, so the rows show the
                // change.
                if (listFieldBbsPorts != null) {
                    listFieldBbsPorts.reSetData(posts);
                }
            }

        }
    }
}
