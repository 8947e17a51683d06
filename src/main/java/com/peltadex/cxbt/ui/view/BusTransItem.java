/*
 * Lays out transfer-result labels in wrapped rows: the first string uses a head layout and the
 * rest a plain item layout. Each label is measured and added to the current horizontal row until
 * the running width would pass the available width; then a new row starts with that label. The
 * available width is fixed at construction as screen width minus a dimension resource.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 换乘查询结果条目
 */

public class BusTransItem extends LinearLayout {

    private LinkedList<String> strs;

    /**
     * Maximum row width in pixels; it is set once in init and not recomputed on later size
     * changes.
     */
    private int winWidth = 0;

    public BusTransItem(Context context) {
        super(context);
        strs = new LinkedList<>();
        init(context);
    }

    public BusTransItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        strs = new LinkedList<>();
        init(context);
    }

    public BusTransItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strs = new LinkedList<>();
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        winWidth = (int) (DensityUtils.getScreenW(context)- getResources().getDimension(R.dimen.margin_hoz_70));
    }


    /**第一项使用头部样式*/
    public void refreshItems(Context ctx, List<String> s){
        // Copies the input into strs, so later changes to the caller's list do not affect it.
        strs.clear();
        strs.addAll(s);

        // Clears the rows from any earlier call, so each refresh rebuilds the item from scratch.
        removeAllViews();

        int leftWidth = 0;

        // The first row is added before the loop, so even an empty list leaves one empty row.
        LinearLayout linearLayout = initLine(ctx);
        addView(linearLayout);

        for (int i = 0; i < strs.size(); i++) {
            View v;
            if(i==0){
                v = LayoutInflater.from(ctx).inflate(R.layout.partter_bus_trans_query_item_head, this, false);
                TextView tv = (TextView) v.findViewById(R.id.tv_partter_bus_trans_query_item_head);
                tv.setText(strs.get(i));
            }else{
                v = LayoutInflater.from(ctx).inflate(R.layout.partter_bus_trans_query_item, this, false);
                TextView tv = (TextView) v.findViewById(R.id.tv_partter_bus_trans_query_item);
                tv.setText(strs.get(i));
            }


            // Passing 0 for both specs measures unconstrained, so each label reports its natural
            // width.
            v.measure(0, 0);
            int childWidth = v.getMeasuredWidth();
            leftWidth += childWidth;

            // Example with winWidth 300 and labels 120, 120 and 100 wide: the running total
            // reaches 240, then 340, which starts a new row whose running width resets to 100.
            if(leftWidth>winWidth){
                linearLayout = initLine(ctx);
                addView(linearLayout);
                leftWidth = childWidth;
            }
            linearLayout.addView(v);
        }
    }

    private LinearLayout initLine(Context ctx) {
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }
}
