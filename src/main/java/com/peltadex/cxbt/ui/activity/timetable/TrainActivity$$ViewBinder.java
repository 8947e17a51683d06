/*
 * Connects TrainActivity's layout to its fields and click handlers. bind looks up each required
 * view by resource id in source, casts it to the field's widget type and stores it on the target.
 * It also attaches debouncing click listeners that call the target's handler methods. unbind sets
 * the view fields back to null but leaves the listeners in place. The description strings passed
 * to the finder name the field or method, and ButterKnife uses them in the error it raises when a
 * view is missing or has the wrong type.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.autochangeline.AutoChangeLineContent;

public class TrainActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.timetable.TrainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the single local view variable. For the three views that are both a field
   * and a click target, the listener is attached to the view just found, so the field and the
   * handler always refer to the same widget.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (TextView) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // One lookup of ct_chepiao_main_start feeds both the linStart field and the clickStartStation
    // handler, which is why the description string names both.
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_start, "field 'linStart' and method 'clickStartStation'");
    target.linStart = (LinearLayout) finder.castView(view, R.id.ct_chepiao_main_start, "field 'linStart'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartStation();
      }
    });
    view = finder.findRequiredView(source, R.id.travel_start, "field 'tvStart'");
    target.tvStart = (TextView) finder.castView(view, R.id.travel_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.travel_start_icon, "field 'ivStart'");
    target.ivStart = (ImageView) finder.castView(view, R.id.travel_start_icon, "field 'ivStart'");
    view = finder.findRequiredView(source, R.id.travel_end_icon, "field 'ivEnd'");
    target.ivEnd = (ImageView) finder.castView(view, R.id.travel_end_icon, "field 'ivEnd'");
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_start, "field 'tvStartStation'");
    target.tvStartStation = (TextView) finder.castView(view, R.id.tv_chepiao_main_start, "field 'tvStartStation'");
    view = finder.findRequiredView(source, R.id.toggle_btn, "field 'relToggleBtn' and method 'clickToggleBtn'");
    target.relToggleBtn = (RelativeLayout) finder.castView(view, R.id.toggle_btn, "field 'relToggleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToggleBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_end, "field 'linEnd' and method 'clickEndStation'");
    target.linEnd = (LinearLayout) finder.castView(view, R.id.ct_chepiao_main_end, "field 'linEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndStation();
      }
    });
    view = finder.findRequiredView(source, R.id.travel_end, "field 'tvEnd'");
    target.tvEnd = (TextView) finder.castView(view, R.id.travel_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_end, "field 'tvEndStation'");
    target.tvEndStation = (TextView) finder.castView(view, R.id.tv_chepiao_main_end, "field 'tvEndStation'");
    view = finder.findRequiredView(source, R.id.tv_arrow_right_start, "field 'arrowStart'");
    target.arrowStart = (ImageView) finder.castView(view, R.id.tv_arrow_right_start, "field 'arrowStart'");
    view = finder.findRequiredView(source, R.id.tv_arrow_right_end, "field 'arrowEnd'");
    target.arrowEnd = (ImageView) finder.castView(view, R.id.tv_arrow_right_end, "field 'arrowEnd'");
    view = finder.findRequiredView(source, R.id.auto_train_hotcity, "field 'trainHotCity'");
    target.trainHotCity = (AutoChangeLineContent) finder.castView(view, R.id.auto_train_hotcity, "field 'trainHotCity'");
    // common_tab_back and btn_chepiao_query are bound only for their clicks. The target has no
    // field for either, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chepiao_query, "method 'clickQueryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQueryBtn();
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the target no longer holds those views. The
   * listeners set in bind still reference target through their anonymous classes.
   */
  @Override
  public void unbind(T target) {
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
