/*
 * Stand-in for FlycoDialog's BaseBubblePopup (com.flyco.dialog.widget.popup.base): a popup-style
 * BaseDialog that wraps onCreateBubbleView() in a rounded bubble and, when given an anchor view,
 * opens just below that view.
 */
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {

    private View mAnchorView;

    public BaseBubblePopup(Context context) {
        this(context, null);
    }

    public BaseBubblePopup(Context context, View anchorView) {
        super(context, true);
        mAnchorView = anchorView;
    }

    public abstract View onCreateBubbleView();

    @Override
    public View onCreateView() {
        // The bubble is plain white with 5dp corners and no pointer, unlike FlycoDialog's bubble
        // popup, which draws a triangle toward its anchor.
        LinearLayout bubble = new LinearLayout(mContext);
        bubble.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        int padding = dp2px(8);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.addView(onCreateBubbleView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bubble;
    }

    @Override
    public void setUiBeforShow() {
        if (mAnchorView != null) {
            int[] location = new int[2];
            mAnchorView.getLocationOnScreen(location);
            getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.x = location[0];
            lp.y = location[1] + mAnchorView.getHeight();
            getWindow().setAttributes(lp);
        }
    }
}
