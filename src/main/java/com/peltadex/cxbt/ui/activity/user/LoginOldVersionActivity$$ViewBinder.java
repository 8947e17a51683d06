/*
 * Connects LoginOldVersionActivity's annotated fields and click handlers to its layout views. bind
 * finds each required view by id, casts it into its field, and attaches DebouncingOnClickListeners
 * that call doLogin, doBackToLogin and back. unbind nulls the six fields, which must match the
 * activity's @Bind declarations one for one.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

// Generated code from Butter Knife. Do not modify!
public class LoginOldVersionActivity$$ViewBinder<T extends LoginOldVersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Clicks reach doLogin only while mLoginButton is enabled, and the activity's input watchers
    // decide that.
    view = finder.findRequiredView(source, R.id.login_image_button, "field 'mLoginButton' and method 'doLogin'");
    target.mLoginButton = finder.castView(view, R.id.login_image_button, "field 'mLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_middle_area, "field 'mLoginMiddleArea'");
    target.mLoginMiddleArea = finder.castView(view, R.id.user_login_middle_area, "field 'mLoginMiddleArea'");
    view = finder.findRequiredView(source, R.id.user_login_loading_img, "field 'mMidLoading'");
    target.mMidLoading = finder.castView(view, R.id.user_login_loading_img, "field 'mMidLoading'");
    view = finder.findRequiredView(source, R.id.login_username_editview, "field 'mUserNameEdit'");
    target.mUserNameEdit = finder.castView(view, R.id.login_username_editview, "field 'mUserNameEdit'");
    view = finder.findRequiredView(source, R.id.login_password_editview, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.login_password_editview, "field 'mPasswordEdit'");
    // The same view receives both the field assignment and the listener, so backtoLogin and the
    // doBackToLogin handler refer to one widget.
    view = finder.findRequiredView(source, R.id.backto_loginactivity_btn, "field 'backtoLogin' and method 'doBackToLogin'");
    target.backtoLogin = finder.castView(view, R.id.backto_loginactivity_btn, "field 'backtoLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBackToLogin();
      }
    });
    // The back arrow is looked up only for its click and has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.login_arrow_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mLoginButton = null;
    target.mLoginMiddleArea = null;
    target.mMidLoading = null;
    target.mUserNameEdit = null;
    target.mPasswordEdit = null;
    target.backtoLogin = null;
  }
}
