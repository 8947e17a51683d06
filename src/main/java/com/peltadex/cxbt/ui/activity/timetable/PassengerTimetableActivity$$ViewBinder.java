/*
 * Binds the timetable search screen's thirteen view fields by id and attaches debounced click
 * listeners that forward to five activity handlers: start row, end row, swap toggle, back and
 * query. Three views serve both as a field and as a click target, so the found view is cast into
 * the field and then given its listener. The back and query buttons are looked up only to attach
 * listeners. unbind nulls exactly the fields set in bind and leaves the listeners on the views.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class PassengerTimetableActivity$$ViewBinder<T extends PassengerTimetableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_start, "field 'linStart' and method 'clickStartStation'");
    target.linStart = finder.castView(view, R.id.ct_chepiao_main_start, "field 'linStart'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a quick double tap starts only one station chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickStartStation();
      }
    });
    view = finder.findRequiredView(source, R.id.travel_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.travel_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.travel_start_icon, "field 'ivStart'");
    target.ivStart = finder.castView(view, R.id.travel_start_icon, "field 'ivStart'");
    view = finder.findRequiredView(source, R.id.travel_end_icon, "field 'ivEnd'");
    target.ivEnd = finder.castView(view, R.id.travel_end_icon, "field 'ivEnd'");
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_start, "field 'tvStartStation'");
    target.tvStartStation = finder.castView(view, R.id.tv_chepiao_main_start, "field 'tvStartStation'");
    // The swap toggle is a RelativeLayout and is bound both as a field and to clickToggleBtn.
    view = finder.findRequiredView(source, R.id.toggle_btn, "field 'relToggleBtn' and method 'clickToggleBtn'");
    target.relToggleBtn = finder.castView(view, R.id.toggle_btn, "field 'relToggleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToggleBtn();
      }
    });
    // The end row follows the same field-plus-listener pattern as the start row.
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_end, "field 'linEnd' and method 'clickEndStation'");
    target.linEnd = finder.castView(view, R.id.ct_chepiao_main_end, "field 'linEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickEndStation();
      }
    });
    view = finder.findRequiredView(source, R.id.travel_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.travel_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_end, "field 'tvEndStation'");
    target.tvEndStation = finder.castView(view, R.id.tv_chepiao_main_end, "field 'tvEndStation'");
    view = finder.findRequiredView(source, R.id.tv_arrow_right_start, "field 'arrowStart'");
    target.arrowStart = finder.castView(view, R.id.tv_arrow_right_start, "field 'arrowStart'");
    view = finder.findRequiredView(source, R.id.tv_arrow_right_end, "field 'arrowEnd'");
    target.arrowEnd = finder.castView(view, R.id.tv_arrow_right_end, "field 'arrowEnd'");
    view = finder.findRequiredView(source, R.id.auto_train_hotcity, "field 'trainHotCity'");
    target.trainHotCity = finder.castView(view, R.id.auto_train_hotcity, "field 'trainHotCity'");
    // The back and query buttons have no fields, so they are only found and given listeners.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chepiao_query, "method 'clickQueryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickQueryBtn();
      }
    });
  }

  /**
   * Only the thirteen fields are cleared. The listeners stay attached to their views, and each
   * holds the target.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.linStart = null;
    target.tvStart = null;
    target.ivStart = null;
    target.ivEnd = null;
    target.tvStartStation = null;
    target.relToggleBtn = null;
    target.linEnd = null;
    target.tvEnd = null;
    target.tvEndStation = null;
    target.arrowStart = null;
    target.arrowEnd = null;
    target.trainHotCity = null;
  }
}
