/*
 * Wires PlaneActivity to its layout. bind looks up each required view in source by id and casts it
 * into the matching field of target. For the tappable views it attaches a debouncing click
 * listener that calls the matching PlaneActivity method. unbind clears the same fields afterwards.
 * bind must run after the layout holding these ids is in place, because every lookup is required
 * and fails when its id is absent. The description strings only name the field or method in that
 * failure message.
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

public class PlaneActivity$$ViewBinder<T extends PlaneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in order and reuse one local view. A missing id or a view of the wrong type stops
   * binding at that point, so the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_start, "field 'linStart' and method 'clickStartStation'");
    target.linStart = finder.castView(view, R.id.ct_chepiao_main_start, "field 'linStart'");
    // The start row both fills linStart and forwards taps to clickStartStation, which acts only
    // while selectingEnd is false.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    view = finder.findRequiredView(source, R.id.toggle_btn, "field 'relToggleBtn' and method 'clickToggleBtn'");
    target.relToggleBtn = finder.castView(view, R.id.toggle_btn, "field 'relToggleBtn'");
    // Taps on the toggle button go to clickToggleBtn, which swaps the start and end station texts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToggleBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_end, "field 'linEnd' and method 'clickEndStation'");
    target.linEnd = finder.castView(view, R.id.ct_chepiao_main_end, "field 'linEnd'");
    // The end row forwards taps to clickEndStation, which acts only while selectingEnd is true.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEndStation();
      }
    });
    view = finder.findRequiredView(source, R.id.travel_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.travel_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_end, "field 'tvEndStation'");
    target.tvEndStation = finder.castView(view, R.id.tv_chepiao_main_end, "field 'tvEndStation'");
    view = finder.findRequiredView(source, R.id.ct_chepiao_main_time, "field 'linTime' and method 'chooseTime'");
    target.linTime = finder.castView(view, R.id.ct_chepiao_main_time, "field 'linTime'");
    // The date row opens the calendar chooser through chooseTime.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chepiao_main_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_chepiao_main_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_arrow_right_start, "field 'arrowStart'");
    target.arrowStart = finder.castView(view, R.id.tv_arrow_right_start, "field 'arrowStart'");
    view = finder.findRequiredView(source, R.id.tv_arrow_right_end, "field 'arrowEnd'");
    target.arrowEnd = finder.castView(view, R.id.tv_arrow_right_end, "field 'arrowEnd'");
    view = finder.findRequiredView(source, R.id.auto_plane_hotcity, "field 'planeHotCity'");
    target.planeHotCity = finder.castView(view, R.id.auto_plane_hotcity, "field 'planeHotCity'");
    // The back and query views are bound only for their clicks, so no field keeps them and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chepiao_query, "method 'clickQueryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQueryBtn();
      }
    });
  }

  /**
   * Only the fields set in bind are nulled here; the click listeners stay on the views themselves.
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
    target.linTime = null;
    target.tvTime = null;
    target.arrowStart = null;
    target.arrowEnd = null;
    target.planeHotCity = null;
  }
}
