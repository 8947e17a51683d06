/*
 * Connects CitizenCardRecord's swap list, the toolbar "more" text, the radio group and its three
 * radio buttons to the activity's fields. Clicks on the toolbar text go to moreClick through a
 * debouncing listener. The toolbar view serves as both a field and a click target, so it is looked
 * up once and used for both. Every view is required, so a missing id fails while binding runs
 * rather than surfacing later as a null field.
 */
package com.peltadex.cxbt.ui.activity.citizencard.record;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class CitizenCardRecord$$ViewBinder<T extends CitizenCardRecord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sw, "field 'swapListField'");
    target.swapListField = finder.castView(view, R.id.sw, "field 'swapListField'");
    // The description names both uses, so the error raised for a missing view covers both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tv_toolbar_more, "field 'more' and method 'moreClick'");
    target.more = finder.castView(view, R.id.tv_toolbar_more, "field 'more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rg_activity_citizen_card_record, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg_activity_citizen_card_record, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb_activity_citizen_card_record_bus, "field 'rbBus'");
    target.rbBus = finder.castView(view, R.id.rb_activity_citizen_card_record_bus, "field 'rbBus'");
    view = finder.findRequiredView(source, R.id.rb_activity_citizen_card_record_bike, "field 'rbBike'");
    target.rbBike = finder.castView(view, R.id.rb_activity_citizen_card_record_bike, "field 'rbBike'");
    view = finder.findRequiredView(source, R.id.rb_activity_citizen_card_record_taxi, "field 'rbCar'");
    target.rbCar = finder.castView(view, R.id.rb_activity_citizen_card_record_taxi, "field 'rbCar'");
  }

  /**
   * Sets all six view fields to null; the click listener on the toolbar text stays attached.
   */
  @Override public void unbind(T target) {
    target.swapListField = null;
    target.more = null;
    target.rg = null;
    target.rbBus = null;
    target.rbBike = null;
    target.rbCar = null;
  }
}
