/*
 * Binds HomeFragment's views for ButterKnife. bind looks up each required view by id in source,
 * casts it to the field's type and writes it straight into the target's package-visible fields. It
 * then gives six clickable views debounced listeners that forward to the target's click methods.
 * unbind nulls the eleven view fields again and leaves the listeners on the views. Each lookup
 * carries a description string naming the field or method, which ButterKnife puts in the error it
 * raises when a required view is missing.
 */
package com.peltadex.cxbt.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

/**
 * T can be HomeFragment or any subclass, since the binder only touches fields and methods declared
 * there; it keeps no state of its own.
 */
public class HomeFragment$$ViewBinder<T extends com.peltadex.cxbt.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view variable is reused for every lookup and only the cast result is stored, so a
     * widget whose type doesn't match its field fails at castView rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trafic_header, "field 'traficHeader'");
        target.traficHeader = finder.castView(view, R.id.trafic_header, "field 'traficHeader'");
        view = finder.findRequiredView(source, R.id.home_configview, "field 'homeConfigView'");
        target.homeConfigView = finder.castView(view, R.id.home_configview, "field 'homeConfigView'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
        view = finder.findRequiredView(source, R.id.home_toolbar_icon_card, "field 'ivCard'");
        target.ivCard = finder.castView(view, R.id.home_toolbar_icon_card, "field 'ivCard'");
        view = finder.findRequiredView(source, R.id.home_toolbar_icon_pay, "field 'ivPay'");
        target.ivPay = finder.castView(view, R.id.home_toolbar_icon_pay, "field 'ivPay'");
        view = finder.findRequiredView(source, R.id.home_toolbar_icon_sao, "field 'ivSao'");
        target.ivSao = finder.castView(view, R.id.home_toolbar_icon_sao, "field 'ivSao'");
        view = finder.findRequiredView(source, R.id.home_toolbar_text_card, "field 'tvCard'");
        target.tvCard = finder.castView(view, R.id.home_toolbar_text_card, "field 'tvCard'");
        view = finder.findRequiredView(source, R.id.home_toolbar_text_pay, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.home_toolbar_text_pay, "field 'tvPay'");
        view = finder.findRequiredView(source, R.id.home_toolbar_text_sao, "field 'tvSao'");
        target.tvSao = finder.castView(view, R.id.home_toolbar_text_sao, "field 'tvSao'");
        // The six click targets are looked up but never stored in fields; the listener is the only
        // link kept, which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.home_toolbar_card, "method 'clickToolbarCard'");
        // DebouncingOnClickListener drops clicks that arrive before the UI thread has processed
        // the previous one, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickToolbarCard();
            }
        });
        view = finder.findRequiredView(source, R.id.home_toolbar_pay, "method 'clickToolbarPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickToolbarPay();
            }
        });
        view = finder.findRequiredView(source, R.id.home_toolbar_sao, "method 'clickToolbarSao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickToolbarSao();
            }
        });
        // The header buttons are wired to their own methods, separate from the toolbar ones,
        // though HomeFragment sends both sets to the same screens.
        view = finder.findRequiredView(source, R.id.home_head_card, "method 'clickheadCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickheadCard();
            }
        });
        view = finder.findRequiredView(source, R.id.home_head_pay, "method 'clickheadrPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickheadrPay();
            }
        });
        view = finder.findRequiredView(source, R.id.home_head_sao, "method 'clickheadSao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickheadSao();
            }
        });
    }

    /**
     * Clears only the eleven field references so the fragment stops holding views after its view
     * is gone.
     */
    @Override public void unbind(T target) {
        target.traficHeader = null;
        target.homeConfigView = null;
        target.mAppBarLayout = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.ivCard = null;
        target.ivPay = null;
        target.ivSao = null;
        target.tvCard = null;
        target.tvPay = null;
        target.tvSao = null;
    }
}
