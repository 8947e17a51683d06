/*
 * Stand-in for FlycoAnimation's BaseAnimatorSet (com.flyco.animation), which no registry serves.
 * A subclass fills animatorSet in setAnimation(View); the dialogs play it on their content view.
 */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    /**
     * Rebuilt before every run, so a set played more than once does not pile up animators.
     */
    protected AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Default length in ms; setAnimation may set its own.
     */
    protected long duration = 500;

    public abstract void setAnimation(View view);

    /**
     * Builds the animators for view and starts them; listener (may be null) hears the end.
     */
    public void playOn(View view, Animator.AnimatorListener listener) {
        // Unlike FlycoAnimation, which first resets the view's alpha, scale, rotation and
        // translation, this stub starts from whatever state the last run left.
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        setAnimation(view);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * Distance in px of a slide across the whole screen, vertical or horizontal.
     */
    protected static float screenHeight(View view) {
        return view.getResources().getDisplayMetrics().heightPixels;
    }

    protected static float screenWidth(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }

    protected static float dp(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
