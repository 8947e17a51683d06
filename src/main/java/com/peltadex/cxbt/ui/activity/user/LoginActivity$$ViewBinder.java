/*
 * Connects LoginActivity's annotated fields and click methods to the views in its layout. bind
 * looks up each required view by id and casts it into the matching field, and for the three
 * clickable views it installs a DebouncingOnClickListener that forwards the click to the target's
 * method. unbind clears the six view fields so the activity stops holding its views. The back
 * arrow has no field, so unbind has nothing to clear for it.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.user_login_send_verity_message, "field 'mSendVerityBtn' and method 'ClickSendVerityMessageBtn'");
    target.mSendVerityBtn = finder.castView(view, R.id.user_login_send_verity_message, "field 'mSendVerityBtn'");
    // The listener goes on the same view just cast into mSendVerityBtn, so enabling or disabling
    // that button also decides whether this click can fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickSendVerityMessageBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_send_text, "field 'mSendTextView'");
    target.mSendTextView = finder.castView(view, R.id.user_login_send_text, "field 'mSendTextView'");
    view = finder.findRequiredView(source, R.id.login_phone_editview, "field 'mPhoneEditView'");
    target.mPhoneEditView = finder.castView(view, R.id.login_phone_editview, "field 'mPhoneEditView'");
    view = finder.findRequiredView(source, R.id.user_login_oldversion_btn, "field 'mOldVersionLoginBtn' and method 'ClickOldVersionLogin'");
    target.mOldVersionLoginBtn = finder.castView(view, R.id.user_login_oldversion_btn, "field 'mOldVersionLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickOldVersionLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_send_loading_img, "field 'mSendLoading'");
    target.mSendLoading = finder.castView(view, R.id.user_login_send_loading_img, "field 'mSendLoading'");
    view = finder.findRequiredView(source, R.id.user_login_middle_area, "field 'mSendButtonMiddle'");
    target.mSendButtonMiddle = finder.castView(view, R.id.user_login_middle_area, "field 'mSendButtonMiddle'");
    // Only a click handler is bound here; the arrow view is not stored in any field.
    view = finder.findRequiredView(source, R.id.login_arrow_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSendVerityBtn = null;
    target.mSendTextView = null;
    target.mPhoneEditView = null;
    target.mOldVersionLoginBtn = null;
    target.mSendLoading = null;
    target.mSendButtonMiddle = null;
  }
}
