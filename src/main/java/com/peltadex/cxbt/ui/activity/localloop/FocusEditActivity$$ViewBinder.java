/*
 * Wires the focus-editing screen's title bar and two grids to their fields, and hooks two click
 * targets to activity methods. The save text view is both a field and the trigger for SaveChange.
 * The back view is bound only for its click, which calls ClickBack. Both listeners are ButterKnife
 * debouncing listeners, which ignore further clicks until the current one has been handled.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class FocusEditActivity$$ViewBinder<T extends FocusEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous listeners can capture it and call its methods on click.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title, "field 'mTitleBarText'");
        target.mTitleBarText = finder.castView(view, R.id.common_title, "field 'mTitleBarText'");
        view = finder.findRequiredView(source, R.id.common_tab_top_right_text, "field 'mTitleBarSaveText' and method 'SaveChange'");
        target.mTitleBarSaveText = finder.castView(view, R.id.common_tab_top_right_text, "field 'mTitleBarSaveText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SaveChange();
            }
        });
        view = finder.findRequiredView(source, R.id.common_tab_top_right, "field 'mTitleBarRightarea'");
        target.mTitleBarRightarea = finder.castView(view, R.id.common_tab_top_right, "field 'mTitleBarRightarea'");
        view = finder.findRequiredView(source, R.id.common_tab_top_right_img, "field 'mTitleBarRightimg'");
        target.mTitleBarRightimg = finder.castView(view, R.id.common_tab_top_right_img, "field 'mTitleBarRightimg'");
        view = finder.findRequiredView(source, R.id.loop_my_focus, "field 'myFocusChannelGridView'");
        target.myFocusChannelGridView = finder.castView(view, R.id.loop_my_focus, "field 'myFocusChannelGridView'");
        view = finder.findRequiredView(source, R.id.loop_wait_focus, "field 'waitFocusChannelGridView'");
        target.waitFocusChannelGridView = finder.castView(view, R.id.loop_wait_focus, "field 'waitFocusChannelGridView'");
        // The back view has no field, so unbind below has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.common_tab_back, "method 'ClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the click listeners set in bind stay attached to
        // their views.
        target.mTitleBarText = null;
        target.mTitleBarSaveText = null;
        target.mTitleBarRightarea = null;
        target.mTitleBarRightimg = null;
        target.myFocusChannelGridView = null;
        target.waitFocusChannelGridView = null;
    }
}
