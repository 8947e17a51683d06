/*
 * Wires views from the inflated layout into the fields of a NewCommentActivity and clears them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it on
 * the target. The keyboard checkbox and the finish text also get debounced click listeners that
 * call back into the target. unbind sets the same ten fields to null so the views are no longer
 * held once unbound.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.emojikeyboard.EmojiKeyboard;

public class NewCommentActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.localloop.NewCommentActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is absent, and castView fails when the view has the
		// wrong type; the quoted field text names the member in that error.
		target.mGoodClickBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.comment_good_img, "field 'mGoodClickBtn'"), R.id.comment_good_img, "field 'mGoodClickBtn'");
		target.mGoodClickCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_good_count, "field 'mGoodClickCount'"), R.id.comment_good_count, "field 'mGoodClickCount'");
		View view;
		// The view is fetched once and then used for both the field and the click listener, so the
		// label names both uses.
		view = (View) finder.findRequiredView(source, R.id.face_keyboard_checkbox, "field 'mKeyboardBtn' and method 'toggleShowKeyboard'");
		target.mKeyboardBtn = (CheckBox) finder.castView(view, R.id.face_keyboard_checkbox, "field 'mKeyboardBtn'");
		// DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
		// so a quick double tap fires toggleShowKeyboard only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.toggleShowKeyboard();
			}
		});
		target.mCommentEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.comment_edit, "field 'mCommentEditText'"), R.id.comment_edit, "field 'mCommentEditText'");
		target.mCommentList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.comment_list, "field 'mCommentList'"), R.id.comment_list, "field 'mCommentList'");
		target.commentFirstText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_first_time, "field 'commentFirstText'"), R.id.comment_first_time, "field 'commentFirstText'");
		view = (View) finder.findRequiredView(source, R.id.comment_edit_finish, "field 'commentEditFinish' and method 'ClickEditFinish'");
		target.commentEditFinish = (TextView) finder.castView(view, R.id.comment_edit_finish, "field 'commentEditFinish'");
		// As with the checkbox, repeated taps are debounced, which keeps a double tap from
		// starting two replies.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.ClickEditFinish();
			}
		});
		target.emojiKeyboard = (EmojiKeyboard) finder.castView((View) finder.findRequiredView(source, R.id.emojikeyboard, "field 'emojiKeyboard'"), R.id.emojikeyboard, "field 'emojiKeyboard'");
		target.editArea = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_buttom_edit, "field 'editArea'"), R.id.comment_buttom_edit, "field 'editArea'");
		// The root container is kept as a plain View, so no cast is needed.
		target.mMainContainer = (View) finder.findRequiredView(source, R.id.root_layout, "field 'mMainContainer'");
	}

	@Override
	public void unbind(T target) {
		// Nulls every field that bind set, in the same order.
		target.mGoodClickBtn = null;
		target.mGoodClickCount = null;
		target.mKeyboardBtn = null;
		target.mCommentEditText = null;
		target.mCommentList = null;
		target.commentFirstText = null;
		target.commentEditFinish = null;
		target.emojiKeyboard = null;
		target.editArea = null;
		target.mMainContainer = null;
	}
}
