/*
 * Connects SpecificBindCardAct's fields to the views in its inflated layout by id and casts each
 * one to its field type. It also wires the bind button to bindCard() and clears the fields again
 * on unbind.
 */
package com.peltadex.cxbt.common.paylibs.ncardpay.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class SpecificBindCardAct$$ViewBinder<T extends SpecificBindCardAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so these
        // ids must stay in activity_specific_bind_card.
        view = finder.findRequiredView(source, R.id.et_activity_card_main_citizen_num, "field 'etCitizenNum'");
        target.etCitizenNum = (EditText) finder.castView(view, R.id.et_activity_card_main_citizen_num, "field 'etCitizenNum'");
        view = finder.findRequiredView(source, R.id.et_activity_card_main_identity_num, "field 'etCitizenIdentity'");
        target.etCitizenIdentity = (EditText) finder.castView(view, R.id.et_activity_card_main_identity_num, "field 'etCitizenIdentity'");
        view = finder.findRequiredView(source, R.id.hint_citizen_main, "field 'hint'");
        target.hint = (TextView) finder.castView(view, R.id.hint_citizen_main, "field 'hint'");
        view = finder.findRequiredView(source, R.id.btn_activity_card_main_bind, "method 'bindCard'");
        // 这里onclick 实际生成代码中，也是重写了“doClick”方法，非常规的onclick
        // 即通过“DebouncingOnClickListener”实现
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindCard();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etCitizenNum = null;
        target.etCitizenIdentity = null;
        target.hint = null;
    }
}
