/*
 * Connects the new-post screen's fields to the views of its inflated layout and wires four of
 * those views to the screen's click handlers. ButterKnife calls bind once the layout exists. Each
 * lookup finds a view by id in source, casts it to the field's type and stores it on target.
 * unbind later clears every one of those fields so the views are no longer held.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;

public class NewPostActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.localloop.NewPostActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field and, where one is wired, the
   * handler. A layout missing any of these ids therefore stops binding at that view rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each id that has both a field and a click handler, so the
    // listener must be attached right after its own lookup and before view is reassigned.
    view = finder.findRequiredView(source, R.id.commit_new_post, "field 'mPostPublicBtn' and method 'ClickPublicPostBtn'");
    target.mPostPublicBtn = finder.castView(view, R.id.commit_new_post, "field 'mPostPublicBtn'");
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a quick
    // double tap on publish reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickPublicPostBtn();
      }
    });
    // Ids that have only a field and no handler are found and cast in a single statement.
    target.mPostContentEditText = finder.castView((View) finder.findRequiredView(source, R.id.newpost_edittext, "field 'mPostContentEditText'"), R.id.newpost_edittext, "field 'mPostContentEditText'");
    target.mImageGridView = finder.castView((View) finder.findRequiredView(source, R.id.newpost_gridview, "field 'mImageGridView'"), R.id.newpost_gridview, "field 'mImageGridView'");
    view = finder.findRequiredView(source, R.id.newpost_location, "field 'buttomLocationLin' and method 'ClickSelectLocation'");
    target.buttomLocationLin = finder.castView(view, R.id.newpost_location, "field 'buttomLocationLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickSelectLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.newpost_topic_select, "field 'buttomTopicSelectLin' and method 'ClickSelectChannel'");
    target.buttomTopicSelectLin = finder.castView(view, R.id.newpost_topic_select, "field 'buttomTopicSelectLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ClickSelectChannel();
      }
    });
    target.mLocationIcon = finder.castView((View) finder.findRequiredView(source, R.id.newpost_location_icon, "field 'mLocationIcon'"), R.id.newpost_location_icon, "field 'mLocationIcon'");
    target.mTopicIcon = finder.castView((View) finder.findRequiredView(source, R.id.newpost_topic_icon, "field 'mTopicIcon'"), R.id.newpost_topic_icon, "field 'mTopicIcon'");
    target.mLocationText = finder.castView((View) finder.findRequiredView(source, R.id.newpost_location_text, "field 'mLocationText'"), R.id.newpost_location_text, "field 'mLocationText'");
    target.mTopicText = finder.castView((View) finder.findRequiredView(source, R.id.newpost_topic_text, "field 'mTopicText'"), R.id.newpost_topic_text, "field 'mTopicText'");
    view = finder.findRequiredView(source, R.id.newpost_face_checkbox, "field 'mFaceCheckBox' and method 'clickToggleKeyboard'");
    target.mFaceCheckBox = finder.castView(view, R.id.newpost_face_checkbox, "field 'mFaceCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickToggleKeyboard();
      }
    });
    target.emojiKeyboard = finder.castView((View) finder.findRequiredView(source, R.id.emojikeyboard, "field 'emojiKeyboard'"), R.id.emojikeyboard, "field 'emojiKeyboard'");
    target.buttomArea = finder.castView((View) finder.findRequiredView(source, R.id.newpost_edit_area, "field 'buttomArea'"), R.id.newpost_edit_area, "field 'buttomArea'");
    // The root layout is stored as a plain View, so the result of the lookup needs no cast.
    target.mRootLayout = (View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.editInvisible = finder.castView((View) finder.findRequiredView(source, R.id.edit_invisible, "field 'editInvisible'"), R.id.edit_invisible, "field 'editInvisible'");
  }

  /**
   * Clears exactly the fourteen fields that bind set; the click listeners stay on their views and
   * still capture target.
   */
  @Override public void unbind(T target) {
    target.mPostPublicBtn = null;
    target.mPostContentEditText = null;
    target.mImageGridView = null;
    target.buttomLocationLin = null;
    target.buttomTopicSelectLin = null;
    target.mLocationIcon = null;
    target.mTopicIcon = null;
    target.mLocationText = null;
    target.mTopicText = null;
    target.mFaceCheckBox = null;
    target.emojiKeyboard = null;
    target.buttomArea = null;
    target.mRootLayout = null;
    target.editInvisible = null;
  }
}
