/*
 * Connects a BusTransferFragment to its layout. bind stores the start and end labels, the
 * recent-history container, its list and the query button on the target. It also attaches click
 * listeners that forward to clickQuery, exchange, clickStart and clickEnd. unbind clears the five
 * stored fields.
 */
package com.peltadex.cxbt.ui.fragment.bus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusTransferFragment$$ViewBinder<T extends BusTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvStart = finder.castView(finder.findRequiredView(source, R.id.tv_bus_trans_start, "field 'tvStart'"), R.id.tv_bus_trans_start, "field 'tvStart'");
    target.tvEnd = finder.castView(finder.findRequiredView(source, R.id.tv_bus_trans_end, "field 'tvEnd'"), R.id.tv_bus_trans_end, "field 'tvEnd'");
    target.ctRecent = finder.castView(finder.findRequiredView(source, R.id.ct_bus_trans_recent, "field 'ctRecent'"), R.id.ct_bus_trans_recent, "field 'ctRecent'");
    target.rvRecent = finder.castView(finder.findRequiredView(source, R.id.rv_bus_transfer, "field 'rvRecent'"), R.id.rv_bus_transfer, "field 'rvRecent'");
    View view;
    // The query button is both stored and clickable, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_bus_trans_query_ok, "field 'btnOk' and method 'clickQuery'");
    target.btnOk = finder.castView(view, R.id.btn_bus_trans_query_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickQuery();
      }
    });
    // The swap icon and the start and end containers get listeners only. The fragment keeps no
    // field for them, so their description strings name just the method.
    view = finder.findRequiredView(source, R.id.iv_bus_trans_exchange, "method 'exchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.exchange();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_bus_trans_start, "method 'clickStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickStart();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_bus_trans_end, "method 'clickEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickEnd();
      }
    });
  }

  /**
   * Only the five fields are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvStart = null;
    target.tvEnd = null;
    target.ctRecent = null;
    target.rvRecent = null;
    target.btnOk = null;
  }
}
