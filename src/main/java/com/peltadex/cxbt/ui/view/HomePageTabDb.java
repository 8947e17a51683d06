/*
 * Supplies the bottom tab bar's fixed data as four parallel arrays indexed by tab position:
 * labels, normal icons, highlighted icons and fragment classes, each with three entries in the
 * same order.
 */
package com.peltadex.cxbt.ui.view;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.fragment.HomeFragment;
import com.peltadex.cxbt.ui.fragment.LocalLoopFragment;
import com.peltadex.cxbt.ui.fragment.UserFragment;

public class HomePageTabDb {
    /**
     * Each getter builds a fresh array on every call, so a caller that changes one does not affect
     * later callers.
     */
    public static String[] getTabsTxt() {
        String[] tabs = {"首页","本地圈","我的"};
        return tabs;
    }

    public static int[] getTabsImg() {
        int[] tabs = {R.mipmap.foot_tab_homepage_nomal,
                R.mipmap.foot_tab_loop_nomal,
                R.mipmap.foot_tab_my_nomal};
        return tabs;
    }

    public static int[] getTabsImgLight() {
        int[] tabs = {R.mipmap.foot_tab_homepage_click,
                R.mipmap.foot_tab_loop_click,
                R.mipmap.foot_tab_my_click};
        return tabs;
    }


    public static Class[] getFragments() {
        Class[] mFragments = new Class[]{
                HomeFragment.class,
                LocalLoopFragment.class,
                UserFragment.class};
        return mFragments;
    }
}
