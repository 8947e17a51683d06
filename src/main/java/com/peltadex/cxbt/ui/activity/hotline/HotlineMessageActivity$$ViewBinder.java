/*
 * Connects the two views the hotline message screen needs: bind looks up each required view by its
 * resource id, casts it and stores it in the activity's field, and unbind sets both fields back to
 * null so the activity no longer holds those views.
 */
package com.peltadex.cxbt.ui.activity.hotline;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.listfield.MultiListField;

public class HotlineMessageActivity$$ViewBinder<T extends HotlineMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error ButterKnife raises when the layout
        // lacks this id.
        view = finder.findRequiredView(source, R.id.ct_no_hint, "field 'ctHint'");
        target.ctHint = finder.castView(view, R.id.ct_no_hint, "field 'ctHint'");
        view = finder.findRequiredView(source, R.id.list_field, "field 'listField'");
        target.listField = finder.castView(view, R.id.list_field, "field 'listField'");
    }

    @Override
    public void unbind(T target) {
        target.ctHint = null;
        target.listField = null;
    }
}
