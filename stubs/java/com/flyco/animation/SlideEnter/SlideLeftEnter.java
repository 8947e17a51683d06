/*
 * Stand-in for FlycoAnimation's SlideLeftEnter: the view slides in from the left edge of the
 * screen.
 */
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideLeftEnter extends BaseAnimatorSet {

    public SlideLeftEnter() {
        duration = 300;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", -screenWidth(view), 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
