/*
 * Wires HotLineActivity's four view fields to their layout ids, and unbind clears them again. The
 * image view also gets a click listener calling ClickUploadHeadImg; the activity replaces that
 * listener once a photo is attached and restores an equivalent one when it is removed.
 */
package com.peltadex.cxbt.ui.activity.hotline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class HotLineActivity$$ViewBinder<T extends HotLineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.hotline_img, "field 'tvImg' and method 'ClickUploadHeadImg'");
        target.tvImg = (ImageView) finder.castView(view, R.id.hotline_img, "field 'tvImg'");
        // DebouncingOnClickListener drops clicks that come too soon after one it has just handled,
        // so a quick double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.ClickUploadHeadImg();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.hotline_desc, "field 'desc'");
        target.desc = (EditText) finder.castView(view, R.id.hotline_desc, "field 'desc'");
        view = (View) finder.findRequiredView(source, R.id.hotline_title, "field 'title'");
        target.title = (EditText) finder.castView(view, R.id.hotline_title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.hotline_del, "field 'del'");
        target.del = (ImageView) finder.castView(view, R.id.hotline_del, "field 'del'");
    }

    @Override
    public void unbind(T target) {

        target.tvImg = null;
        target.desc = null;
        target.title = null;
        target.del = null;
    }
}
