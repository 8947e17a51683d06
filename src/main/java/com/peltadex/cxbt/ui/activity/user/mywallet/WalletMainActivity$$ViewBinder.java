/*
 * Connects WalletMainActivity's layout to its balance and card-number labels and wires two
 * clickable items to idCardClick and chargeClick. unbind clears only the two label fields; the
 * click listeners stay attached to their views.
 */
package com.peltadex.cxbt.ui.activity.user.mywallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class WalletMainActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.user.mywallet.WalletMainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_act_wallet_main_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_act_wallet_main_money, "field 'tvMoney'");
    // The id names an et_ view, but castView assigns it as whatever type the tvId field declares.
    view = finder.findRequiredView(source, R.id.et_act_wallet_main_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.et_act_wallet_main_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.ct_act_wallet_main_idcard, "method 'idCardClick'");
    // Each handler is wrapped in a debouncing listener, so a fast second tap on either item is
    // dropped instead of opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.idCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_act_wallet_main_charge, "method 'chargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chargeClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMoney = null;
    target.tvId = null;
  }
}
