/*
 * Connects the place-search layout to ChooseLocPlaceActivity. bind looks up each required view by
 * id, casts it to the declared type and stores it on the target. The voice icon and the search
 * button also get debounced click listeners, so a double tap does not run voiceInput or search
 * twice. unbind nulls every bound field.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ChooseLocPlaceActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.taxi.ChooseLocPlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These seven views are fields only, so each is found and cast in one step with no listener.
    target.ctRecent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ct_taxi_start_recent, "field 'ctRecent'"), R.id.ct_taxi_start_recent, "field 'ctRecent'");
    target.ctNearBy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ct_taxi_start_nearby, "field 'ctNearBy'"), R.id.ct_taxi_start_nearby, "field 'ctNearBy'");
    target.rvRecent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_taxi_start_recent, "field 'rvRecent'"), R.id.rv_taxi_start_recent, "field 'rvRecent'");
    target.rvNearBy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_taxi_start_nearby, "field 'rvNearBy'"), R.id.rv_taxi_start_nearby, "field 'rvNearBy'");
    target.rvSearchRes = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_taxi_start_search_res, "field 'rvSearchRes'"), R.id.rv_taxi_start_search_res, "field 'rvSearchRes'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taxi_choose_type, "field 'tvType'"), R.id.tv_taxi_choose_type, "field 'tvType'");
    target.etToolBar = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_toolbar, "field 'etToolBar'"), R.id.et_toolbar, "field 'etToolBar'");
    // The toolbar's right icon is both stored as ivVoice and wired to voiceInput.
    view = (View) finder.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivVoice' and method 'voiceInput'");
    target.ivVoice = (ImageView) finder.castView(view, R.id.iv_toolbar_right, "field 'ivVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.voiceInput();
      }
    });
    // tvSearch is kept as a field because the activity toggles its visibility, and clicks run
    // search.
    view = (View) finder.findRequiredView(source, R.id.tv_toolbar_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_toolbar_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * Only the field references are cleared, and the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.ctRecent = null;
    target.ctNearBy = null;
    target.rvRecent = null;
    target.rvNearBy = null;
    target.rvSearchRes = null;
    target.tvType = null;
    target.etToolBar = null;
    target.ivVoice = null;
    target.tvSearch = null;
  }
}
