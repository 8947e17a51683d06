/*
 * Runs a keyword search over local-loop posts. Saved keywords are read from preferences into a
 * history list, and a search or a history tap sends the keyword to the presenter. showResult then
 * replaces or extends the shared posts list that LoopAdapter renders. Search, refresh and return
 * from detail request with cursor "0", while load-more passes the sinceCursor saved from the last
 * response and stops once an empty page sets noMoreData. Likes, shares and LocalLoopObservable
 * events patch entries of posts in place and redraw the list, and the fly methods animate the
 * full-screen image pager back onto its thumbnail.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPostList;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.share.ShareContent;
import com.peltadex.cxbt.common.share.ShareHelper;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.LoopSearchModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopInfo;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObserver;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObservable;
import com.peltadex.cxbt.ui.adapter.LoopAdapter;
import com.peltadex.cxbt.ui.adapter.LoopSearchHistoryAdaper;
import com.peltadex.cxbt.ui.adapter.ZoomImagePagerAdapter;
import com.peltadex.cxbt.ui.util.ImageSizeInfo;
import com.peltadex.cxbt.ui.util.LocationUtils;
import com.peltadex.cxbt.ui.util.RatioUtils;
import com.peltadex.cxbt.ui.util.SearchRecodeHelper;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.util.ViewUtils;
import com.peltadex.cxbt.ui.view.HackyViewPager;
import com.peltadex.cxbt.ui.view.LoopMultiImage;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;
import com.peltadex.cxbt.ui.view.dialogextra.PreViewPhotoDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for local-loop posts. Saved search history shows until results arrive.
 * Pull-to-refresh reruns the search, and load-more appends pages using sinceCursor. Post changes
 * published on LocalLoopObservable are applied to the list in place.
 */
