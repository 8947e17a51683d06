/*
 * Shows a full-screen panel that slides in from the left, with one forum comment as a header above
 * a text box for replying to it. The caller passes the comment through setData and a listener
 * through setOnCommitReplyListener before show. setUiBeforShow then fills the header and wires the
 * back and finish buttons. Finishing checks the length of the typed text and hands the original
 * comment and the text to the listener. The dialog does not close itself after a commit.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flyco.animation.SlideEnter.SlideLeftEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.common.utils.StringUtils;

public class ReplyCommentDialog extends BaseDialog {

    private EditText replyEditText;
    private CheckBox keyBoardBox;
    private ImageView userHeadView;
    private TextView tvUserName, tvTime, tvContent, tvReplyBtn, tvReplywho, completeBtn;
    private BBSComment comment;
    private RelativeLayout backBtn;
    /**
     * Receives the validated reply. When it is null, pressing finish after validation does
     * nothing.
     */
    private OnCommitReplyListener onCommitReplyListener;

    public ReplyCommentDialog(Context context) {
        super(context);
    }

    public ReplyCommentDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public void setOnCommitReplyListener(OnCommitReplyListener onCommitReplyListener) {
        this.onCommitReplyListener = onCommitReplyListener;
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        heightScale(1.0f);
        showAnim(new SlideLeftEnter());
        dismissAnim(new com.flyco.animation.SlideExit.SlideLeftExit());
        View view = View.inflate(mContext, R.layout.reply_comment, null);
        // Gives the panel a light grey background with 5dp rounded corners.
        view.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(5)));
        backBtn = (RelativeLayout) view.findViewById(R.id.reply_back);
        completeBtn = (TextView) view.findViewById(R.id.comment_edit_finish);
        keyBoardBox = (CheckBox) view.findViewById(R.id.face_keyboard_checkbox);
        replyEditText = (EditText) view.findViewById(R.id.comment_edit);
        userHeadView = (ImageView) view.findViewById(R.id.comment_item_headimg);
        tvUserName = (TextView) view.findViewById(R.id.comment_item_name);
        tvTime = (TextView) view.findViewById(R.id.comment_item_date);
        tvContent = (TextView) view.findViewById(R.id.comment_item_content);
        tvReplyBtn = (TextView) view.findViewById(R.id.comment_item_reply);
        tvReplywho = (TextView) view.findViewById(R.id.comment_item_reply_who);
        // The comment item layout's own reply button is hidden, since this panel is already the
        // reply form.
        tvReplyBtn.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        updateUi();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = replyEditText.getText().toString();
                // Empty text shows a toast asking for content and stops without calling the
                // listener.
                if (content.length() <= 0) {
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                } else if (content.length() > 280) {
                    Toast.makeText(mContext, "最多输入140个汉字", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (onCommitReplyListener != null) {
                    onCommitReplyListener.onCommitReply(comment, content);
                }
            }
        });
    }


    /**
     * Fills the comment header. When no comment was set, every header view keeps its layout
     * default.
     */
    private void updateUi() {
        if (comment != null) {
            // The avatar comes from the user's image URL when that is non-empty, and otherwise
            // from the bundled default head image.
            if (!StringUtils.isEmpty(comment.getUser().getUsrImage())) {
                Glide.with(mContext).load(comment.getUser().getUsrImage()).into(userHeadView);
            } else {
                Glide.with(mContext).load(Integer.valueOf(R.mipmap.common_head_img)).into(userHeadView);
            }
            // The name falls back from the nickname to the username formatted by parsePhoneNum. If
            // both are null, the name view is left unchanged.
            if (comment.getUser().getUsrNickname() != null) {
                tvUserName.setText(comment.getUser().getUsrNickname());
            } else {
                if (comment.getUser().getUsrUsername() != null) {
                    tvUserName.setText(StringUtils.parsePhoneNum(comment.getUser().getUsrUsername()));
                }
            }
            if (comment.getCreateDate() != null) {
                tvTime.setText(StringUtils.friendlyTime(comment.getCreateDate()));
            }
            if (comment.getRepMessage() != null) {
                tvContent.setText(comment.getRepMessage());
            }
            // For a reply aimed at another user, shows a "回复<name>:" prefix, using the same
            // nickname-then-username fallback. Otherwise the prefix view is hidden.
            if (comment.isToUser()) {
                tvReplywho.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(comment.getToNickname())) {
                    tvReplywho.setText("回复" + comment.getToNickname() + ":");
                } else {
                    if (!StringUtils.isEmpty(comment.getToUsername())) {
                        tvReplywho.setText("回复" + StringUtils.parsePhoneNum(comment.getToUsername()) + ":");
                    }
                }
            } else {
                tvReplywho.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must be set before show for the header to be filled.
     */
    public void setData(BBSComment comment) {
        this.comment = comment;
    }

    public interface OnCommitReplyListener {
        void onCommitReply(BBSComment comment, String content);
    }

}
