/*
 * Base fragment for a paged list with pull-to-refresh and three alternative hint panels;
 * subclasses supply the adapter, the page request, the parsing and the empty-state hint. A refresh
 * resets to firstPage and passes initDataObservable to the presenter. The SwapListFieldView
 * callbacks further down then reset or extend the adapter. Scrolling the outer NestedScrollView
 * near the last row raises nowPage and requests the next page. Flags keep a load-more from
 * starting while a swipe refresh or another load-more is pending, and stop paging once an empty
 * page sets isLast.
 */
package com.peltadex.cxbt.ui.view.SwapListField;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

import rx.Observable;

/**
 * 带下拉刷新、分页加载和提示视图的列表基类
 */
public abstract class SwapListFiledFragment<T> extends MvpFragment<SwapListFieldPresenter>
                                implements View.OnClickListener,SwapListFieldView {


    @Bind(R.id.sw_layout)
    SwipeRefreshLayout swLayout ;

    @Bind(R.id.rv_list)
    RecyclerView rvList ;

    @Bind(R.id.ct_hint)
    LinearLayout ctHint ;

    @Bind(R.id.tv_hint)
    TextView tvHint ;

    @Bind(R.id.ct_hint_plus)
    LinearLayout ctHintPlus ;

    @Bind(R.id.tv_hint_plus_msg)
    TextView tvHintPlus ;

    @Bind(R.id.tv_hint_plus_ok)
    TextView tvHintPlusOk ;

    @Bind(R.id.ct_hint_collect)
    RelativeLayout ctHintCollect ;

    @Bind(R.id.tv_hint_collect)
    TextView tvHintCollect ;

    @Bind(R.id.sc)
    NestedScrollView sc ;

    @Bind(R.id.iv_hint_collect)
    ImageView ivHintCollect ;

    @Bind(R.id.iv_hint_plus)
    ImageView ivHintPlus ;

    // 网络接口
    protected ApiStores apiStores ;

    /**
     * Set when a swipe starts a refresh and cleared in refreshComplete; while set, both further
     * swipes and load-more are ignored.
     */
    private boolean isRefreshingData = false ; // 是否在刷新数据

    /**
     * Set before each load-more request and cleared only in loadMoreComplete.
     */
    private boolean isLoadingData = false ; // 是否加载更多数据

    /**
     * Page last requested: reset to firstPage on refresh, raised before load-more, and lowered
     * again by loadMoreFailed so the same page is asked for next time.
     */
    protected int nowPage = 0 ; // 当前所在页面

    protected int perPage = 10 ;

    /**
     * Set by loadNoMoreData after a load-more returns no rows, and reset on every refresh.
     */
    private boolean isLast = false ; // 是否是最后一页

    protected int firstPage = 1 ; // 首页page为1

    /**
     * When false, the scroll listener never requests another page.
     */
    private boolean pageAble = true ; // 是否允许分页加载

    private ListFieldAdapter adapter;

    /**
     * Activity started by the plus hint's confirm button; while null the button does nothing.
     */
    private Class clz ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so subclasses can use it in initDataObservable.
        apiStores = AppClient.retrofit().create(ApiStores.class) ;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_sw ;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initHintImg();
        tvHintPlusOk.setOnClickListener(this);

        defaultSwipeLayout(swLayout);
        sc.setNestedScrollingEnabled(true); // 外层滑动

        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipes that arrive while a swipe refresh is pending are ignored.
                if (!isRefreshingData){
                    isRefreshingData = true ;
                    prepareRefresh(perPage);
                }
            }
        });

        adapter = initAdapter() ;
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list does not scroll by itself, so sc takes the scrolling, and sc's listener below
        // is the only place a next page is requested.
        rvList.setNestedScrollingEnabled(false); // 由外层统一滑动

        sc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (pageAble){
                    // Takes the child at the adapter's last index; when no such child is attached
                    // it is null and paging is skipped.
                    View child = rvList.getChildAt(adapter.getItemCount() - 1);
                    // With a row height of 100, an sc height of 800, scrollY 1500 and a last-row
                    // bottom of 2500: 2500 - (800 + 1500) = 200 < 300, so the next page loads once
                    // less than three row heights remain below the view.
                    if (child != null && child.getBottom() - (sc.getHeight() + scrollY) < child.getHeight() * 3) {
                        if (!isLoadingData && !isRefreshingData && adapter.getItemCount()!= 0) {
                            if (!isLast) {
                                // 加载更多
                                isLoadingData = true ;
                                // nowPage is raised before the request is built, so the observable
                                // asks for the new page.
                                nowPage++ ;
                                mvpPresenter.loadMoreLogic(initDataObservable(nowPage,perPage));
                            }
                        }
                    }
                }
            }
        });
    }

    protected void initHintImg(){

    }

    protected void destoryHintImg(){
        ImageUtils.releaseImageViewResouce(ivHintCollect);
        ImageUtils.releaseImageViewResouce(ivHintPlus);
    }


    protected void defaultSwipeLayout(SwipeRefreshLayout swLayout){
        swLayout.setProgressBackgroundColorSchemeResource(android.R.color.white) ; // 卷轴圆圈背景颜色
        swLayout.setColorSchemeResources(android.R.color.holo_blue_light) ; // 卷轴圆圈线的颜色
        // The spinner's end offset is 40dp converted to pixels for this screen; at density 2.0
        // that is 80 px.
        swLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        getResources().getDisplayMetrics()));
        swLayout.setNestedScrollingEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SwapRefreshLayout does not call its refresh listener when setRefreshing is called from
        // code, so refresh() shows the spinner and loads the first page itself.
        refresh();
    }

    /**
     * Unlike a swipe, this path does not check or set isRefreshingData.
     */
    public void refresh() {
        swLayout.setRefreshing(true);
        prepareRefresh(perPage);
    }

    private void prepareRefresh(final int perPage){
        // Clearing isLast lets paging resume after a refresh.
        isLast = false ;
        nowPage = firstPage ;
        mvpPresenter.refreshLogic(initDataObservable(nowPage, perPage));
    }

    public void prepareDeleteItem(String id, final int position) {
        mvpPresenter.deleteItem(initDeleteObservable(id), position);
    }

    protected Observable initDeleteObservable(String id){
        return null ;
    }

    /**
     * Showing a panel changes only that panel, while hiding it also hides the other two;
     * showHint(true, msg) leaves ctHintPlus as it was.
     */
    public void showHint(boolean flag,String msg){
        ctHint.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag){
            tvHint.setText(msg);
        }else {
            ctHintPlus.setVisibility(View.GONE);
            ctHintCollect.setVisibility(View.GONE);
        }
    }

    public void showHintPlus(boolean flag,String msg,String ok){
        ctHintPlus.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag){
            tvHintPlus.setText(msg);
            tvHintPlusOk.setText(ok);
        }else {
            ctHint.setVisibility(View.GONE);
            ctHintCollect.setVisibility(View.GONE);
        }
    }

    public void showHintCollect(boolean flag,String collect){
        ctHintCollect.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag){
            tvHintCollect.setText(collect);
        }else {
            ctHint.setVisibility(View.GONE);
            ctHintPlus.setVisibility(View.GONE);
        }

    }

    /**
     * The spinner state is changed only when it differs from the requested one.
     */
    public void refreshingAnim(boolean flag){
        if (flag && !swLayout.isRefreshing()){
            swLayout.setRefreshing(flag);
        }else if (!flag && swLayout.isRefreshing()){
            swLayout.setRefreshing(flag);
        }
    }


    public void setLast(boolean last){
        isLast = last ;
    }

    public void pageAble(boolean pageable){
        pageAble = pageable ;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null){
            adapter.clearData();
            adapter = null ;
        }
        clz = null ;
    }

    @Override
    public void noRefreshData() {
        // The list is emptied with a fresh list, then the subclass shows its own empty-state hint.
        adapter.reSetData(new ArrayList());
        adapter.notifyDataSetChanged();
        // 展示暂无数据背景
        ready2showHint();
    }

    protected abstract void ready2showHint() ;

    @Override
    public void refreshFailed(String msg) {
        toastShow(msg);
    }

    @Override
    public void error(String msg) {
        toastShow(msg);
    }

    @Override
    public void refreshComplete() {
        refreshingAnim(false);
        isRefreshingData = false ;

    }

    @Override
    public void loadNoMoreData() {
        setLast(true);
    }

    @Override
    public void loadMoreFailed(String msg) {
        // Undoes the increment from the scroll listener so the same page is retried; isLoadingData
        // is cleared in loadMoreComplete, not here.
        nowPage-- ;
        toastShow(msg);
    }

    @Override
    public void loadMoreComplete() {
        isLoadingData = false ;

    }

    @Override
    public void handlerRefreshData(Object object) {
        ArrayList<T> result = parseData(object);
        // parseData must not return null, since size() is called on its result; an empty refresh
        // clears the list.
        if (result.size() > 0){
            refreshData(result);
        }else {
            noRefreshData();
        }

    }

    @Override
    public void handlerLoadMoreData(Object object) {
        ArrayList<T> result = parseData(object);
        // An empty load-more page sets isLast, so further scrolling requests nothing until the
        // next refresh.
        if (result.size() > 0){
            loadMoreData(result);
        }else {
            loadNoMoreData();
        }
    }

    @Override
    public void refreshData(ArrayList data) {
        // Replaces all rows, unlike loadMoreData, which appends.
        adapter.reSetData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(ArrayList data) {
        adapter.addData(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void deleteComplete() {
        refreshingAnim(false);
    }

    @Override
    public void removeItem(int position) {
        // The whole list is redrawn after removing the row at this position.
        adapter.removeItem(position);
        adapter.notifyDataSetChanged();
    }

    protected abstract ListFieldAdapter initAdapter();
    protected abstract ArrayList parseData(Object obj) ;
    protected abstract <T> Observable initDataObservable(int page,int size) ;


    @Override
    public void onClick(View v) {
        // Only the plus hint's confirm button is handled; other clicks fall through.
        switch (v.getId()){
            case R.id.tv_hint_plus_ok:
                rightNowClick();
                break;
        }
    }

    public void setRightNowClass(Class clz){
        this.clz = clz ;
    }

    private void rightNowClick(){
        if (clz != null)
            startActivity(new Intent(getActivity(),clz));
    }

    @Override
    protected SwapListFieldPresenter createPresenter() {
        // The presenter receives this fragment as its view.
        return new SwapListFieldPresenter(this);
    }
}
