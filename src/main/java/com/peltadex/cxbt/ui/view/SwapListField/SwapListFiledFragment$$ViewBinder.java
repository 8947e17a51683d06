/*
 * Connects each widget field of the list fragment to its view in the inflated layout, and clears
 * those fields again. bind looks up every id through the finder in the source, casts the view to
 * the field's widget type and stores it on the target. unbind sets the same twelve fields back to
 * null. Until bind has run, all of these fields are null, so the fragment must not touch them
 * before then.
 */
package com.peltadex.cxbt.ui.view.SwapListField;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class SwapListFiledFragment$$ViewBinder<T extends SwapListFiledFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as a holder for each lookup before the view is cast into its typed
    // field.
    View view;
    // findRequiredView treats the id as mandatory and fails when the layout lacks it; the text
    // names the field so the failure shows which binding broke.
    view = (View) finder.findRequiredView(source, R.id.sw_layout, "field 'swLayout'");
    // castView turns the found view into the declared widget type, reporting the same field text
    // if the layout holds a view of another type.
    target.swLayout = (SwipeRefreshLayout) finder.castView(view, R.id.sw_layout, "field 'swLayout'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.ct_hint, "field 'ctHint'");
    target.ctHint = (LinearLayout) finder.castView(view, R.id.ct_hint, "field 'ctHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.ct_hint_plus, "field 'ctHintPlus'");
    target.ctHintPlus = (LinearLayout) finder.castView(view, R.id.ct_hint_plus, "field 'ctHintPlus'");
    // Here the id tv_hint_plus_msg feeds the field tvHintPlus, so the id and field names do not
    // match.
    view = (View) finder.findRequiredView(source, R.id.tv_hint_plus_msg, "field 'tvHintPlus'");
    target.tvHintPlus = (TextView) finder.castView(view, R.id.tv_hint_plus_msg, "field 'tvHintPlus'");
    view = (View) finder.findRequiredView(source, R.id.tv_hint_plus_ok, "field 'tvHintPlusOk'");
    target.tvHintPlusOk = (TextView) finder.castView(view, R.id.tv_hint_plus_ok, "field 'tvHintPlusOk'");
    view = (View) finder.findRequiredView(source, R.id.ct_hint_collect, "field 'ctHintCollect'");
    target.ctHintCollect = (RelativeLayout) finder.castView(view, R.id.ct_hint_collect, "field 'ctHintCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_hint_collect, "field 'tvHintCollect'");
    target.tvHintCollect = (TextView) finder.castView(view, R.id.tv_hint_collect, "field 'tvHintCollect'");
    view = (View) finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = (NestedScrollView) finder.castView(view, R.id.sc, "field 'sc'");
    view = (View) finder.findRequiredView(source, R.id.iv_hint_collect, "field 'ivHintCollect'");
    target.ivHintCollect = (ImageView) finder.castView(view, R.id.iv_hint_collect, "field 'ivHintCollect'");
    view = (View) finder.findRequiredView(source, R.id.iv_hint_plus, "field 'ivHintPlus'");
    target.ivHintPlus = (ImageView) finder.castView(view, R.id.iv_hint_plus, "field 'ivHintPlus'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every view reference lets the destroyed layout's views go; after this, any use of
    // these fields finds null.
    target.swLayout = null;
    target.rvList = null;
    target.ctHint = null;
    target.tvHint = null;
    target.ctHintPlus = null;
    target.tvHintPlus = null;
    target.tvHintPlusOk = null;
    target.ctHintCollect = null;
    target.tvHintCollect = null;
    target.sc = null;
    target.ivHintCollect = null;
    target.ivHintPlus = null;
  }
}
