/*
 * Stand-in for FlycoDialog's BaseDialog (com.flyco.dialog.widget.base), which no registry serves.
 * A Dialog without title whose content is the subclass's onCreateView(); before each show it calls
 * setUiBeforShow(), sizes the window by widthScale/heightScale of the screen and plays showAnim;
 * dismiss plays dismissAnim first when one is set.
 */
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /**
     * Parts of the screen width and height; a height of 0 leaves the height to the content.
     */
    private float mWidthScale = 1f;
    private float mHeightScale = 0f;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mDimEnabled;
    private boolean mDismissing;
    private View mContentView;

    public BaseDialog(Context context) {
        this(context, false);
    }

    /**
     * A popup-style dialog does not dim what is behind it.
     */
    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        mContext = context;
        mDimEnabled = !isPopupStyle;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContentView = onCreateView();
        setContentView(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * mWidthScale);
        lp.height = mHeightScale > 0 ? (int) (dm.heightPixels * mHeightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // A dismiss animation may have left the view faded or moved away.
        mContentView.setAlpha(1f);
        mContentView.setTranslationX(0f);
        mContentView.setTranslationY(0f);
        mContentView.setScaleX(1f);
        mContentView.setScaleY(1f);
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView, null);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mContentView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDismissing = false;
                dismissNow();
            }
        });
    }

    private void dismissNow() {
        super.dismiss();
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
