/*
 * Connects TrainListActivity's views by id from source: the no-results container, the train
 * RecyclerView, the swipe-refresh layout and the title. Each is cast to its field's type and
 * stored on the target. The back button is bound only for clicks, which reach ClickBack through a
 * debouncing listener. unbind sets the four view fields to null so the activity drops its
 * references to them.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TrainListActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.timetable.TrainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_train_list_no_res, "field 'ctNoRes'");
    target.ctNoRes = (LinearLayout) finder.castView(view, R.id.ct_train_list_no_res, "field 'ctNoRes'");
    view = finder.findRequiredView(source, R.id.rv_train_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_train_list, "field 'rvList'");
    // setupRefresh uses swLayout and rvList straight away, so these lookups must have run before
    // it.
    view = finder.findRequiredView(source, R.id.sw_train_list, "field 'swLayout'");
    target.swLayout = (SwipeRefreshLayout) finder.castView(view, R.id.sw_train_list, "field 'swLayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (TextView) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ctNoRes = null;
    target.rvList = null;
    target.swLayout = null;
    target.commonTitle = null;
  }
}
