/*
 * Connects BusStationRealPhotoActivity to its layout. bind finds the title, the photo list and the
 * empty-state text by id and stores them in the activity's fields. It then attaches a debounced
 * back listener that calls clickback. unbind clears those three fields.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusStationRealPhotoActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.specificbus.BusStationRealPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.rvRealPhoto = finder.castView((View) finder.findRequiredView(source, R.id.realphoto_recycler, "field 'rvRealPhoto'"), R.id.realphoto_recycler, "field 'rvRealPhoto'");
    // empty_view is also required, so the layout must contain it even when photos are present.
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    View view;
    // The back button gets a listener but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.rvRealPhoto = null;
    target.emptyView = null;
  }
}
