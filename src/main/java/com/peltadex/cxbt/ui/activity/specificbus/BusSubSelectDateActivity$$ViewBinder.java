/*
 * Binds the date-selection screen's views into the activity's fields and wires two click handlers.
 * bind looks up each view by id through the finder, casts it into the matching field of the
 * target, and then attaches listeners that forward clicks to the activity's clickback and
 * clickCommitBtn methods. unbind clears only the five view fields and leaves the listeners on the
 * views.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.aigestudio.datepicker.views.DatePicker;

import com.peltadex.cxbt.R;

public class BusSubSelectDateActivity$$ViewBinder<T extends BusSubSelectDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method being bound, so the finder's report for a
    // missing or wrongly typed view points at the right member.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.select_datepicker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.select_datepicker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.bymonth_sub_line_name, "field 'tvSubLineName'");
    target.tvSubLineName = finder.castView(view, R.id.bymonth_sub_line_name, "field 'tvSubLineName'");
    view = finder.findRequiredView(source, R.id.bymonth_sub_up_name, "field 'tvSubUpName'");
    target.tvSubUpName = finder.castView(view, R.id.bymonth_sub_up_name, "field 'tvSubUpName'");
    view = finder.findRequiredView(source, R.id.bymonth_sub_down_name, "field 'tvSubDownName'");
    target.tvSubDownName = finder.castView(view, R.id.bymonth_sub_down_name, "field 'tvSubDownName'");
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    // The debouncing listener merges rapid repeat taps into one doClick call, so a burst of taps
    // calls clickback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View clicked
      ) {
        target.clickback();
      }
    });
    view = finder.findRequiredView(source, R.id.sub_commit, "method 'clickCommitBtn'");
    // The same debouncing applies to the submit button, which is a first guard against double
    // submission, ahead of the submitting flag the activity checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View clicked
      ) {
        target.clickCommitBtn();
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners still hold the target until the views themselves are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.datePicker = null;
    target.tvSubLineName = null;
    target.tvSubUpName = null;
    target.tvSubDownName = null;
  }
}
