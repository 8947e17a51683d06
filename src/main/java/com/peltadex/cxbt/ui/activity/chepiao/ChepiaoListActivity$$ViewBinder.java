/*
 * Binds ChepiaoListActivity's four view fields to the views with matching ids in the given source,
 * and clears them again in unbind. bind must run after the layout is set, and after unbind the
 * fields are null.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class ChepiaoListActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.chepiao.ChepiaoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and castView converts the view
    // to the field's declared type; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tb_chepiao_list, "field 'timeBrower'");
    target.timeBrower = finder.castView(view, R.id.tb_chepiao_list, "field 'timeBrower'");
    view = finder.findRequiredView(source, R.id.ct_chepiao_list_no_res, "field 'ctNoRes'");
    target.ctNoRes = finder.castView(view, R.id.ct_chepiao_list_no_res, "field 'ctNoRes'");
    view = finder.findRequiredView(source, R.id.rv_chepiao_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_chepiao_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.sw_chepiao_list, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.sw_chepiao_list, "field 'swLayout'");
  }

  @Override
  public void unbind(T target) {
    target.timeBrower = null;
    target.ctNoRes = null;
    target.rvList = null;
    target.swLayout = null;
  }
}
