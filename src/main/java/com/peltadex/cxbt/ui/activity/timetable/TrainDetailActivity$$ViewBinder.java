/*
 * Connects TrainDetailActivity's views. bind finds the station RecyclerView and the title TextView
 * by id in source, stores them on the target, and routes clicks on the back button to ClickBack
 * through a debouncing listener. unbind sets the two fields to null. The back button has no field,
 * so there is nothing else to clear.
 */
package com.peltadex.cxbt.ui.activity.timetable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class TrainDetailActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.timetable.TrainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_train_detail, "field 'traindetail'");
    target.traindetail = (RecyclerView) finder.castView(view, R.id.rv_train_detail, "field 'traindetail'");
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
    target.traindetail = null;
    target.commonTitle = null;
  }
}
