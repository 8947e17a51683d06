/*
 * Wires ChildTikActivity to its layout. bind looks up five text views and stores them in the
 * activity's fields, then attaches click listeners to four stepper buttons and the confirm button;
 * these call the activity's teenSub, teenAdd, childSub, childAdd and sure methods. unbind clears
 * the view fields so the activity no longer holds the views, while the click listeners stay on the
 * views themselves.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class ChildTikActivity$$ViewBinder<T extends ChildTikActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws if the id is absent from
        // source, and the quoted string names the field or method in that error message.
        View view;
        view = finder.findRequiredView(source, R.id.tv_child_tik_has_teen_tik, "field 'tvTeenHasTik'");
        target.tvTeenHasTik = finder.castView(view, R.id.tv_child_tik_has_teen_tik, "field 'tvTeenHasTik'");
        view = finder.findRequiredView(source, R.id.tv_child_tik_teen_num, "field 'tvTeenNum'");
        target.tvTeenNum = finder.castView(view, R.id.tv_child_tik_teen_num, "field 'tvTeenNum'");
        view = finder.findRequiredView(source, R.id.tv_child_tik_has_child_tik, "field 'tvChildHasTik'");
        target.tvChildHasTik = finder.castView(view, R.id.tv_child_tik_has_child_tik, "field 'tvChildHasTik'");
        view = finder.findRequiredView(source, R.id.tv_child_tik_child_num, "field 'tvChildNum'");
        target.tvChildNum = finder.castView(view, R.id.tv_child_tik_child_num, "field 'tvChildNum'");
        view = finder.findRequiredView(source, R.id.tv_child_tik_intro, "field 'tvIntro'");
        target.tvIntro = finder.castView(view, R.id.tv_child_tik_intro, "field 'tvIntro'");
        view = finder.findRequiredView(source, R.id.iv_child_tik_teen_sub, "method 'teenSub'");
        // DebouncingOnClickListener drops repeat clicks that arrive before it resets, so a quick
        // double tap on the minus button calls teenSub only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teenSub();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_child_tik_teen_add, "method 'teenAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teenAdd();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_child_tik_child_sub, "method 'childSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.childSub();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_child_tik_child_add, "method 'childAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.childAdd();
            }
        });
        // The confirm button calls sure, which asks the presenter for the summary that ends the
        // screen.
        view = finder.findRequiredView(source, R.id.btn_child_tik_ok, "method 'sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five view fields are cleared here; the click listeners are left attached to
        // their views.
        target.tvTeenHasTik = null;
        target.tvTeenNum = null;
        target.tvChildHasTik = null;
        target.tvChildNum = null;
        target.tvIntro = null;
    }
}
