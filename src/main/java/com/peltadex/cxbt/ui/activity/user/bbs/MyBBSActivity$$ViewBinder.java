/*
 * Binds the five view fields of MyBBSActivity from its layout: each id is looked up as a required
 * view and cast to the field's declared type, except the background view, which is stored as a
 * plain View. unbind nulls the same five fields.
 */
package com.peltadex.cxbt.ui.activity.user.bbs;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class MyBBSActivity$$ViewBinder<T extends MyBBSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_no_hint, "field 'ctHint'");
    target.ctHint = finder.castView(view, R.id.ct_no_hint, "field 'ctHint'");
    view = finder.findRequiredView(source, R.id.lf_activity_my_bbs, "field 'listFieldBbsPorts'");
    target.listFieldBbsPorts = finder.castView(view, R.id.lf_activity_my_bbs, "field 'listFieldBbsPorts'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'flyViewBg'");
    target.flyViewBg = view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vpImageDetail'");
    target.vpImageDetail = finder.castView(view, R.id.vp_pager, "field 'vpImageDetail'");
    view = finder.findRequiredView(source, R.id.fly_layout, "field 'flyLayout'");
    target.flyLayout = finder.castView(view, R.id.fly_layout, "field 'flyLayout'");
  }

  /**
   * Clears every field that bind set, so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.ctHint = null;
    target.listFieldBbsPorts = null;
    target.flyViewBg = null;
    target.vpImageDetail = null;
    target.flyLayout = null;
  }
}
