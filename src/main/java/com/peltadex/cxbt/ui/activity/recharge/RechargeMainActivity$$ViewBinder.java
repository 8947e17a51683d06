/*
 * Connects RechargeMainActivity's views to its fields and click handlers. bind looks up each id as
 * a required view and casts it into the matching field. It sets debounced listeners on the
 * top-right area, the agreement icon, the back view and the next button, calling clickDetialList,
 * clickConfirmIcon, clickBack and clickNextStep. unbind nulls the twelve view fields and leaves
 * the listeners on the views.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargeMainActivity$$ViewBinder<T extends RechargeMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    // commonRightTop is the clickable container for the detail list, while its image and text are
    // bound on their own so initCommonBar can hide one and show the other.
    view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'commonRightTop' and method 'clickDetialList'");
    target.commonRightTop = finder.castView(view, R.id.common_tab_top_right, "field 'commonRightTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickDetialList();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'commonRightImage'");
    target.commonRightImage = finder.castView(view, R.id.common_tab_top_right_img, "field 'commonRightImage'");
    view = finder.findRequiredView(source, R.id.common_tab_top_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_tab_top_right_text, "field 'commonRightText'");
    // The agreement icon is kept as a field because clickConfirmIcon swaps its image on each tap.
    view = finder.findRequiredView(source, R.id.recharge_comfirm, "field 'ivComfirm' and method 'clickConfirmIcon'");
    target.ivComfirm = finder.castView(view, R.id.recharge_comfirm, "field 'ivComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickConfirmIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_content, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.recharge_content, "field 'linContent'");
    // castView casts to the field's type, so in the layout recharge_ry_menu must be a RecyclerView
    // and recharge_main_money_select a RechargeCountSelectView, or binding fails.
    view = finder.findRequiredView(source, R.id.recharge_ry_menu, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recharge_ry_menu, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recharge_main_money_select, "field 'rechargeCountSelectView'");
    target.rechargeCountSelectView = finder.castView(view, R.id.recharge_main_money_select, "field 'rechargeCountSelectView'");
    view = finder.findRequiredView(source, R.id.recharge_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.recharge_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.recharge_now_price, "field 'tvNowPrice'");
    target.tvNowPrice = finder.castView(view, R.id.recharge_now_price, "field 'tvNowPrice'");
    view = finder.findRequiredView(source, R.id.recharge_shen, "field 'tvShen'");
    target.tvShen = finder.castView(view, R.id.recharge_shen, "field 'tvShen'");
    view = finder.findRequiredView(source, R.id.recharge_tv_provision, "field 'tvProvision'");
    target.tvProvision = finder.castView(view, R.id.recharge_tv_provision, "field 'tvProvision'");
    // The back and next views have no field and are looked up only for their listeners.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBack();
      }
    });
    // The debouncing listener only drops rapid repeat taps; clickNextStep still checks the
    // agreement flag itself.
    view = finder.findRequiredView(source, R.id.recharge_next_btn, "method 'clickNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickNextStep();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBarText = null;
    target.commonRightTop = null;
    target.commonRightImage = null;
    target.commonRightText = null;
    target.ivComfirm = null;
    target.linContent = null;
    target.recyclerView = null;
    target.rechargeCountSelectView = null;
    target.tvOldPrice = null;
    target.tvNowPrice = null;
    target.tvShen = null;
    target.tvProvision = null;
  }
}
