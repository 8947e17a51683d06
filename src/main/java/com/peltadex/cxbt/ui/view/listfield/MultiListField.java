/*
 * Gives the same pull-to-refresh and paging behavior as ListField over several adapters that share
 * one RecyclerView, with nowIndex selecting the current adapter. Callers add adapters, and
 * optionally one class name per adapter in the same order, then call switch2Adapter to show one.
 * Refresh and load-more callbacks pass nowIndex so the listener knows which list to fetch. The
 * last-page flag lives in each adapter, while the page number and the busy flags are shared by all
 * adapters. Results come back through reSetData or addData, and reSetData can drop data whose
 * class does not match the current adapter.
 */
package com.peltadex.cxbt.ui.view.listfield;

import android.content.Context;
import android.os.Handler;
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

public class MultiListField extends LinearLayout
{
    private SwipeRefreshLayout swLayout;
    private RecyclerView rvList;

    /**
     * The position of an adapter in this list is the index used by switch2Adapter, the listener
     * callbacks and clzNames.
     */
    private ArrayList<ListFieldAdapter> adapters = new ArrayList<>();

    private int perPage = 10;

    /**
     * This page counter is shared by all adapters; switching adapters does not reset it, and only
     * a refresh does.
     */
    private int nowPage = 1;

    /**
     * Cleared by endLoadingMore, addData, setLast and both applying branches of reSetData.
     */
    private boolean isLoadingData = false;

    /**
     * Unlike ListField, stopLoadingAnim also clears this flag, as does reSetData when it applies
     * data.
     */
    private boolean isRefreshingData = false;
    private ListFieldListener listFieldListener;

    public MultiListField(Context context) {
        super(context);
        init(context);
    }

