/*
 * Connects the recharge history layout to its activity. The title, order list and empty view are
 * looked up as required views and cast into the target's fields, and the back button is wired to
 * clickBack through a debouncing listener. unbind clears the three field references but leaves the
 * click listener on its view.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargeOrderListActivity$$ViewBinder<T extends RechargeOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    view = finder.findRequiredView(source, R.id.recharge_order_list, "field 'multiListField'");
    target.multiListField = finder.castView(view, R.id.recharge_order_list, "field 'multiListField'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // The back view only triggers clickBack, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBarText = null;
    target.multiListField = null;
    target.emptyView = null;
  }
}
