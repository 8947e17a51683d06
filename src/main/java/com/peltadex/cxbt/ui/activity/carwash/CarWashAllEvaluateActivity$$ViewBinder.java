/*
 * Binds the all-evaluations screen's list field and no-results hint by id, casting each view to
 * its field type, and clears both fields on unbind. Both ids are the same ones the car wash list
 * screen's binder uses.
 */
package com.peltadex.cxbt.ui.activity.carwash;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class CarWashAllEvaluateActivity$$ViewBinder<T extends CarWashAllEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_field, "field 'listField'");
    target.listField = finder.castView(view, R.id.list_field, "field 'listField'");
    view = finder.findRequiredView(source, R.id.ct_no_hint, "field 'ctHint'");
    target.ctHint = finder.castView(view, R.id.ct_no_hint, "field 'ctHint'");
  }

  @Override public void unbind(T target) {
    target.listField = null;
    target.ctHint = null;
  }
}
