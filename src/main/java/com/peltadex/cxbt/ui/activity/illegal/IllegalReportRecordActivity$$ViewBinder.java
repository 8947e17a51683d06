/*
 * Binds the report record screen's title, top info panel, count text and list to the activity's
 * fields. Back-tab clicks go through a debouncing listener to clickBack. unbind nulls the four
 * fields.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class IllegalReportRecordActivity$$ViewBinder<T extends IllegalReportRecordActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, naming the field from its description string.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.rel_top_info, "field 'topInfo'");
    target.topInfo = finder.castView(view, R.id.rel_top_info, "field 'topInfo'");
    view = finder.findRequiredView(source, R.id.recode_number, "field 'recodeNumber'");
    target.recodeNumber = finder.castView(view, R.id.recode_number, "field 'recodeNumber'");
    view = finder.findRequiredView(source, R.id.illegal_recode_list, "field 'multiListField'");
    target.multiListField = finder.castView(view, R.id.illegal_recode_list, "field 'multiListField'");
    // The back tab gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.topInfo = null;
    target.recodeNumber = null;
    target.multiListField = null;
  }
}
