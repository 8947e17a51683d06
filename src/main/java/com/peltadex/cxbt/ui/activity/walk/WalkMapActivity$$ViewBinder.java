/*
 * Connects the walk map screen's layout views to WalkMapActivity's fields and click handlers. bind
 * looks up each view by id through the Finder, casts it to the field's type and assigns it. It
 * also adds debounced click listeners for the top-right tab, the bottom info panel and the back
 * tab. unbind sets the thirteen view fields back to null.
 */
package com.peltadex.cxbt.ui.activity.walk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class WalkMapActivity$$ViewBinder<T extends WalkMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the layout lacks the id, so every id
   * listed here must exist in the layout the activity sets.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // This view is both a field and a click target, so the listener goes on the same view that was
    // just cast.
    view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'commonTopRight' and method 'clickUserIcon'");
    target.commonTopRight = finder.castView(view, R.id.common_tab_top_right, "field 'commonTopRight'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickUserIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'commonTopImage'");
    target.commonTopImage = finder.castView(view, R.id.common_tab_top_right_img, "field 'commonTopImage'");
    view = finder.findRequiredView(source, R.id.ranking_top_info, "field 'topInfo'");
    target.topInfo = finder.castView(view, R.id.ranking_top_info, "field 'topInfo'");
    view = finder.findRequiredView(source, R.id.ranking_step_today, "field 'tvStepToday'");
    target.tvStepToday = finder.castView(view, R.id.ranking_step_today, "field 'tvStepToday'");
    view = finder.findRequiredView(source, R.id.ranking_up_or_down, "field 'ivUpOrDown'");
    target.ivUpOrDown = finder.castView(view, R.id.ranking_up_or_down, "field 'ivUpOrDown'");
    view = finder.findRequiredView(source, R.id.ranking_num_today, "field 'tvNumToday'");
    target.tvNumToday = finder.castView(view, R.id.ranking_num_today, "field 'tvNumToday'");
    view = finder.findRequiredView(source, R.id.ranking_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.ranking_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ranking_buttom_info, "field 'buttomInfo' and method 'clickButtomInfo'");
    target.buttomInfo = finder.castView(view, R.id.ranking_buttom_info, "field 'buttomInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickButtomInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ranking_buttom_info_step, "field 'tvButtomStep'");
    target.tvButtomStep = finder.castView(view, R.id.ranking_buttom_info_step, "field 'tvButtomStep'");
    view = finder.findRequiredView(source, R.id.ranking_buttom_info_userimg, "field 'roundImageView'");
    target.roundImageView = finder.castView(view, R.id.ranking_buttom_info_userimg, "field 'roundImageView'");
    view = finder.findRequiredView(source, R.id.ranking_buttom_info_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.ranking_buttom_info_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ranking_buttom_info_userinfo, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.ranking_buttom_info_userinfo, "field 'tvUserInfo'");
    // The back tab has only a click handler and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickback();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.commonTopRight = null;
    target.commonTopImage = null;
    target.topInfo = null;
    target.tvStepToday = null;
    target.ivUpOrDown = null;
    target.tvNumToday = null;
    target.mMapView = null;
    target.buttomInfo = null;
    target.tvButtomStep = null;
    target.roundImageView = null;
    target.tvUserName = null;
    target.tvUserInfo = null;
  }
}
