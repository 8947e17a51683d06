/*
 * Connects EmergencyPhoneActivity's three view fields to its layout: bind looks up each view by
 * id, casts it to the field's type and stores it on the target, and unbind clears the same fields
 * so the activity stops holding the views.
 */
package com.peltadex.cxbt.ui.activity.emergencyphone;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class EmergencyPhoneActivity$$ViewBinder<T extends EmergencyPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // is the text it reports.
        view = (View) finder.findRequiredView(source, R.id.wv_emergency_phone, "field 'wv'");
        target.wv = (WebView) finder.castView(view, R.id.wv_emergency_phone, "field 'wv'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar_loading, "field 'loadingBar'");
        target.loadingBar = (ProgressBar) finder.castView(view, R.id.progress_bar_loading, "field 'loadingBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = (TextView) finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    }

    @Override
    public void unbind(T target) {

        target.wv = null;
        target.loadingBar = null;
        target.tvLoading = null;
    }
}
