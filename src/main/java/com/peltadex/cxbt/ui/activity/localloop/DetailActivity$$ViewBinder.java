/*
 * Binds DetailActivity's views and click handlers through ButterKnife's ViewBinder interface. bind
 * looks up each required view in the source and casts it into the matching field of the target.
 * Click targets get debouncing listeners that call the activity's handler methods. unbind later
 * nulls the same fields. The ids and field names here must match the @Bind and @OnClick members of
 * DetailActivity, because this class writes those package-visible fields directly.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class DetailActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.localloop.DetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView. If the layout lacks any of these ids, binding
   * fails here with the quoted description naming the field or method, instead of leaving a null
   * field for later code to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_comment_list, "field 'mCommentListView'");
    target.mCommentListView = finder.castView(view, R.id.post_comment_list, "field 'mCommentListView'");
    view = finder.findRequiredView(source, R.id.lood_detail_buttom_action, "field 'buttomActionArea'");
    target.buttomActionArea = finder.castView(view, R.id.lood_detail_buttom_action, "field 'buttomActionArea'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    // One id serves both a field and a click method. The view is found once, cast into
    // commonRightTop, and then given the ClickReportBtn listener.
    view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'commonRightTop' and method 'ClickReportBtn'");
    target.commonRightTop = finder.castView(view, R.id.common_tab_top_right, "field 'commonRightTop'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ClickReportBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'commonRightImage'");
    target.commonRightImage = finder.castView(view, R.id.common_tab_top_right_img, "field 'commonRightImage'");
    view = finder.findRequiredView(source, R.id.common_tab_top_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_tab_top_right_text, "field 'commonRightText'");
    view = finder.findRequiredView(source, R.id.loop_detail_good, "field 'mGoodBtn'");
    target.mGoodBtn = finder.castView(view, R.id.loop_detail_good, "field 'mGoodBtn'");
    view = finder.findRequiredView(source, R.id.fly_layout, "field 'flyLayout'");
    target.flyLayout = finder.castView(view, R.id.fly_layout, "field 'flyLayout'");
    // flyViewBg is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'flyViewBg'");
    target.flyViewBg = view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vpImageDetail'");
    target.vpImageDetail = finder.castView(view, R.id.vp_pager, "field 'vpImageDetail'");
    view = finder.findRequiredView(source, R.id.detail_swipe_refresh, "field 'detailSwipeView'");
    target.detailSwipeView = finder.castView(view, R.id.detail_swipe_refresh, "field 'detailSwipeView'");
    // From here on the ids are click targets only. No field keeps these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.loop_detail_share_lin, "method 'clickShareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickShareBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.loop_detail_comment_lin, "method 'clickCommentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickCommentBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.loop_detail_good_lin, "method 'clickGoodBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickGoodBtn();
      }
    });
  }

  /**
   * Clears exactly the eleven fields assigned in bind, so the activity no longer holds its views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mCommentListView = null;
    target.buttomActionArea = null;
    target.mTitleBarText = null;
    target.commonRightTop = null;
    target.commonRightImage = null;
    target.commonRightText = null;
    target.mGoodBtn = null;
    target.flyLayout = null;
    target.flyViewBg = null;
    target.vpImageDetail = null;
    target.detailSwipeView = null;
  }
}
