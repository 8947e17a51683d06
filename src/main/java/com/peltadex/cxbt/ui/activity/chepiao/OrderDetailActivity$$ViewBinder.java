/*
 * Connects the order-detail layout to an OrderDetailActivity. bind finds each view by id in the
 * source through the ButterKnife Finder, casts it to the type of the matching field and stores it
 * on the target, then attaches click listeners that call the activity's cancel and payNow. unbind
 * sets every field that bind filled back to null. bind must run after the activity's content view
 * is set and before any of those fields is read, and a missing id makes findRequiredView throw
 * with the field or method name in its message.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

/**
 * T is bounded by OrderDetailActivity, so a subclass of that activity can be bound by this same
 * binder and gets the same field assignments.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder for the two button views, which are looked up only to receive a listener and
    // are not kept on the target.
    View view;
    // Each line repeats one step: findRequiredView fetches the view with the given id and castView
    // converts it to the field's declared type. The quoted text only labels the failure if the id
    // is absent or the type does not match.
    target.tvId = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_id, "field 'tvId'"), R.id.tv_order_detail_id, "field 'tvId'");
    target.tvOrderTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_ordertime, "field 'tvOrderTime'"), R.id.tv_order_detail_ordertime, "field 'tvOrderTime'");
    target.tvStatus = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_status, "field 'tvStatus'"), R.id.tv_order_detail_status, "field 'tvStatus'");
    target.tvLastTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_lasttime, "field 'tvLastTime'"), R.id.tv_order_detail_lasttime, "field 'tvLastTime'");
    target.tvStart = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_start, "field 'tvStart'"), R.id.tv_order_detail_start, "field 'tvStart'");
    target.tvEnd = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_end, "field 'tvEnd'"), R.id.tv_order_detail_end, "field 'tvEnd'");
    target.tvStartTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_starttime, "field 'tvStartTime'"), R.id.tv_order_detail_starttime, "field 'tvStartTime'");
    target.tvTransName = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_trans_name, "field 'tvTransName'"), R.id.tv_order_detail_trans_name, "field 'tvTransName'");
    target.tvNomalTikInfo = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_nomal_tik_info, "field 'tvNomalTikInfo'"), R.id.tv_order_detail_nomal_tik_info, "field 'tvNomalTikInfo'");
    target.tvChildTikInfo = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_child_tik_info, "field 'tvChildTikInfo'"), R.id.tv_order_detail_child_tik_info, "field 'tvChildTikInfo'");
    target.tvOrdTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_trans_ord_time, "field 'tvOrdTime'"), R.id.tv_order_detail_trans_ord_time, "field 'tvOrdTime'");
    target.tvChildNums = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_child_nums, "field 'tvChildNums'"), R.id.tv_order_detail_child_nums, "field 'tvChildNums'");
    target.tvInsurance = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_insurance, "field 'tvInsurance'"), R.id.tv_order_detail_insurance, "field 'tvInsurance'");
    target.tvSitNum = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_sit_num, "field 'tvSitNum'"), R.id.tv_order_detail_sit_num, "field 'tvSitNum'");
    target.tvTotalMoney = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_total_money, "field 'tvTotalMoney'"), R.id.tv_order_detail_total_money, "field 'tvTotalMoney'");
    target.tvqQupiaorenName = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_qupiaoren_name, "field 'tvqQupiaorenName'"), R.id.tv_order_detail_qupiaoren_name, "field 'tvqQupiaorenName'");
    target.tvQupiaorenIdCard = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_qupiaoren_id_card, "field 'tvQupiaorenIdCard'"), R.id.tv_order_detail_qupiaoren_id_card, "field 'tvQupiaorenIdCard'");
    target.tvQupiaorenPhone = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_qupiaoren_phone, "field 'tvQupiaorenPhone'"), R.id.tv_order_detail_qupiaoren_phone, "field 'tvQupiaorenPhone'");
    target.tvTeach = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_detail_teach, "field 'tvTeach'"), R.id.tv_order_detail_teach, "field 'tvTeach'");
    target.ctPaying = finder.castView((View)finder.findRequiredView(source, R.id.ct_order_detail_paying, "field 'ctPaying'"), R.id.ct_order_detail_paying, "field 'ctPaying'");
    target.swLayout = finder.castView((View)finder.findRequiredView(source, R.id.sw_order_detail, "field 'swLayout'"), R.id.sw_order_detail, "field 'swLayout'");
    target.sc = finder.castView((View)finder.findRequiredView(source, R.id.sc, "field 'sc'"), R.id.sc, "field 'sc'");
    view = (View)finder.findRequiredView(source, R.id.tv_order_detail_cancel, "method 'cancel'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a rapid double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });
    // Same lookup-and-listen pattern for the pay button, which forwards to payNow.
    view = (View)finder.findRequiredView(source, R.id.tv_order_detail_paynow, "method 'payNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.payNow();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here. The two listeners set in bind stay on their
    // views, and any code that reads these fields after unbind gets null.
    target.tvId = null;
    target.tvOrderTime = null;
    target.tvStatus = null;
    target.tvLastTime = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvStartTime = null;
    target.tvTransName = null;
    target.tvNomalTikInfo = null;
    target.tvChildTikInfo = null;
    target.tvOrdTime = null;
    target.tvChildNums = null;
    target.tvInsurance = null;
    target.tvSitNum = null;
    target.tvTotalMoney = null;
    target.tvqQupiaorenName = null;
    target.tvQupiaorenIdCard = null;
    target.tvQupiaorenPhone = null;
    target.tvTeach = null;
    target.ctPaying = null;
    target.swLayout = null;
    target.sc = null;
  }
}
