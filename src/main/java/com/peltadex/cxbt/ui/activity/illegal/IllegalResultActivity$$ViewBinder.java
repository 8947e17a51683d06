/*
 * Connects the result screen's six view fields to their views and releases them again. bind looks
 * up each id in the source as a required view and casts it to the field's declared type. unbind
 * sets each of the same six fields back to null.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.view.View;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;

public class IllegalResultActivity$$ViewBinder<T extends IllegalResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field, so if the layout lacks this id the failure
        // message says which field could not be bound.
        view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
        target.money = finder.castView(view, R.id.tv_money, "field 'money'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'score'");
        target.score = finder.castView(view, R.id.tv_score, "field 'score'");
        view = finder.findRequiredView(source, R.id.illegal_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.illegal_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.haveIllegal, "field 'haveIllegal'");
        target.haveIllegal = finder.castView(view, R.id.haveIllegal, "field 'haveIllegal'");
        view = finder.findRequiredView(source, R.id.noIllegal, "field 'noIllegal'");
        target.noIllegal = finder.castView(view, R.id.noIllegal, "field 'noIllegal'");
        view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
        target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    }

    @Override
    public void unbind(T target) {
        target.money = null;
        target.score = null;
        target.rvList = null;
        target.haveIllegal = null;
        target.noIllegal = null;
        target.noContent = null;
    }
}
