/*
 * Connects the views of the bus order payment screen to the fields of BusOrderEditActivity and
 * routes clicks on its payment rows, pay button and back button to the activity's handler methods.
 * bind looks up each view by resource id in the given source, casts it to the type of the matching
 * field and assigns it. unbind sets those same fields back to null. Every lookup here is required,
 * so bind can only succeed once a layout holding all of these ids is in place. The quoted labels
 * passed with each id only feed the error message produced when a lookup or cast fails.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

/**
 * The bound on T lets the same binder fill a subclass of BusOrderEditActivity. Every access below
 * goes to package-access fields and methods, which is why the binder sits in the activity's
 * package.
 */
public class BusOrderEditActivity$$ViewBinder<T extends BusOrderEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in order and stops at the first id that is absent or whose view has the wrong
   * type, so a failure leaves earlier fields assigned and later ones null. The Finder hides
   * whether source is an activity or a view, and target is final so the click listeners created
   * below can call back into it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each listener below is attached before the next lookup overwrites
    // it.
    View view;
    // findRequiredView throws rather than returning null when the layout lacks the id, so once
    // bind succeeds the activity can use its fields without null checks.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.sub_buslineName, "field 'tvBuslineName'");
    target.tvBuslineName = finder.castView(view, R.id.sub_buslineName, "field 'tvBuslineName'");
    view = finder.findRequiredView(source, R.id.subscribe_state_station, "field 'tvStateStation'");
    target.tvStateStation = finder.castView(view, R.id.subscribe_state_station, "field 'tvStateStation'");
    view = finder.findRequiredView(source, R.id.subscribe_state_station_info, "field 'tvStateStationInfo'");
    target.tvStateStationInfo = finder.castView(view, R.id.subscribe_state_station_info, "field 'tvStateStationInfo'");
    view = finder.findRequiredView(source, R.id.subscribe_end_station, "field 'tvEndStation'");
    target.tvEndStation = finder.castView(view, R.id.subscribe_end_station, "field 'tvEndStation'");
    view = finder.findRequiredView(source, R.id.subscribe_end_station_info, "field 'tvEndStationInfo'");
    target.tvEndStationInfo = finder.castView(view, R.id.subscribe_end_station_info, "field 'tvEndStationInfo'");
    view = finder.findRequiredView(source, R.id.bymonth_up_state_station, "field 'tvUpStateStation'");
    target.tvUpStateStation = finder.castView(view, R.id.bymonth_up_state_station, "field 'tvUpStateStation'");
    view = finder.findRequiredView(source, R.id.bymonth_up_end_station, "field 'tvUpEndStation'");
    target.tvUpEndStation = finder.castView(view, R.id.bymonth_up_end_station, "field 'tvUpEndStation'");
    view = finder.findRequiredView(source, R.id.bymonth_down_end_station, "field 'tvDownEndStation'");
    target.tvDownEndStation = finder.castView(view, R.id.bymonth_down_end_station, "field 'tvDownEndStation'");
    view = finder.findRequiredView(source, R.id.bymonth_down_state_station, "field 'tvDownStateStation'");
    target.tvDownStateStation = finder.castView(view, R.id.bymonth_down_state_station, "field 'tvDownStateStation'");
    // linUp and linDown are whole rows that the activity shows or hides depending on whether the
    // order has a trip in that direction.
    view = finder.findRequiredView(source, R.id.bymonth_up_lin, "field 'linUp'");
    target.linUp = finder.castView(view, R.id.bymonth_up_lin, "field 'linUp'");
    view = finder.findRequiredView(source, R.id.bymonth_down_lin, "field 'linDown'");
    target.linDown = finder.castView(view, R.id.bymonth_down_lin, "field 'linDown'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.order_up_line_no, "field 'tvUpLineNo'");
    target.tvUpLineNo = finder.castView(view, R.id.order_up_line_no, "field 'tvUpLineNo'");
    view = finder.findRequiredView(source, R.id.order_up_start_time, "field 'tvUpStartTime'");
    target.tvUpStartTime = finder.castView(view, R.id.order_up_start_time, "field 'tvUpStartTime'");
    view = finder.findRequiredView(source, R.id.order_up_end_time, "field 'tvUpEndTime'");
    target.tvUpEndTime = finder.castView(view, R.id.order_up_end_time, "field 'tvUpEndTime'");
    view = finder.findRequiredView(source, R.id.order_up_day, "field 'tvUpDay'");
    target.tvUpDay = finder.castView(view, R.id.order_up_day, "field 'tvUpDay'");
    view = finder.findRequiredView(source, R.id.order_up_old_price, "field 'tvUpOldPrice'");
    target.tvUpOldPrice = finder.castView(view, R.id.order_up_old_price, "field 'tvUpOldPrice'");
    view = finder.findRequiredView(source, R.id.order_up_real_price, "field 'tvUpRealPrice'");
    target.tvUpRealPrice = finder.castView(view, R.id.order_up_real_price, "field 'tvUpRealPrice'");
    view = finder.findRequiredView(source, R.id.order_down_line_no, "field 'tvDownLineNo'");
    target.tvDownLineNo = finder.castView(view, R.id.order_down_line_no, "field 'tvDownLineNo'");
    view = finder.findRequiredView(source, R.id.order_down_start_time, "field 'tvDownStartTime'");
    target.tvDownStartTime = finder.castView(view, R.id.order_down_start_time, "field 'tvDownStartTime'");
    view = finder.findRequiredView(source, R.id.order_down_end_time, "field 'tvDownEndTime'");
    target.tvDownEndTime = finder.castView(view, R.id.order_down_end_time, "field 'tvDownEndTime'");
    view = finder.findRequiredView(source, R.id.order_down_day, "field 'tvDownDay'");
    target.tvDownDay = finder.castView(view, R.id.order_down_day, "field 'tvDownDay'");
    view = finder.findRequiredView(source, R.id.order_down_old_price, "field 'tvDownOldPrice'");
    target.tvDownOldPrice = finder.castView(view, R.id.order_down_old_price, "field 'tvDownOldPrice'");
    view = finder.findRequiredView(source, R.id.order_down_real_price, "field 'tvDownRealPrice'");
    target.tvDownRealPrice = finder.castView(view, R.id.order_down_real_price, "field 'tvDownRealPrice'");
    view = finder.findRequiredView(source, R.id.order_total_old_price, "field 'tvTotalOldPrice'");
    target.tvTotalOldPrice = finder.castView(view, R.id.order_total_old_price, "field 'tvTotalOldPrice'");
    view = finder.findRequiredView(source, R.id.order_total_real_price, "field 'tvTotalRealPrice'");
    target.tvTotalRealPrice = finder.castView(view, R.id.order_total_real_price, "field 'tvTotalRealPrice'");
    view = finder.findRequiredView(source, R.id.order_total_favorable_price, "field 'tvTotalFavorablePrice'");
    target.tvTotalFavorablePrice = finder.castView(view, R.id.order_total_favorable_price, "field 'tvTotalFavorablePrice'");
    view = finder.findRequiredView(source, R.id.order_total_lasttime_price, "field 'tvTotalLasttimePrice'");
    target.tvTotalLasttimePrice = finder.castView(view, R.id.order_total_lasttime_price, "field 'tvTotalLasttimePrice'");
    // These three are cast to CheckBox, the type their fields declare, so a layout using another
    // widget for them fails here at bind time rather than later in the activity.
    view = finder.findRequiredView(source, R.id.order_pay_type_img_ali, "field 'ivAli'");
    target.ivAli = finder.castView(view, R.id.order_pay_type_img_ali, "field 'ivAli'");
    view = finder.findRequiredView(source, R.id.order_pay_type_img_citycard, "field 'ivCitycard'");
    target.ivCitycard = finder.castView(view, R.id.order_pay_type_img_citycard, "field 'ivCitycard'");
    view = finder.findRequiredView(source, R.id.order_pay_type_img_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.order_pay_type_img_wx, "field 'ivWx'");
    // The label names both a field and a method because this one view is stored in linCitycard and
    // also receives the click listener attached next.
    view = finder.findRequiredView(source, R.id.order_pay_type_citycard, "field 'linCitycard' and method 'selectPayCitycard'");
    target.linCitycard = finder.castView(view, R.id.order_pay_type_citycard, "field 'linCitycard'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, across all such listeners, so a double tap cannot run a
    // handler twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // The clicked view v is ignored, so the activity's handler takes no parameter.
        target.selectPayCitycard();
      }
    });
    // Same field-plus-listener pattern as the citycard row; here the handler selects pay type "1".
    view = finder.findRequiredView(source, R.id.order_pay_type_wx, "field 'linWx' and method 'selectPayWX'");
    target.linWx = finder.castView(view, R.id.order_pay_type_wx, "field 'linWx'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.selectPayWX();
      }
    });
    // This row's handler selects pay type "2", the type the activity starts with.
    view = finder.findRequiredView(source, R.id.order_pay_type_ali, "field 'linAli' and method 'selectPayAli'");
    target.linAli = finder.castView(view, R.id.order_pay_type_ali, "field 'linAli'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.selectPayAli();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_edit_month_ornot, "field 'tvMonthOrNot'");
    target.tvMonthOrNot = finder.castView(view, R.id.tv_order_edit_month_ornot, "field 'tvMonthOrNot'");
    // pay_commit and common_tab_back are looked up only to attach listeners; no field stores them,
    // so unbind has nothing to clear for either.
    view = finder.findRequiredView(source, R.id.pay_commit, "method 'clickPay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // Debouncing matters most here, since each clickPay call can start a payment request.
        target.clickPay();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.clickback();
      }
    });
  }

  /**
   * Drops the view references held in the fields. The click listeners stay on the views and still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.tvBuslineName = null;
    target.tvStateStation = null;
    target.tvStateStationInfo = null;
    target.tvEndStation = null;
    target.tvEndStationInfo = null;
    target.tvUpStateStation = null;
    target.tvUpEndStation = null;
    target.tvDownEndStation = null;
    target.tvDownStateStation = null;
    target.linUp = null;
    target.linDown = null;
    target.payTime = null;
    target.tvUpLineNo = null;
    target.tvUpStartTime = null;
    target.tvUpEndTime = null;
    target.tvUpDay = null;
    target.tvUpOldPrice = null;
    target.tvUpRealPrice = null;
    target.tvDownLineNo = null;
    target.tvDownStartTime = null;
    target.tvDownEndTime = null;
    target.tvDownDay = null;
    target.tvDownOldPrice = null;
    target.tvDownRealPrice = null;
    target.tvTotalOldPrice = null;
    target.tvTotalRealPrice = null;
    target.tvTotalFavorablePrice = null;
    target.tvTotalLasttimePrice = null;
    target.ivAli = null;
    target.ivCitycard = null;
    target.ivWx = null;
    target.linCitycard = null;
    target.linWx = null;
    target.linAli = null;
    target.tvMonthOrNot = null;
  }
}
