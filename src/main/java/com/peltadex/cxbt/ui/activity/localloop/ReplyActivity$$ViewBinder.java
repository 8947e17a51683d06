/*
 * Wires a ReplyActivity's views and click handlers. bind looks up each required id in source
 * through the ButterKnife finder and casts and stores three views in the activity's fields. It
 * then attaches debounced click listeners that forward to the activity's back, complete and
 * emoji-toggle methods. unbind clears the three view fields and leaves the listeners on their
 * views.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.emojikeyboard.EmojiKeyboard;

public class ReplyActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.localloop.ReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must contain every id looked up here.
    target.emojiKeyboard = (EmojiKeyboard) finder.castView((View) finder.findRequiredView(source, R.id.emojikeyboard, "field 'emojiKeyboard'"), R.id.emojikeyboard, "field 'emojiKeyboard'");
    target.editArea = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_buttom_edit, "field 'editArea'"), R.id.comment_buttom_edit, "field 'editArea'");
    target.mMainContainer = (View) finder.findRequiredView(source, R.id.root_layout, "field 'mMainContainer'");
    view = (View) finder.findRequiredView(source, R.id.reply_back, "method 'clickBack'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_edit_finish, "method 'clickComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickComplete();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.face_keyboard_checkbox, "method 'toggleShowKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toggleShowKeyboard();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the three click targets have no field.
   */
  @Override public void unbind(T target) {
    target.emojiKeyboard = null;
    target.editArea = null;
    target.mMainContainer = null;
  }
}
