/*
 * Binds RechargeProvisionActivity's title bar and content views to its fields and attaches
 * debouncing click listeners: the top-right area calls clickDetialList and the back tab calls
 * clickBack. Every id is required, so bind throws an exception naming the field if the layout
 * lacks one. unbind nulls the seven fields that bind set.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargeProvisionActivity$$ViewBinder<T extends RechargeProvisionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    // A single lookup of the top-right view both fills commonRightTop and carries the
    // clickDetialList listener.
    view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'commonRightTop' and method 'clickDetialList'");
    target.commonRightTop = finder.castView(view, R.id.common_tab_top_right, "field 'commonRightTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDetialList();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'commonRightImage'");
    target.commonRightImage = finder.castView(view, R.id.common_tab_top_right_img, "field 'commonRightImage'");
    view = finder.findRequiredView(source, R.id.common_tab_top_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_tab_top_right_text, "field 'commonRightText'");
    view = finder.findRequiredView(source, R.id.recharge_comfirm, "field 'ivComfirm'");
    target.ivComfirm = finder.castView(view, R.id.recharge_comfirm, "field 'ivComfirm'");
    view = finder.findRequiredView(source, R.id.recharge_content, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.recharge_content, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.recharge_ry_menu, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recharge_ry_menu, "field 'recyclerView'");
    // The back tab is used only for its listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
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
    // Only the field references are dropped; the listeners set in bind stay on their views.
    target.recyclerView = null;
  }
}
