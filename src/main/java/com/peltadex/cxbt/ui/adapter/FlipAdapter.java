/*
 * Supplies the pages of a flip view as views built in code. Each page shows its 1-based number and
 * two buttons that ask the Callback for the first or the last page. Each page is identified by an
 * id drawn from a counter, so item ids stay unique as addItems grows the list. The callback may be
 * set at any time and is checked for null at click time.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * FlipView 的页面适配器：每页显示页码，点击页面回调 onPageClick(位置)，
 * 页内 "第一页"/"最后一页" 回调 onPageRequested(目标页)。
 * It starts with 10 pages; addItems adds more, each with a new id.
 */
public class FlipAdapter extends BaseAdapter {

    public interface Callback {
        void onPageRequested(int page);

        void onPageClick(int position);
    }

    private static final int INITIAL_PAGES = 10;

    private final Context mContext;
    private Callback callback;
    private final List<Long> items = new ArrayList<Long>();
    /**
     * Next id to hand out. It only grows, so ids never repeat.
     */
    private long nextId = 0;

    public FlipAdapter(Context context) {
        this.mContext = context;
        for (int i = 0; i < INITIAL_PAGES; i++) {
            items.add(nextId++);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addItems(int amount) {
        for (int i = 0; i < amount; i++) {
            items.add(nextId++);
        }
        // Tells the attached view that the count changed, so it can offer the new pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The stored id is the item id, so the fourth page has id 3 as long as pages are only
        // appended.
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Density turns dp sizes into pixels. At density 3, the 24 dp top margin below becomes 72
        // px.
        float density = mContext.getResources().getDisplayMetrics().density;
        // A new page is built on every call, and convertView is never reused.
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // 相邻页用不同底色区分
        page.setBackgroundColor(position % 2 == 0 ? Color.parseColor("#ffffff") : Color.parseColor("#eef2fa"));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onPageClick(position);
            }
        });

        TextView number = new TextView(mContext);
        // Shows position + 1, so position 0 reads as page 1.
        number.setText("第" + (position + 1) + "页");
        number.setTextColor(Color.parseColor("#333333"));
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        page.addView(number);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(pageButton("第一页", 0, density));
        // The last index is taken when the page is built. A page built before addItems keeps its
        // old target until it is built again.
        buttons.addView(pageButton("最后一页", getCount() - 1, density));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (24 * density);
        page.addView(buttons, lp);
        return page;
    }

    private TextView pageButton(String text, final int target, float density) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.parseColor("#4a77c9"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp of horizontal padding, half that vertically, and half-size side margins. At
        // density 2 that is 24 px, 12 px and 12 px.
        int pad = (int) (12 * density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the target page. Moving the flip view is up to the callback.
                if (callback != null) callback.onPageRequested(target);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad / 2, 0, pad / 2, 0);
        tv.setLayoutParams(lp);
        return tv;
    }
}
