/*
 * Binds the news detail screen's title, web view, progress bar and loading text into an activity's
 * fields, and routes back-button clicks to its clickBack method; unbind clears those four fields
 * again.
 */
package com.peltadex.cxbt.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TodayNewsDetailActivity$$ViewBinder<T extends TodayNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.news_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.news_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.news_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.news_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.news_loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.news_loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so back is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.webView = null;
    target.progressBar = null;
    target.loadingText = null;
  }
}
