/*
 * Connects PickUpDetailActivity's eleven annotated view fields to the widgets in its layout, and
 * clears them again. bind looks up each required view by its resource id in the given source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null. The fields and ids here must stay in step with the @Bind declarations in the
 * activity.
 */
package com.peltadex.cxbt.ui.activity.pickup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class PickUpDetailActivity$$ViewBinder<T extends PickUpDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Writes the target's fields directly, which is why the activity's bound fields are
   * package-private rather than private. The quoted string names the field in the error
   * ButterKnife raises when a required view is absent from the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pickup_detail_good, "field 'good'");
    target.good = finder.castView(view, R.id.pickup_detail_good, "field 'good'");
    view = finder.findRequiredView(source, R.id.pickup_detail_time, "field 'time'");
    target.time = finder.castView(view, R.id.pickup_detail_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.pickup_detail_contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.pickup_detail_contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.pickup_detail_carno, "field 'carno'");
    target.carno = finder.castView(view, R.id.pickup_detail_carno, "field 'carno'");
    view = finder.findRequiredView(source, R.id.pickup_detail_lostaddr, "field 'lostaddr'");
    target.lostaddr = finder.castView(view, R.id.pickup_detail_lostaddr, "field 'lostaddr'");
    view = finder.findRequiredView(source, R.id.pickup_detail_carcompany, "field 'carcompany'");
    target.carcompany = finder.castView(view, R.id.pickup_detail_carcompany, "field 'carcompany'");
    view = finder.findRequiredView(source, R.id.pickup_detail_publishunit, "field 'publishunit'");
    target.publishunit = finder.castView(view, R.id.pickup_detail_publishunit, "field 'publishunit'");
    view = finder.findRequiredView(source, R.id.pickup_detail_takeaddress, "field 'takeaddress'");
    target.takeaddress = finder.castView(view, R.id.pickup_detail_takeaddress, "field 'takeaddress'");
    view = finder.findRequiredView(source, R.id.pickup_detail_img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.pickup_detail_img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.pickup_detail_img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.pickup_detail_img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.pickup_detail_img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.pickup_detail_img3, "field 'img3'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so any use of those fields
   * after this call throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.good = null;
    target.time = null;
    target.contact = null;
    target.carno = null;
    target.lostaddr = null;
    target.carcompany = null;
    target.publishunit = null;
    target.takeaddress = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}