    public MultiListField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiListField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stays at -1 until switch2Adapter or setNowIndex is called, and every method that indexes
     * adapters needs it to be valid.
     */
    private int nowIndex = -1;
    private void init(Context mContext) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_list_field, null, false);
        swLayout = (SwipeRefreshLayout) view.findViewById(R.id.sw_list_field);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list_field);
        double a = DensityUtils.dip2px(mContext, 60);
        swLayout.setDistanceToTriggerSync((int) a);
        swLayout.setProgressViewOffset(true, 0, (int) a);
        swLayout.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a pending refresh is ignored outright, and the spinner stays until
                // stopLoadingAnim is called.
                if (isRefreshingData) {
                    return;
                }
                isRefreshingData = true;
                nowPage = 1;
                // Clearing the current adapter's end flag lets load-more resume after the refresh.
                adapters.get(nowIndex).setLast(false);
                if (listFieldListener != null) {
                    listFieldListener.reFresh(nowIndex);
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no adapters added, the scroll listener does nothing.
                if (adapters.size() == 0) {
                    return;
                }
                // request the next page of the current adapter once its last few items become visible
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, with 12 items in the current adapter, a load is triggered once
                // position 9 or later is the last visible item.
                if (!isLoadingData
                        && !isRefreshingData
                        && linearLayoutManager.findLastVisibleItemPosition() >= adapters.get(nowIndex).getItemCount() - 3) {
                    if (adapters.get(nowIndex).getIsLast()) {
                        return;
                    }
                    isLoadingData = true;
                    nowPage++;
                    if (listFieldListener != null)
                        listFieldListener.loadingMore(nowIndex);
                }
            }
        });
        addView(view);
    }
    /**
     * Kept parallel to adapters: entry i is the fully qualified class name expected for the
     * elements of adapter i's data.
     */
    private ArrayList<String> clzNames = new ArrayList<>();
    public void addAdapter(ListFieldAdapter adapteradapter){
        adapters.add(adapteradapter);
    }
    public void addClzNames(String clzName){
        clzNames.add(clzName);
    }
    /**
     * nowIndex is updated before the bounds check, so an out-of-range index still becomes current
     * even though the shown adapter does not change.
     */
    public void switch2Adapter(int index) {
        nowIndex = index;
        if (adapters == null || adapters.size() <= index) {
            return;
        }
        this.setAdapter(adapters.get(index));
    }

    private void setAdapter(ListFieldAdapter adapter) {
        rvList.setAdapter(adapter);
    }

    public void setOnListener(ListFieldListener listFieldListener) {
        this.listFieldListener = listFieldListener;
    }

    public interface ListFieldListener {
        void reFresh(int index);

        void loadingMore(int index);
    }

    public void stopLoadingAnim() {
        if (swLayout.isRefreshing()) {
            swLayout.setRefreshing(false);
        }
        isRefreshingData = false;
    }

    public void startLoadingAnim() {
        if (!swLayout.isRefreshing()) {
            swLayout.setRefreshing(true);
        }
        isRefreshingData = true;
    }

    /**
     * The spinner hides itself after loadingTime milliseconds, but isRefreshingData stays true
     * until stopLoadingAnim or reSetData. The Handler binds to the calling thread's Looper, so
     * that thread needs one.
     */
    public void startLoadingAnim(final long loadingTime) {
        if (!swLayout.isRefreshing()) {
            swLayout.setRefreshing(true);
        }
        isRefreshingData = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swLayout.isRefreshing()) {
                    swLayout.setRefreshing(false);
                }
            }
        }, loadingTime);
    }

    /**
     * Releases the load-more guard without touching any data, for example after a failed request.
     */
    public void endLoadingMore() {
        isLoadingData = false;
    }

    public int getPage() {
        return nowPage;
    }

    public int getPerPage() {
        return perPage;
    }

    /**
     * There are three cases. An empty list clears the current adapter, total included. With no
     * class names registered, the data replaces the current list. Otherwise it replaces the list
     * only if the first element's class name equals clzNames.get(nowIndex). For example, with
     * nowIndex 1 the data is applied only when it matches entry 1.
     */
    public void reSetData(ArrayList data) {
        if (data.size() <= 0) {
            isRefreshingData = false;
            isLoadingData = false;
            adapters.get(nowIndex).clearData();
            adapters.get(nowIndex).notifyDataSetChanged();
            return;
        }
        if (clzNames.size() <= 0) {
            isRefreshingData = false;
            isLoadingData = false;
            adapters.get(nowIndex).reSetData(data);
            adapters.get(nowIndex).notifyDataSetChanged();
            return;
        }
        // ignore data whose element type does not belong to the current adapter
        if (!data.get(0).getClass().getName().equals(clzNames.get(nowIndex))) {
            // When the class names do not match, both busy flags stay set and the adapter is left
            // unchanged.
            return;
        }
        isRefreshingData = false;
        isLoadingData = false;
        adapters.get(nowIndex).reSetData(data);
        adapters.get(nowIndex).notifyDataSetChanged();
    }

    /**
     * Unlike reSetData, this performs no class-name check and appends straight to the current
     * adapter.
     */
    public void addData(ArrayList data) {
        isLoadingData = false;
        adapters.get(nowIndex).addData(data);
        adapters.get(nowIndex).notifyDataSetChanged();
    }

    public ArrayList getData() {
        return adapters.get(nowIndex).getData();
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    /**
     * The flag is stored in the current adapter, so each adapter keeps its own end-of-data state
     * across switches.
     */
    public void setLast(boolean last) {
        adapters.get(nowIndex).setLast(last);
        isLoadingData = false;
    }

    public int getFirstVisibleItemPosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        return linearLayoutManager.findFirstVisibleItemPosition();
    }

    public View getItemView(int index) {
        return rvList.getChildAt(index);
    }

    public int getNowIndex() {
        return nowIndex;
    }

    /**
     * Changes which adapter later calls act on without changing the adapter the RecyclerView
     * displays, unlike switch2Adapter.
     */
    public void setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
    }

    public void removeItem(int position) {
        adapters.get(nowIndex).removeItem(position);
        adapters.get(nowIndex).notifyDataSetChanged();
    }

    public void refreshingAdapter()
    {
        adapters.get(nowIndex).notifyDataSetChanged();
    }

    /**
     * Empties the adapter list only; the RecyclerView keeps the adapter it was last given.
     */
    public void onDestory(){
        adapters.clear();
    }
}
