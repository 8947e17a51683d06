/*
 * Shows home channel entries as swipeable pages. updateByChannels splits the list into pages of
 * eight, builds a four-column GridView for each page plus a non-clickable radio dot, and hands the
 * grids to a ViewPager through ChannelPagerAdapter. Selecting a page checks its dot and records
 * the index in currentChanelPage. A tap on an item passes that page's HomeConfigContent to the
 * HomeView listener, throttled through the single lastClickTime shared by all pages. Nothing is
 * paged until updateByChannels runs, and each later call rebuilds the grids, dots and adapter.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.model.HomeConfigContent;
import com.peltadex.cxbt.ui.adapter.HomeChannelAdapter;

import java.util.List;

public class HomeChannelView extends LinearLayout {

    private Context mContext;

    private ViewPager vpChannel;
    private GridView[] allPageViews;
    private RadioGroup rgIndex;
    private RadioButton[] pointViews;

    /**
     * Pixel size of each page dot, used for both its width and its height.
     */
    private int tipRadius;

    /**
     * Eight items per page across four columns gives two rows per page.
     */
    private static final int ITEM_PAGE_COUNT = 8;
    /**
     * Shared by every grid and kept across updateByChannels calls, so the throttle spans pages and
     * rebuilds.
     */
    private long lastClickTime = 0;
    HomeView.HomeItemClickListener itemClickListener;
    /**
     * Updated only when a page is selected; updateByChannels does not reset it.
     */
    private int currentChanelPage = 0;

    public HomeChannelView(Context context) {
        this(context, null);
    }

    public HomeChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then added as this view's single child.
        View view = inflate(mContext, R.layout.home_channel_view, null);
        vpChannel = (ViewPager) view.findViewById(R.id.home_view_channel);
        rgIndex = (RadioGroup) view.findViewById(R.id.home_view_radio_channel);

        addView(view);

        tipRadius = (int) getResources().getDimension(R.dimen.margin_hoz_5);
    }

    public void updateByChannels(final List<HomeConfigContent> list, HomeView.HomeItemClickListener listener) {
        itemClickListener = listener;

        int size = list.size();
        // Ceiling division: 17 items give 2 + 1 = 3 pages, 16 give 2, and an empty list gives 0
        // pages, an empty pager and no dots.
        int pageCount = size / ITEM_PAGE_COUNT + (size % ITEM_PAGE_COUNT == 0 ? 0 : 1);

        // 动态创建index tip
        rgIndex.removeAllViews();
        allPageViews = new GridView[pageCount];
        pointViews = new RadioButton[pageCount];

        for (int i = 0; i < pageCount; i++) {
            int start = i * ITEM_PAGE_COUNT;
            // The last page is clamped to the list size; for 17 items, page 2 covers the range 16
            // to 17, which is one item.
            int end = start + ITEM_PAGE_COUNT > size ? size : start + ITEM_PAGE_COUNT;

            // subList returns a view backed by the caller's list, so that list must not be
            // structurally changed while these grids are shown.
            final List<HomeConfigContent> itemDatas = list.subList(start, end);

            GridView gridView = new GridView(mContext);
            HomeChannelAdapter adapter = new HomeChannelAdapter(mContext, gridView, itemDatas);
            gridView.setNumColumns(4);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(2, 0, 2, 0);
            gridView.setBackgroundResource(android.R.color.white);
            gridView.setSelector(android.R.color.transparent);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(adapter);


            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    long currentTime = System.currentTimeMillis();
                    // Taps closer than 600 ms to the last accepted one are ignored. For example,
                    // after an accepted tap at 1000 ms, a tap at 1500 is dropped and one at 1700
                    // goes through. While no listener is set, taps do not update lastClickTime.
                    if (currentTime - lastClickTime > 600 && itemClickListener != null) {
                        itemClickListener.clickItem(itemDatas.get(position));
                        lastClickTime = currentTime;
                    }
                }
            });

            allPageViews[i] = gridView;

            RadioButton radioButton = new RadioButton(mContext);
            // Dots are display-only indicators; their checked state changes only through page
            // selection.
            radioButton.setClickable(false);
            radioButton.setEnabled(false);
            // A fully transparent button drawable hides the radio circle, so only the selector
            // background shows the state.
            radioButton.setButtonDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_tip));
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(tipRadius, tipRadius);
            // Every dot except the first gets a 10 px left gap.
            layoutParams.leftMargin = i == 0 ? 0 : 10;
            rgIndex.addView(radioButton, layoutParams);
            // The first dot starts checked to match page 0, which the pager shows first.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            pointViews[i] = radioButton;
        }

        ChannelPagerAdapter adapter = new ChannelPagerAdapter(allPageViews);

        vpChannel.setAdapter(adapter);
        vpChannel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The RadioGroup keeps a single dot checked, so checking this one clears the dot
                // of the previous page.
                pointViews[position].setChecked(true);
                currentChanelPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the pre-built grids. instantiateItem attaches the grid and returns the grid itself as
     * the page key, which is why isViewFromObject compares by identity.
     */
    private class ChannelPagerAdapter extends PagerAdapter {
        private GridView[] gridViewList;

        public ChannelPagerAdapter(GridView[] gridViewList) {
            this.gridViewList = gridViewList;
        }

        @Override
        public int getCount() {
            return gridViewList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default result treats pages as unchanged, so new content is shown by setting a
            // new adapter, as updateByChannels does.
            return super.getItemPosition(object);
        }

        /**
         * The grid stays in the array after removal and is attached again when its page comes back
         * into range.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(gridViewList[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(gridViewList[position]);

            return gridViewList[position];
        }
    }
}
