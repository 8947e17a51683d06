/*
 * Connects RechargeAddCardEditActivity's views to its fields and click methods. bind looks up each
 * id as a required view, casts it into the matching field, and attaches debounced listeners that
 * call the activity's handlers. A layout missing any of these ids makes bind fail. unbind clears
 * the four view fields.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargeAddCardEditActivity$$ViewBinder<T extends RechargeAddCardEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
    target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
    view = finder.findRequiredView(source, R.id.card_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.card_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.card_type_number, "field 'tvTypeNumber'");
    target.tvTypeNumber = finder.castView(view, R.id.card_type_number, "field 'tvTypeNumber'");
    // The save view is both stored in tvSaveCommit and given a listener, so its lookup description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.card_save_commit, "field 'tvSaveCommit' and method 'clickSaveBtn'");
    target.tvSaveCommit = finder.castView(view, R.id.card_save_commit, "field 'tvSaveCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSaveBtn();
      }
    });
    // The back and card-type views are looked up only to attach listeners; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lin_eidt_card_type, "method 'clickSelectCardType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSelectCardType();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBarText = null;
    target.tvTypeName = null;
    target.tvTypeNumber = null;
    target.tvSaveCommit = null;
  }
}
