/*
 * Connects a VideoActivity to its layout: bind looks up the views with ids video_reset and
 * place_list, requiring each to exist, and casts them into the reset image and placeList list,
 * while unbind sets both fields back to null.
 */
package com.peltadex.cxbt.ui.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_reset, "field 'reset'");
    target.reset = finder.castView(view, R.id.video_reset, "field 'reset'");
    view = finder.findRequiredView(source, R.id.place_list, "field 'placeList'");
    target.placeList = finder.castView(view, R.id.place_list, "field 'placeList'");
  }

  @Override public void unbind(T target) {
    target.reset = null;
    target.placeList = null;
  }
}
