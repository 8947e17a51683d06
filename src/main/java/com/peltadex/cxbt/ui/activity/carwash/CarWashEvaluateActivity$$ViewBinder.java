/*
 * Attaches the evaluation screen's rating bar, comment box and submit label to the activity's
 * package-visible fields by resource id, and sets those fields back to null on unbind.
 */
package com.peltadex.cxbt.ui.activity.carwash;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class CarWashEvaluateActivity$$ViewBinder<T extends CarWashEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing or wrongly typed view fails here, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.shop_evaluate_user, "field 'evaluate'");
    target.evaluate = (RatingBar) finder.castView(view, R.id.shop_evaluate_user, "field 'evaluate'");
    view = finder.findRequiredView(source, R.id.shop_evaluate_desc, "field 'desc'");
    target.desc = (EditText) finder.castView(view, R.id.shop_evaluate_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.evaluate_submit, "field 'submit'");
    target.submit = (TextView) finder.castView(view, R.id.evaluate_submit, "field 'submit'");
  }

  /**
   * Nulling the fields drops the activity's references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.evaluate = null;
    target.desc = null;
    target.submit = null;
  }
}
