/*
 * Connects RechargeSelectCardActivity to its layout. bind looks up the title text view and the
 * card list by resource id and stores them in the activity's fields. It then hangs click listeners
 * on the back button and the add-card row, which call clickBack and clickAddCard. unbind clears
 * the two view fields and leaves the listeners on the views.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class RechargeSelectCardActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.recharge.RechargeSelectCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing, so the inflated
    // layout must contain each id looked up here.
    target.mTitleBarText = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'"), R.id.common_title, "field 'mTitleBarText'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.addcard_recycle, "field 'recyclerView'"), R.id.addcard_recycle, "field 'recyclerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_tab_back, "method 'clickBack'");
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap does not call the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rel_add_card, "method 'clickAddCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAddCard();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBarText = null;
    target.recyclerView = null;
  }
}
