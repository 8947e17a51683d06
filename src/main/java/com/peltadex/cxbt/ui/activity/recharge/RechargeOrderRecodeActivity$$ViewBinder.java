/*
 * Binds RechargeOrderRecodeActivity to its layout. bind looks up each view by id, casts it into
 * the matching activity field and gives the back tab a debouncing listener that calls clickBack.
 * unbind clears those fields. bind needs a source that already holds the layout with these ids.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargeOrderRecodeActivity$$ViewBinder<T extends RechargeOrderRecodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that carries the quoted description when the id is
    // missing from source, so every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    view = finder.findRequiredView(source, R.id.recharge_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.recharge_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.recharge_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.recharge_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.recharge_order_recode_list, "field 'recodeList'");
    target.recodeList = finder.castView(view, R.id.recharge_order_recode_list, "field 'recodeList'");
    view = finder.findRequiredView(source, R.id.rel_recode_order_info, "field 'relOrderInfo'");
    target.relOrderInfo = finder.castView(view, R.id.rel_recode_order_info, "field 'relOrderInfo'");
    // The back tab is looked up only to attach its listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBarText = null;
    target.tvOrderCount = null;
    target.tvOrderPrice = null;
    target.recodeList = null;
    target.relOrderInfo = null;
  }
}
