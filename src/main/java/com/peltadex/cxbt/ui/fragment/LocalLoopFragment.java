/*
 * Runs a swipe-refresh list of posts that is filtered by a channel menu and a two-state sort
 * toggle, with like, share, comment and detail actions on each row. afterCreate starts the spinner
 * and asks BBSPostPresenter for the user's channels. The getMyChannel result builds a comma-joined
 * channel uid string and the menu, then calls reloadPosts. Each getPostList result replaces or
 * extends posts depending on isRefresh, and the returned since value becomes the paging cursor.
 * Like results, share callbacks and LocalLoopObservable events edit posts in place and then notify
 * loopAdapter, while a fly layout with a zoom pager animates an enlarged image back onto its
 * thumbnail.
 */
package com.peltadex.cxbt.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.bean.BBSPostList;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.share.ShareContent;
import com.peltadex.cxbt.common.share.ShareHelper;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.localloop.DetailActivity;
import com.peltadex.cxbt.ui.activity.localloop.FocusEditActivity;
import com.peltadex.cxbt.ui.activity.localloop.LoopSearchActivity;
import com.peltadex.cxbt.ui.activity.localloop.NewCommentActivity;
import com.peltadex.cxbt.ui.activity.localloop.NewPostActivity;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopInfo;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObserver;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObservable;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.adapter.LoopAdapter;
import com.peltadex.cxbt.ui.adapter.LoopMenuAdaper;
import com.peltadex.cxbt.ui.adapter.ZoomImagePagerAdapter;
import com.peltadex.cxbt.ui.util.ImageSizeInfo;
import com.peltadex.cxbt.ui.util.LocationUtils;
import com.peltadex.cxbt.ui.util.RatioUtils;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.util.ViewUtils;
import com.peltadex.cxbt.ui.view.HackyViewPager;
import com.peltadex.cxbt.ui.view.HorMenuRecycleView;
import com.peltadex.cxbt.ui.view.LoopMultiImage;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;
import com.peltadex.cxbt.ui.view.dialogextra.PreViewPhotoDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the local-loop post list. It receives presenter results through showResult, keyed by
 * action name. It also handles row callbacks from LoopAdapter and clicks from the zoom pager.
 */
