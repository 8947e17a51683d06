/*
 * Wires the pick-up screen's views into its fields. bind looks up each of sixteen view IDs in the
 * source and assigns the cast result to the matching field of the target, and unbind clears the
 * same sixteen fields. bind can only succeed once the target's layout holds all those views,
 * because every lookup is required.
 */
package com.peltadex.cxbt.ui.activity.pickup;

import android.view.View;

import com.peltadex.cxbt.R;

public class PickUpActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.pickup.PickUpActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView fails, naming the quoted field, when the ID
   * is absent from the source. castView then converts the found view to the field's declared type.
   * So a layout whose R.id.bus_layout view is not a LinearLayout fails here rather than later when
   * the field is used.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only the cast value is kept, in the target's field.
    View view;
    view = finder.findRequiredView(source, R.id.bus_layout, "field 'busLayout'");
    target.busLayout = finder.castView(view, R.id.bus_layout, "field 'busLayout'");
    view = finder.findRequiredView(source, R.id.taxi_layout, "field 'taxiLayout'");
    target.taxiLayout = finder.castView(view, R.id.taxi_layout, "field 'taxiLayout'");
    view = finder.findRequiredView(source, R.id.coach_layout, "field 'coachLayout'");
    target.coachLayout = finder.castView(view, R.id.coach_layout, "field 'coachLayout'");
    view = finder.findRequiredView(source, R.id.bus_img, "field 'busImg'");
    target.busImg = finder.castView(view, R.id.bus_img, "field 'busImg'");
    view = finder.findRequiredView(source, R.id.taxi_img, "field 'taxiImg'");
    target.taxiImg = finder.castView(view, R.id.taxi_img, "field 'taxiImg'");
    view = finder.findRequiredView(source, R.id.coach_img, "field 'coachImg'");
    target.coachImg = finder.castView(view, R.id.coach_img, "field 'coachImg'");
    view = finder.findRequiredView(source, R.id.bus_text, "field 'busText'");
    target.busText = finder.castView(view, R.id.bus_text, "field 'busText'");
    view = finder.findRequiredView(source, R.id.taxi_text, "field 'taxiText'");
    target.taxiText = finder.castView(view, R.id.taxi_text, "field 'taxiText'");
    view = finder.findRequiredView(source, R.id.coach_text, "field 'coachText'");
    target.coachText = finder.castView(view, R.id.coach_text, "field 'coachText'");
    view = finder.findRequiredView(source, R.id.pickup_et, "field 'pickupEt'");
    target.pickupEt = finder.castView(view, R.id.pickup_et, "field 'pickupEt'");
    view = finder.findRequiredView(source, R.id.pickup_search, "field 'search'");
    target.search = finder.castView(view, R.id.pickup_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.pick_up_type, "field 'telType'");
    target.telType = finder.castView(view, R.id.pick_up_type, "field 'telType'");
    view = finder.findRequiredView(source, R.id.pick_up_tel, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.pick_up_tel, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.pickup_bus_list, "field 'busList'");
    target.busList = finder.castView(view, R.id.pickup_bus_list, "field 'busList'");
    view = finder.findRequiredView(source, R.id.pickup_taxi_list, "field 'taxiList'");
    target.taxiList = finder.castView(view, R.id.pickup_taxi_list, "field 'taxiList'");
    view = finder.findRequiredView(source, R.id.pickup_coach_list, "field 'coachList'");
    target.coachList = finder.castView(view, R.id.pickup_coach_list, "field 'coachList'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target holds no view references after
   * unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.busLayout = null;
    target.taxiLayout = null;
    target.coachLayout = null;
    target.busImg = null;
    target.taxiImg = null;
    target.coachImg = null;
    target.busText = null;
    target.taxiText = null;
    target.coachText = null;
    target.pickupEt = null;
    target.search = null;
    target.telType = null;
    target.telNum = null;
    target.busList = null;
    target.taxiList = null;
    target.coachList = null;
  }
}
