package com.peltadex.cxbt.ui.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的标签栏。点击标签时高亮并回调 TabListener.tab(位置)；
 * setCurrentItem 只改高亮（用于和调用者自己的 ViewPager 同步），不回调。
 * The pages themselves belong to the caller: it moves its own pager in tab().
 */
public class TabPager extends HorizontalScrollView {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#4a77c9");

    private LinearLayout tabsLayout;
    private TextView[] tabs = new TextView[0];
    private int currentItem = -1;
    private TabListener tabListener;

    public TabPager(Context context) {
        super(context);
        init(context);
    }

    public TabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initViewPager(Context context, String[] titles) {
        tabsLayout.removeAllViews();
        tabs = new TextView[titles.length];
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(pad, 0, pad, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                    if (tabListener != null) {
                        tabListener.tab(index);
                    }
                }
            });
            // 标签少时平分宽度，多时按文字宽度排开并可滚动
            LinearLayout.LayoutParams lp = titles.length <= 4
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabsLayout.addView(tv, lp);
            tabs[i] = tv;
        }
        currentItem = -1;
        setCurrentItem(0);
    }

    /**
     * The FragmentManager is not needed by the strip itself: the caller's pager holds the pages.
     */
    public void initViewPager(Context context, FragmentManager fragmentManager, String[] titles) {
        initViewPager(context, titles);
    }

    public void setCurrentItem(int index) {
        if (index < 0 || index >= tabs.length) {
            return;
        }
        currentItem = index;
        int line = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            boolean on = i == currentItem;
            tabs[i].setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
            tabs[i].setBackgroundDrawable(on ? new UnderlineDrawable(COLOR_SELECTED, line) : null);
        }
        final TextView selected = tabs[currentItem];
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
            }
        });
    }

    public void addTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public interface TabListener {
        void tab(int index);
    }

    /**
     * 选中标签下方的横线
     */
    private static class UnderlineDrawable extends android.graphics.drawable.Drawable {
        private final android.graphics.Paint paint = new android.graphics.Paint();
        private final int height;

        UnderlineDrawable(int color, int height) {
            paint.setColor(color);
            this.height = height;
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            android.graphics.Rect b = getBounds();
            canvas.drawRect(b.left, b.bottom - height, b.right, b.bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
