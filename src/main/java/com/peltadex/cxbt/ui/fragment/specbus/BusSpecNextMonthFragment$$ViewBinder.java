/*
 * Copies views out of an inflated layout into the fields of a BusSpecNextMonthFragment, and later
 * clears them. bind looks up each view by its resource id, casts it to the field's declared type
 * and stores it on the target. For the real-photo layout and the commit button it also installs a
 * click listener that forwards to the target's own handler method. unbind is the counterpart to
 * bind and sets the same eighteen fields back to null.
 */
package com.peltadex.cxbt.ui.fragment.specbus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BusSpecNextMonthFragment$$ViewBinder<T extends com.peltadex.cxbt.ui.fragment.specbus.BusSpecNextMonthFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The one local view is reused for every lookup, so each listener is attached to the view just
     * found before the next lookup overwrites the variable. Every lookup is required: a missing id
     * makes findRequiredView fail rather than leave the field null, and the quoted description
     * names the field (and method) in that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found View to the field's declared type, here TextView for
        // tvBuslineName; a layout whose view has another type fails at this cast.
        view = finder.findRequiredView(source, R.id.sub_buslineName, "field 'tvBuslineName'");
        target.tvBuslineName = finder.castView(view, R.id.sub_buslineName, "field 'tvBuslineName'");
        view = finder.findRequiredView(source, R.id.subscribe_state_station, "field 'tvStateStation'");
        target.tvStateStation = finder.castView(view, R.id.subscribe_state_station, "field 'tvStateStation'");
        view = finder.findRequiredView(source, R.id.subscribe_state_station_info, "field 'tvStateStationInfo'");
        target.tvStateStationInfo = finder.castView(view, R.id.subscribe_state_station_info, "field 'tvStateStationInfo'");
        view = finder.findRequiredView(source, R.id.subscribe_end_station, "field 'tvEndStation'");
        target.tvEndStation = finder.castView(view, R.id.subscribe_end_station, "field 'tvEndStation'");
        view = finder.findRequiredView(source, R.id.subscribe_end_station_info, "field 'tvEndStationInfo'");
        target.tvEndStationInfo = finder.castView(view, R.id.subscribe_end_station_info, "field 'tvEndStationInfo'");
        // This view has both a field and a click handler, so its description names both.
        view = finder.findRequiredView(source, R.id.cur_month_realphoto, "field 'linRealphoto' and method 'clickRealPhoto'");
        target.linRealphoto = finder.castView(view, R.id.cur_month_realphoto, "field 'linRealphoto'");
        // The listener captures target, so it calls clickRealPhoto on whichever fragment was
        // bound; DebouncingOnClickListener filters clicks that arrive before an earlier one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRealPhoto();
            }
        });
        view = finder.findRequiredView(source, R.id.bymonth_up_state_station, "field 'tvUpStateStation'");
        target.tvUpStateStation = finder.castView(view, R.id.bymonth_up_state_station, "field 'tvUpStateStation'");
        view = finder.findRequiredView(source, R.id.bymonth_up_end_station, "field 'tvUpEndStation'");
        target.tvUpEndStation = finder.castView(view, R.id.bymonth_up_end_station, "field 'tvUpEndStation'");
        view = finder.findRequiredView(source, R.id.bymonth_down_end_station, "field 'tvDownEndStation'");
        target.tvDownEndStation = finder.castView(view, R.id.bymonth_down_end_station, "field 'tvDownEndStation'");
        view = finder.findRequiredView(source, R.id.bymonth_down_state_station, "field 'tvDownStateStation'");
        target.tvDownStateStation = finder.castView(view, R.id.bymonth_down_state_station, "field 'tvDownStateStation'");
        view = finder.findRequiredView(source, R.id.bymonth_sub_line_name, "field 'tvSubLineName'");
        target.tvSubLineName = finder.castView(view, R.id.bymonth_sub_line_name, "field 'tvSubLineName'");
        view = finder.findRequiredView(source, R.id.bymonth_sub_up_name, "field 'tvSubUpName'");
        target.tvSubUpName = finder.castView(view, R.id.bymonth_sub_up_name, "field 'tvSubUpName'");
        view = finder.findRequiredView(source, R.id.bymonth_sub_down_name, "field 'tvSubDownName'");
        target.tvSubDownName = finder.castView(view, R.id.bymonth_sub_down_name, "field 'tvSubDownName'");
        view = finder.findRequiredView(source, R.id.bymonth_up_lin, "field 'upLin'");
        target.upLin = finder.castView(view, R.id.bymonth_up_lin, "field 'upLin'");
        view = finder.findRequiredView(source, R.id.bymonth_down_lin, "field 'downLin'");
        target.downLin = finder.castView(view, R.id.bymonth_down_lin, "field 'downLin'");
        view = finder.findRequiredView(source, R.id.bymonth_commit, "field 'commitBtn' and method 'clickCommitBtn'");
        target.commitBtn = finder.castView(view, R.id.bymonth_commit, "field 'commitBtn'");
        // The commit button gets the same debounced forwarding, to clickCommitBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCommitBtn();
            }
        });
        // The two RecyclerViews are only stored here; the fragment sets their layout managers and
        // adapters later.
        view = finder.findRequiredView(source, R.id.up_recycler, "field 'upRecycler'");
        target.upRecycler = finder.castView(view, R.id.up_recycler, "field 'upRecycler'");
        view = finder.findRequiredView(source, R.id.down_recycler, "field 'downRecycler'");
        target.downRecycler = finder.castView(view, R.id.down_recycler, "field 'downRecycler'");
    }

    /**
     * Only the field references are cleared, so the fragment no longer holds the old view tree;
     * the click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvBuslineName = null;
        target.tvStateStation = null;
        target.tvStateStationInfo = null;
        target.tvEndStation = null;
        target.tvEndStationInfo = null;
        target.linRealphoto = null;
        target.tvUpStateStation = null;
        target.tvUpEndStation = null;
        target.tvDownEndStation = null;
        target.tvDownStateStation = null;
        target.tvSubLineName = null;
        target.tvSubUpName = null;
        target.tvSubDownName = null;
        target.upLin = null;
        target.downLin = null;
        target.commitBtn = null;
        target.upRecycler = null;
        target.downRecycler = null;
    }
}
