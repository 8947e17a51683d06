/*
 * Binds a ReportActivity. bind stores the title text, grid and next button in its fields and
 * attaches debounced click listeners that call ClickNext and ClickBack. unbind nulls the three
 * fields.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ReportActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.localloop.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'mTitleText'"), R.id.common_title, "field 'mTitleText'");
    target.mGridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.loop_report_gridview, "field 'mGridView'"), R.id.loop_report_gridview, "field 'mGridView'");
    // One lookup serves as both the nextStepBtn field and the ClickNext target, so a missing
    // loop_report_next id fails with a message naming both.
    view = (View) finder.findRequiredView(source, R.id.loop_report_next, "field 'nextStepBtn' and method 'ClickNext'");
    target.nextStepBtn = (Button) finder.castView(view, R.id.loop_report_next, "field 'nextStepBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickNext();
      }
    });
    // The back control only gets a listener; it has no field, so unbind has nothing to clear for
    // it.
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
    target.mGridView = null;
    target.nextStepBtn = null;
  }
}
