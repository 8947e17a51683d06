/*
 * Shows a list of strings as a three-column grid through CheckMenuAdaper, with nested scrolling
 * turned off. updateViewByDatas builds a new adapter for each call, attaches the given click
 * listener and replaces any earlier adapter.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.peltadex.cxbt.ui.adapter.CheckMenuAdaper;

import java.util.ArrayList;
import java.util.List;

/**
 * check 布局
 */

public class CheckRecycleView extends RecyclerView{

    /**
     * Holds the list from the last updateViewByDatas call by reference.
     */
    private List<String> checkDatas = new ArrayList<>();

    /**
     * Kept from construction because the adapter is created later, in updateViewByDatas.
     */
    private Context mContext;

    public CheckRecycleView(Context context) {
        super(context);
        init(context);
    }

    public CheckRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context mContext) {
        this.mContext = mContext;
        GridLayoutManager manager = new GridLayoutManager(mContext,3);
        setLayoutManager(manager);
        setNestedScrollingEnabled(false);
    }

    /**
     * Each call discards the previous adapter, so a listener must be passed every time.
     */
    public void updateViewByDatas(List<String> datas, CheckMenuAdaper.OnCheckMenuAdapterListener listener){
        checkDatas = datas;
        CheckMenuAdaper adaper = new CheckMenuAdaper(mContext,datas);
        adaper.addAdapterClickListener(listener);
        setAdapter(adaper);
    }
}
