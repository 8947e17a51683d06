/*
 * Binds a UserFragment to its layout with ButterKnife. Each required view is looked up by resource
 * id, cast to its declared type and stored in the fragment's field. Debouncing click listeners
 * route taps to the fragment's handler methods. bind must run before the fragment touches any of
 * those fields. unbind nulls the stored fields again. The four menu-entry views are wired for
 * clicks only and never stored.
 */
package com.peltadex.cxbt.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed as T extends UserFragment, so the same binder also serves subclasses; it writes the
 * fragment's package-private fields directly, which works because both classes share a package.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // inflated layout. castView then casts the view to the field's type and reports the same
        // description if the cast fails.
        target.mMenuRecycler = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.user_recycler, "field 'mMenuRecycler'"), R.id.user_recycler, "field 'mMenuRecycler'");
        // A single lookup serves both the field and the click handler, which is why the
        // description names both.
        View view = (View) finder.findRequiredView(source, R.id.user_head_imgview, "field 'mUserHeadImg' and method 'clickLoginText'");
        target.mUserHeadImg = finder.<CircleImageView>castView(view, R.id.user_head_imgview, "field 'mUserHeadImg'");
        // The debouncing listener ignores repeat taps that arrive before the current click has
        // finished, so a rapid double tap calls clickLoginText only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLoginText();
            }
        });
        // Same pattern as the head image: one view is stored in ivSingin and also triggers sign on
        // click.
        View view2 = (View) finder.findRequiredView(source, R.id.iv_singin_text, "field 'ivSingin' and method 'sign'");
        target.ivSingin = finder.<ImageView>castView(view2, R.id.iv_singin_text, "field 'ivSingin'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sign();
            }
        });
        target.mUserName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.user_username_text, "field 'mUserName'"), R.id.user_username_text, "field 'mUserName'");
        target.mUserLevel = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.user_vip_text, "field 'mUserLevel'"), R.id.user_vip_text, "field 'mUserLevel'");
        target.vipImage = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.user_vip_img, "field 'vipImage'"), R.id.user_vip_img, "field 'vipImage'");
        target.userLevelIcon = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.user_level_icon, "field 'userLevelIcon'"), R.id.user_level_icon, "field 'userLevelIcon'");
        target.topArea = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.user_top_area, "field 'topArea'"), R.id.user_top_area, "field 'topArea'");
        ((View) finder.findRequiredView(source, R.id.user_menu_news, "method 'clickNewsBtn'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNewsBtn();
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_menu_qianbao, "method 'clickQianbaoBtn'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQianbaoBtn();
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_menu_jifen, "method 'clickJifenBtn'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickJifenBtn();
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_menu_shao, "method 'scan'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The scan entry is bound like the other three menu entries; any login check is
                // left to the fragment's handler.
                target.scan();
            }
        });
    }

    /**
     * Clears only the eight stored view fields; the click-only views were never kept, and the
     * listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mMenuRecycler = null;
        target.mUserHeadImg = null;
        target.ivSingin = null;
        target.mUserName = null;
        target.mUserLevel = null;
        target.vipImage = null;
        target.userLevelIcon = null;
        target.topArea = null;
    }
}
