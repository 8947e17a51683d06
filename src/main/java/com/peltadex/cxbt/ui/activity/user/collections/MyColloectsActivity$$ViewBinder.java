/*
 * Binds the SwapListField with id sw to the activity's swapListField field, failing with a message
 * that names the field if the view is missing. unbind clears that field to null.
 */
package com.peltadex.cxbt.ui.activity.user.collections;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListField;

public class MyColloectsActivity$$ViewBinder<T extends MyColloectsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.swapListField = (SwapListField) finder.castView((View) finder.findRequiredView(source, R.id.sw, "field 'swapListField'"), R.id.sw, "field 'swapListField'");


    }

    @Override
    public void unbind(T target) {

        target.swapListField = null;


    }
}
