/*
 * Wires the collect screen's views into a BusCollectFragment. bind looks up each required view by
 * its resource id in the source, casts it to the field's type and stores it on the target. For the
 * line, station and route buttons it also installs a click listener that calls the matching tab
 * method. unbind clears every field that bind set, so the two calls run as a pair around the
 * fragment's view lifetime. The fields are package-private in the fragment, which is why this
 * class sits in the same package.
 */
package com.peltadex.cxbt.ui.fragment.bus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.tab.TabPager;

public class BusCollectFragment$$ViewBinder<T extends BusCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view reports
    // everything that depended on it. The same view object is reused for the cast and for the
    // listener.
    view = finder.findRequiredView(source, R.id.collect_line, "field 'collectLine' and method 'ClickLine'");
    target.collectLine = finder.castView(view, R.id.collect_line, "field 'collectLine'");
    // The debouncing listener forwards to ClickLine, so a tap on the button and a TabPager change
    // to index 0 run the same code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickLine();
      }
    });
    view = finder.findRequiredView(source, R.id.collect_station, "field 'collectStation' and method 'ClickStation'");
    target.collectStation = finder.castView(view, R.id.collect_station, "field 'collectStation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickStation();
      }
    });
    view = finder.findRequiredView(source, R.id.collect_route, "field 'collectRoute' and method 'ClickRoute'");
    target.collectRoute = finder.castView(view, R.id.collect_route, "field 'collectRoute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickRoute();
      }
    });
    // The views from here on only need a field and no listener, so lookup and cast are done in one
    // expression.
    target.indicatorLeft = finder.castView(finder.findRequiredView(source, R.id.collect_left_indicator, "field 'indicatorLeft'"), R.id.collect_left_indicator, "field 'indicatorLeft'");
    target.indicatorMid = finder.castView(finder.findRequiredView(source, R.id.collect_mid_indicator, "field 'indicatorMid'"), R.id.collect_mid_indicator, "field 'indicatorMid'");
    target.indicatorRight = finder.castView(finder.findRequiredView(source, R.id.collect_right_indicator, "field 'indicatorRight'"), R.id.collect_right_indicator, "field 'indicatorRight'");
    target.rvLine = finder.castView(finder.findRequiredView(source, R.id.collect_rv_line, "field 'rvLine'"), R.id.collect_rv_line, "field 'rvLine'");
    target.rvStation = finder.castView(finder.findRequiredView(source, R.id.collect_rv_station, "field 'rvStation'"), R.id.collect_rv_station, "field 'rvStation'");
    target.rvRoute = finder.castView(finder.findRequiredView(source, R.id.collect_rv_route, "field 'rvRoute'"), R.id.collect_rv_route, "field 'rvRoute'");
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.hint, "field 'tvHint'"), R.id.hint, "field 'tvHint'");
    target.tabPager = finder.castView(finder.findRequiredView(source, R.id.tab_pager, "field 'tabPager'"), R.id.tab_pager, "field 'tabPager'");
  }

  /**
   * Nulls the same eleven fields that bind assigned; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.collectLine = null;
    target.collectStation = null;
    target.collectRoute = null;
    target.indicatorLeft = null;
    target.indicatorMid = null;
    target.indicatorRight = null;
    target.rvLine = null;
    target.rvStation = null;
    target.rvRoute = null;
    target.tvHint = null;
    target.tabPager = null;
  }
}
