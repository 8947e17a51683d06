/*
 * Binds SettingActivity's logout row, version text and title text into its fields. It attaches
 * click handlers for logout, back, about and update check, and unbind clears the three stored
 * fields.
 */
package com.peltadex.cxbt.ui.activity.user.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The logout row is both stored as a field and given a click handler, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.setting_loginout, "field 'loginOutBtn' and method 'loginOut'");
    target.loginOutBtn = finder.castView(view, R.id.setting_loginout, "field 'loginOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginOut();
      }
    });
    view = finder.findRequiredView(source, R.id.version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.version_name, "field 'tvVersionName'");
    // The title view is only stored; onCreate writes its text.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // The back, about and update-check views are looked up only to attach listeners and are not
    // kept on the activity.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_about, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_update_rel, "method 'updateCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateCheck();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.loginOutBtn = null;
    target.tvVersionName = null;
    target.commonTitle = null;
  }
}
