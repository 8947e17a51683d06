/*
 * Binds the shop detail screen's thirteen views (image, rating, name, distance, service and
 * evaluation lists, hours, address, phone, call and guide buttons, evaluation total and the
 * all-evaluations row) to the activity's fields, and clears every one of them on unbind.
 */
package com.peltadex.cxbt.ui.activity.carwash;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class CarWashDetailActivity$$ViewBinder<T extends CarWashDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up a required id in the source and casts the view to the target
   * field's type. The quoted field description appears in the exception when the id is missing or
   * the view has another type, so a layout lacking any of these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_detail_img, "field 'img'");
    target.img = finder.castView(view, R.id.shop_detail_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.shop_evaluateBar_total, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.shop_evaluateBar_total, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.shop_detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.shop_detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.shop_detail_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.shop_detail_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.shop_service_list, "field 'serviceRv'");
    target.serviceRv = finder.castView(view, R.id.shop_service_list, "field 'serviceRv'");
    view = finder.findRequiredView(source, R.id.shop_detail_time, "field 'time'");
    target.time = finder.castView(view, R.id.shop_detail_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.shop_detail_address, "field 'address'");
    target.address = finder.castView(view, R.id.shop_detail_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.shop_detail_call, "field 'call'");
    target.call = finder.castView(view, R.id.shop_detail_call, "field 'call'");
    view = finder.findRequiredView(source, R.id.shop_detail_call2, "field 'call2'");
    target.call2 = finder.castView(view, R.id.shop_detail_call2, "field 'call2'");
    view = finder.findRequiredView(source, R.id.shop_detail_guide, "field 'guide'");
    target.guide = finder.castView(view, R.id.shop_detail_guide, "field 'guide'");
    // If an id is renamed in the layout, the matching lookup here and the activity's @Bind must
    // change with it.
    view = finder.findRequiredView(source, R.id.evaluate_total, "field 'total'");
    target.total = finder.castView(view, R.id.evaluate_total, "field 'total'");
    view = finder.findRequiredView(source, R.id.shop_evaluate_list, "field 'evaluateRv'");
    target.evaluateRv = finder.castView(view, R.id.shop_evaluate_list, "field 'evaluateRv'");
    view = finder.findRequiredView(source, R.id.all_evaluate_layout, "field 'evaluateLayout'");
    target.evaluateLayout = finder.castView(view, R.id.all_evaluate_layout, "field 'evaluateLayout'");
  }

  /**
   * Nulls the same thirteen fields that bind set, so the activity no longer holds its views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.ratingBar = null;
    target.name = null;
    target.distance = null;
    target.serviceRv = null;
    target.time = null;
    target.address = null;
    target.call = null;
    target.call2 = null;
    target.guide = null;
    target.total = null;
    target.evaluateRv = null;
    target.evaluateLayout = null;
  }
}
