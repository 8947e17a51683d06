/*
 * Wires the walk detail screen's views and click handlers into a WalkMainActivity. bind looks up
 * each id in source through the Finder, casts the view to the field's type and stores it on the
 * target. It also attaches click listeners that call the target's clickGoodLike and clickback
 * methods. unbind later clears the stored view fields, so the fields are only valid between the
 * two calls.
 */
package com.peltadex.cxbt.ui.activity.walk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.LineView;
import com.peltadex.cxbt.ui.view.MyRoundProgressBar;
import com.peltadex.cxbt.ui.view.RoundImageView;

public class WalkMainActivity$$ViewBinder<T extends WalkMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent from source, so
   * every id here must exist in the inflated layout. The description string only feeds that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.<TextView>castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.walk_user_header_view, "field 'roundHeaderView'");
    target.roundHeaderView = finder.<RoundImageView>castView(view, R.id.walk_user_header_view, "field 'roundHeaderView'");
    view = finder.findRequiredView(source, R.id.walk_username, "field 'tvUsername'");
    target.tvUsername = finder.<TextView>castView(view, R.id.walk_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.walk_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = finder.<TextView>castView(view, R.id.walk_user_info, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.walk_step_round, "field 'rpStep'");
    target.rpStep = finder.<MyRoundProgressBar>castView(view, R.id.walk_step_round, "field 'rpStep'");
    view = finder.findRequiredView(source, R.id.walk_setp_rate, "field 'tvRate'");
    target.tvRate = finder.<TextView>castView(view, R.id.walk_setp_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.walk_calories, "field 'tvCalories'");
    target.tvCalories = finder.<TextView>castView(view, R.id.walk_calories, "field 'tvCalories'");
    view = finder.findRequiredView(source, R.id.walk_step_today, "field 'tvStepToday'");
    target.tvStepToday = finder.<TextView>castView(view, R.id.walk_step_today, "field 'tvStepToday'");
    view = finder.findRequiredView(source, R.id.walk_ranking_today, "field 'tvRankingToday'");
    target.tvRankingToday = finder.<TextView>castView(view, R.id.walk_ranking_today, "field 'tvRankingToday'");
    view = finder.findRequiredView(source, R.id.walk_line, "field 'walkChart'");
    target.walkChart = finder.<LineView>castView(view, R.id.walk_line, "field 'walkChart'");
    view = finder.findRequiredView(source, R.id.ranking_ismyrecode, "field 'tvIsMyReocde'");
    target.tvIsMyReocde = finder.<TextView>castView(view, R.id.ranking_ismyrecode, "field 'tvIsMyReocde'");
    // This one view is both stored as lingoodClick and given a click listener, which is why the
    // lookup message names both the field and the method.
    view = finder.findRequiredView(source, R.id.walk_good_click, "field 'lingoodClick' and method 'clickGoodLike'");
    target.lingoodClick = finder.<LinearLayout>castView(view, R.id.walk_good_click, "field 'lingoodClick'");
    // DebouncingOnClickListener drops further clicks until the main thread has posted back after
    // the first one. A fast double tap therefore reaches clickGoodLike only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickGoodLike();
      }
    });
    view = finder.findRequiredView(source, R.id.walk_good_icon, "field 'ivGoodIcon'");
    target.ivGoodIcon = finder.<ImageView>castView(view, R.id.walk_good_icon, "field 'ivGoodIcon'");
    view = finder.findRequiredView(source, R.id.walk_good_count, "field 'tvGoodCount'");
    target.tvGoodCount = finder.<TextView>castView(view, R.id.walk_good_count, "field 'tvGoodCount'");
    // The back button gets only a listener and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickback();
      }
    });
  }

  /**
   * Only the view fields are nulled here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.roundHeaderView = null;
    target.tvUsername = null;
    target.tvUserInfo = null;
    target.rpStep = null;
    target.tvRate = null;
    target.tvCalories = null;
    target.tvStepToday = null;
    target.tvRankingToday = null;
    target.walkChart = null;
    target.tvIsMyReocde = null;
    target.lingoodClick = null;
    target.ivGoodIcon = null;
    target.tvGoodCount = null;
  }
}
