/*
 * Binds ChooseEndPlaceActivity's search box, hot-place panel and two lists from its layout into
 * the activity's fields; findRequiredView throws if any id is missing. No click listeners are set
 * here, because the activity wires its own list and text handlers.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.autochangeline.AutoChangeLineContent;

public class ChooseEndPlaceActivity$$ViewBinder<T extends ChooseEndPlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_chepiao_end_place, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_chepiao_end_place, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.auto_chepiao_end_place_hot, "field 'ctHot'");
    target.ctHot = finder.castView(view, R.id.auto_chepiao_end_place_hot, "field 'ctHot'");
    view = finder.findRequiredView(source, R.id.rv_chepiao_end_place_key, "field 'rvKey'");
    target.rvKey = finder.castView(view, R.id.rv_chepiao_end_place_key, "field 'rvKey'");
    view = finder.findRequiredView(source, R.id.rv_chepiao_end_place_value, "field 'rvValue'");
    target.rvValue = finder.castView(view, R.id.rv_chepiao_end_place_value, "field 'rvValue'");
  }

  @Override public void unbind(T target) {
    // unbind nulls all four fields so the activity no longer references the views.
    target.etSearch = null;
    target.ctHot = null;
    target.rvKey = null;
    target.rvValue = null;
  }
}
