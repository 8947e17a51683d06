/*
 * Binds the detail activity's view fields to the views found by id under the given source, and
 * connects click and checked-change listeners that call the activity's handler methods. bind must
 * run once the activity's layout is in place, because findRequiredView throws when an id is
 * missing; the description string names the field or method in that error. unbind sets the 19 view
 * fields back to null, but the listeners stay attached to the views.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ChepiaoDetailActivity$$ViewBinder<T extends ChepiaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can call back into it; view is the source
   * object the finder searches for each id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object view) {
    // view_ is reused for every id that needs a listener, because the listener must go on the same
    // view object that was found.
    View view_;
    // castView casts the found view to the declared field type, so a layout whose view at this id
    // has another type fails here rather than later.
    target.tvName = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_name, "field 'tvName'"), R.id.tv_chepiao_detail_name, "field 'tvName'");
    target.tvStart = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_start, "field 'tvStart'"), R.id.tv_chepiao_detail_start, "field 'tvStart'");
    target.tvStartStation = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_start_station, "field 'tvStartStation'"), R.id.tv_chepiao_detail_start_station, "field 'tvStartStation'");
    target.tvMonth = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_month, "field 'tvMonth'"), R.id.tv_chepiao_detail_month, "field 'tvMonth'");
    target.tvTime = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_time, "field 'tvTime'"), R.id.tv_chepiao_detail_time, "field 'tvTime'");
    target.tvDistance = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_distance, "field 'tvDistance'"), R.id.tv_chepiao_detail_distance, "field 'tvDistance'");
    target.tvEnd = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_end, "field 'tvEnd'"), R.id.tv_chepiao_detail_end, "field 'tvEnd'");
    target.tvEndStation = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_end_station, "field 'tvEndStation'"), R.id.tv_chepiao_detail_end_station, "field 'tvEndStation'");
    target.tvLocStation = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_station_loc, "field 'tvLocStation'"), R.id.tv_chepiao_detail_station_loc, "field 'tvLocStation'");
    target.tvMoneyPerTik = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_money_per_tik, "field 'tvMoneyPerTik'"), R.id.tv_chepiao_detail_money_per_tik, "field 'tvMoneyPerTik'");
    target.ctPassanger = finder.castView(finder.findRequiredView(view, R.id.ct_chepiao_detail_passangers, "field 'ctPassanger'"), R.id.ct_chepiao_detail_passangers, "field 'ctPassanger'");
    target.ctQupiaoren = finder.castView(finder.findRequiredView(view, R.id.ct_chepiao_detail_qupiaoren, "field 'ctQupiaoren'"), R.id.ct_chepiao_detail_qupiaoren, "field 'ctQupiaoren'");
    target.tvQupiaorenName = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_qupiaoren_name, "field 'tvQupiaorenName'"), R.id.tv_chepiao_detail_qupiaoren_name, "field 'tvQupiaorenName'");
    target.tvQupiaorenIDCard = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_qupiaoren_idcard, "field 'tvQupiaorenIDCard'"), R.id.tv_chepiao_detail_qupiaoren_idcard, "field 'tvQupiaorenIDCard'");
    target.tvQupiaorenPhone = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_qupiaoren_phone, "field 'tvQupiaorenPhone'"), R.id.tv_chepiao_detail_qupiaoren_phone, "field 'tvQupiaorenPhone'");
    // The view is fetched once so the field and the click listener refer to the same object.
    view_ = finder.findRequiredView(view, R.id.ct_chepiao_detail_insurance, "field 'ctInsurance' and method 'insuranceClick'");
    target.ctInsurance = finder.castView(view_, R.id.ct_chepiao_detail_insurance, "field 'ctInsurance'");
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so one fast double tap runs insuranceClick only once.
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceClick();
      }
    });
    view_ = finder.findRequiredView(view, R.id.btn_chepiao_detail_ok, "field 'btnOk' and method 'sureOrder'");
    target.btnOk = finder.castView(view_, R.id.btn_chepiao_detail_ok, "field 'btnOk'");
    // Debouncing matters most here: sureOrder starts an order submission, and a double tap would
    // otherwise try to submit twice.
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureOrder();
      }
    });
    target.tvTotalMoney = finder.castView(finder.findRequiredView(view, R.id.tv_chepiao_detail_total_money, "field 'tvTotalMoney'"), R.id.tv_chepiao_detail_total_money, "field 'tvTotalMoney'");
    view_ = finder.findRequiredView(view, R.id.cb_chepiao_detail_insurance, "field 'cbInsurance' and method 'onCheckedChanged'");
    target.cbInsurance = finder.castView(view_, R.id.cb_chepiao_detail_insurance, "field 'cbInsurance'");
    ((CompoundButton) view_).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // This id and the ones below get only a listener and no field, so unbind has nothing to clear
    // for them.
    view_ = finder.findRequiredView(view, R.id.tv_chepiao_detail_readme, "method 'readAgreementTv'");
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readAgreementTv();
      }
    });
    view_ = finder.findRequiredView(view, R.id.iv_chepiao_detail_readme, "method 'readAgreementIv'");
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readAgreementIv();
      }
    });
    view_ = finder.findRequiredView(view, R.id.tv_chepiao_detail_add_passenger, "method 'addOrChangePassenger'");
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrChangePassenger();
      }
    });
    view_ = finder.findRequiredView(view, R.id.tv_chepiao_detail_add_child, "method 'addChild'");
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChild();
      }
    });
    view_ = finder.findRequiredView(view, R.id.tv_chepiao_detail_qupiaoren_change, "method 'changeQupiaoren'");
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeQupiaoren();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views; the views themselves still
   * hold the listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvStart = null;
    target.tvStartStation = null;
    target.tvMonth = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvEnd = null;
    target.tvEndStation = null;
    target.tvLocStation = null;
    target.tvMoneyPerTik = null;
    target.ctPassanger = null;
    target.ctQupiaoren = null;
    target.tvQupiaorenName = null;
    target.tvQupiaorenIDCard = null;
    target.tvQupiaorenPhone = null;
    target.ctInsurance = null;
    target.btnOk = null;
    target.tvTotalMoney = null;
    target.cbInsurance = null;
  }
}
