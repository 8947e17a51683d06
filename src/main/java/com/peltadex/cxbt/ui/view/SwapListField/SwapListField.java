/*
 * A vertical container that pairs a ViewPager of SwapListFiledFragment pages with one of two
 * headers: a TabPager when there are more than four channels, or a RadioGroup with a row of
 * underline cells in vCt when there are four or fewer. initChannels must run after construction to
 * fill the page list, attach the adapter and build the header. Tapping a tab or radio button moves
 * the pager, and each page selection moves the header back and reports the position to the
 * SwapListener. lastVsPos is shared by the radio and page listeners to track which underline is
 * currently blue.
 */
package com.peltadex.cxbt.ui.view.SwapListField;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.ui.view.tab.TabPager;

import java.util.ArrayList;
import java.util.Arrays;

public class SwapListField extends LinearLayout {
    /**
     * Set by initChannels; decides which header onPageSelected updates (above four means the
     * TabPager) and which position counts as the last page for scrolling.
     */
    private int totalChannels = 0;
    private ViewPager vp;
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * The adapter reads this list on every call, so pages added after setAdapter appear once
     * notifyDataSetChanged runs.
     */
    private ArrayList<SwapListFiledFragment> fragments = new ArrayList<>();
    private RadioGroup rg;
    private TabPager switchTypeThree;
    private LinearLayout switchTypeTwo;
    private LinearLayout vCt;
    private HorizontalScrollView sc;
    /**
     * Index of the highlighted radio button and underline, -1 until the first selection; radio ids
     * are their positions, so a checked id is also a child index.
     */
    private int lastVsPos = -1;
    private SwapListener swapListener;

    public SwapListField(Context context) {
        super(context);
        init(context);
    }

    public SwapListField(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor calls init, which inflates the layout and assigns vp, rg, the
        // headers and vCt that every other method uses.
        init(context);
    }

