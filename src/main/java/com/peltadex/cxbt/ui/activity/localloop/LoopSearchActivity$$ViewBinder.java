/*
 * Copies views from the inflated search layout into the fields of a LoopSearchActivity and
 * connects its toolbar back and search buttons to the activity's handlers. bind must run after the
 * layout is set, because every lookup is required. unbind clears the same eight fields that bind
 * fills.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.HackyViewPager;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;

public class LoopSearchActivity$$ViewBinder<T extends LoopSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method description in its message
   * when the id is absent, so the layout must keep all ten ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_toolbar, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.et_toolbar, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.loop_search_detail_list, "field 'lvSearchDetail'");
    target.lvSearchDetail = finder.castView(view, R.id.loop_search_detail_list, "field 'lvSearchDetail'");
    view = finder.findRequiredView(source, R.id.loop_sw_layout, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.loop_sw_layout, "field 'swLayout'");
    view = finder.findRequiredView(source, R.id.fly_layout, "field 'flyLayout'");
    target.flyLayout = finder.castView(view, R.id.fly_layout, "field 'flyLayout'");
    // The background field is declared as a plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'flyViewBg'");
    target.flyViewBg = view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vpImageDetail'");
    target.vpImageDetail = finder.castView(view, R.id.vp_pager, "field 'vpImageDetail'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.loop_search_history, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.loop_search_history, "field 'rvHistory'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'ClickBack'");
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so a double
    // tap on back or search reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_search, "method 'ClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickSearch();
      }
    });
  }

  /**
   * Only the bound fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.edSearch = null;
    target.lvSearchDetail = null;
    target.swLayout = null;
    target.flyLayout = null;
    target.flyViewBg = null;
    target.vpImageDetail = null;
    target.emptyView = null;
    target.rvHistory = null;
  }
}
