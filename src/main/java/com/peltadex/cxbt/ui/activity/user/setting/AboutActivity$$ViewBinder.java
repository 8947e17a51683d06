/*
 * Looks up the about screen's three contact text views and its version text view in the given
 * source and stores them in the matching AboutActivity fields. It wires the three contact views to
 * the activity's dial and email handlers, and unbind clears the stored fields.
 */
package com.peltadex.cxbt.ui.activity.user.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.still_phone, "field 'tvStillPhone' and method 'stillPhone'");
    target.tvStillPhone = finder.castView(view, R.id.still_phone, "field 'tvStillPhone'");
    // DebouncingOnClickListener drops a second tap that arrives before the main thread re-enables
    // clicks, so a double tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stillPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_phone, "field 'tvMobile' and method 'mobilePhone'");
    target.tvMobile = finder.castView(view, R.id.mobile_phone, "field 'tvMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mobilePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.email, "field 'tvEmail' and method 'email'");
    target.tvEmail = finder.castView(view, R.id.email, "field 'tvEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.email();
      }
    });
    // The version view is bound as a field only and gets no click handler.
    view = finder.findRequiredView(source, R.id.about_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.about_version, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.tvStillPhone = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tvVersion = null;
  }
}
