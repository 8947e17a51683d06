/*
 * Wires the three views of the order list fragment into its fields by id, and clears them again on
 * unbind.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class MySpecificBusFragment$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.specificbus.MySpecificBusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking one of these ids makes bind fail with the
        // field named in the message; castView then assigns the view to the field's type.
        view = finder.findRequiredView(source, R.id.myspec_recycler, "field 'rvSubscribe'");
        target.rvSubscribe = finder.castView(view, R.id.myspec_recycler, "field 'rvSubscribe'");
        view = finder.findRequiredView(source, R.id.myspec_swipe, "field 'swipeRefreshView'");
        target.swipeRefreshView = finder.castView(view, R.id.myspec_swipe, "field 'swipeRefreshView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.rvSubscribe = null;
        target.swipeRefreshView = null;
        target.emptyView = null;
    }
}
