/*
 * Connects TeamDemandEditFragment's view fields to the inflated layout and routes clicks to its
 * handlers. bind looks up each id in source, casts the view to the field's type and stores it. For
 * the three row containers and the submit button, it also installs a debouncing click listener
 * that calls the fragment's matching method. unbind clears every field that bind set, so the
 * fragment no longer holds the views; the click listeners stay attached to the views themselves.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

@SuppressWarnings("unchecked")
public class TeamDemandEditFragment$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.specificbus.TeamDemandEditFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.demand_name, "field 'demandName'");
        target.demandName = finder.castView(view, R.id.demand_name, "field 'demandName'");
        view = finder.findRequiredView(source, R.id.demand_phone, "field 'demandPhone'");
        target.demandPhone = finder.castView(view, R.id.demand_phone, "field 'demandPhone'");
        view = finder.findRequiredView(source, R.id.demand_count, "field 'demandCount'");
        target.demandCount = finder.castView(view, R.id.demand_count, "field 'demandCount'");
        // The description names both the field and the handler because this one view serves as
        // both; the listener is set on the same view that was just stored in linDemandStateTime.
        view = finder.findRequiredView(source, R.id.demand_state_time_lin, "field 'linDemandStateTime' and method 'clickSelectStartTime'");
        target.linDemandStateTime = finder.castView(view, R.id.demand_state_time_lin, "field 'linDemandStateTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.clickSelectStartTime();
                    }
                });
        view = finder.findRequiredView(source, R.id.demand_state_time, "field 'tvStateTime'");
        target.tvStateTime = finder.castView(view, R.id.demand_state_time, "field 'tvStateTime'");
        view = finder.findRequiredView(source, R.id.demand_end_time_lin, "field 'linDemandEndTime' and method 'clickSelectEndTime'");
        target.linDemandEndTime = finder.castView(view, R.id.demand_end_time_lin, "field 'linDemandEndTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.clickSelectEndTime();
                    }
                });
        view = finder.findRequiredView(source, R.id.demand_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.demand_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.demand_buy_type_lin, "field 'linDemandBuyType' and method 'clickSelectBuyType'");
        target.linDemandBuyType = finder.castView(view, R.id.demand_buy_type_lin, "field 'linDemandBuyType'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.clickSelectBuyType();
                    }
                });
        view = finder.findRequiredView(source, R.id.demand_buy_type, "field 'tvBuyType'");
        target.tvBuyType = finder.castView(view, R.id.demand_buy_type, "field 'tvBuyType'");
        // The submit button gets the same debounced listener, so fast repeated taps reach
        // commitDemand once; commitDemand's lastDemand check handles later repeats.
        view = finder.findRequiredView(source, R.id.demand_team_commit, "field 'commitBtn' and method 'commitDemand'");
        target.commitBtn = finder.castView(view, R.id.demand_team_commit, "field 'commitBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.commitDemand();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.demandName = null;
        target.demandPhone = null;
        target.demandCount = null;
        target.linDemandStateTime = null;
        target.tvStateTime = null;
        target.linDemandEndTime = null;
        target.tvEndTime = null;
        target.linDemandBuyType = null;
        target.tvBuyType = null;
        target.commitBtn = null;
    }
}
