/*
 * Binds the fragment's view fields to the views with matching ids in the layout source and
 * attaches click handlers that forward taps to the fragment's own methods. The unbind method
 * clears the same fields. The bind method must run after the layout exists and before the fragment
 * reads any of these fields. Every lookup goes through findRequiredView, so a missing id fails at
 * bind time, and the quoted text names the field and method involved.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class PersonalDemandEditFragment$$ViewBinder<T extends PersonalDemandEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves two purposes: the same View is cast into startAddress and also given the
    // click listener for selectStateAddress.
    view = finder.findRequiredView(source, R.id.personal_demand_address, "field 'startAddress' and method 'selectStateAddress'");
    target.startAddress = finder.castView(view, R.id.personal_demand_address, "field 'startAddress'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps before calling doClick, so
    // a double tap does not start two address picks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectStateAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_demand_work_address, "field 'endAddress' and method 'selectEndAddress'");
    target.endAddress = finder.castView(view, R.id.personal_demand_work_address, "field 'endAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectEndAddress();
      }
    });
    // From here through demandPhone, only the view reference is stored and no click handler is
    // attached.
    view = finder.findRequiredView(source, R.id.personal_line_type, "field 'rgLineType'");
    target.rgLineType = finder.castView(view, R.id.personal_line_type, "field 'rgLineType'");
    view = finder.findRequiredView(source, R.id.personale_mon_arried, "field 'monArriedTime'");
    target.monArriedTime = finder.castView(view, R.id.personale_mon_arried, "field 'monArriedTime'");
    view = finder.findRequiredView(source, R.id.personale_night_arried, "field 'nightArriedTime'");
    target.nightArriedTime = finder.castView(view, R.id.personale_night_arried, "field 'nightArriedTime'");
    view = finder.findRequiredView(source, R.id.personal_travel_type, "field 'rgTravelType'");
    target.rgTravelType = finder.castView(view, R.id.personal_travel_type, "field 'rgTravelType'");
    view = finder.findRequiredView(source, R.id.personal_suggest_line, "field 'suggestLine'");
    target.suggestLine = finder.castView(view, R.id.personal_suggest_line, "field 'suggestLine'");
    view = finder.findRequiredView(source, R.id.demand_phone, "field 'demandPhone'");
    target.demandPhone = finder.castView(view, R.id.demand_phone, "field 'demandPhone'");
    // The whole buy-type row is the click target, so tapping anywhere on it opens the selection
    // dialog.
    view = finder.findRequiredView(source, R.id.demand_buy_type_lin, "field 'linDemandBuyType' and method 'clickSelectBuyType'");
    target.linDemandBuyType = finder.castView(view, R.id.demand_buy_type_lin, "field 'linDemandBuyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSelectBuyType();
      }
    });
    view = finder.findRequiredView(source, R.id.demand_buy_type, "field 'tvBuyType'");
    target.tvBuyType = finder.castView(view, R.id.demand_buy_type, "field 'tvBuyType'");
    // The commit button goes through the same debounce, which keeps one tap from submitting twice.
    view = finder.findRequiredView(source, R.id.demand_personal_commit, "field 'personalCommit' and method 'clickCommitBtn'");
    target.personalCommit = finder.castView(view, R.id.demand_personal_commit, "field 'personalCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCommitBtn();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment holds no view references afterwards. The
   * listeners attached to the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.startAddress = null;
    target.endAddress = null;
    target.rgLineType = null;
    target.monArriedTime = null;
    target.nightArriedTime = null;
    target.rgTravelType = null;
    target.suggestLine = null;
    target.demandPhone = null;
    target.linDemandBuyType = null;
    target.tvBuyType = null;
    target.personalCommit = null;
  }
}
