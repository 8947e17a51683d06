/*
 * Looks up the list's RecyclerView and SwipeRefreshLayout by id in bind and stores them on the
 * OrderListActivity; unbind clears both fields, so list code must not touch them afterwards.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvList = finder.castView((View)finder.findRequiredView(source, R.id.rv_order_list, "field 'rvList'"), R.id.rv_order_list, "field 'rvList'");
    target.swLayout = finder.castView((View)finder.findRequiredView(source, R.id.sw_order_list, "field 'swLayout'"), R.id.sw_order_list, "field 'swLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.swLayout = null;
  }
}
