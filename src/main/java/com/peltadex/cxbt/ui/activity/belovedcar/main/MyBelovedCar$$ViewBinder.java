/*
 * Wires MyBelovedCar to its layout: bind looks up six views (menu list, pager, bind icon, plate
 * text and the two bound/unbound containers) and casts each into its field, then sends debounced
 * clicks on ct_my_beloved_car_bind to the activity's bind method. unbind nulls the same six
 * fields.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class MyBelovedCar$$ViewBinder<T extends MyBelovedCar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each id here
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rv_my_beloved_car, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_my_beloved_car, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.vp_activity_my_beloved_car, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_activity_my_beloved_car, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_bind, "field 'ivBind'");
    target.ivBind = finder.castView(view, R.id.iv_bind, "field 'ivBind'");
    view = finder.findRequiredView(source, R.id.tv_my_beloved_car_car_num, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_my_beloved_car_car_num, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.ct_bind, "field 'ctBind'");
    target.ctBind = finder.castView(view, R.id.ct_bind, "field 'ctBind'");
    view = finder.findRequiredView(source, R.id.ct_no_bind, "field 'ctNoBind'");
    target.ctNoBind = finder.castView(view, R.id.ct_no_bind, "field 'ctNoBind'");
    // The clickable view is looked up only to attach the listener and is not stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ct_my_beloved_car_bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvList = null;
    target.vp = null;
    target.ivBind = null;
    target.tvId = null;
    target.ctBind = null;
    target.ctNoBind = null;
  }
}
