/*
 * Binds the feedback text box into FeedBackActivity.etFeedBack and routes taps on the submit view
 * to sure(). unbind clears only that one field.
 */
package com.peltadex.cxbt.ui.activity.user.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedBack'");
    target.etFeedBack = finder.castView(view, R.id.et_feedback, "field 'etFeedBack'");
    // The submit view is looked up only to attach its listener and is not stored on the activity.
    view = finder.findRequiredView(source, R.id.tv_feedback_sure, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etFeedBack = null;
  }
}
