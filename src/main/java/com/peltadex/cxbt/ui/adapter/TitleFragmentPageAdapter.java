/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles taken by position from
 * a string array.
 */
package com.peltadex.cxbt.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList = null;
    private String[] titles;
    /**
     * Leaves titles null, so getPageTitle returns null for every page.
     */
    public TitleFragmentPageAdapter(FragmentManager fm ,ArrayList<Fragment> fragmentList){
        super(fm);
        mFragmentList = fragmentList;

    }

    public TitleFragmentPageAdapter(FragmentManager fm ,List<Fragment> fragmentList,String[] titles){
        super(fm);
        mFragmentList = fragmentList;
        this.titles = titles;
    }



    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end falls back to the first fragment instead of throwing.
        return position < mFragmentList.size() ? mFragmentList.get(position) : mFragmentList.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are present, the array needs an entry for every position below getCount().
        if(titles != null && titles.length > 0)
            return titles[position];
        return null;
    }
}
