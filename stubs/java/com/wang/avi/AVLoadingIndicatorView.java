/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: a small loading
 * indicator, three dots that pulse in turn while the view is shown.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Lacks show(), hide() and setIndicator(), which the library's view has, so only visibility and
 * window attachment start or stop the dots here.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Runs from 0 to DOTS; the dot whose index it is passing is drawn largest.
     */
    private float mPhase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs reach only the superclass, so indicatorName and indicatorColor in a layout change
        // nothing; the library reads both, and its default colour is white.
        mPaint.setColor(Color.parseColor("#1E88E5"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float maxRadius = Math.min(step, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < DOTS; i++) {
            float distance = Math.abs(mPhase - i - 0.5f);
            float scale = Math.max(0.4f, 1f - distance / DOTS * 2f);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, maxRadius * scale, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isShown() && getWindowToken() != null) {
            if (mAnimator == null) {
                mAnimator = ValueAnimator.ofFloat(0f, DOTS);
                mAnimator.setDuration(900);
                mAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mAnimator.setInterpolator(new LinearInterpolator());
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mPhase = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                mAnimator.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
