/*
 * Binds the title, the top image and the menu grid of TimeTableMainActivity by required id, and
 * clears them in unbind. No click handlers are attached here, because the activity sets its own
 * back listener. A missing id fails the bind.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class TimeTableMainActivity$$ViewBinder<T extends TimeTableMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.time_main_icon, "field 'timeTopIcon'");
    target.timeTopIcon = finder.castView(view, R.id.time_main_icon, "field 'timeTopIcon'");
    view = finder.findRequiredView(source, R.id.time_main_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.time_main_recycle, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.timeTopIcon = null;
    target.recyclerView = null;
  }
}