public class LoopSearchActivity extends MvpActivity<BBSPostPresenter> implements BBSPostView<ApiResponseResult>,
        LoopAdapter.OnPostDetailItemClick, LoopSearchHistoryAdaper.OnAdapterListener, ZoomImagePagerAdapter.OnZoomImageItemClickListener {
    /**
     * Screen width in pixels, read once in initViews; computeFlyScale divides it by the image
     * width.
     */
    private int screenWidth;
    @Bind(R.id.et_toolbar)
    EditText edSearch;
    @Bind(R.id.loop_search_detail_list)
    ListView lvSearchDetail;
    /**
     * Pull distance in pixels from R.dimen.sw_offset, used both as the refresh trigger distance
     * and as the end of the spinner's travel.
     */
    float swOffset;
    @Bind(R.id.empty_view)
    TextView emptyView;
    @Bind(R.id.loop_search_history)
    RecyclerView rvHistory;
    @Bind(R.id.fly_layout)
    FrameLayout flyLayout;
    @Bind(R.id.view_bg)
    View flyViewBg;
    @Bind(R.id.loop_sw_layout)
    SwipeRefreshView swLayout;
    @Bind(R.id.vp_pager)
    HackyViewPager vpImageDetail;
    /**
     * Adapter position of the list item whose images are zoomed; onZoomImageItemClick subtracts
     * the first visible position from it to reach the child view.
     */
    private int clickedPosition;
    /**
     * Upper bound on pager positions that pageChangeListener accepts.
     */
    private int imageCount;
    /**
     * Index of the image shown in the pager; it picks the thumbnail, the size info and the column
     * rule for the fly animation.
     */
    private int currentImagePosition;
    /**
     * Thumbnails per row that adjustRect assumes when deciding whether an image sits in an edge
     * column.
     */
    private int columnCount = 3;
    /**
     * The one list the adapter renders; it is cleared and refilled in place, never reassigned, so
     * postAdapter keeps seeing the same object.
     */
    private List<BBSPosts> posts = new ArrayList<>();
    private LoopAdapter postAdapter;
    private ZoomImagePagerAdapter zPagerAdapter;
    private LoopSearchHistoryAdaper historyAdapter;
    String searchKeyword;
    private int pageNo = 0;
    private int pageSize = 10;
    /**
     * Set by loadSearchPage and cleared by loadPostsFor just before each request; showResult reads
     * it to choose between replacing and appending.
     */
    private boolean isRefresh = true;
    /**
     * Cursor from the last response that carried a usable one; null until such a response arrives.
     */
    private String sinceCursor;
    private boolean noMoreData = false;
    private List<LoopSearchModel> searchHistory = new ArrayList<>();
    private boolean returnedFromDetail;
    /**
     * True after a search whose keyword began with "#delete#"; onClickItem then passes an extra to
     * DetailActivity.
     */
    private boolean deleteMode = false;
    /**
     * The handler holds the activity weakly; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private LocalLoopObserver eventListener = new PostEventHandler(this);

    @Override
    protected BBSPostPresenter createPresenter() {
        return createLoopPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loop_search);
        // Read before initListeners, which uses it for the refresh distances.
        swOffset = getResources().getDimension(R.dimen.sw_offset);
        initViews();
        initListeners();
        loadHistory();
        // Pairs with the unregister in onDestroy; without that call the singleton would keep
        // delivering to this handler.
        LocalLoopObservable.getInstance().register(eventListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics page timing; onPause ends the same page name.
        MobclickAgent.onPageStart("本地圈-搜索");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("本地圈-搜索");
    }

    /**
     * Allocates the Rect and Point that startFlyAnimation refills on each run, and hides the
     * vertical divider inside the search toolbar.
     */
    private void initViews() {
        flyRect = new Rect();
        flyOffset = new Point();
        screenWidth = DensityUtils.getScreenW(mActivity);
        flyInterpolator = new DecelerateInterpolator();
        findViewById(R.id.ver_divide_et_search).setVisibility(View.GONE);
    }


    private void initListeners() {
        rvHistory.setLayoutManager(new LinearLayoutManager(LoopSearchActivity.this));
        swLayout.setDistanceToTriggerSync((int) swOffset);
        swLayout.setProgressViewOffset(true, 0, (int) swOffset);
        swLayout.setNestedScrollingEnabled(true);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no keyword the request still goes out with an empty string, but the spinner
                // and load-more indicator stop at once instead of waiting for the response.
                if (searchKeyword != null && searchKeyword.length() > 0) {
                    loadSearchPage(pageSize, searchKeyword, pageNo);
                } else {
                    loadSearchPage(pageSize, "", pageNo);
                    swLayout.setLoading(false);
                    hideRefresh();
                }

            }
        });
        swLayout.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // After an empty page has come back, load-more gestures send nothing until a
                // refresh resets noMoreData.
                if (!noMoreData) {
                    // Passes sinceCursor as the first argument, where loadSearchPage passes "0".
                    loadPostsFor(sinceCursor, pageSize, pageNo, searchKeyword);
                }

            }
        });
        //设置焦点及出现软键盘
        edSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edSearch.requestFocus();
                edSearch.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) edSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // The toggle runs only when the input method reports inactive, so a keyboard
                // already in use is not hidden by it.
                if (!inputMethodManager.isActive()) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false lets the EditText handle the touch as well, for example to place
                // the cursor.
                return false;
            }
        });
    }

    /**
     * Reads the JSON list of saved keywords under "loop_search_recode"; missing or empty text
     * hides the history view and leaves searchHistory as its initial empty list.
     */
    private void loadHistory() {
        String historyString = PreferenceHelper.readString(this, "loop_search_recode", null);
        if (StringUtils.isEmpty(historyString)) {
            hideHistory();
        } else {
            Gson gson = new Gson();
            // The TypeToken gives Gson the element type, so entries become LoopSearchModel objects
            // rather than generic maps.
            Type listType = new TypeToken<ArrayList<LoopSearchModel>>() {
            }.getType();
            searchHistory = gson.fromJson(historyString, listType);
            showHistory();
        }

    }

    private void showHistory() {
        // The adapter is built around searchHistory on first use; later calls only notify it of
        // changes.
        if (historyAdapter == null) {
            historyAdapter = new LoopSearchHistoryAdaper(mActivity, searchHistory);
            rvHistory.setAdapter(historyAdapter);

        } else {
            historyAdapter.notifyDataSetChanged();
        }
        historyAdapter.addAdapterClickListener(this);

        rvHistory.setVisibility(View.VISIBLE);
    }

    private void hideHistory() {
        rvHistory.setVisibility(View.GONE);
    }

    protected BBSPostPresenter createLoopPresenter() {
        return new BBSPostPresenter(this);
    }

    @Override
    public void showResult(String key, ApiResponseResult result) {
        // Results are told apart by key; keys other than "getPostList" and "good_like" are
        // ignored.
        if (key.equals("getPostList")) {
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    BBSPostList mPostList = (BBSPostList) result.getData();
                    List<BBSPosts> postsList = mPostList.getList();
                    // A refresh replaces the list and re-enables load-more; a load-more page is
                    // appended, and an empty one sets noMoreData.
                    if (isRefresh) {
                        posts.clear();
                        noMoreData = false;
                        posts.addAll(mPostList.getList());
                    } else {
                        if (postsList.size() <= 0) {
                            noMoreData = true;
                        } else {
                            posts.addAll(postsList);
                        }

                    }
                    // The cursor is kept only if it is longer than one character and not "-1"; a
                    // response with since "-1" or "0" leaves the previous cursor in place.
                    if (mPostList.getSince().length() > 1 && !mPostList.getSince().equals("-1")) {
                        sinceCursor = mPostList.getSince();
                    }

                    refreshPostList();
                }
            }
        } else if (key.equals("good_like")) {
            // For a like, the presenter returns the liked post's uid in the message.
            String postUid = result.getMessage();

            for (int i = 0; i < posts.size(); i++) {
                BBSPosts post = posts.get(i);
                if (post.getPostUid().equals(postUid)) {
                    // The like count is stored as a numeric string, so "4" becomes "5";
                    // Integer.valueOf throws on a non-numeric count.
                    post.setPostLike(String.valueOf(Integer.valueOf(post.getPostLike()) + 1));//点赞+1
                    post.setGoodClicked(true);

                    break;
                }
            }
            postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailure(String s, int i, String s1) {
        // Any failed request stops both the load-more indicator and the refresh spinner.
        swLayout.setLoading(false);
        hideRefresh();
    }

    @Override
    public void showWarning(String s) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    protected void onDestroy() {
        LocalLoopObservable.getInstance().unregister(eventListener);
        super.onDestroy();
    }

    @Override
    protected void initCommonBar() {
        edSearch.setHint("请输入关键字");
    }

    /**
     * 查找当前帖子位置
     */
    private int findPostIndex(String postUid) {
        // Linear scan by post uid; returns the first match, or -1 when absent, which callers check
        // before indexing.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getPostUid().equals(postUid)) {
                return i;
            }
        }
        return -1;
    }

    @OnClick(R.id.iv_toolbar_back)
    public void ClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_toolbar_search)
    public void ClickSearch() {

        // Serves the toolbar button and history taps. A non-empty keyword is saved through
        // SearchRecodeHelper, then the stored list is reread so searchHistory matches what was
        // saved.
        searchKeyword = edSearch.getText().toString();
        if (searchKeyword != null && searchKeyword.length() > 0) {
            LoopSearchModel searchModel = new LoopSearchModel();
            searchModel.setSearchKey(searchKeyword);
            SearchRecodeHelper.newInstance().addLoopSearchRecode(LoopSearchActivity.this, searchModel);
            String historyString = PreferenceHelper.readString(this, "loop_search_recode", null);
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<LoopSearchModel>>() {
            }.getType();
            searchHistory = gson.fromJson(historyString, listType);
            if (historyAdapter == null) {
                historyAdapter = new LoopSearchHistoryAdaper(mActivity, searchHistory);
                rvHistory.setAdapter(historyAdapter);

            } else {
                historyAdapter.resetData(searchHistory);
            }
        }

        // Runs even for an empty keyword, which loadSearchPage sends as an empty string.
        loadSearchPage(pageSize, searchKeyword, pageNo);


    }

    private void refreshPostList() {
        // Only a load-more response stops the loading indicator here; the refresh spinner is
        // hidden for either kind.
        if (!isRefresh) {
            swLayout.setLoading(false);
        }
        // An empty result shows the empty view and leaves history as it was; a non-empty one hides
        // history.
        if (posts.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            hideHistory();
        }
        hideRefresh();

        // Like flags are recomputed for every post before the redraw.
        updateGoodState();

        // The adapter wraps posts directly, so later responses only need a notify.
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        } else {
            postAdapter = new LoopAdapter(mActivity, posts);
            postAdapter.setOnPostDetailItemClick(this);
            lvSearchDetail.setAdapter(postAdapter);
        }
        lvSearchDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }


    private void loadSearchPage(int pageSize, String searchKeyword, int pageNo) {
        // The "#delete#" prefix turns on deleteMode and is stripped before sending, so
        // "#delete#bike" searches for "bike". The parameters shadow the fields of the same names.
        if (searchKeyword.startsWith("#delete#")) {
            deleteMode = true;
            searchKeyword = searchKeyword.replace("#delete#", "");
        } else {
            deleteMode = false;
        }
        showRefresh();
        // Every call marks the coming response as a refresh, so showResult replaces the list.
        isRefresh = true;
        if (searchKeyword != null) {
            mvpPresenter.loadPostListPaged("0", pageSize, pageNo, searchKeyword);
        } else {
            swLayout.setLoading(false);
            hideRefresh();
        }

    }


    /**
     * The type parameter carries the paging cursor. The "#delete#" prefix is stripped here too,
     * but deleteMode stays as the last search set it.
     */
    private void loadPostsFor(final String type, int pageSize, int pageNo, String searchKeyword) {
        isRefresh = false;
        if (searchKeyword == null || searchKeyword.length() <= 0) {
            searchKeyword = "";
        }
        if (searchKeyword != null && searchKeyword.startsWith("#delete#")) {
            searchKeyword = searchKeyword.replace("#delete#", "");
        }
        mvpPresenter.loadPostListPaged(type, pageSize, pageNo, searchKeyword);

    }


    public void hideRefresh() {
        // Both helpers check the current state first, so the spinner is set only when it changes.
        if (swLayout.isRefreshing()) {
            swLayout.setRefreshing(false);
        }

    }

    public void showRefresh() {
        if (!swLayout.isRefreshing()) {
            swLayout.setRefreshing(true);
        }
    }

    private void updateGoodState() {
        // A post is marked liked only when the local user's uid appears in its like list; with no
        // logged-in user or no likes it is marked not liked. The local user is fetched again for
        // each post that has likes.
        if (posts != null && posts.size() > 0) {
            for (int x = 0; x < posts.size(); x++) {
                BBSPosts mPost = posts.get(x);
                if (mPost.getLike() != null && mPost.getLike().size() > 0) {
                    User localUser = UserHelper.getLocalUserInfo(mActivity);
                    if (localUser != null) {
                        String usrUid = localUser.getUsrUid();
                        boolean isFound = false;
                        for (int index = 0; index < mPost.getLike().size(); index++) {
                            User user = mPost.getLike().get(index);
                            if (usrUid.equals(user.getUsrUid())) {
                                isFound = true;
                                break;
                            }
                        }
                        mPost.setGoodClicked(isFound);//设置点赞状态

                    } else {
                        mPost.setGoodClicked(false);
                    }

                } else {
                    mPost.setGoodClicked(false);
                }
            }
        }

    }


    @Override
    public void onClickMultiImageItem(List<ImageView> views, int index, View view, int pos, float mViewX, float mViewY) {
        // Opens the preview dialog over the images of the post at index, starting at image pos.
        PreViewPhotoDialog dialog = new PreViewPhotoDialog(mActivity);
        dialog.setData(posts.get(index).getPostImages(), pos);
        dialog.show();
    }


    @Override
    public void onGoodClick(int position) {
        // Login and the local liked flag are checked before any request; the count rises only when
        // the "good_like" result arrives.
        if (!UserHelper.loginStatus(mActivity)) {
            toastShow("点赞功能需要登录");
            return;
        }
        if (posts.get(position).isGoodClicked()) {
            toastShow("您已点赞.");
            return;
        }

        //没有点赞
        String postUid = posts.get(position).getPostUid();
        mvpPresenter.likePost(postUid);

    }

    @Override
    public void onClickShare(int position) {
        // Builds the share from the post: a link carrying its uid, an image when the post has one,
        // and its title, or the fixed app text when the title is empty.
        ShareContent shareContent = new ShareContent();
        String shareUrl = "https://203.0.113.10:8080/sys/zh/classic/bbs/bbsshare?POST_UID=" + posts.get(position).getPostUid();
        shareContent.setUrl(shareUrl);        ///分享的链接
        ///分享的图片
        if (posts.get(position).getPostImages() != null && posts.get(position).getPostImages().size() > 0) {
            if (!StringUtils.isEmpty(posts.get(position).getPostImages().get(0).getoImage())) {
                shareContent.setImageurl(posts.get(position).getPostImages().get(0).gettImage());
            }
        }
        shareContent.setTitle("畅行包头-我的本地圈");
        ///分享的内容
        if (!StringUtils.isEmpty(posts.get(position).getPostTitle())) {
            shareContent.setText(posts.get(position).getPostTitle());
        } else {
            shareContent.setText("畅行包头-我的本地圈");
        }

        // The listener captures the uid rather than the position, because the list can change
        // before the share returns.
        ShareHelper.newInstance().shareToWX(mActivity, shareContent, createShareListener(posts.get(position).getPostUid()));
    }

    private UMShareListener createShareListener(final String postUid) {
        return new UMShareListener() {
            /**
             * 分享成功的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A save to WEIXIN_FAVORITE is not counted; any other successful platform raises
                // the local count and records the share through the presenter.
                if (!platform.name().equals("WEIXIN_FAVORITE")) {
                    CXNTLoger.debug("分享成功");
                    increaseShareCount(postUid);

                    mvpPresenter.recordShare(postUid);
                }

            }

            /**
             * 分享失败的回调
             *
             * @param platform 平台类型
             * @param t        错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                CXNTLoger.debug("分享失败");
                if (t != null) {
                    com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                }

            }

            /**
             * 分享取消的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CXNTLoger.debug("分享取消了");
            }
        };
    }

    private void increaseShareCount(String postUid) {
        // Raises the share count of the first post with this uid, for example 7 to 8, and redraws;
        // nothing happens if the post is no longer listed.
        for (int i = 0; i < posts.size(); i++) {
            BBSPosts post = posts.get(i);
            if (post.getPostUid().equals(postUid)) {
                int shared = post.getPostShared();

                posts.get(i).setPostShared(shared + 1);
                postAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onClickItem(int position) {
        // Request code 25 is matched in onActivityResult, which reruns the search when the detail
        // screen returns RESULT_OK.
        Intent intent = new Intent(mActivity, DetailActivity.class);
        if (deleteMode) {
            // Tells the detail screen it was opened from a "#delete#" search.
            intent.putExtra("intent_data", "2");

        }
        intent.putExtra("post_Detail_Data", posts.get(position));
        startActivityForResult(intent, 25);
    }

    @Override
    public void sendFirstComment(int position) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first, for every request code, so the share SDK can deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 25:
                    returnedFromDetail = true;
                    // With no keyword there is nothing to rerun, so only the indicators are
                    // stopped.
                    if (searchKeyword != null && searchKeyword.length() > 0) {
                        loadSearchPage(pageSize, searchKeyword, pageNo);
                    } else {
                        swLayout.setLoading(false);
                        hideRefresh();
                    }

                    break;
            }
        }
    }


    /**
     * State for the fly-back animation: the running set, flyLayout's visible rect, its global
     * offset and the easing, all reused across runs.
     */
    private AnimatorSet flyAnimator;
    private Rect flyRect;
    private Point flyOffset;
    private DecelerateInterpolator flyInterpolator;

    @Override
    public void onZoomImageItemClick() {
        // Acts only while the full-screen pager is shown. The list child is found relative to the
        // first visible row: clickedPosition 7 with row 5 at the top gives child 2.
        if (flyLayout.getVisibility() != View.VISIBLE) return;
        int childPosition = clickedPosition - lvSearchDetail.getFirstVisiblePosition();
        View listItem = lvSearchDetail.getChildAt(childPosition);
        LoopMultiImage multiImageView = (LoopMultiImage) listItem.findViewById(R.id.loop_item_multi_imageview);
        int max = multiImageView.getmImageViews().size() - 1;
        // The image index is clamped to the last thumbnail, so page 5 of a post with 3 thumbnails
        // flies back to thumbnail 2.
        int index = currentImagePosition > max ? max : currentImagePosition;
        Rect rect = ViewUtils.getViewGlobalRect(
                multiImageView.getmImageViews().get(index)
        );
        startFlyAnimation(rect);
    }


    /**
     * Grows the thumbnail rect in place to the area the scaled pager will cover, so the pager's
     * top-left corner ends where the enlarged image lines up with the thumbnail. The int rect
     * fields take the float offsets truncated.
     */
    private void adjustRect(Rect rect, Rect flyLayoutRect, float flyScale) {
        float width = flyLayoutRect.width();
        float height = flyLayoutRect.height();
        float rectWidth = rect.width();
        float rectHeight = rect.height();
        float coveredImageWidth = width * flyScale;
        float coveredImageHeight = height * flyScale;
        // If flyLayout is proportionally wider than the thumbnail, the covered image overflows
        // horizontally, so both sides grow by half the excess.
        if (width / height > rectWidth / rectHeight) {
            float offsetX = (coveredImageWidth - rectWidth) / 2;
            rect.left -= offsetX;
            rect.right += offsetX;
        } else {
            // Example: layout 1080x1920, scale 0.3 and thumbnail 300x300 give coverage 324x576;
            // top and bottom each move 138, and a middle column's sides each move 12.
            float offsetY = (coveredImageHeight - rectHeight) / 2;
            rect.top -= offsetY;
            rect.bottom += offsetY;
            float offsetX = (coveredImageWidth - rectWidth) / 2;
            // A right column with more than one column puts the whole extra width on the left (24
            // in the example); another edge column keeps its left edge; a middle column grows on
            // both sides.
            if (columnCount > 1 && LocationUtils.isRight(currentImagePosition, columnCount)) {
                rect.left -= coveredImageWidth - rectWidth;
            } else if (LocationUtils.isRight(currentImagePosition, columnCount) || LocationUtils.isLeft(currentImagePosition, columnCount)) {

            } else {
                rect.left -= offsetX;
                rect.right += offsetX;
            }
        }
    }


    private void startFlyAnimation(Rect fromRect) {
        // A running fly is cancelled first so two sets never drive the pager at once.
        if (flyAnimator != null) {
            flyAnimator.cancel();
        }
        flyLayout.getGlobalVisibleRect(flyRect, flyOffset);
        // Both rects are moved from screen coordinates into flyLayout's own by subtracting its
        // global offset.
        fromRect.offset(-flyOffset.x, -flyOffset.y);
        flyRect.offset(-flyOffset.x, -flyOffset.y);
        // A top-left pivot makes scaling grow from the corner placed by X and Y, so that corner
        // lands on the adjusted rect.
        flyLayout.setPivotX(0);
        flyLayout.setPivotY(0);

        flyAnimator = new AnimatorSet();
        // computeFlyScale accepts a null or zero-size entry and falls back to flyLayout's size.
        ImageSizeInfo sizeInfo = zPagerAdapter.getInfoSparse(currentImagePosition);
        float toZoom = computeFlyScale(fromRect, sizeInfo);
        adjustRect(fromRect, flyRect, toZoom);
        // The pager moves and scales while the background fades from 1 to 0, all in one 400 ms
        // set; hideFlyListener then hides the overlay.
        flyAnimator.play(ObjectAnimator.ofFloat(vpImageDetail, View.X, fromRect.left))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.Y, fromRect.top))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_X, 1f, toZoom))
                .with(ObjectAnimator.ofFloat(vpImageDetail, View.SCALE_Y, 1f, toZoom));
        flyAnimator.play(ObjectAnimator.ofFloat(flyViewBg, "alpha", 1f, 0f));
        flyAnimator.setDuration(400);
        flyAnimator.setInterpolator(flyInterpolator);
        flyAnimator.addListener(hideFlyListener);
        flyAnimator.start();
    }


    private AnimatorListenerAdapter flyEndListener = new AnimatorListenerAdapter() {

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
     * baseScale maps the image width onto the screen: a 540 px image on a 1080 px screen gives 2.
     * For a landscape image the height ratio is tried first and swapped for the width ratio if the
     * scaled width would fall short of the thumbnail width; portrait or square images do the
     * reverse with height.
     */
    private float computeFlyScale(Rect fromRect, ImageSizeInfo sizeInfo) {
        float toZoom;
        if (sizeInfo == null) {
            sizeInfo = new ImageSizeInfo();
        }
        // An unknown or zero size falls back to flyLayout's size, which also keeps the division
        // below from using zero; the values are written into the given entry.
        if (sizeInfo.getWidth() == 0 || sizeInfo.getHeight() == 0) {
            sizeInfo.setWidth(flyLayout.getWidth());
            sizeInfo.setHeight(flyLayout.getHeight());
        }
        float baseScale = (float) screenWidth / sizeInfo.getWidth();
        if (sizeInfo.getWidth() > sizeInfo.getHeight()) {
            toZoom = RatioUtils.getHeightRatio(sizeInfo, fromRect, baseScale);
            if (sizeInfo.getWidth() * toZoom * baseScale < fromRect.width()) {
                toZoom = RatioUtils.getWidthRatio(sizeInfo, fromRect, baseScale);
            }
        } else {
            toZoom = RatioUtils.getWidthRatio(sizeInfo, fromRect, baseScale);
            if (sizeInfo.getHeight() * toZoom * baseScale < fromRect.height()) {
                toZoom = RatioUtils.getHeightRatio(sizeInfo, fromRect, baseScale);
            }
        }
        return toZoom;
    }

    private AnimatorListenerAdapter hideFlyListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            resetFlyAnimation();
        }
    };

    /**
     * Runs when the fly set ends: clearing flyAnimator leaves nothing for the next start to
     * cancel; the overlay is hidden and the page listener is detached.
     */
    private void resetFlyAnimation() {
        flyAnimator = null;
        vpImageDetail.clearAnimation();
        flyLayout.setVisibility(View.GONE);
        vpImageDetail.removeOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Pages at or beyond imageCount are ignored.
            if (position < imageCount && position != currentImagePosition) {
                currentImagePosition = position;
            }
        }
    };


    @Override
    public void onClick(int position) {
        // A history tap fills the search box and runs the same path as the toolbar button, which
        // saves the keyword again.
        edSearch.setText(searchHistory.get(position).getSearchKey());
        ClickSearch();
    }

    @Override
    public void onDeleteHistory(int position) {
        // The stored record is removed using the model at position before that entry is dropped
        // from searchHistory and the list redrawn.
        SearchRecodeHelper.newInstance().removeSearchRecode(mActivity, searchHistory.get(position));
        searchHistory.remove(position);
        historyAdapter.notifyDataSetChanged();

    }


    /**
     * Holds the activity weakly so the LocalLoopObservable singleton cannot keep a finished
     * activity alive; events after collection are dropped.
     */
    private static class PostEventHandler extends LocalLoopObserver {
        WeakReference<LoopSearchActivity> activityRef = null;

        PostEventHandler(LoopSearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onInfoChanged(LocalLoopInfo info) {
            if (activityRef == null || activityRef.get() == null) return;
            LoopSearchActivity activity = activityRef.get();
            // The event's image-URL field is matched against post uids; events without it, or
            // arriving while no posts are listed, are ignored.
            if (StringUtils.isEmpty(info.getImageUrl())) return;
            if (StringUtils.isEmptyArray(activity.posts)) return;
            int index = activity.findPostIndex(info.getImageUrl());
            if (index >= 0) {
                // The title picks the change: "delete_post" removes the post, "clickgood_post"
                // sets the like count from the time field and the liked flag from the top flag,
                // "comment_post" sets the reply list and reply count, "share_post" sets the share
                // count. Other titles change nothing but still redraw.
                if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("delete_post")) {
                    activity.posts.remove(index);
                } else if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("clickgood_post")) {
                    activity.posts.get(index).setPostLike(info.getTime());
                    activity.posts.get(index).setGoodClicked(info.isTop());
                } else if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("comment_post")) {
                    activity.posts.get(index).setReply(info.getComments());
                    activity.posts.get(index).setPostReply(info.getContent());
                } else if (!StringUtils.isEmpty(info.getTitle()) && info.getTitle().equals("share_post")) {
                    activity.posts.get(index).setPostShared(info.getCount());
                }
                if (activity.postAdapter != null) {
                    activity.postAdapter.notifyDataSetChanged();
                }

            }
        }

    }
}
