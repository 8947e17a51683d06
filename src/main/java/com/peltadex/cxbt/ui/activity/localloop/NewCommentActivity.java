/*
 * Lets the user write a reply to a post, listing the comments passed in through the intent, and
 * switches the space below the edit area between the system soft keyboard and an in-app emoji
 * panel. Sending goes through BBSPostPresenter.replyPost, and the result comes back through
 * showResult or showFailure. On success, a local copy of the comment is put at the top of the list
 * and returned to the caller, and the screen closes. Keyboard switching measures the gap between
 * the root layout's bottom, captured at first window focus, and the edit area's bottom. A pre-draw
 * listener rechecks that gap after each layout, and the waitingForKeyboard flag carries a toggle
 * request across frames.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.bean.BBSCommentResult;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopInfo;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObservable;
import com.peltadex.cxbt.ui.adapter.CommentAdapter;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.peltadex.cxbt.ui.view.emojikeyboard.BQEmoji;
import com.peltadex.cxbt.ui.view.emojikeyboard.EmojiKeyboard;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewCommentActivity extends MvpActivity implements BBSPostView<ApiResponseResult>{

    @Bind(R.id.comment_good_img)
    ImageButton mGoodClickBtn;
    @Bind(R.id.comment_good_count)
    TextView mGoodClickCount;
    @Bind(R.id.face_keyboard_checkbox)
    CheckBox mKeyboardBtn;
    @Bind(R.id.comment_edit)
    EditText mCommentEditText;
    @Bind(R.id.comment_list)
    ListView mCommentList;
    @Bind(R.id.comment_first_time)
    TextView commentFirstText;
    @Bind(R.id.comment_edit_finish)
    TextView commentEditFinish;
    @Bind(R.id.emojikeyboard)
    EmojiKeyboard emojiKeyboard;
    @Bind(R.id.comment_buttom_edit)
    RelativeLayout editArea;
    @Bind(R.id.root_layout)
    View mMainContainer;

    /**
     * Replaced by the intent's list when one is given. After a send the newest comment sits at
     * index 0, and the same list backs the adapter and the published loop event.
     */
    private List<BBSComment> comments = new ArrayList<>();
    CommentAdapter adapter;
    /**
     * Holds the text of the last send attempt; showResult reads it back to build the local
     * comment.
     */
    String commentText;

    private String postUid;
    private String postEnterType;

    /**
     * Pixel y of the root layout's visible bottom; stays 0 until the window first gains focus.
     */
    private int screenBottom;
    /**
     * Scratch rect reused by onWindowFocusChanged and getEditAreaBottom, so each read is taken
     * right after it is filled.
     */
    private Rect visibleRect = new Rect();
    /**
     * Gaps under the edit area at or below this many pixels count as no keyboard showing.
     */
    private int minKeyboardHeight = 80;
    /**
     * Set when the soft keyboard is being hidden so that the emoji panel can take its place;
     * cleared by the pre-draw listener once the gap closes.
     */
    private boolean waitingForKeyboard;

    private LoadingDialog loadingDialog;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_edit);

        // The extra is read twice, once to test it and once to cast it; without it the list stays
        // empty.
        if (getIntent().getSerializableExtra("comment_ten_list") != null) {
            comments = (List<BBSComment>) getIntent().getSerializableExtra("comment_ten_list");
        }


        // Must run after setContentView, because it reads the bound emojiKeyboard and
        // mCommentEditText.
        initEmojiKeyboard();
        postUid = getIntent().getStringExtra("post_uid");
        postEnterType = getIntent().getStringExtra("post_enter_type");
        loadingDialog = new LoadingDialog(this);

        // With no comments, no adapter is set; showResult creates one lazily after the first
        // reply.
        if (comments.size() <= 0) {
            setFirstCommentMode(true);
        } else {
            setFirstCommentMode(false);
            setupCommentList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that the analytics page time covers only the
        // foreground period.
        MobclickAgent.onPageStart("发表评论");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发表评论");
    }


    private void initEmojiKeyboard() {
        // 250dp converted to pixels, for example 750 px at density 3; used only until a measured
        // height has been saved.
        int defaultKeyboardHeight = DensityUtils.dip2px(this, 250);
        int keyboardHeight = getPreferences(Context.MODE_PRIVATE).getInt("last_keyboard_height", defaultKeyboardHeight);
        ViewGroup.LayoutParams params = emojiKeyboard.getLayoutParams();
        if (params != null) {
            params.height = keyboardHeight;
            emojiKeyboard.setLayoutParams(params);
        }

        // Swaps between the soft keyboard and the emoji panel once the layout has settled
        mCommentEditText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // While waiting, a gap above the threshold means the soft keyboard is still up, so
                // its height is copied into the panel. Once the gap closes, the list scrolls to
                // its end and the panel is shown in that space.
                if (waitingForKeyboard) {
                    if (hasRoomForKeyboard()) {
                        ViewGroup.LayoutParams params = emojiKeyboard.getLayoutParams();
                        int updateKeyboardSize = getAvailableKeyboardHeight();
                        // Saves only real, changed heights, for example 720 px against a stored
                        // 750 px, so the next launch sizes the panel to the last soft keyboard
                        // seen.
                        if (updateKeyboardSize > minKeyboardHeight && updateKeyboardSize != params.height) {
                            params.height = updateKeyboardSize;
                            emojiKeyboard.setLayoutParams(params);
                            getPreferences(Context.MODE_PRIVATE).edit().putInt("last_keyboard_height", updateKeyboardSize).apply();
                        }
                    } else {
                        if (mCommentList.getAdapter() != null) {
                            mCommentList.setSelection(mCommentList.getAdapter().getCount() - 1);
                        }
                        showEmojiKeyboard();
                        waitingForKeyboard = false;
                    }
                } else {
                    // With the panel showing, room beyond panel height plus threshold means the
                    // soft keyboard has opened above it, so the panel is hidden.
                    if (isEmojiKeyboardShowing() && hasRoomForKeyboard()) {
                        if (mCommentList.getAdapter() != null) {
                            mCommentList.setSelection(mCommentList.getAdapter().getCount() - 1);
                        }
                        hideEmojiKeyboard();
                    } else {
                        // Returning true lets this frame draw. Returning false below cancels it,
                        // so the half-switched layout is skipped and the next pass runs.
                        return true;
                    }
                }
                return false;
            }
        });

        emojiKeyboard.setOnBQKeyBoardLinstener(new EmojiKeyboard.OnBQKeyBoardLinstener() {
            @Override
            public void clickEmoji(BQEmoji emoji) {
                mCommentEditText.append(emoji.getEmojiCode());
            }

            @Override
            public void clickDelete() {
            }
        });
    }

    @OnClick(R.id.face_keyboard_checkbox)
    public void toggleShowKeyboard() {
       toggleKeyboard();
    }

    @OnClick(R.id.comment_edit_finish)
    public void ClickEditFinish(){
        // Empty text and text over 280 chars are rejected with a toast. Otherwise the dialog
        // opens, and showResult or showFailure closes it.
        commentText = mCommentEditText.getText().toString();
        if (commentText.length() <= 0){
            toastShow("请输入内容");
        } else if(commentText.length() > 280){
            toastShow("最多输入140个汉字");
        } else {
            // The dialog is dismissed by showResult or showFailure.
            loadingDialog.show();
            ((BBSPostPresenter) mvpPresenter).replyPost(postUid, commentText, "0", null);
        }

    }

    private void setupCommentList(){
        adapter = new CommentAdapter(this,comments);
        mCommentList.setAdapter(adapter);
    }

    private void setFirstCommentMode(boolean isfirst){

         // The like button is hidden in both modes; only the count and the first-comment prompt
         // swap.
         if(isfirst) {
             commentFirstText.setVisibility(View.VISIBLE);
             mGoodClickBtn.setVisibility(View.GONE);
             mGoodClickCount.setVisibility(View.GONE);
         }else{
             commentFirstText.setVisibility(View.GONE);
             mGoodClickBtn.setVisibility(View.GONE);
             mGoodClickCount.setVisibility(View.VISIBLE);
         }

    }


    /**
     * Split out from createPresenter so that a subclass can supply another presenter;
     * ClickEditFinish casts mvpPresenter to this type.
     */
    protected BBSPostPresenter buildPresenter(){
        return new BBSPostPresenter(this);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showFailure(String type, int statusCode, String msg) {

        // Guarded because this can arrive while the dialog is not showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        toastShow(msg);
    }

    @Override
    public void showWarning(String msg) {
    }

    @Override
    public void showResult(String type,ApiResponseResult result){
        // Results of other request types are ignored.
        if (type.equals("reply_post")) {
            if(result.isSuccess()){
                BBSCommentResult commentResult = (BBSCommentResult)result.getData();

                BBSComment comment = new BBSComment();
                comment.setCreateDate(SystemTool.getCurrentDateTime());
                comment.setRepUid(commentResult.getId());
                comment.setUser(UserHelper.getLocalUserInfo(this));
                comment.setRepMessage(commentText);
                comment.setMyselfComment(true);
                // Inserted at 0 so the new comment leads the list; setSelection(0) then scrolls to
                // it.
                comments.add(0,comment);

                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }else{
                    adapter = new CommentAdapter(NewCommentActivity.this,comments);
                    mCommentList.setAdapter(adapter);
                }

                mCommentList.setSelection(0);
                mCommentEditText.setText("");


                loadingDialog.dismiss();

                // The caller receives the new comment under "new_comment_info" with RESULT_OK.
                Intent itent = new Intent();
                itent.putExtra("new_comment_info" , comment);
                setResult(RESULT_OK,itent);

                // Only entries from the loop fragment also publish an event; the postEnterType
                // check guards against a missing extra.
                if(!StringUtils.isEmpty(postEnterType) && postEnterType.equals("entry_type_loopfragment") ){
                    notifyLoopCommentAdded();
                }

                finish();

            }else{
                loadingDialog.dismiss();
                toastShow(result.getMessage());
            }
        }
    }


    private void notifyLoopCommentAdded(){
        // The loop event reuses LocalLoopInfo fields: the title tags the kind, imageUrl carries
        // the post uid and content carries the new count, for example 3 old comments plus 1 gives
        // "4".
        LocalLoopInfo info = new LocalLoopInfo();
        info.setTitle("comment_post");
        info.setImageUrl(postUid);
        info.setComments(comments);
        info.setContent(String.valueOf(comments.size()));
        LocalLoopObservable.getInstance().publish(info);
    }



    private void toggleKeyboard() {
        // Three cases. If the panel is up, the soft keyboard is asked for and the pre-draw
        // listener hides the panel. If the soft keyboard is up, it is hidden and the panel follows
        // once the gap closes. If neither is up, the panel shows at once.
        if (isEmojiKeyboardShowing()) {
            showSoftKeyboard(mCommentEditText);
        } else if (hasRoomForKeyboard()) {
            waitingForKeyboard = true;
            hideSoftKeyboard(mCommentEditText);
        } else {
            if (mCommentList.getAdapter() != null) {
                mCommentList.setSelection(mCommentList.getAdapter().getCount() - 1);
            }
            showEmojiKeyboard();
        }
    }

    private boolean hasRoomForKeyboard() {
        // Example: screenBottom 1920 and edit bottom 1200 give a 720 px gap. With the panel
        // hidden, 720 > 80 is true. With a 600 px panel showing, 720 > 680 is also true, which
        // means the soft keyboard is above it.
        return (getAvailableKeyboardHeight() > minKeyboardHeight && !isEmojiKeyboardShowing()) || (getAvailableKeyboardHeight() > emojiKeyboard.getHeight() + minKeyboardHeight && isEmojiKeyboardShowing());
    }

    private void showSoftKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    private void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Captured once, while nothing is open below the edit area. Before that, screenBottom is
        // 0, the gap is negative and no room is reported.
        if (hasFocus && screenBottom <= 0) {
            mMainContainer.getGlobalVisibleRect(visibleRect);
            screenBottom = visibleRect.bottom;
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

    private boolean isEmojiKeyboardShowing() {
        return emojiKeyboard.getVisibility() == View.VISIBLE;
    }

    private int getAvailableKeyboardHeight() {
        // Negative or small results mean nothing is open below the edit area.
        return screenBottom - getEditAreaBottom();
    }

    private int getEditAreaBottom() {
        editArea.getGlobalVisibleRect(visibleRect);
        return visibleRect.bottom;
    }
}
