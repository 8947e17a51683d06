/*
 * Connects UserInfoActivity's view fields and tap handlers to its inflated layout. bind looks up
 * each id in source through the finder, casts the view into the matching field of target, and puts
 * a debouncing click listener on the head image and on each editable row, so a tap calls the
 * activity's handler. unbind later nulls the same twelve fields. bind must run before the activity
 * reads any of these fields, or they are still null.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.RoundImageView;

/**
 * Typed on T, so one binder also serves subclasses of UserInfoActivity. It writes the activity's
 * package-private fields directly, so it has to stay in the same package.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused holder for each view that gets a listener. Every anonymous listener captures the
		// final target rather than this variable, so overwriting it for the next lookup does not
		// change earlier listeners.
		View view;
		// findRequiredView raises an error quoting the description string if the id is not in the
		// layout. castView then converts the view to the field's declared type and quotes the
		// field in its own error. Every text field below follows this same two-step pattern.
		target.tvUserName = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_username, "field 'tvUserName'"),
				R.id.userinfo_username, "field 'tvUserName'");

		target.tvNickName = finder
				.castView((View) finder.findRequiredView(source,
						R.id.userinfo__nickname, "field 'tvNickName'"),
						R.id.userinfo__nickname, "field 'tvNickName'");
		target.tvUserSex = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_sex, "field 'tvUserSex'"),
				R.id.userinfo_sex, "field 'tvUserSex'");
		target.tvUserBirthday = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_birthday, "field 'tvUserBirthday'"),
				R.id.userinfo_birthday, "field 'tvUserBirthday'");
		target.tvUserIdcard = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_idcard, "field 'tvUserIdcard'"),
				R.id.userinfo_idcard, "field 'tvUserIdcard'");
		target.tvUserWeight = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_weight, "field 'tvUserWeight'"),
				R.id.userinfo_weight, "field 'tvUserWeight'");
		target.tvUserHeight = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo__height, "field 'tvUserHeight'"),
				R.id.userinfo__height, "field 'tvUserHeight'");
		target.tvUserWechat = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_wechat, "field 'tvUserWechat'"),
				R.id.userinfo_wechat, "field 'tvUserWechat'");
		target.tvUserEmail = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_email, "field 'tvUserEmail'"),
				R.id.userinfo_email, "field 'tvUserEmail'");
		target.tvUserphone = finder.castView((View) finder.findRequiredView(
				source, R.id.userinfo_phone, "field 'tvUserphone'"),
				R.id.userinfo_phone, "field 'tvUserphone'");
		target.commonTitle = finder.castView((View) finder.findRequiredView(
				source, R.id.common_title, "field 'commonTitle'"),
				R.id.common_title, "field 'commonTitle'");
		// The head image is the only view here that is both stored in a field and given a click
		// handler, which is why its description names both the field and the method.
		view = (View) finder.findRequiredView(source,
				R.id.userinfo_head_imgview, "field 'userHeadImg' and method 'ClickUploadHeadImg'");
		target.userHeadImg = finder.castView(view,
				R.id.userinfo_head_imgview, "field 'userHeadImg'");
		// DebouncingOnClickListener drops further taps that arrive before the current one has been
		// handled. A quick double tap therefore opens one picker or dialog, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.ClickUploadHeadImg();
			}
		});


		// From here on, each row is looked up only to attach a listener. None is kept in a field,
		// so unbind has nothing to clear for them.
		view = (View) finder.findRequiredView(source,
				R.id.common_tab_back, "method 'ClickBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.ClickBack();
			}
		});


		view = (View) finder.findRequiredView(source,
				R.id.userinfo_birthday_rel, "method 'editBirthday'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.editBirthday();
			}
		});


		view = (View) finder.findRequiredView(source,
				R.id.userinfo_username_rel, "method 'EditUserName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditUserName();
			}
		});

		view = (View) finder.findRequiredView(source,
				R.id.userinfo_nickname_rel, "method 'EditNickName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditNickName();
			}
		});


		view = (View) finder.findRequiredView(source,
				R.id.userinfo_idcard_rel, "method 'EditUserIdCard'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditUserIdCard();
			}
		});

		view = (View) finder.findRequiredView(source,
				R.id.userinfo_weight_rel, "method 'EditUserWeight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditUserWeight();
			}
		});

		view = (View) finder.findRequiredView(source,
				R.id.userinfo_height_rel, "method 'EditUserHeight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditUserHeight();
			}
		});

		view = (View) finder.findRequiredView(source,
				R.id.userinfo_wechat_rel, "method 'EditUserWeChat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditUserWeChat();
			}
		});

		view = (View) finder.findRequiredView(source,
				R.id.userinfo_phone_rel, "method 'EditUserPhone'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditUserPhone();
			}
		});

		view = finder.findRequiredView(source, R.id.userinfo_email_rel,
				"method 'EditUserEmail'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditUserEmail();
			}
		});

		view = finder.findRequiredView(source, R.id.userinfo_sex_rel,
				"method 'EditSex'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.EditSex();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields that bind assigned. The click listeners attached in bind stay
		// on their views.
		target.tvUserName = null;

		target.tvNickName = null;
		target.tvUserSex= null;
		target.tvUserBirthday = null;
		target.tvUserIdcard= null;
		target.tvUserWeight= null;
		target.tvUserHeight= null;
		target.tvUserWechat= null;
		target.tvUserEmail= null;
		target.tvUserphone= null;
		target.commonTitle= null;
		target.userHeadImg= null;

	}

}
