/*
 * Finds the web view, progress bar and loading label in NCardRechargeActivity's layout and assigns
 * them to its fields; unbind sets all three back to null. This screen has no click handlers to
 * wire.
 */
package com.peltadex.cxbt.ui.activity.user.mywallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.peltadex.cxbt.R;

public class NCardRechargeActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.user.mywallet.NCardRechargeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing, and castView then
    // converts the view to the type the field declares.
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.progress_bar_loading, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.progress_bar_loading, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
  }

  @Override
  public void unbind(T target) {
    target.wv = null;
    target.loadingBar = null;
    target.tvLoading = null;
  }
}
