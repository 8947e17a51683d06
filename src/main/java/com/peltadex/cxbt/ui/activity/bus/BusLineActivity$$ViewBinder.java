/*
 * Connects the bus line screen's layout to a BusLineActivity instance. bind looks up each view id
 * in source through the finder, casts it to the field's declared type and stores it on the target.
 * Six of those views also get a click listener that calls a target method, and three ids are bound
 * only for clicks, with no field. unbind sets the sixteen view fields back to null but leaves the
 * click listeners on the views, so a later tap still reaches the target's methods.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.BusLineGroupView;
import com.peltadex.cxbt.ui.view.BusLineHorGroupView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * T may be BusLineActivity or a subclass, so the same binder works for either. It writes the
 * package-private fields directly, which is why it sits in the activity's package.
 */
public class BusLineActivity$$ViewBinder<T extends BusLineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is a find then a cast of the same id. findRequiredView fails with an error
        // quoting the description string when the id is missing from the layout, so renaming a
        // layout id without updating it here breaks bind at once rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        // One view serves as both a field and a click target. The description names both so a
        // lookup failure points at the field and the method together.
        view = finder.findRequiredView(source, R.id.common_tab_top_right2, "field 'commonRightArea' and method 'toggleMapOrList'");
        target.commonRightArea = finder.castView(view, R.id.common_tab_top_right2, "field 'commonRightArea'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled. A fast double tap on the toggle therefore switches map and list once, not
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMapOrList();
            }
        });
        view = finder.findRequiredView(source, R.id.common_tab_top_right_img2, "field 'topToggleBtn'");
        target.topToggleBtn = finder.castView(view, R.id.common_tab_top_right_img2, "field 'topToggleBtn'");
        view = finder.findRequiredView(source, R.id.busline_end_station, "field 'endStation'");
        target.endStation = finder.castView(view, R.id.busline_end_station, "field 'endStation'");
        view = finder.findRequiredView(source, R.id.busline_start_station, "field 'startStation'");
        target.startStation = finder.castView(view, R.id.busline_start_station, "field 'startStation'");
        view = finder.findRequiredView(source, R.id.busline_time, "field 'busTime'");
        target.busTime = finder.castView(view, R.id.busline_time, "field 'busTime'");
        view = finder.findRequiredView(source, R.id.busline_price, "field 'busPrice'");
        target.busPrice = finder.castView(view, R.id.busline_price, "field 'busPrice'");
        // The collect button's listener only starts the request. The star image changes later,
        // when the activity's collect callbacks arrive.
        view = finder.findRequiredView(source, R.id.busline_collect_btn, "field 'collectBtn' and method 'ClickToggleCollect'");
        target.collectBtn = finder.castView(view, R.id.busline_collect_btn, "field 'collectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickToggleCollect();
            }
        });
        // The two area views must both be bound, because the activity decides which display mode
        // is active by reading the left area's visibility.
        view = finder.findRequiredView(source, R.id.busline_left_area, "field 'busLeftArea'");
        target.busLeftArea = finder.castView(view, R.id.busline_left_area, "field 'busLeftArea'");
        view = finder.findRequiredView(source, R.id.busline_right_area, "field 'busRightArea'");
        target.busRightArea = finder.castView(view, R.id.busline_right_area, "field 'busRightArea'");
        // castView returns whatever type the target field declares, so the layout must really hold
        // a MapView at this id or the cast fails during bind.
        view = finder.findRequiredView(source, R.id.busline_map, "field 'buslineMap'");
        target.buslineMap = finder.castView(view, R.id.busline_map, "field 'buslineMap'");
        view = finder.findRequiredView(source, R.id.busline_left_lineview, "field 'leftBusLineView'");
        target.leftBusLineView = finder.castView(view, R.id.busline_left_lineview, "field 'leftBusLineView'");
        view = finder.findRequiredView(source, R.id.busline_right_hor_view, "field 'rightBusLineView'");
        target.rightBusLineView = finder.castView(view, R.id.busline_right_hor_view,
                "field 'rightBusLineView'");
        // Bound separately from the left area so that toggling modes can hide the bus state list
        // together with the scrolling station column.
        view = finder.findRequiredView(source, R.id.left_bus_state_list, "field 'leftBusStateList'");
        target.leftBusStateList = finder.castView(view, R.id.left_bus_state_list, "field 'leftBusStateList'");
        view = finder.findRequiredView(source, R.id.bus_line_loading, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.bus_line_loading, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.bus_line_loading_area, "field 'loadingArea'");
        target.loadingArea = finder.castView(view, R.id.bus_line_loading_area, "field 'loadingArea'");
        // This view and the three below are found only to attach a listener. The activity keeps no
        // reference to them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.busline_bottom_upordown, "method 'toggleUpOrDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleUpOrDown();
            }
        });
        // setAlarm checks on its own whether stations have loaded, so a tap before the station
        // list arrives does nothing.
        view = finder.findRequiredView(source, R.id.busline_bottom_alarm, "method 'setAlarm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAlarm();
            }
        });
        view = finder.findRequiredView(source, R.id.busline_bottom_refresh, "method 'refreshLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshLine();
            }
        });
    }

    /**
     * Clears fields only. The views keep their listeners, which still hold target through the
     * captured final parameter.
     */
    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.commonRightArea = null;
        target.topToggleBtn = null;
        target.endStation = null;
        target.startStation = null;
        target.busTime = null;
        target.busPrice = null;
        target.collectBtn = null;
        target.busLeftArea = null;
        target.busRightArea = null;
        target.buslineMap = null;
        target.leftBusLineView = null;
        target.rightBusLineView = null;
        target.leftBusStateList = null;
        target.loadingView = null;
        target.loadingArea = null;
    }
}
