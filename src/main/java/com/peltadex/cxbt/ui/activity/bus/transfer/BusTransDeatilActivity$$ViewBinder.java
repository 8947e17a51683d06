/*
 * Looks up ten views on the transit detail screen, stores them in the target's fields and routes
 * taps on the toolbar back icon to the target's back method; unbind clears the same ten fields.
 * Each findRequiredView call fails with the given description when the id is missing, so the
 * layout must contain every id listed here.
 */
package com.peltadex.cxbt.ui.activity.bus.transfer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusTransDeatilActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.bus.transfer.BusTransDeatilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a view by id and then castView casts it to the declared type of the matching
    // field, so a layout view of another type fails at this point.
    view = finder.findRequiredView(source, R.id.cb_bus_trans_detail, "field 'cbBody'");
    target.cbBody = finder.castView(view, R.id.cb_bus_trans_detail, "field 'cbBody'");
    view = finder.findRequiredView(source, R.id.vp_bus_trans_detail, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp_bus_trans_detail, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.rv_bus_trans_detail, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_bus_trans_detail, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.sc_bus_trans_detail, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc_bus_trans_detail, "field 'sc'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_bus_trans_detail_fake_end, "field 'tvFakeEnd'");
    target.tvFakeEnd = finder.castView(view, R.id.tv_bus_trans_detail_fake_end, "field 'tvFakeEnd'");
    view = finder.findRequiredView(source, R.id.tv_bus_trans_detail_fake_head, "field 'tvFakehead'");
    target.tvFakehead = finder.castView(view, R.id.tv_bus_trans_detail_fake_head, "field 'tvFakehead'");
    view = finder.findRequiredView(source, R.id.ct_fake_end, "field 'ctFake'");
    target.ctFake = finder.castView(view, R.id.ct_fake_end, "field 'ctFake'");
    view = finder.findRequiredView(source, R.id.ct_bus_trans_detail_fake_head, "field 'ctFakeHead'");
    target.ctFakeHead = finder.castView(view, R.id.ct_bus_trans_detail_fake_head, "field 'ctFakeHead'");
    // The back icon has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only fields are cleared; the listener on the back icon remains attached.
   */
  @Override public void unbind(T target) {
    target.cbBody = null;
    target.mVp = null;
    target.rvList = null;
    target.sc = null;
    target.hint = null;
    target.indicator = null;
    target.tvFakeEnd = null;
    target.tvFakehead = null;
    target.ctFake = null;
    target.ctFakeHead = null;
  }
}
