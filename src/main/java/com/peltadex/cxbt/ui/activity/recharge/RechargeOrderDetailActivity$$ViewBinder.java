/*
 * Connects the recharge confirmation screen's layout to its activity. Each view id is looked up as
 * a required view, cast to the matching field's type and stored on the target, and six clickable
 * views are wired to the target's methods. The description strings name the field or method a view
 * serves, so a missing view is reported against that member. unbind clears only the field
 * references.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

/**
 * Typed on RechargeOrderDetailActivity so bind can assign its fields and call its click methods
 * directly.
 */
public class RechargeOrderDetailActivity$$ViewBinder<T extends RechargeOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field set
    // below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    view = finder.findRequiredView(source, R.id.rec_order_info, "field 'tvOrderInfo'");
    target.tvOrderInfo = finder.castView(view, R.id.rec_order_info, "field 'tvOrderInfo'");
    view = finder.findRequiredView(source, R.id.rec_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.rec_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.rec_order_real_price, "field 'tvOrderRealPrice'");
    target.tvOrderRealPrice = finder.castView(view, R.id.rec_order_real_price, "field 'tvOrderRealPrice'");
    view = finder.findRequiredView(source, R.id.rec_order_card_num, "field 'tvOrderCardNum'");
    target.tvOrderCardNum = finder.castView(view, R.id.rec_order_card_num, "field 'tvOrderCardNum'");
    view = finder.findRequiredView(source, R.id.order_pay_type_img_ali, "field 'ivAli'");
    target.ivAli = finder.castView(view, R.id.order_pay_type_img_ali, "field 'ivAli'");
    view = finder.findRequiredView(source, R.id.order_pay_type_img_citycard, "field 'ivCitycard'");
    target.ivCitycard = finder.castView(view, R.id.order_pay_type_img_citycard, "field 'ivCitycard'");
    view = finder.findRequiredView(source, R.id.order_pay_type_img_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.order_pay_type_img_wx, "field 'ivWx'");
    // The three payment rows are kept as fields and are also clickable, so the description names
    // both uses and a failure points at the method too.
    view = finder.findRequiredView(source, R.id.order_pay_type_citycard, "field 'linCitycard' and method 'selectPayCitycard'");
    target.linCitycard = finder.castView(view, R.id.order_pay_type_citycard, "field 'linCitycard'");
    // DebouncingOnClickListener drops clicks that follow too closely on one it has just handled,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPayCitycard();
      }
    });
    view = finder.findRequiredView(source, R.id.order_pay_type_wx, "field 'linWx' and method 'selectPayWX'");
    target.linWx = finder.castView(view, R.id.order_pay_type_wx, "field 'linWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPayWX();
      }
    });
    view = finder.findRequiredView(source, R.id.order_pay_type_ali, "field 'linAli' and method 'selectPayAli'");
    target.linAli = finder.castView(view, R.id.order_pay_type_ali, "field 'linAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPayAli();
      }
    });
    // The back, add-card and pay views only trigger methods and get no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_order_detail_add_card, "method 'clickSelectCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSelectCard();
      }
    });
    // Debouncing matters here because each handled click on pay calls clickPay, which submits an
    // order.
    view = finder.findRequiredView(source, R.id.pay_commit, "method 'clickPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPay();
      }
    });
  }

  /**
   * Drops the view references so the activity keeps no views after teardown; the click listeners
   * set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleBarText = null;
    target.tvOrderInfo = null;
    target.tvOrderPrice = null;
    target.tvOrderRealPrice = null;
    target.tvOrderCardNum = null;
    target.ivAli = null;
    target.ivCitycard = null;
    target.ivWx = null;
    target.linCitycard = null;
    target.linWx = null;
    target.linAli = null;
  }
}
