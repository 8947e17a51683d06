/*
 * Connects BusOrderPreViewActivity to its layout. bind looks up the title, the tab strip and the
 * view pager by id and assigns them to the activity's fields. It then sets a debounced listener on
 * the back button that calls clickback. unbind nulls the three view fields and leaves the listener
 * on its view.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.ViewPagerCompat;

public class BusOrderPreViewActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.specificbus.BusOrderPreViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView casts the found view to the field's type; a view of another type fails here with
    // the quoted field name.
    target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    View view;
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
    target.tabLayout = null;
    target.viewpager = null;
  }
}
