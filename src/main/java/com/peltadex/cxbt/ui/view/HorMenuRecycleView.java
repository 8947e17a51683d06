/*
 * Lays out topic menu labels in a horizontal, nested-scrolling RecyclerView. Each call to
 * updateViewByDatas rebuilds the shared menus list with a fixed label at the front. It then finds
 * the selected entry's position in that rebuilt list and hands the list, position and listener to
 * a fresh LoopMenuAdaper.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.peltadex.cxbt.ui.adapter.LoopMenuAdaper;

import java.util.ArrayList;
import java.util.List;

public class HorMenuRecycleView extends RecyclerView {

    /**
     * Reused across updates and cleared and refilled on every call, so every position counts the
     * leading label.
     */
    private List<String> menus = new ArrayList<>();
    private Context mContext;

    public HorMenuRecycleView(Context context) {
        super(context);
        init(context);
    }

    public HorMenuRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorMenuRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        this.setLayoutManager(layoutManager);
        this.setNestedScrollingEnabled(true);

    }


    /**
     * If selectMenu matches no entry, the adapter gets -1 and noChannel() fires before the adapter
     * is attached. For example, menusList [a, b] with selectMenu "b" gives index 2, because the
     * label takes index 0.
     */
    public void updateViewByDatas(List<String> menusList, final String selectMenu, LoopMenuAdaper.OnCheckMenuAdapterListener listener) {
        menus.clear();
        menus.addAll(menusList);
        menus.add(0, "全部话题");
        LoopMenuAdaper adaper = new LoopMenuAdaper(mContext, menus, getIndexByMenu(selectMenu));
        if (getIndexByMenu(selectMenu) < 0){
            listener.noChannel();
        }
        adaper.addAdapterClickListener(listener);
        this.setAdapter(adaper);
    }

    private int getIndexByMenu(String selectMenu){
        for (int i = 0; i < menus.size(); i++){
            if (menus.get(i).equals(selectMenu)){
                return i;
            }
        }
        return -1;
    }
}
