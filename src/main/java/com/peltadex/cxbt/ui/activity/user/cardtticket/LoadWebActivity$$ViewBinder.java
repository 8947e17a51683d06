/*
 * Connects the three views of a LoadWebActivity layout to its fields and later clears them. bind
 * looks up each view id in the source, requires that it exist, and casts it to the field's type;
 * unbind sets the same three fields back to null.
 */
package com.peltadex.cxbt.ui.activity.user.cardtticket;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class LoadWebActivity$$ViewBinder<T extends LoadWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The description string is passed so that a missing or wrongly typed view can be reported
        // by field name.
        target.wv = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_activity_load_web, "field 'wv'"), R.id.wv_activity_load_web, "field 'wv'");
        target.loadingBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar_loading, "field 'loadingBar'"), R.id.progress_bar_loading, "field 'loadingBar'");
        target.tvLoading = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'"), R.id.tv_loading, "field 'tvLoading'");


    }

    @Override
    public void unbind(T target) {

        // After unbind, any use of these fields by the activity meets null.
        target.wv = null;
        target.loadingBar = null;
        target.tvLoading = null;


    }
}
