/*
 * Binds the subscription list screen's recycler, swipe layout and empty view into the fragment. It
 * also sends the empty view's two buttons to clickPersonBtn and clickTeamBtn. bind looks up and
 * casts each field, then attaches debounced listeners. unbind nulls the three fields and leaves
 * the button listeners in place.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;

public class BusSubscribeFragment$$ViewBinder<T extends BusSubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup is followed by a cast into the field's declared type, so a view of the
    // wrong class fails at bind time, not on first use.
    view = finder.findRequiredView(source, R.id.subscribe_recycler, "field 'rvSubscribe'");
    target.rvSubscribe = finder.castView(view, R.id.subscribe_recycler, "field 'rvSubscribe'");
    view = finder.findRequiredView(source, R.id.subscribe_swipe, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.subscribe_swipe, "field 'swipeRefreshView'");
    view = finder.findRequiredView(source, R.id.subscribe_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.subscribe_empty_view, "field 'emptyView'");
    // The two buttons live inside the empty view, so they can be tapped only after a refresh error
    // has made that view visible.
    view = finder.findRequiredView(source, R.id.subscribe_empty_person_btn, "method 'clickPersonBtn'");
    // The debouncing listener collapses rapid repeat taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View clicked
      ) {
        target.clickPersonBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.subscribe_empty_team_btn, "method 'clickTeamBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View clicked
      ) {
        target.clickTeamBtn();
      }
    });
  }

  /**
   * The buttons have no fields, so only the three view fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.rvSubscribe = null;
    target.swipeRefreshView = null;
    target.emptyView = null;
  }
}
