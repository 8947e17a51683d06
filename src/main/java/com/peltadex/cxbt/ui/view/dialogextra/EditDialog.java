/*
 * Builds a text-entry dialog with title, hint, clear, cancel and confirm controls, returning the
 * typed text to an OnClickComfirmListener. The fluent setters only store values. onCreateView
 * applies maxContentLength and isNumInput when the view is built, and setUiBeforShow applies the
 * rest. show and showEmail set the email flag just before the base show, so setUiBeforShow sees
 * whichever flag was set last. Confirm does not dismiss the dialog; only cancel does.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.ui.view.NoEmojEditText;

public class EditDialog extends BaseDialog {

    private String mTitle;
    private TextView tvTitle;
    private NoEmojEditText etContent;
    private String mHint;
    private Button cancelBtn;
    private Button comfirmBtn;
    private String mConfirmText;
    private String mCancelText;
    /**
     * Zero or less means no length filter is installed.
     */
    private int maxContentLength;
    private boolean enableEmail = false;
    private ImageView deleteImg;
    private OnClickComfirmListener onClickComfirmListener;
    private boolean isNumInput;

    public EditDialog(Context context) {
        super(context);
    }
    public EditDialog(Context context, boolean isNumInput) {
        super(context);
        this.isNumInput = isNumInput;
    }

    public OnClickComfirmListener getOnClickComfirmListener() {
        return onClickComfirmListener;
    }

    public void setOnClickComfirmListener(OnClickComfirmListener onClickComfirmListener) {
        this.onClickComfirmListener = onClickComfirmListener;
    }

    @Override
    public View onCreateView() {
        // Pan mode shifts the window instead of resizing it when the keyboard opens, which keeps
        // the edit field in view.
        widthScale(0.85f);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        showAnim(new BounceTopEnter());
        View v = View.inflate(mContext, R.layout.userinfo_edit_name, null);
        v.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(5)));
        etContent = (NoEmojEditText) v.findViewById(R.id.dialog_edit_edit);
        // Must be set through maxEditLength before the view is created, because the filter is
        // applied only here.
        if (maxContentLength > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxContentLength)});
        }
        // isNumInput is fixed at construction, and only the two-argument constructor can turn on
        // number-only input.
        if (isNumInput) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        tvTitle = (TextView) v.findViewById(R.id.dialog_edit_title);
        cancelBtn = (Button) v.findViewById(R.id.dialog_edit_cancel);
        comfirmBtn = (Button) v.findViewById(R.id.dialog_edit_comfirm);
        deleteImg = (ImageView) v.findViewById(R.id.dialog_edit_delete);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        if (mTitle != null) {
            tvTitle.setText(mTitle);
        }
        if (mHint != null) {
            etContent.setHint(mHint);
        }
        // A button label is replaced only when StringUtils.isEmpty rejects the stored text;
        // otherwise the label from the inflated layout stays.
        if (!StringUtils.isEmpty(mConfirmText)) {
            comfirmBtn.setText(mConfirmText);
        }
        if (!StringUtils.isEmpty(mCancelText)) {
            cancelBtn.setText(mCancelText);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setText("");
            }
        });

        // Runs on every pre-show setup, so the flag set by show or showEmail just before takes
        // effect here.
        etContent.enableEmail(enableEmail);

        comfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickComfirmListener != null) {
                    // Reads the raw text at click time, with no trimming or empty check.
                    String content = etContent.getText().toString();
                    onClickComfirmListener.onClickConfirm(content);
                }
            }
        });


    }

    public EditDialog title(String title) {
        mTitle = title;
        return this;
    }

    public EditDialog hint(String hint) {
        mHint = hint;
        return this;
    }

    public EditDialog confirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    public EditDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public EditDialog maxEditLength(int maxLength) {
        this.maxContentLength = maxLength;
        return this;
    }

    public void enableEmail(boolean isEnable) {
        this.enableEmail = isEnable;
    }

    /**
     * Acts on the edit field directly, so it works only after onCreateView has built the view.
     */
    public void setType(int i) {
        etContent.setInputType(i);
    }

    /**
     * Sets the flag before super.show so the setUiBeforShow that follows passes true to the edit
     * field.
     */
    public void showEmail() {
        enableEmail(true);
        super.show();
    }

    /**
     * Resets the flag so a plain show never keeps email mode from an earlier showEmail.
     */
    @Override
    public void show() {
        enableEmail(false);
        super.show();
    }
}
