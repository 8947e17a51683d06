/*
 * Looks up the four views the reminder screen needs in the source, stores them in the target's
 * fields and routes taps on the reminder icon to troggleReminder; unbind clears the same fields.
 */
package com.peltadex.cxbt.ui.activity.bus.reminder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusTransReminderActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.bus.reminder.BusTransReminderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bus_trans_reminder_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_bus_trans_reminder_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_bus_trans_reminder_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_bus_trans_reminder_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rv_bus_trans_reminder, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_bus_trans_reminder, "field 'rvList'");
    // One view serves as both a field and a click target, so it is found once and the error text
    // names both uses; findRequiredView fails when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.iv_bus_trasn_reminder, "field 'cb' and method 'troggleReminder'");
    target.cb = finder.castView(view, R.id.iv_bus_trasn_reminder, "field 'cb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.troggleReminder();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvDes = null;
    target.tvInfo = null;
    target.rvList = null;
    target.cb = null;
  }
}
