/*
 * Binds EditPassengerActivity's form. The four EditTexts and the delete text go into the
 * activity's fields, and six click targets are wired: the delete text to delete(), the four row
 * containers to requestName, requestId, requestNum and requestPhone, and the OK text to sure().
 * unbind clears only the five fields.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class EditPassengerActivity$$ViewBinder<T extends EditPassengerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_edit_passenger_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_edit_passenger_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_edit_passenger_type, "field 'etType'");
    target.etType = finder.castView(view, R.id.et_edit_passenger_type, "field 'etType'");
    view = finder.findRequiredView(source, R.id.et_edit_passenger_num, "field 'etNum'");
    // The activity declares etNum as NoEmojEditText and castView casts to the field's type, so the
    // layout's et_edit_passenger_num view must be of that class.
    target.etNum = finder.castView(view, R.id.et_edit_passenger_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.et_edit_passenger_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_edit_passenger_phone, "field 'etPhone'");
    // The delete text is both stored and clickable. The activity hides it for new passengers, but
    // its listener stays attached.
    view = finder.findRequiredView(source, R.id.tv_edit_passenger_delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = finder.castView(view, R.id.tv_edit_passenger_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    // The row containers have no fields. Tapping the name, number or phone row moves focus to its
    // EditText through its request method; requestId has an empty body.
    view = finder.findRequiredView(source, R.id.ct_edit_passenger_name, "method 'requestName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.requestName();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_edit_passenger_id, "method 'requestId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.requestId();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_edit_passenger_num, "method 'requestNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.requestNum();
      }
    });
    view = finder.findRequiredView(source, R.id.ct_edit_passenger_phone, "method 'requestPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.requestPhone();
      }
    });
    // Every listener here is a DebouncingOnClickListener, so a fast double tap on OK runs sure()
    // once.
    view = finder.findRequiredView(source, R.id.tv_edit_passenger_ok, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
  }

  /**
   * Only the activity's references are dropped; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etType = null;
    target.etNum = null;
    target.etPhone = null;
    target.tvDelete = null;
  }
}
