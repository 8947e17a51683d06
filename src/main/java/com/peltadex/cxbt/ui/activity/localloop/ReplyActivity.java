/*
 * Shows one forum comment passed in the launching intent and lets the user post a reply to it,
 * handing the new comment's id back to the caller. The @Bind fields come from the ViewBinder and
 * the rest from findViews. clickComplete validates the text and asks BBSPostPresenter to reply,
 * and showResult ends with RESULT_OK once the server returns an id. An emoji panel takes the soft
 * keyboard's place. The keyboard height is estimated from how far the edit area sits above
 * mainBottom, which onWindowFocusChanged records once. A pre-draw listener swaps the two panels
 * and saves that height in the activity's preferences.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.bean.BBSCommentResult;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.peltadex.cxbt.ui.view.emojikeyboard.BQEmoji;
import com.peltadex.cxbt.ui.view.emojikeyboard.EmojiKeyboard;
import com.umeng.analytics.MobclickAgent;

public class ReplyActivity extends MvpActivity implements BBSPostView<ApiResponseResult> {

	@Bind(R.id.emojikeyboard)
	EmojiKeyboard emojiKeyboard;
	private CheckBox faceKeyboardCheckBox;
	@Bind(R.id.comment_buttom_edit)
	RelativeLayout editArea;
	private EditText commentEdit;
	private ImageView headImage;
	private TextView nameText;
	private TextView dateText;
	private TextView contentText;
	private TextView replyText;
	private TextView replyWhoText;
	private BBSComment comment;
	private String postUid;
	private LoadingDialog loadingDialog;

	/**
	 * Bottom of the root layout on screen, captured on the first focus gain. It stays 0 until
	 * then, which makes keyboardHeight zero or negative.
	 */
	private int mainBottom;
	@Bind(R.id.root_layout)
	View mMainContainer;
	/**
	 * Scratch rect shared by onWindowFocusChanged and editAreaBottom, so no Rect is created on
	 * each pre-draw pass.
	 */
	private Rect visibleRect = new Rect();
	/**
	 * show the emoji keyboard once the soft input keyboard has been hidden
	 */
	private boolean keyboardPending;
	/**
	 * the keyboard's min height
	 */
	private int keyboardMinHeight = 80;
	@Override
	protected MvpPresenter createPresenter() {
		return newPresenter();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_comment);
		findViews();
		loadingDialog = new LoadingDialog(this);
		// comment is null when the extra is absent, and showComment then leaves the header views
		// as laid out.
		comment = (BBSComment) getIntent().getSerializableExtra("single_comment");
		postUid = getIntent().getStringExtra("post_uid");

		showComment();
		// Must follow findViews, since the pre-draw listener is attached to commentEdit.
		setupEmojiKeyboard();
	}
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("回复帖子");
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("回复帖子");
	}
	protected BBSPostPresenter newPresenter() {
		return new BBSPostPresenter(this);
	}


	private void findViews() {
		faceKeyboardCheckBox = (CheckBox) findViewById(R.id.face_keyboard_checkbox);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		headImage = (ImageView) findViewById(R.id.comment_item_headimg);
		nameText = (TextView)findViewById(R.id.comment_item_name);
		dateText = (TextView)findViewById(R.id.comment_item_date);
		contentText = (TextView)findViewById(R.id.comment_item_content);
		replyText = (TextView)findViewById(R.id.comment_item_reply);
		replyWhoText = (TextView)findViewById(R.id.comment_item_reply_who);
		// Only replyWhoText is toggled later by showComment; the comment_item_reply view stays
		// hidden on this screen.
		replyText.setVisibility(View.GONE);
	}

	@OnClick(R.id.reply_back)
	void clickBack(){
		onBackPressed();
	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.nomal,R.anim.cxnt_slide_out_to_bottom);
	}
	@OnClick(R.id.comment_edit_finish)
	void clickComplete(){
		// Length is counted in UTF-16 chars. Empty text, or text over 280 chars (e.g. 281), only
		// shows a toast and sends nothing.
		String content = commentEdit.getText().toString();
		if(content.length()<=0){
			Toast.makeText(mActivity, "请输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		if(content.length()>280){
			Toast.makeText(mActivity, "最多输入140个汉字", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog stays up until showResult or showFailure dismisses it. The reply passes the
		// author uid of the comment being answered, with "1" as the third argument.
		showLoading();
		((BBSPostPresenter) mvpPresenter).replyPost(postUid, content, "1", comment.getUser().getUsrUid());
	}
	/**
	 * Only the reply_post type is handled. An empty id toasts and keeps the screen open for a
	 * retry; otherwise the id and the server message go back under new_comment_id and
	 * new_comment_message.
	 */
	public void showResult(String type,ApiResponseResult result){
		dismissLoading();
		if(type.equals("reply_post")){
			BBSCommentResult mResult = (BBSCommentResult) result.getData();
			if(StringUtils.isEmpty(mResult.getId())){
				toastShow("回复失败，请重试");
				return;
			}
			final Intent intent = new Intent();
			intent.putExtra("new_comment_id", mResult.getId());
			intent.putExtra("new_comment_message", result.getMessage());
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.nomal,R.anim.cxnt_slide_out_to_bottom);
		}
	}
	/**
	 * Only closes the dialog; no message reaches the user.
	 */
	@Override
	public void showFailure(String action, int code, String message) {
		dismissLoading();
	}
	@Override
	public void showMessage(String message) {

	}

	@Override
	public void showWarning(String message) {

	}
	/**
	 * Both loading helpers check isShowing, so repeated or unmatched calls do nothing.
	 */
	private void dismissLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
	private void showLoading(){
		if(loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	private void showComment() {
		if(comment != null){
			// Falls back to the bundled head image when the user has no image URL.
			if(!StringUtils.isEmpty(comment.getUser().getUsrImage())){
				Glide.with(mActivity)
					.load(comment.getUser().getUsrImage())
					.into(headImage);
			}else{
				Glide.with(mActivity)
					.load(R.mipmap.common_head_img)
					.into(headImage);
			}
			// The nickname wins over the username, and a username goes through parsePhoneNum
			// first. If both are null, nameText keeps its layout text.
			if(comment.getUser().getUsrNickname() != null){
				nameText.setText(comment.getUser().getUsrNickname());
			}else if(comment.getUser().getUsrUsername() != null){
				nameText.setText(StringUtils.parsePhoneNum(comment.getUser().getUsrUsername()));
			}
			if(comment.getCreateDate() != null){
				dateText.setText(StringUtils.friendlyTime(comment.getCreateDate()));
			}
			if(comment.getRepMessage() != null){
				contentText.setText(comment.getRepMessage());
			}
			// Shown for any reply aimed at a user. If both target names are empty, the label keeps
			// its layout text.
			if(comment.isToUser()){
				replyWhoText.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(comment.getToNickname())){
					replyWhoText.setText("回复" + comment.getToNickname() + ":");
				}else if(!StringUtils.isEmpty(comment.getToUsername())){
					replyWhoText.setText("回复" + StringUtils.parsePhoneNum(comment.getToUsername()) + ":");
				}
			}else{
				replyWhoText.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * set the emoji keyboard height to the last known soft keyboard height,
	 * read from the preferences, or a default when none is stored yet.
	 */
	private void setupEmojiKeyboard() {
		// 250dp fallback, used until a real soft keyboard height has been measured and stored
		// under last_keyboard_height.
		int defalutHeight = DensityUtils.dip2px(this, 250f);
		int keyboardHeight = getPreferences(MODE_PRIVATE).getInt("last_keyboard_height", defalutHeight);
		ViewGroup.LayoutParams params = emojiKeyboard.getLayoutParams();
		if (params != null) {
			params.height = keyboardHeight;
			emojiKeyboard.setLayoutParams(params);
		}

		// Runs before each frame. Returning false cancels that frame so the layout can settle
		// after a panel change; true lets the frame through when nothing changed.
		commentEdit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// keyboardPending is set while the soft keyboard is being dismissed to make room
				// for the panel. While the keyboard is still up, a measured height above
				// keyboardMinHeight that differs from the panel's is copied to the panel and
				// saved. Once the keyboard is gone, the panel opens and the flag clears.
				if (keyboardPending) {
					if (isSoftKeyboardShown()) {  //soft keyboard is still shown
						ViewGroup.LayoutParams params = emojiKeyboard.getLayoutParams();
						int height = keyboardHeight();
						if (height > keyboardMinHeight && height != params.height) {
							params.height = height;
							emojiKeyboard.setLayoutParams(params);
							getPreferences(MODE_PRIVATE).edit().putInt("last_keyboard_height", height).apply();
						}
					} else {
						showEmojiKeyboard();
						keyboardPending = false;
					}
				} else {
					// The soft keyboard came up while the panel was open, for example through
					// showSoftInput2, so the panel is hidden to keep both from stacking.
					if (isEmojiKeyboardVisible() && isSoftKeyboardShown()) {
						hideEmojiKeyboard();
					} else {
						return true;
					}
				}
				return false;
			}
		});



		emojiKeyboard.setOnBQKeyBoardLinstener(new EmojiKeyboard.OnBQKeyBoardLinstener() {

			@Override
			public void clickEmoji(BQEmoji bqEmoji) {
				// The code is appended at the end of the text, not at the cursor.
				commentEdit.append(bqEmoji.getEmojiCode());
			}

			@Override
			public void clickDelete() {

			}
		});
	}
	@OnClick(R.id.face_keyboard_checkbox)
	public void toggleShowKeyboard() {
		toggleEmojiKeyboard();
	}
	/**
	 * when emoji keyboard visibility state toggle, always occur with soft keyboard.
	 */
	private void toggleEmojiKeyboard() {

		// With the panel open, the soft keyboard is raised, and the pre-draw listener then hides
		// the panel. With the keyboard up, it is hidden and keyboardPending defers the panel until
		// it has gone. With neither showing, the panel opens at once.
		if (isEmojiKeyboardVisible()) {

			showSoftInput2(commentEdit);
		} else if (isSoftKeyboardShown()) {
			keyboardPending = true;
			hideSoftInput(commentEdit);
		} else {
			showEmojiKeyboard();
		}

	}

	private boolean isSoftKeyboardShown() {
		// With the panel hidden, any gap over keyboardMinHeight (80 px, unscaled) counts as a
		// keyboard. With the panel visible, the panel itself lifts the edit area, so the gap must
		// exceed its height plus 80. Example: a 700 px panel with a 760 px gap is not a keyboard
		// (760 < 780), but a 1500 px gap is.
		return (keyboardHeight() > keyboardMinHeight && !isEmojiKeyboardVisible()) || (keyboardHeight() > emojiKeyboard.getHeight() + keyboardMinHeight && isEmojiKeyboardVisible());
	}

	private void showSoftInput2(View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	private void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Taken only once. It is right only if neither keyboard nor panel is showing at that
		// moment, and later window size changes are not picked up.
		if (hasFocus && mainBottom <= 0) {
			mMainContainer.getGlobalVisibleRect(visibleRect);
			mainBottom = visibleRect.bottom;
		}
	}

	private void showEmojiKeyboard() {
		if (emojiKeyboard.getVisibility() != View.VISIBLE) {
			emojiKeyboard.setVisibility(View.VISIBLE);
		}
	}

	private void hideEmojiKeyboard() {
		if (emojiKeyboard.getVisibility() != View.GONE) {
			emojiKeyboard.setVisibility(View.GONE);
		}
	}

	private boolean isEmojiKeyboardVisible() {
		return emojiKeyboard.getVisibility() == View.VISIBLE;
	}

	/**
	 * get keyboard height as the distance between the main container's bottom and the edit area's bottom
	 */
	private int keyboardHeight() {
		// Example: mainBottom 1920 and edit area bottom 1100 give 820 px.
		return mainBottom - editAreaBottom();
	}

	private int editAreaBottom() {
		// Overwrites the shared visibleRect.
		editArea.getGlobalVisibleRect(visibleRect);
		return visibleRect.bottom;
	}
}
