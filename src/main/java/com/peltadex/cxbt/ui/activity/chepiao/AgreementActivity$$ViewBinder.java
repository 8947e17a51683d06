/*
 * Generated ButterKnife binder that finds the tv_agreement view in the source, casts it and stores
 * it in the activity's tvAgreement field; unbind sets the field back to null.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    }

    @Override
    public void unbind(T target) {
        target.tvAgreement = null;
    }
}
