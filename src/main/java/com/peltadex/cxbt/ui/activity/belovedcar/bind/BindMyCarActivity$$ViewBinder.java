/*
 * Connects BindMyCarActivity's annotated fields and click handlers to its layout. bind finds each
 * required view by id, casts it into the matching target field and attaches debouncing click
 * listeners that call submit, save and del. unbind later clears the fields.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class BindMyCarActivity$$ViewBinder<T extends BindMyCarActivity> implements ButterKnife.ViewBinder<T> { @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etCarNo = finder.castView((View) finder.findRequiredView(source, R.id.carno, "field 'etCarNo'"), R.id.carno, "field 'etCarNo'");
    target.etEngineNo = finder.castView((View) finder.findRequiredView(source, R.id.engineno, "field 'etEngineNo'"), R.id.engineno, "field 'etEngineNo'");
    target.ctEdit = finder.castView((View) finder.findRequiredView(source, R.id.ct_edit, "field 'ctEdit'"), R.id.ct_edit, "field 'ctEdit'");
    // The submit view is both stored in a field and given the click listener for submit().
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view,R.id.submit,"field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.submit();
        }
    });
    // The save and delete views are not stored in fields; they only receive listeners.
    view = (View) finder.findRequiredView(source, R.id.tv_edit_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.save();
        }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_edit_del, "method 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.del();
        }
    });
}

    /**
     * Only the four fields are nulled; the listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.etCarNo=null;
        target.etEngineNo=null;
        target.ctEdit=null;
        target.submit=null;
    }
}
