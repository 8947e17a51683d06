/*
 * Binds views of a BusSpecCurrentMonthCountFragment to its annotated fields: bind finds each view
 * by id in the given source and assigns it, cast to the field's widget type, and unbind clears the
 * same fields. Bind has to run before the fragment touches any of these fields, and after unbind
 * they are all null.
 */
package com.peltadex.cxbt.ui.fragment.specbus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

// Generated code from Butter Knife. Do not modify!
public class BusSpecCurrentMonthCountFragment$$ViewBinder<T extends BusSpecCurrentMonthCountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes binding fail, with the
   * quoted text naming the field in the error; the cast likewise fails if the view is not of the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cur_month_commit, "field 'comfirmBtn'");
    target.comfirmBtn = (Button) finder.castView(view, R.id.cur_month_commit, "field 'comfirmBtn'");
    view = (View) finder.findRequiredView(source, R.id.cur_month_radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.cur_month_radiogroup, "field 'mRadioGroup'");
    view = (View) finder.findRequiredView(source, R.id.sub_buslineName, "field 'tvBuslineName'");
    target.tvBuslineName = (TextView) finder.castView(view, R.id.sub_buslineName, "field 'tvBuslineName'");
    view = (View) finder.findRequiredView(source, R.id.subscribe_state_station, "field 'tvStateStation'");
    target.tvStateStation = (TextView) finder.castView(view, R.id.subscribe_state_station, "field 'tvStateStation'");
    view = (View) finder.findRequiredView(source, R.id.subscribe_state_station_info, "field 'tvStateStationInfo'");
    target.tvStateStationInfo = (TextView) finder.castView(view, R.id.subscribe_state_station_info, "field 'tvStateStationInfo'");
    view = (View) finder.findRequiredView(source, R.id.subscribe_end_station, "field 'tvEndStation'");
    target.tvEndStation = (TextView) finder.castView(view, R.id.subscribe_end_station, "field 'tvEndStation'");
    view = (View) finder.findRequiredView(source, R.id.subscribe_end_station_info, "field 'tvEndStationInfo'");
    target.tvEndStationInfo = (TextView) finder.castView(view, R.id.subscribe_end_station_info, "field 'tvEndStationInfo'");
    view = (View) finder.findRequiredView(source, R.id.cur_month_realphoto, "field 'ivRealphoto'");
    target.ivRealphoto = (ImageView) finder.castView(view, R.id.cur_month_realphoto, "field 'ivRealphoto'");
  }

  /**
   * Drops every reference set in bind, so the fragment holds no views once its layout is torn
   * down; reading a field afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.comfirmBtn = null;
    target.mRadioGroup = null;
    target.tvBuslineName = null;
    target.tvStateStation = null;
    target.tvStateStationInfo = null;
    target.tvEndStation = null;
    target.tvEndStationInfo = null;
    target.ivRealphoto = null;
  }
}
