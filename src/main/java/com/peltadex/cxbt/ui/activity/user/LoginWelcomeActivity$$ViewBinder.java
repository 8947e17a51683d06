/*
 * Wires LoginWelcomeActivity's views and click handlers from a given source view tree. bind looks
 * up each required view by id, casts it into the matching target field, and attaches debounced
 * click listeners that call the target's handler methods. unbind clears the same five fields. bind
 * must run after the layout is inflated, because every lookup is required.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class LoginWelcomeActivity$$ViewBinder<T extends LoginWelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method this view feeds, and identifies
    // the binding if the required view cannot be found.
    view = finder.findRequiredView(source, R.id.user_login_send_verity_message, "field 'mSendVerityBtn' and method 'ClickSendVerityMessageBtn'");
    target.mSendVerityBtn = finder.castView(view, R.id.user_login_send_verity_message, "field 'mSendVerityBtn'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls ClickSendVerityMessageBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickSendVerityMessageBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.user_welcome_text, "field 'mWelcomeText'");
    target.mWelcomeText = finder.castView(view, R.id.user_welcome_text, "field 'mWelcomeText'");
    view = finder.findRequiredView(source, R.id.user_welcome_changeuser_btn, "field 'mChangeUserBtn' and method 'ClickChangeUser'");
    target.mChangeUserBtn = finder.castView(view, R.id.user_welcome_changeuser_btn, "field 'mChangeUserBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickChangeUser();
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_send_loading_img, "field 'mSendLoading'");
    target.mSendLoading = finder.castView(view, R.id.user_login_send_loading_img, "field 'mSendLoading'");
    view = finder.findRequiredView(source, R.id.user_login_middle_area, "field 'mSendButtonMiddle'");
    target.mSendButtonMiddle = finder.castView(view, R.id.user_login_middle_area, "field 'mSendButtonMiddle'");
    // The back arrow gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.login_arrow_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSendVerityBtn = null;
    target.mWelcomeText = null;
    target.mChangeUserBtn = null;
    target.mSendLoading = null;
    target.mSendButtonMiddle = null;
  }
}
