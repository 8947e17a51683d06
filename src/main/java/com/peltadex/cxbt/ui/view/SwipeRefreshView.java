package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新 + 上拉加载更多。
 * The list inside (the first ListView or RecyclerView found among the children) is watched: when
 * it is at its end and the user drags up, loading is switched on and OnLoadListener.onLoad() is
 * called. The caller switches it off with setLoading(false) when the page has arrived; while it
 * is on, no further onLoad is called.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    private final int mScaledTouchSlop;
    private View mListView;
    private TextView mFooterView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading = false;
    private float mDownY;
    private float mLastY;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mListView == null) {
            mListView = findList(this);
            if (mListView instanceof ListView) {
                ((ListView) mListView).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (canLoadMore()) {
                            loadData();
                        }
                    }
                });
            } else if (mListView instanceof RecyclerView) {
                ((RecyclerView) mListView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (canLoadMore()) {
                            loadData();
                        }
                    }
                });
            }
        }
    }

    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView || child instanceof RecyclerView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = ev.getY();
                // 列表很短、无法滚动时，上拉手势也能触发加载
                if (canLoadMore()) {
                    loadData();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore() {
        boolean pulledUp = (mDownY - mLastY) >= mScaledTouchSlop;
        return pulledUp && isAtEnd() && !isLoading && !isRefreshing() && mOnLoadListener != null;
    }

    private boolean isAtEnd() {
        if (mListView instanceof ListView) {
            ListView lv = (ListView) mListView;
            return lv.getAdapter() != null && lv.getCount() > 0
                    && lv.getLastVisiblePosition() == lv.getCount() - 1
                    && !lv.canScrollVertically(1);
        }
        if (mListView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) mListView;
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                    && !rv.canScrollVertically(1);
        }
        return false;
    }

    private void loadData() {
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    /**
     * true shows the "加载中" footer under a ListView and blocks further onLoad calls; false
     * removes it and waits for the next drag up.
     */
    public void setLoading(boolean loading) {
        if (isLoading == loading) {
            return;
        }
        isLoading = loading;
        if (mListView instanceof ListView) {
            ListView lv = (ListView) mListView;
            if (loading) {
                lv.addFooterView(getFooterView(), null, false);
            } else {
                lv.removeFooterView(getFooterView());
            }
        }
        if (!loading) {
            mDownY = 0;
            mLastY = 0;
        }
    }

    private TextView getFooterView() {
        if (mFooterView == null) {
            mFooterView = new TextView(getContext());
            mFooterView.setText("正在加载...");
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setTextColor(Color.parseColor("#999999"));
            mFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            mFooterView.setPadding(0, pad, 0, pad);
        }
        return mFooterView;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.mOnLoadListener = listener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
