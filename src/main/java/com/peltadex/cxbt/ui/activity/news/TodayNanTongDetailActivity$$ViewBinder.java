/*
 * Wires TodayNanTongDetailActivity to its layout: bind looks up the title, progress bar, loading
 * text, news title, time and WebView by id, casts each to its field's type and assigns it, then
 * routes back-button taps to clickBack; unbind nulls those six fields.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TodayNanTongDetailActivity$$ViewBinder<T extends TodayNanTongDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted description if the id is absent, so the layout must
        // contain all six views.
        target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.news_progressbar, "field 'progressBar'"), R.id.news_progressbar, "field 'progressBar'");
        target.loadingText = finder.castView((View) finder.findRequiredView(source, R.id.news_loading_text, "field 'loadingText'"), R.id.news_loading_text, "field 'loadingText'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.news_nantong_title, "field 'tvTitle'"), R.id.news_nantong_title, "field 'tvTitle'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.news_nantong_time, "field 'tvTime'"), R.id.news_nantong_time, "field 'tvTime'");
        target.webView = finder.castView((View) finder.findRequiredView(source, R.id.news_content, "field 'webView'"), R.id.news_content, "field 'webView'");
        ((View) finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.progressBar = null;
        target.loadingText = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.webView = null;
    }
}
