/*
 * Wires TodayNanTongActivity to its layout: bind looks up the title, swipe container and news list
 * by id, casts each to its field's type and assigns it, then routes back-button taps to clickback;
 * unbind nulls those three fields.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TodayNanTongActivity$$ViewBinder<T extends TodayNanTongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so every bound view must exist.
        target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.swToday = finder.castView((View) finder.findRequiredView(source, R.id.today_swipe, "field 'swToday'"), R.id.today_swipe, "field 'swToday'");
        target.newList = finder.castView((View) finder.findRequiredView(source, R.id.news_list, "field 'newList'"), R.id.news_list, "field 'newList'");
        ((View) finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickback();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.swToday = null;
        target.newList = null;
    }
}
