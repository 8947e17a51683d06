/*
 * Binds LocalServiceActivity's web view, progress overlay and loading label to their layout ids,
 * and clears them again on unbind.
 */
package com.peltadex.cxbt.ui.activity.localservice;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class LocalServiceActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.localservice.LocalServiceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView checks the view against the field's type.
        view = finder.findRequiredView(source, R.id.wv_emergency_phone, "field 'wv'");
        target.wv = finder.castView(view, R.id.wv_emergency_phone, "field 'wv'");
        view = finder.findRequiredView(source, R.id.mid_area_progress, "field 'areaProgress'");
        target.areaProgress = finder.castView(view, R.id.mid_area_progress, "field 'areaProgress'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    }

    @Override public void unbind(T target) {
        // After unbind these fields are null, so nothing may touch the views afterwards.
        target.wv = null;
        target.areaProgress = null;
        target.tvLoading = null;
    }
}
