/*
 * Binds the verification code screen. bind casts eleven required views into the target's fields
 * and attaches debounced click listeners that call sendVerifyMessageAgain, back and ClickBack. The
 * send button is looked up once and serves both as a field and as a click source. unbind nulls the
 * eleven fields and leaves the listeners in place.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class LoginVerifyActivity$$ViewBinder<T extends LoginVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView takes its type from the target field, so a layout view of another class fails here
    // during binding rather than at first use.
    target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.mVerityInputView = finder.castView((View) finder.findRequiredView(source, R.id.login_verity_input, "field 'mVerityInputView'"), R.id.login_verity_input, "field 'mVerityInputView'");
    target.mLoadingImageView = finder.castView((View) finder.findRequiredView(source, R.id.login_verify_hourgrass, "field 'mLoadingImageView'"), R.id.login_verify_hourgrass, "field 'mLoadingImageView'");
    target.mFeedbackTextView = finder.castView((View) finder.findRequiredView(source, R.id.login_verify_feedback_word, "field 'mFeedbackTextView'"), R.id.login_verify_feedback_word, "field 'mFeedbackTextView'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.login_verify_roundbar, "field 'mProgressBar'"), R.id.login_verify_roundbar, "field 'mProgressBar'");
    target.mCountdownTextView = finder.castView((View) finder.findRequiredView(source, R.id.login_verify_sount_down, "field 'mCountdownTextView'"), R.id.login_verify_sount_down, "field 'mCountdownTextView'");
    target.mCountdownlayout = finder.castView((View) finder.findRequiredView(source, R.id.login_verify_number_lin, "field 'mCountdownlayout'"), R.id.login_verify_number_lin, "field 'mCountdownlayout'");
    // The description names both the field and the method because a missing id breaks both
    // bindings at once.
    View view = finder.findRequiredView(source, R.id.login_verify_sendbutton, "field 'mSendVerifyMessageButton' and method 'sendVerifyMessageAgain'");
    target.mSendVerifyMessageButton = finder.castView(view, R.id.login_verify_sendbutton, "field 'mSendVerifyMessageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendVerifyMessageAgain();
      }
    });
    target.phoneText = finder.castView((View) finder.findRequiredView(source, R.id.login_verify_phone, "field 'phoneText'"), R.id.login_verify_phone, "field 'phoneText'");
    target.midArea = finder.castView((View) finder.findRequiredView(source, R.id.user_login_middle_area, "field 'midArea'"), R.id.user_login_middle_area, "field 'midArea'");
    target.mSendLoading = finder.castView((View) finder.findRequiredView(source, R.id.user_login_send_loading_img, "field 'mSendLoading'"), R.id.user_login_send_loading_img, "field 'mSendLoading'");
    // Two separate back controls are wired: the image calls back and the tab calls ClickBack. Both
    // are wrapped in DebouncingOnClickListener, so a rapid second tap is ignored.
    View v = finder.findRequiredView(source, R.id.common_tab_back_img, "method 'back'");
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The local v is reused; the first listener is already attached to its view, so reassigning v
    // does not affect it.
    v = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickBack();
      }
    });
  }

  /**
   * Only fields are cleared; mSendVerifyMessageButton is nulled like the others even though its
   * click listener stays set on the view.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.mVerityInputView = null;
    target.mLoadingImageView = null;
    target.mFeedbackTextView = null;
    target.mProgressBar = null;
    target.mCountdownTextView = null;
    target.mCountdownlayout = null;
    target.mSendVerifyMessageButton = null;
    target.phoneText = null;
    target.midArea = null;
    target.mSendLoading = null;
  }
}
