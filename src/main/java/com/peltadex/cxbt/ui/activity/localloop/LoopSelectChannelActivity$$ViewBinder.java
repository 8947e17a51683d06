/*
 * Binds the channel picker. bind finds, casts and stores the grid, the swipe layout and the title
 * on the activity, and gives the back tab a debounced listener that calls ClickBack. unbind nulls
 * the three stored fields; the back tab is never stored, so nothing is left to clear for it.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class LoopSelectChannelActivity$$ViewBinder<T extends LoopSelectChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.selectGridView = finder.castView((View) finder.findRequiredView(source, R.id.select_channel_gridview, "field 'selectGridView'"), R.id.select_channel_gridview, "field 'selectGridView'");
    target.swLayout = finder.castView((View) finder.findRequiredView(source, R.id.select_channel_sw, "field 'swLayout'"), R.id.select_channel_sw, "field 'swLayout'");
    target.mTitleBarText = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'"), R.id.common_title, "field 'mTitleBarText'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.selectGridView = null;
    target.swLayout = null;
    target.mTitleBarText = null;
  }
}
