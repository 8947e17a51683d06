/*
 * Binds a ReportEditActivity. bind fills the title, commit button and detail text fields through
 * the ButterKnife finder. It wires debounced clicks to ClickCommitReport and ClickBack. unbind
 * nulls the three fields.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ReportEditActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.localloop.ReportEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'mTitleText'"), R.id.common_title, "field 'mTitleText'");
    // One lookup serves as both the mCommitBtn field and the submit click target.
    view = (View) finder.findRequiredView(source, R.id.loop_report_commit, "field 'mCommitBtn' and method 'ClickCommitReport'");
    target.mCommitBtn = (Button) finder.castView(view, R.id.loop_report_commit, "field 'mCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickCommitReport();
      }
    });
    target.mReportDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.loop_report_edittext, "field 'mReportDetail'"), R.id.loop_report_edittext, "field 'mReportDetail'");
    // The back control gets only a listener and no field.
    view = (View) finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mCommitBtn = null;
    target.mReportDetail = null;
  }
}
