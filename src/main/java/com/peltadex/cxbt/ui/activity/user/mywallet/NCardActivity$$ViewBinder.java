/*
 * Connects NCardActivity's layout to its fields and its confirm handler. bind looks up the two
 * input boxes and the hint label, assigns them to the target, and sends confirm-button taps to
 * sureClick. unbind sets the three fields back to null.
 */
package com.peltadex.cxbt.ui.activity.user.mywallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class NCardActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.user.mywallet.NCardActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is not in the view tree, so
    // every id here must exist in the layout the activity inflated.
    view = finder.findRequiredView(source, R.id.et_act_wallet_n_card_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_act_wallet_n_card_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_act_wallet_n_card_id, "field 'etId'");
    target.etId = finder.castView(view, R.id.et_act_wallet_n_card_id, "field 'etId'");
    view = finder.findRequiredView(source, R.id.hint_exception, "field 'exceptionHint'");
    target.exceptionHint = finder.castView(view, R.id.hint_exception, "field 'exceptionHint'");
    view = finder.findRequiredView(source, R.id.btn_act_wallet_n_card_sure, "method 'sureClick'");
    // The debouncing listener drops a tap that follows another too quickly, so a double tap
    // reaches sureClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sureClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared; the listener set on the button stays attached to
    // that view.
    target.etPwd = null;
    target.etId = null;
    target.exceptionHint = null;
  }
}
