/*
 * Binds the title view of the weekly ranking screen into the activity's commonTitle field, failing
 * if the layout lacks it, and clears that field on unbind.
 */
package com.peltadex.cxbt.ui.activity.walk;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class WeeklyRankingActivity$$ViewBinder<T extends WeeklyRankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
  }
}
