/*
 * Binds the toolbar "more" text view of the violation query screen to the activity's field and
 * sends its clicks to moreClick through a debouncing listener that drops rapid repeat clicks.
 * unbind clears only the field; the click listener stays on the view.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class IllegalActivity$$ViewBinder<T extends IllegalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_toolbar_more, "field 'more' and method 'moreClick'");
        target.more = finder.castView(view, R.id.tv_toolbar_more, "field 'more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.more = null;
    }
}
