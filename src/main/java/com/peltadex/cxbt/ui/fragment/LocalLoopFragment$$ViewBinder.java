/*
 * Connects a LocalLoopFragment's layout to its fields and click handlers through ButterKnife's
 * Finder. bind looks up each required view in source by resource id, casts it to the field's type
 * and stores it in target. It also attaches four click listeners that call methods on target.
 * unbind nulls the same twelve fields once the view is gone, and bind must have run before the
 * fragment reads any of them.
 */
package com.peltadex.cxbt.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.HackyViewPager;
import com.peltadex.cxbt.ui.view.HorMenuRecycleView;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;

public class LocalLoopFragment$$ViewBinder<T extends LocalLoopFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: the quoted description names the field or method, so a missing view
   * raises an error that says which binding failed. A missing view is never silently left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLoopListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.loop_list, "field 'mLoopListView'"), R.id.loop_list, "field 'mLoopListView'");
    target.mTitleBarText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'"), R.id.common_title, "field 'mTitleBarText'");
    target.mCommonDownArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.common_tab_down_arrow, "field 'mCommonDownArrow'"), R.id.common_tab_down_arrow, "field 'mCommonDownArrow'");
    target.topSelectButtonImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.common_tab_back_img, "field 'topSelectButtonImg'"), R.id.common_tab_back_img, "field 'topSelectButtonImg'");
    // One local is reused wherever a view needs both a field and a listener, so the view is looked
    // up only once.
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_tab_back, "field 'topLeftButton' and method 'ClikcTopLeftSelectButton'");
    target.topLeftButton = (RelativeLayout) finder.castView(view, R.id.common_tab_back, "field 'topLeftButton'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClikcTopLeftSelectButton();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_tab_top_right, "field 'topRightButton' and method 'ClickTopRightSearchButton'");
    target.topRightButton = (RelativeLayout) finder.castView(view, R.id.common_tab_top_right, "field 'topRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickTopRightSearchButton();
      }
    });
    target.swLayout = (SwipeRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.loop_sw_layout, "field 'swLayout'"), R.id.loop_sw_layout, "field 'swLayout'");
    target.flyLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fly_layout, "field 'flyLayout'"), R.id.fly_layout, "field 'flyLayout'");
    // No cast is needed here because the field's declared type is plain View.
    target.flyViewBg = (View) finder.findRequiredView(source, R.id.view_bg, "field 'flyViewBg'");
    target.vpImageDetail = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_pager, "field 'vpImageDetail'"), R.id.vp_pager, "field 'vpImageDetail'");
    target.menuRecycleView = (HorMenuRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.loop_top_menu_recycle, "field 'menuRecycleView'"), R.id.loop_top_menu_recycle, "field 'menuRecycleView'");
    target.imageDetail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loop_image_detail, "field 'imageDetail'"), R.id.loop_image_detail, "field 'imageDetail'");
    // The channel-edit and send-post views get a listener but no field, so unbind has nothing of
    // theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.loop_top_channel_edit, "method 'clickEditChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEditChannel();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.loop_send_post, "method 'ClickGotoNewPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickGotoNewPost();
      }
    });
  }

  /**
   * Only the field references are dropped here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mLoopListView = null;
    target.mTitleBarText = null;
    target.mCommonDownArrow = null;
    target.topSelectButtonImg = null;
    target.topLeftButton = null;
    target.topRightButton = null;
    target.swLayout = null;
    target.flyLayout = null;
    target.flyViewBg = null;
    target.vpImageDetail = null;
    target.menuRecycleView = null;
    target.imageDetail = null;
  }
}
