/*
 * Binds the title, the view pager and the tab strip of the line detail screen into the activity,
 * and sends back-button clicks to its clickback method. bind looks up, casts and assigns each view
 * in turn. unbind nulls the three fields and leaves the click listener on the back view.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusSubscribeDetailActivity$$ViewBinder<T extends BusSubscribeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.sub_detail_vpager, "field 'detailViewpager'");
    target.detailViewpager = finder.castView(view, R.id.sub_detail_vpager, "field 'detailViewpager'");
    view = finder.findRequiredView(source, R.id.sub_detail_tab, "field 'detailTab'");
    target.detailTab = finder.castView(view, R.id.sub_detail_tab, "field 'detailTab'");
    // The back view is looked up only to attach the listener, so no field stores it.
    view = finder.findRequiredView(source, R.id.common_tab_back, "method 'clickback'");
    // The debouncing listener collapses rapid repeat taps into a single clickback call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View clicked
      ) {
        target.clickback();
      }
    });
  }

  /**
   * The fields are cleared so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.detailViewpager = null;
    target.detailTab = null;
  }
}
