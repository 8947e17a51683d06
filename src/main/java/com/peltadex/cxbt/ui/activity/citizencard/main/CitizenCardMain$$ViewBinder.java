/*
 * Puts CitizenCardMain's two input fields, its hint text and its body container into the
 * activity's fields. Clicks on the bind button go to bindCard through a debouncing listener. Every
 * view is looked up as required, so a missing id fails while binding runs. castView then converts
 * each view to the declared type of its field.
 */
package com.peltadex.cxbt.ui.activity.citizencard.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class CitizenCardMain$$ViewBinder<T extends CitizenCardMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_activity_card_main_citizen_num, "field 'etCitizenNum'");
    target.etCitizenNum = finder.castView(view, R.id.et_activity_card_main_citizen_num, "field 'etCitizenNum'");
    view = finder.findRequiredView(source, R.id.et_activity_card_main_identity_num, "field 'etCitizenIdentity'");
    target.etCitizenIdentity = finder.castView(view, R.id.et_activity_card_main_identity_num, "field 'etCitizenIdentity'");
    view = finder.findRequiredView(source, R.id.hint_citizen_main, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint_citizen_main, "field 'hint'");
    view = finder.findRequiredView(source, R.id.ct_body, "field 'ctbody'");
    target.ctbody = finder.castView(view, R.id.ct_body, "field 'ctbody'");
    view = finder.findRequiredView(source, R.id.btn_activity_card_main_bind, "method 'bindCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindCard();
      }
    });
  }

  /**
   * Sets the four view references to null; the click listener on the bind button stays attached.
   */
  @Override public void unbind(T target) {
    target.etCitizenNum = null;
    target.etCitizenIdentity = null;
    target.hint = null;
    target.ctbody = null;
  }
}