public class LocalLoopFragment extends MvpFragment implements BBSPostView<ApiResponseResult>, LoopAdapter.OnPostDetailItemClick, ZoomImagePagerAdapter.OnZoomImageItemClickListener {
    @Bind(R.id.common_tab_back_img)
    ImageView topSelectButtonImg;
    @Bind(R.id.loop_list)
    ListView mLoopListView;
    @Bind(R.id.common_tab_top_right)
    RelativeLayout topRightButton;
    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.common_tab_back)
    RelativeLayout topLeftButton;
    @Bind(R.id.common_tab_down_arrow)
    ImageView mCommonDownArrow;
    @Bind(R.id.loop_sw_layout)
    SwipeRefreshView swLayout;
    @Bind(R.id.fly_layout)
    FrameLayout flyLayout;
    @Bind(R.id.view_bg)
    View flyViewBg;
    @Bind(R.id.vp_pager)
    HackyViewPager vpImageDetail;
    @Bind(R.id.loop_top_menu_recycle)
    HorMenuRecycleView menuRecycleView;
    @Bind(R.id.loop_image_detail)
    ImageView imageDetail;
    /**
     * Null until a successful getMyChannel result arrives; loadChannels falls back to the stored
     * copy while it is null.
     */
    private List<BBSChannel> channels;
    private ZoomImagePagerAdapter zoomAdapter;
    private int screenWidth;

    /**
     * Number of thumbnail columns; adjustRectForRatio passes it to LocationUtils to find which
     * column currentImageIndex sits in.
     */
    private int imageColumns = 3;
    /**
     * Index of the image shown in the zoom pager; it picks both the thumbnail to fly back to and
     * the size info used for scaling.
     */
    private int currentImageIndex;
    private int pageCount;

    /**
     * Reused on every fly animation: getGlobalVisibleRect fills both, and flyOffset is then
     * subtracted to get flyLayout-local coordinates.
     */
    private Rect flyRect;
    private Point flyOffset;

    private DecelerateInterpolator interpolator;
    /**
     * Non-null while a fly animation runs; startFlyAnimation cancels it before building a new one,
     * and the end listeners clear it.
     */
    private AnimatorSet flyAnimator;

    /**
     * Adapter position of the row whose images are in the pager; it is turned into a child index
     * by subtracting the list's first visible position.
     */
    private int clickedPosition;

    private List<BBSPosts> posts = new ArrayList<BBSPosts>();
    /**
     * Comma-joined uids sent as the channel filter, for example "a,b,c" for all channels or "b"
     * for one; it is empty when no channel is known.
     */
    private String channelUids = "";
    private String currentChannelTitle;
    private int sortType = 0;                           //0:热门 1:最新
    /**
     * Paging cursor from the last getPostList result; reloadPosts sets it to "-1", so onLoad
     * refuses to page until a response supplies a real cursor.
     */
    private String since;
    private int pageSize = 10;
    private LoopAdapter loopAdapter;
    /**
     * Set just before each getPostList request, so showResult and showFailure know whether the
     * reply replaces the list or appends to it.
     */
    private boolean isRefresh = true;
    /**
     * Pixel value of R.dimen.sw_offset, used as both the pull distance and the spinner's end
     * offset.
     */
    float swipeOffset;
    /**
     * Set when a load-more page comes back empty, and reset by the next refresh.
     */
    private boolean noMoreData = false;

    private List<ImageView> imageViewList = new ArrayList<ImageView>();
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so post events arrive only
     * while the view exists.
     */
    private LocalLoopObserver postEventReceiver = new PostEventReceiver(this);

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can return a different BBSPostPresenter by
     * overriding this method alone.
     */
    protected BBSPostPresenter newPresenter() {
        return new BBSPostPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loop_new_view;
    }

    //override parent
    @Override
    protected void initCommonBar() {
        // The padding (15dp left, 10dp top and bottom, 0 right) matches what the sort toggle
        // reapplies each time it swaps the icon.
        topRightButton.setVisibility(View.VISIBLE);
        mTitleBarText.setText("话题频道");
        topSelectButtonImg.setPadding(DensityUtils.dip2px(mActivity, 15), DensityUtils.dip2px(mActivity, 10), DensityUtils.dip2px(mActivity, 0), DensityUtils.dip2px(mActivity, 10));
        // 设置头部显示标签
        Glide.with(this)
                .load(R.mipmap.loop_the_hot)
                .into(topSelectButtonImg);
    }

    /**
     * Linear scan that returns the first post whose uid equals the argument, or -1; a null
     * argument never matches because equals(null) is false.
     */
    private int findPostIndex(String uid) {
        for (int i = 0; i < posts.size(); i++) {
            String itemUid = posts.get(i).getPostUid();
            if (itemUid.equals(uid)) return i;
        }
        return -1;
    }

    /**
     * The stored object is not written back into channels, so each call reads preferences again
     * until getMyChannel succeeds.
     */
    private List<BBSChannel> loadChannels() {
        if (channels != null) {
            return channels;
        }

        @SuppressWarnings("unchecked")
        List<BBSChannel> localChannels = (List<BBSChannel>) PreferenceHelper.readObject(mActivity, "my_bbs_channel_info");
        return localChannels;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration must be paired with the unregister in onDestroyView; otherwise the
        // observable would keep calling a fragment whose views are gone.
        LocalLoopObservable.getInstance().register(postEventReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalLoopObservable.getInstance().unregister(postEventReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so the analytics agent
        // can pair the start and end of the visit.
        MobclickAgent.onPageStart("本地圈");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("本地圈");
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Being offline only shows a toast; the channel request below is still sent, and its
        // failure stops the spinner.
        if (!SystemTool.checkNet(getActivity())) {
            toastShow("无网络");
        }
        // Cleared so that the first getPostList result builds a fresh adapter for the list view
        // just bound, instead of notifying an old one.
        loopAdapter = null;
        swipeOffset = getResources().getDimension(R.dimen.sw_offset);
        initFields();
        initSwipeLayout();
        // The spinner runs while channels load. Posts are requested only once getMyChannel
        // succeeds, through reloadPosts in showResult.
        startRefreshing();
        ((BBSPostPresenter) mvpPresenter).loadMyChannels();
    }

    private void initFields() {
        flyRect = new Rect();
        flyOffset = new Point();
        screenWidth = DensityUtils.getScreenW(mActivity);
        interpolator = new DecelerateInterpolator();
    }

    private void initSwipeLayout() {
        // The pull distance and the spinner's end offset are both swipeOffset, so the spinner
        // settles where the pull triggered.
        swLayout.setDistanceToTriggerSync((int) swipeOffset);
        swLayout.setProgressViewOffset(true, 0, (int) swipeOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh keeps the current channel filter and sort, and starts again from
                // the first page.
                reloadPosts(pageSize, channelUids, sortType);
            }

        });

        swLayout.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Since = -1代表没有更多
                if (noMoreData || since.equals("-1")) {
                    // The loading footer must be cleared on every path. When a request is sent,
                    // showResult or showFailure clears it instead.
                    swLayout.setLoading(false);
                    return;
                }
                // For example, after a result returns since "120", this requests the page after
                // "120" with isRefresh false, so the reply is appended.
                loadMorePosts(since, pageSize, channelUids, sortType);
            }
        });
    }

    @OnClick(R.id.loop_top_channel_edit)
    void clickEditChannel() {
        // Needs a logged-in user and a non-empty channel list; judgeLogin opens the login screen
        // itself when the user is not logged in.
        if (!judgeLogin(getActivity()) || StringUtils.isEmptyArray(channels))
            return;
        Intent intent = new Intent(mActivity, FocusEditActivity.class);
        // The list is passed as a Serializable extra, so FocusEditActivity receives a serialized
        // copy of the channel list.
        intent.putExtra("bbschannel_data", (Serializable) channels);
        startActivity(intent);
    }

    /**
     * The request always uses "0" as the cursor, while since becomes "-1", so load-more stays
     * blocked until this reply sets a new cursor.
     */
    private void reloadPosts(int pageSize, String channelUids, int sortType) {
        this.since = "-1";
        startRefreshing();
        isRefresh = true;
        ((BBSPostPresenter) mvpPresenter).loadPostList("0", pageSize, channelUids, sortType);
    }

    /**
     * The spinner is not touched here; the loading footer shown by the swipe view is cleared by
     * showResult or showFailure.
     */
    private void loadMorePosts(String since, int pageSize, String channelUids, int sortType) {
        isRefresh = false;
        ((BBSPostPresenter) mvpPresenter).loadPostList(since, pageSize, channelUids, sortType);
    }

    @OnClick(R.id.common_tab_back)
    public void ClikcTopLeftSelectButton() {
        // Each tap flips sortType between 0 and 1, swaps the header icon to match, and reloads
        // from the first page with the new sort.
        if (sortType == 0) {
            sortType = 1;
            topSelectButtonImg.setPadding(DensityUtils.dip2px(mActivity, 15), DensityUtils.dip2px(mActivity, 10), DensityUtils.dip2px(mActivity, 0), DensityUtils.dip2px(mActivity, 10));
            Glide.with(this)
                    .load(R.mipmap.loop_the_newset)
                    .into(topSelectButtonImg);
        } else {
            sortType = 0;
            topSelectButtonImg.setPadding(DensityUtils.dip2px(mActivity, 15), DensityUtils.dip2px(mActivity, 10), DensityUtils.dip2px(mActivity, 0), DensityUtils.dip2px(mActivity, 10));
            Glide.with(this)
                    .load(R.mipmap.loop_the_hot)
                    .into(topSelectButtonImg);
        }
        reloadPosts(pageSize, channelUids, sortType);
    }

    @OnClick(R.id.common_tab_top_right)
    public void ClickTopRightSearchButton() {
        Intent intent = new Intent(mActivity, LoopSearchActivity.class);
        // Request code 25 is shared with the detail screen, and both reload the list when they
        // return RESULT_OK.
        startActivityForResult(intent, 25);
    }


    @OnClick(R.id.loop_send_post)
    public void ClickGotoNewPost() {
        if (!judgeLogin(getActivity())) return;
        startActivityForResult(new Intent(mActivity, NewPostActivity.class), 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns and unknown request codes leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    reloadPosts(pageSize, channelUids, sortType);
                    break;
                case 25:
                    reloadPosts(pageSize, channelUids, sortType);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void showResult(String actionName, ApiResponseResult result) {
        // Results are dispatched by action name; names not handled here are ignored.
        if (actionName.equals("getMyChannel")) {
            if (result.isSuccess() && result.getData() != null) {
                // get channelUids
                channels = (List<BBSChannel>) result.getData();
                List<String> menu = new ArrayList<>();
                // The uid string is rebuilt from scratch. For channels "a", "b", "c" it grows to
                // "a", then "a,b", then "a,b,c"; an empty channel list leaves it empty.
                channelUids = "";
                for (int i = 0; i < channels.size(); i++) {
                    BBSChannel channel = channels.get(i);
                    channelUids = channelUids.equals("") ? channel.getChlUid() : channelUids + "," + channel.getChlUid();
                    menu.add(channel.getChlTitle());
                }
                // Posts for all channels load first; currentChannelTitle is then set to the
                // all-topics label, so the menu built next shows that entry as selected.
                reloadPosts(pageSize, channelUids, sortType);
                currentChannelTitle = "全部话题";
                //加载顶部菜单
                setupChannelMenu(menu);
            } else {
                // A failed channel load only stops the spinner; no post request is sent and the
                // list keeps its current rows.
                stopRefreshing();
            }
        } else if (actionName.equals("getPostList")) {
            if (result.isSuccess() && result.getData() != null) {
                BBSPostList postList = (BBSPostList) result.getData();
                List<BBSPosts> list = postList.getList();
                // A refresh replaces posts and re-enables paging. An append with an empty page
                // sets noMoreData instead, which stops further onLoad requests.
                if (isRefresh) {
                    posts.clear();
                    noMoreData = false;
                    posts.addAll(postList.getList());
                } else {
                    if (list.size() <= 0)
                        noMoreData = true;
                    else
                        posts.addAll(list);
                }

                // An empty cursor keeps the previous one. A "-1" cursor is stored, so further
                // loading stops; it also stops through noMoreData, once a page comes back empty.
                if (!StringUtils.isEmpty(postList.getSince()))
                    since = postList.getSince();
                //加载界面
                updateAdapter();
            }
            // The spinner stops on every getPostList reply, successful or not; the footer is
            // cleared only for load-more, because only load-more showed it.
            stopRefreshing();
            if (!isRefresh)
                swLayout.setLoading(false);
        } else if (actionName.equals("good_like")) {
            // The result's message carries the uid of the liked post. The stored count string is
            // parsed and incremented ("4" becomes "5"), and the local user is added to the likes
            // list.
            String uid = result.getMessage();
            for (int i = 0; i < posts.size(); i++) {
                BBSPosts itemPosts = posts.get(i);
                if (itemPosts.getPostUid().equals(uid)) {
                    int count = Integer.valueOf(itemPosts.getPostLike()) + 1;
                    itemPosts.setPostLike(String.valueOf(count));
                    itemPosts.setGoodClicked(true);
                    posts.get(i).setGoodClicked(true);
                    List<User> likes = posts.get(i).getLike();
                    likes.add(UserHelper.getLocalUserInfo(getActivity()));
                    posts.get(i).setLike(likes);
                    break;
                }
            }
            // The adapter must exist here; a like can only be sent from a row, and rows exist only
            // after updateAdapter has created the adapter.
            loopAdapter.notifyDataSetChanged();
        } else if (actionName.equals("cancel_good_like")) {
            String uid = result.getMessage();
            for (int i = 0; i < posts.size(); i++) {
                BBSPosts itemPosts = posts.get(i);
                if (itemPosts.getPostUid().equals(uid)) {
                    int count = Integer.valueOf(itemPosts.getPostLike());
                    count = count - 1;
                    // Clamped at zero, so "0" becomes -1 and then 0 rather than a negative count.
                    if (count < 0) count = 0;
                    itemPosts.setPostLike(String.valueOf(count));
                    itemPosts.setGoodClicked(false);
                    posts.get(i).setGoodClicked(false);

                    List<User> likes = posts.get(i).getLike();
                    User user = UserHelper.getLocalUserInfo(getActivity());
                    // The scan does not stop at a match, so index ends at the last entry with the
                    // local user's uid, and only that one entry is removed.
                    int index = -1;
                    for (int j = 0; j < likes.size(); j++) {
                        User itemUser = likes.get(j);
                        index = itemUser.getUsrUid().equals(user.getUsrUid()) ? j : index;
                    }
                    if (index != -1)
                        likes.remove(index);
                    posts.get(i).setLike(likes);
                    break;
                }
            }
            loopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the horizontal channel menu. The all-topics label and noChannel both re-join every
     * channel uid; any other title selects the uid of the first channel with that title. If no
     * channel matches the title, channelUids keeps its previous value.
     */
    private void setupChannelMenu(List<String> menu) {
        menuRecycleView.updateViewByDatas(menu, currentChannelTitle, new LoopMenuAdaper.OnCheckMenuAdapterListener() {
            @Override
            public void onClick(String channelTitle) {
                currentChannelTitle = channelTitle;
                if (channelTitle.equals("全部话题")) {
                    channelUids = "";
                    // loadChannels may return the copy stored in preferences if getMyChannel has
                    // not yet succeeded.
                    List<BBSChannel> channels = loadChannels();
                    for (int i = 0; i < channels.size(); i++) {
                        BBSChannel channel = channels.get(i);
                        channelUids = channelUids.equals("") ? channel.getChlUid() : channelUids + "," + channel.getChlUid();
                    }
                    reloadPosts(pageSize, channelUids, sortType);
                } else {
                    List<BBSChannel> channels = loadChannels();
                    for (int i = 0; i < channels.size(); i++) {
                        if (channels.get(i).getChlTitle().equals(channelTitle)) {
                            channelUids = channels.get(i).getChlUid();
                            break;
                        }
                    }
                    reloadPosts(pageSize, channelUids, sortType);
                }
            }

            @Override
            public void noChannel() {
                channelUids = "";
                List<BBSChannel> channels = loadChannels();
                for (int i = 0; i < channels.size(); i++) {
                    BBSChannel channel = channels.get(i);
                    channelUids = channelUids.equals("") ? channel.getChlUid() : channelUids + "," + channel.getChlUid();
                }
                reloadPosts(pageSize, channelUids, sortType);
            }
        });
    }

    /**
     * posts is only changed in place through clear, addAll and remove, never reassigned. The first
     * call creates an adapter on that list, and later calls just notify it.
     */
    private void updateAdapter() {
        stopRefreshing();
        updateGoodClickedState();
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
        } else {
            loopAdapter = new LoopAdapter(mActivity, posts);
            loopAdapter.setOnPostDetailItemClick(LocalLoopFragment.this);
            mLoopListView.setAdapter(loopAdapter);
        }
    }

    /**
     * For each post, goodClicked is set to whether the local user's uid appears in its likes; it
     * is false when there are no likes or no local user. For example, likes [u1, u2] with local
     * user u2 gives true.
     */
    private void updateGoodClickedState() {
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                BBSPosts posts_item = posts.get(i);
                if (posts_item.getLike() != null && posts_item.getLike().size() > 0) {
                    User user_item = UserHelper.getLocalUserInfo(mActivity);
                    if (user_item != null && user_item.getUsrUid() != null) {
                        String localUid = user_item.getUsrUid();
                        boolean isGoodClicked = false;
                        for (int j = 0; j < posts_item.getLike().size(); j++) {
                            User userInlineItem = posts_item.getLike().get(j);
                            String uid = userInlineItem.getUsrUid();
                            if (localUid.equals(uid)) {
                                isGoodClicked = true;
                                break;
                            }
                        }
                        posts_item.setGoodClicked(isGoodClicked);
                    } else {
                        posts_item.setGoodClicked(false);
                    }
                } else {
                    posts_item.setGoodClicked(false);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showFailure(String actionName, int code, String message) {
        // Failures clear the spinner for every action; the footer is cleared only for a failed
        // load-more, mirroring showResult.
        stopRefreshing();
        if (actionName.equals("getPostList") && !isRefresh)
            swLayout.setLoading(false);
    }

    @Override
    public void showWarning(String message) {

    }

    /**
     * Both helpers check the current state first, so calling them repeatedly has no further
     * effect.
     */
    public void stopRefreshing() {
        if (swLayout.isRefreshing())
            swLayout.setRefreshing(false);
    }

    public void startRefreshing() {
        if (!swLayout.isRefreshing())
            swLayout.setRefreshing(true);
    }

    /**
     * Starts the same sequence as afterCreate; the getMyChannel result rebuilds the menu and
     * reloads the posts.
     */
    public void reloadChannels(List<BBSChannel> channels) {
        startRefreshing();
        ((BBSPostPresenter) mvpPresenter).loadMyChannels();
    }

    /**
     * Pages at or beyond pageCount are ignored, so currentImageIndex stays within the number of
     * images the pager was given.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < pageCount && position != currentImageIndex) {
                currentImageIndex = position;
            }
        }
    };
    private AnimatorListenerAdapter showAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        // Restores the background's full opacity and clears the animator reference once the show
        // animation finishes.
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            flyViewBg.setAlpha(1);
            flyAnimator = null;
        }
    };
    private AnimatorListenerAdapter hideAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        // Animator.cancel also ends the animation, so a fly animation that is interrupted still
        // hides the layout here.
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            hideFlyLayout();
        }
    };

    @Override
    public void onClickMultiImageItem(List<ImageView> imageViews, int imageCount, View view, int imageIndex, float clickX, float clickY) {
        // The preview dialog shows the images of the post selected by imageCount, opening at
        // imageIndex.
        PreViewPhotoDialog dialog = new PreViewPhotoDialog(mActivity);
        dialog.setData(posts.get(imageCount).getPostImages(), imageIndex);
        dialog.show();
    }

    @Override
    public void onGoodClick(int position) {
        // Nothing in posts changes here; the good_like and cancel_good_like branches of showResult
        // update the row once the presenter reports back.
        if (!UserHelper.loginStatus(mActivity)) {
            toastShow("点赞功能需要登录");
        } else {
            if (posts.get(position).isGoodClicked()) {
                String post_uid = posts.get(position).getPostUid();
                ((BBSPostPresenter) mvpPresenter).unlikePost(post_uid);
            } else {
                String post_uid = posts.get(position).getPostUid();
                ((BBSPostPresenter) mvpPresenter).likePost(post_uid);
            }
        }
    }

    @Override
    public void onClickShare(final int position) {
        final ShareContent shareContent = new ShareContent();
        // The share link carries the post's uid as its POST_UID query parameter.
        shareContent.setUrl("https://203.0.113.1:8080/sys/zh/classic/bbs/bbsshare" + "?" + "POST_UID=" + posts.get(position).getPostUid());
        // An image url is attached only when the post has at least one image whose getoImage is
        // non-empty.
        if (posts.get(position).getPostImages() != null && posts.get(position).getPostImages().size() > 0 && !StringUtils.isEmpty(posts.get(position).getPostImages().get(0).getoImage())) {
            shareContent.setImageurl(posts.get(position).getPostImages().get(0).gettImage());
        }
        shareContent.setTitle("畅行包头-我的本地圈");
        // An empty post title falls back to the same fixed text used as the share title.
        if (!StringUtils.isEmpty(posts.get(position).getPostTitle())) {
            shareContent.setText(posts.get(position).getPostTitle());
        } else {
            shareContent.setText("畅行包头-我的本地圈");
        }
        ShareHelper.newInstance().shareToWX(mActivity, shareContent, createShareListener(posts.get(position).getPostUid()));
    }

    /**
     * postId is captured, so the callback updates the post that was shared even if the list has
     * changed since. A successful share to any target except the favorites one bumps the local
     * count and records the share through the presenter.
     */
    private com.umeng.socialize.UMShareListener createShareListener(final String postId) {
        return new com.umeng.socialize.UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (!share_media.name().equals("WEIXIN_FAVORITE")) {
                    CXNTLoger.debug("分享成功");
                    // increase posts share count
                    increaseShareCount(postId);

                    ((BBSPostPresenter) mvpPresenter).recordShare(postId);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                CXNTLoger.debug("分享失败");
                if (throwable != null) {
                    com.umeng.socialize.utils.Log.d("throw", "throw:" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                CXNTLoger.debug("分享取消了");
            }
        };
    }

    /**
     * The first post with a matching uid gets its share count raised by one; an unknown id changes
     * nothing.
     */
    private void increaseShareCount(String postId) {
        if (posts != null && posts.size() > 0) {
            boolean isFinded = false;
            int findedIndex = 0;
            for (int i = 0; i < posts.size(); i++) {
                String postUid = posts.get(i).getPostUid();
                if (postUid.equals(postId)) {
                    isFinded = true;
                    findedIndex = i;
                    break;
                }
            }
            if (isFinded) {
                int shareCounts = posts.get(findedIndex).getPostShared() + 1;
                posts.get(findedIndex).setPostShared(shareCounts);
                loopAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClickItem(int position) {
        Intent intent = new Intent(mActivity, DetailActivity.class);
        // An empty list returns before any row is read. The "intent_data" flag is set to "1" only
        // when the local user wrote the post.
        if (posts.size() == 0) return;
        BBSPosts postsItem = posts.get(position);
        User user = UserHelper.getLocalUserInfo(mActivity);
        if (user != null && user.getUsrUid().equals(postsItem.getUser().getUsrUid())) {
            intent.putExtra("intent_data", "1");
        }
        intent.putExtra("post_Detail_Data", postsItem);
        // Uses request code 25, so a RESULT_OK return from the detail screen reloads the list.
        startActivityForResult(intent, 25);
    }

    @Override
    public void sendFirstComment(int position) {
        // The comment screen receives only the post uid and an entry-type marker, so it does not
        // get the post object itself.
        if (!judgeLogin(getActivity())) return;
        Intent intent = new Intent(mActivity, NewCommentActivity.class);
        intent.putExtra("post_uid", posts.get(position).getPostUid());
        intent.putExtra("post_enter_type", "entry_type_loopfragment");
        startActivity(intent);
    }

    /**
     * Grows the first rect in place so its shape follows the second rect scaled by scale. When the
     * second rect is relatively wider, both sides grow: for a 100x100 first rect, a 300x150 second
     * rect and scale 0.5, addition is (150-100)/2 = 25, giving a width of 150. Otherwise the top
     * and bottom grow, and the horizontal change depends on the thumbnail's column.
     */
    private void adjustRectForRatio(Rect flyRect, Rect imageRect, float scale) {
        if ((float) imageRect.width() / imageRect.height() > (float) flyRect.width() / flyRect.height()) {
            float addition = imageRect.width() * scale - flyRect.width();
            addition /= 2.0f;
            flyRect.left -= addition;
            flyRect.right += addition;
        } else {
            // Example: a 100x100 first rect, a 100x200 second rect and scale 0.8 give a vertical
            // addition of (160-100)/2 = 30, so the height becomes 160. The width change is
            // (80-100)/2 = -10, which a middle column applies to both edges.
            float addition = imageRect.height() * scale - flyRect.height();
            addition /= 2.0f;
            flyRect.top -= addition;
            flyRect.bottom += addition;

            float witdh = imageRect.width() * scale;
            addition = (witdh - flyRect.width()) / 2.0f;
            // In the right column, the whole width difference comes off the left edge. A middle
            // column splits it between both edges, and a left column keeps its horizontal edges.
            if (imageColumns > 1 && LocationUtils.isRight(currentImageIndex, imageColumns)) {
                flyRect.left -= witdh - flyRect.width();
            } else if (!LocationUtils.isRight(currentImageIndex, imageColumns) && !LocationUtils.isLeft(currentImageIndex, imageColumns)) {
                flyRect.left -= addition;
                flyRect.right += addition;
            }
        }
    }

    /**
     * Returns true and starts the fly-back only while the fly layout is visible. The clicked row
     * must be on screen: with clickedPosition 7 and first visible position 5, child 2 is used. The
     * image index is clamped to the row's last thumbnail.
     */
    public boolean refreshFlyImage() {
        if (flyLayout.getVisibility() == View.VISIBLE) {

            int itemVisibleIndex = clickedPosition - mLoopListView.getFirstVisiblePosition();
            View loopItemView = mLoopListView.getChildAt(itemVisibleIndex);
            LoopMultiImage loopMultiImage = (LoopMultiImage) loopItemView.findViewById(R.id.loop_item_multi_imageview);
            int maxIndex = loopMultiImage.getmImageViews().size() - 1;
            View iv = (View) loopMultiImage.getmImageViews().get(currentImageIndex > maxIndex ? maxIndex : currentImageIndex);
            startFlyAnimation(ViewUtils.getViewGlobalRect(iv));
            return true;
        }

        return false;
    }

    // ZoomImagePagerAdapter里面的
    @Override
    public void onZoomImageItemClick() {
        // Does the same lookup and fly-back as refreshFlyImage when the zoomed image is tapped,
        // without reporting whether anything happened.
        if (flyLayout.getVisibility() == View.VISIBLE) {
            int itemVisibleIndex = clickedPosition - mLoopListView.getFirstVisiblePosition();
            View loopItemView = mLoopListView.getChildAt(itemVisibleIndex);
            LoopMultiImage loopMultiImage = (LoopMultiImage) loopItemView.findViewById(R.id.loop_item_multi_imageview);
            int maxIndex = loopMultiImage.getmImageViews().size() - 1;
            View iv = (View) loopMultiImage.getmImageViews().get(currentImageIndex > maxIndex ? maxIndex : currentImageIndex);
            startFlyAnimation(ViewUtils.getViewGlobalRect(iv));
        }
    }

    /**
     * A running animation is cancelled first, and its end listener hides the layout. Both rects
     * are shifted into flyLayout-local coordinates by the layout's global offset. The pivot is set
     * to 0,0 so scaling grows from the top-left corner, which matches the X and Y targets. The
     * pager then moves and scales onto the thumbnail while the background fades from 1 to 0 over
     * 400 ms.
     */
    private void startFlyAnimation(Rect startRect) {
        if (flyAnimator != null) {
            flyAnimator.cancel();
        }

        flyLayout.getGlobalVisibleRect(flyRect, flyOffset);
        startRect.offset(-flyOffset.x, -flyOffset.y);
        flyRect.offset(-flyOffset.x, -flyOffset.y);

        flyLayout.setPivotX(0f);
        flyLayout.setPivotY(0f);
        flyAnimator = new AnimatorSet();
        float scale;
        ImageSizeInfo imageSizeInfo = zoomAdapter.getInfoSparse(currentImageIndex);
        scale = computeFlyScale(startRect, imageSizeInfo);
        adjustRectForRatio(startRect, flyRect, scale);
        flyAnimator.play(ObjectAnimator.ofFloat(vpImageDetail, View.X, startRect.left))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.Y, startRect.top))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_X, 1.0f, scale))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_Y, 1.0f, scale));
        flyAnimator.play(ObjectAnimator.ofFloat(flyViewBg, "alpha", 1.0f, 0.0f));
        flyAnimator.setDuration(400);
        flyAnimator.setInterpolator(interpolator);
        flyAnimator.addListener(hideAnimListener);
        flyAnimator.start();
    }

    /**
     * Missing or zero image sizes fall back to flyLayout's size. flyScale is the screen width over
     * the image width, for example 1080 / 540 = 2. A landscape image tries the height ratio first
     * and switches to the width ratio if the scaled width would be narrower than the thumbnail;
     * other images do the reverse.
     */
    private float computeFlyScale(Rect startRect, ImageSizeInfo imageSizeInfo) {
        float scale = 1.0f;

        if (imageSizeInfo == null) {
            imageSizeInfo = new ImageSizeInfo();
        }
        if (imageSizeInfo.getWidth() == 0 || imageSizeInfo.getHeight() == 0) {
            imageSizeInfo.setWidth(flyLayout.getWidth());
            imageSizeInfo.setHeight(flyLayout.getHeight());
        }
        float width = screenWidth;
        float flyScale = width / imageSizeInfo.getWidth();
        if (imageSizeInfo.getWidth() > imageSizeInfo.getHeight()) {
            scale = RatioUtils.getHeightRatio(imageSizeInfo, startRect, flyScale);
            // 高比例不成立 用宽比例
            if ((imageSizeInfo.getWidth() * scale * flyScale) < startRect.width()) {
                scale = RatioUtils.getWidthRatio(imageSizeInfo, startRect, flyScale);
            }
        } else {
            scale = RatioUtils.getWidthRatio(imageSizeInfo, startRect, flyScale);
            // 宽比例不成立 用高比例
            if ((imageSizeInfo.getHeight() * scale * flyScale) < startRect.height()) {
                scale = RatioUtils.getHeightRatio(imageSizeInfo, startRect, flyScale);
            }
        }

        return scale;
    }

    /**
     * Removing the page listener here means currentImageIndex no longer follows the pager after it
     * is hidden.
     */
    private void hideFlyLayout() {
        flyAnimator = null;
        vpImageDetail.clearAnimation();
        flyLayout.setVisibility(View.GONE);
        vpImageDetail.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * The login check uses the fragment's own activity; the argument only supplies the class name
     * passed as "intent_back_type". Returns false after opening the login screen.
     */
    @Override
    public boolean judgeLogin(Activity activity) {
        boolean result = true;
        if (!UserHelper.loginStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), LoginOldVersionActivity.class);
            intent.putExtra("intent_back_type", activity.getClass().getName());
            startActivity(intent);
            result = false;
        }
        return result;
    }

    /**
     * Public entry for a first-page reload that keeps the current channel filter and sort.
     */
    public void reloadCurrentPage() {
        reloadPosts(pageSize, channelUids, sortType);
    }

    /**
     * Holds the fragment weakly and ignores events once it is gone, or when the key from
     * getImageUrl is empty, the list is empty, or no post uid matches that key.
     */
    private class PostEventReceiver extends LocalLoopObserver {
        WeakReference<LocalLoopFragment> fragmentRef = null;

        PostEventReceiver(LocalLoopFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onInfoChanged(LocalLoopInfo info) {
            if (fragmentRef == null || fragmentRef.get() == null)
                return;
            LocalLoopFragment fragment = fragmentRef.get();

            if (StringUtils.isEmpty(info.getImageUrl()) || StringUtils.isEmptyArray(fragment.posts))
                return;
            // 数据改变 刷新列表
            int index = fragment.findPostIndex(info.getImageUrl());
            if (index < 0) return;

            // The title picks the change. delete_post removes the row. For clickgood_post, getTime
            // carries the new like count: a current "5" against "4" removes the local user from
            // likes, while "6" or "5" adds them. The count and isTop are then copied into the
            // post.
            if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("delete_post")) {
                fragment.posts.remove(index);
            } else if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("clickgood_post")) {
                BBSPosts posts_item = fragment.posts.get(index);
                if (Integer.parseInt(posts_item.getPostLike()) > Integer.parseInt(info.getTime())
                        ) {
                    List<User> likes = posts_item.getLike();
                    User user = UserHelper.getLocalUserInfo(getActivity());
                    int findindex = -1;
                    for (int j = 0; j < likes.size(); j++) {
                        User itemUser = likes.get(j);
                        findindex = itemUser.getUsrUid().equals(user.getUsrUid()) ? j : findindex;
                    }
                    if (findindex != -1)
                        likes.remove(findindex);
                    posts_item.setLike(likes);
                } else {
                    List<User> likes = posts_item.getLike();
                    likes.add(UserHelper.getLocalUserInfo(getActivity()));
                    posts_item.setLike(likes);
                }

                fragment.posts.get(index).setPostLike(info.getTime());
                fragment.posts.get(index).setGoodClicked(info.isTop());
            } else if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("comment_post")) {
                // comment_post copies the reply list and reply count, and share_post copies the
                // share count.
                fragment.posts.get(index).setReply(info.getComments());
                fragment.posts.get(index).setPostReply(info.getContent());
            } else if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("share_post")) {
                fragment.posts.get(index).setPostShared(info.getCount());
            }

            // The adapter is checked because an event can arrive before the first getPostList
            // result has created it.
            if (fragment.loopAdapter != null)
                fragment.loopAdapter.notifyDataSetChanged();
        }
    }

}
