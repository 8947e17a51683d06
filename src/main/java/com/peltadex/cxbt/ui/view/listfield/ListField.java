/*
 * A vertical layout that inflates a pull-to-refresh container around a RecyclerView and drives
 * page-based loading for one caller-supplied ListFieldAdapter. Pulling down resets the page to 1
 * and calls the listener's reFresh. Scrolling near the end of the list advances the page and calls
 * loadingMore. The caller reads getPage and getPerPage to build its request, then returns results
 * through reSetData or addData, which clear the busy flags, and calls setLast when no further
 * pages exist. setAdapter must run before the list is scrolled, because the scroll check reads the
 * adapter's item count.
 */
package com.peltadex.cxbt.ui.view.listfield;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;

import java.util.ArrayList;

public class ListField<T> extends LinearLayout
{
    private SwipeRefreshLayout swLayout;
    private RecyclerView rvList;
    private ListFieldListener listFieldListener;
    private ListFieldAdapter adapter;
    /**
     * Page size reported to callers through getPerPage; nothing in this class uses it to count
     * items.
     */
    private int perPage = 10;
    /**
     * Page numbers start at 1, and a refresh sets the page back to 1.
     */
    private int nowPage = 1;
    /**
     * Set by setLast, this blocks load-more requests until a pull-to-refresh sets it back to
     * false.
     */
    private boolean last = false;

    /**
     * Set while a load-more request, or a refresh that reached a listener, is pending. reSetData,
     * addData and setLast clear it.
     */
    private boolean isLoadingData = false;

    /**
     * Only reSetData clears this flag; stopLoadingAnim hides the spinner but leaves it set.
     */
    private boolean isRefreshingData = false;
    public ListField(Context context)
    {
        super(context);
        init(context);
    }

    public ListField(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ListField(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext)
    {
        setOrientation(VERTICAL);
        // The view is inflated without a parent and attached at the end of init through addView.
        View view= LayoutInflater.from(mContext).inflate(R.layout.layout_list_field,null,false);
        swLayout=(SwipeRefreshLayout)view.findViewById(R.id.sw_list_field);
        rvList=(RecyclerView)view.findViewById(R.id.rv_list_field);
        // 60dp converted to pixels serves both as the pull distance that triggers a refresh and as
        // the spinner's resting offset.
        double a=DensityUtils.dip2px(mContext,60);
        swLayout.setDistanceToTriggerSync((int)a);
        swLayout.setProgressViewOffset(true, 0, (int) a);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A second pull while a refresh is still pending only hides the spinner; the
                // listener is not called again.
                if(isRefreshingData)
                {
                    stopLoadingAnim();
                    return;
                }
                isRefreshingData=true;
                nowPage = 1;
                last=false;
                if(listFieldListener!=null)
                {
                    listFieldListener.reFresh();
                    // Marking a load as pending keeps the scroll listener from starting load-more
                    // while the refresh result is outstanding.
                    isLoadingData = true;
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // request the next page once the last few items become visible
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, with 20 items a load is triggered once position 17 or later is the
                // last visible item.
                if (!isLoadingData
                        && !isRefreshingData
                        && linearLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3)
                {
                    // The end-of-data check comes after the threshold test, so the page counter is
                    // not touched once setLast(true) was called.
                    if (last)
                    {
                        return;
                    }
                    isLoadingData = true;
                    // The page is advanced before the callback, so getPage inside loadingMore
                    // already returns the page to fetch.
                    nowPage++;
                    if(listFieldListener!=null)listFieldListener.loadingMore();
                }
            }
        });
        addView(view);
    }

    public void setAdapter(ListFieldAdapter<T> adapter) {
        this.adapter = adapter;
        rvList.setAdapter(this.adapter);
    }

    public void setDecoration(RecyclerView.ItemDecoration decoration)
    {
        rvList.addItemDecoration(decoration);
    }

    public void notifyAdapter(){
        adapter.notifyDataSetChanged();
    }

    public void setOnListener(ListFieldListener listFieldListener) {
        this.listFieldListener = listFieldListener;
    }

    public interface  ListFieldListener{
        void reFresh();
        void loadingMore();
    }

    public void stopLoadingAnim()
    {
        if (swLayout.isRefreshing())
        {
            swLayout.setRefreshing(false);
        }
    }
    public void startLoadingAnim(){
        if (!swLayout.isRefreshing())
        {
            swLayout.setRefreshing(true);
        }
    }
    public int getPage()
    {
        return nowPage;
    }
    public int getPerPage()
    {
        return perPage;
    }

    /**
     * Ends both the refresh and any load-more. The adapter ignores a null list, but the notify
     * still runs.
     */
    public void reSetData(ArrayList<T> data)
    {
        isRefreshingData = false;
        isLoadingData = false;
        adapter.reSetData(data);
        adapter.notifyDataSetChanged();
    }

    public void addData(ArrayList<T> data)
    {
        isLoadingData=false;
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }

    public ArrayList<T> getData()
    {
        return adapter.getData();
    }
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }
    /**
     * Also clears the load-more guard, so calling it completes a pending load-more even without
     * addData.
     */
    public void setLast(boolean last) {
        this.last = last;
        isLoadingData = false;
    }

    public int getFirstVisibleItemPosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        return linearLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * The index counts the RecyclerView's currently attached child views, not adapter positions.
     */
    public View getItemView(int index){
        return rvList.getChildAt(index);
    }
}
