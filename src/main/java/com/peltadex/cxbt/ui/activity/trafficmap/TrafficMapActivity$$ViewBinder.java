/*
 * Binds the image ViewPager and the TabPager of TrafficMapActivity by id into its fields, and
 * clears both in unbind.
 */
package com.peltadex.cxbt.ui.activity.trafficmap;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class TrafficMapActivity$$ViewBinder<T extends TrafficMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; a missing id makes findRequiredView fail with the quoted field
   * description. There are no click bindings.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.traffic_vp_img, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.traffic_vp_img, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.traffic_tab_pager, "field 'tabPager'");
    target.tabPager = finder.castView(view, R.id.traffic_tab_pager, "field 'tabPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabPager = null;
  }
}
