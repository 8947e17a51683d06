/*
 * Wires TodayNewsActivity to its layout: bind looks up the title, flip view and empty-state text
 * by id, casts each to its field's type and assigns it, then routes back-button taps to clickback;
 * unbind nulls those three fields.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TodayNewsActivity$$ViewBinder<T extends TodayNewsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        // A missing id fails the bind with the quoted description, so all three views must be in
        // the layout.
        target.newsFlip = finder.castView((View) finder.findRequiredView(source, R.id.news_flip_view, "field 'newsFlip'"), R.id.news_flip_view, "field 'newsFlip'");
        target.newsEmpty = finder.castView((View) finder.findRequiredView(source, R.id.news_empty_view, "field 'newsEmpty'"), R.id.news_empty_view, "field 'newsEmpty'");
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
        target.newsFlip = null;
        target.newsEmpty = null;
    }
}
