/*
 * Binds ChooseStartPlaceActivity's city ListView, its SideBar and the TextView later handed to
 * that SideBar to their ids, and clears all three fields again in unbind. No click handlers are
 * attached here.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class ChooseStartPlaceActivity$$ViewBinder<T extends ChooseStartPlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the layout lacks the id, so all
    // three ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
  }

  @Override public void unbind(T target) {
    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