    public SwapListField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        initViewLogic(context);
    }

    private void initViewLogic(Context context) {
        // Inflated with no parent, so the XML root's layout_ attributes are not applied; addView
        // at the end attaches it with this layout's defaults.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_swap_list_field, null, false);
        switchTypeTwo = (LinearLayout) v.findViewById(R.id.tab_pager_sw_2);
        switchTypeThree = (TabPager) v.findViewById(R.id.tab_pager_sw_3);
        sc = (HorizontalScrollView) v.findViewById(R.id.sc);
        vp = (ViewPager) v.findViewById(R.id.vp_sw);
        vp.addOnPageChangeListener(pageChangeListener);
        rg = (RadioGroup) v.findViewById(R.id.rg_sw);
        vCt = (LinearLayout) v.findViewById(R.id.view_pools);
        initType3();
        initType2();
        addView(v);
    }

    private void initType3() {
        switchTypeThree.addTabListener(tabListener);
    }

    private void initType2() {
        rg.setOnCheckedChangeListener(checkChangedListener);
    }

    private TabPager.TabListener tabListener = new TabPager.TabListener() {
        @Override
        public void tab(int pos) {
            // Skips the move when the pager already shows that page, so echoing the pager's own
            // position back through the tab listener does nothing.
            if (vp.getCurrentItem() != pos) {
                vp.setCurrentItem(pos, true);
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener checkChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // RadioGroup reports -1 when its selection is cleared; there is then no child to
            // highlight.
            if (checkedId != -1) {
                if (lastVsPos != -1 && lastVsPos != checkedId) {
                    vCt.getChildAt(lastVsPos).setBackgroundDrawable(getResources().getDrawable(R.drawable.line_trans));
                }
                vCt.getChildAt(checkedId).setBackgroundDrawable(getResources().getDrawable(R.drawable.line_blue));
                lastVsPos = checkedId;
                // Changing the page fires onPageSelected, which checks the same button again; by
                // then lastVsPos already equals checkedId.
                SwapListField.this.vp.setCurrentItem(checkedId, true);
            }
        }
    };

    /**
     * 页面切换时同步标签状态
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Header choice mirrors initChannels: more than four channels built the TabPager,
            // otherwise the radio row.
            if (totalChannels > 4) {
                switchTypeThree.setCurrentItem(position);
            } else {
                if (position != -1) {
                    RadioButton vp = (RadioButton) rg.getChildAt(position);
                    // Snapshot is needed because setChecked(true) fires checkChangedListener,
                    // which overwrites lastVsPos with position before the check below; e.g. going
                    // from page 0 to 2 keeps lastPos 0 so button 0 and underline 0 are cleared.
                    int lastPos = lastVsPos;
                    vp.setChecked(true);
                    if (lastPos != -1 && lastPos != position) {
                        ((RadioButton) rg.getChildAt(lastPos)).setChecked(false);
                        vCt.getChildAt(lastPos).setBackgroundDrawable(getResources().getDrawable(R.drawable.line_trans));
                        lastVsPos = position;
                    }
                    vCt.getChildAt(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.line_blue));
                    // Keeps the selected cell on screen when the header is wider than the screen:
                    // the first page scrolls to the left edge, the last aligns the strip's right
                    // end with the screen's.
                    if (position == 0) {
                        sc.smoothScrollTo(0, 0);
                    } else if (position == totalChannels - 1) {
                        // With four channels on a 1080 px screen each cell is 308 px, the strip
                        // 1232 px, so this scrolls to x = 152.
                        sc.smoothScrollTo(vCt.getWidth() - DensityUtils.getScreenW(getContext()), 0);
                    }
                }
            }
            // Reported for both header types and for every selection, including ones started by
            // setCurrentItem or a swipe.
            if (swapListener != null) {
                swapListener.swap2(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Detaches the page listener and empties the page list; after this the header no longer
     * follows the pager.
     */
    public void onDestory() {
        if (fragments != null) fragments.clear();
        if (vp != null && pageChangeListener != null) {
            vp.removeOnPageChangeListener(pageChangeListener);
            vp.removeAllViews();
        }
    }

    /**
     * channels must not be null since its length is read first; fArr may be null, leaving the
     * pager empty. Each call appends buttons, underline cells and fragments to any already
     * present.
     */
    public void initChannels(FragmentManager fm, final String[] channels, SwapListFiledFragment[] fArr) {
        totalChannels = channels.length;
        fragmentPagerAdapter = new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        vp.setAdapter(fragmentPagerAdapter);

        if (fArr != null) {
            fragments.addAll(Arrays.asList(fArr));
            // The adapter was attached while the list was empty, so it must be told the count
            // changed.
            fragmentPagerAdapter.notifyDataSetChanged();
        }

        if (channels.length > 4) {
            switchTypeThree.setVisibility(View.VISIBLE);
            switchTypeThree.initViewPager(getContext(), channels);
            switchTypeThree.setCurrentItem(0);
        } else if (channels.length == 4) {
            // Each button takes 2/7 of the screen width, so four of them span 8/7 of it and the
            // row scrolls inside sc; at 1080 px that is 308 px each.
            int w = DensityUtils.getScreenW(getContext()) * 2 / 7;
            int mg = (int) getResources().getDimension(R.dimen.margin_hoz_3);
            for (int i = 0; i < channels.length; i++) {
                RadioButton v = (RadioButton) View.inflate(getContext(), R.layout.layout_view_pools_rg, null);
                // Ids equal positions, which both listeners rely on to index rg and vCt directly.
                v.setId(i);
                v.setText(channels[i]);
                v.setChecked(false);
                rg.addView(v);
                RadioGroup.LayoutParams rparams = new RadioGroup.LayoutParams(w, LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(rparams);
                View views = View.inflate(getContext(), R.layout.layout_view_pools, null);
                vCt.addView(views);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, mg);
                views.setLayoutParams(params);
            }
            // The underline strip gets the full four-cell width so its cells stay under their
            // buttons past the screen edge.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w * 4, mg);
            vCt.setLayoutParams(params);
            rg.setOnCheckedChangeListener(checkChangedListener);
            // Called directly to highlight underline 0 and show page 0 once the header is built.
            checkChangedListener.onCheckedChanged(rg, 0);
            switchTypeTwo.setVisibility(View.VISIBLE);
        } else if (channels.length > 1 && channels.length < 4) {
            // Two or three channels share the screen evenly, e.g. 1080 / 3 = 360 px each, so no
            // scrolling is needed.
            int w = DensityUtils.getScreenW(getContext()) / channels.length;
            int mg = (int) getResources().getDimension(R.dimen.margin_hoz_3);
            for (int i = 0; i < channels.length; i++) {
                RadioButton v = (RadioButton) View.inflate(getContext(), R.layout.layout_view_pools_rg, null);
                v.setId(i);
                v.setText(channels[i]);
                v.setChecked(false);
                rg.addView(v);
                RadioGroup.LayoutParams rparams = new RadioGroup.LayoutParams(w, LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(rparams);

                View views = View.inflate(getContext(), R.layout.layout_view_pools, null);
                vCt.addView(views);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, mg);
                views.setLayoutParams(params);
            }
            // -1 is MATCH_PARENT: the strip spans the screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, mg);
            vCt.setLayoutParams(params);
            rg.setOnCheckedChangeListener(checkChangedListener);
            checkChangedListener.onCheckedChanged(rg, 0);
            switchTypeTwo.setVisibility(View.VISIBLE);
        } else {
            RadioButton v = (RadioButton) View.inflate(getContext(), R.layout.layout_view_pools_rg, null);
            v.setId(0);
            v.setChecked(false);
            rg.addView(v);
            View views = View.inflate(getContext(), R.layout.layout_view_pools, null);
            vCt.addView(views);
            rg.setOnCheckedChangeListener(checkChangedListener);
            checkChangedListener.onCheckedChanged(rg, 0);
        }
    }

    /**
     * Changing the page here also updates the header and notifies the SwapListener through
     * onPageSelected.
     */
    public void setCurrentItem(int pos) {
        if (vp.getCurrentItem() != pos) {
            vp.setCurrentItem(pos, true);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addSwapListener(SwapListener listener) {
        this.swapListener = listener;
    }

    public interface SwapListener {
        void swap2(int pos);
    }

    /**
     * Hides both header styles, leaving only the pager; selection syncing keeps running on the
     * hidden views.
     */
    public void specifiedHeader() {
        switchTypeThree.setVisibility(View.GONE);
        switchTypeTwo.setVisibility(View.GONE);
    }

    /**
     * With no pages the current item is 0 and the list is empty, so fragments.get throws
     * IndexOutOfBoundsException.
     */
    public void refresh() {
        // Refreshes the page currently shown by the pager.
        fragments.get(vp.getCurrentItem()).refresh();
    }
}
