/*
 * Stand-in for FlycoAnimation's SlideBottomEnter: the view slides up from the bottom edge of the
 * screen.
 */
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomEnter extends BaseAnimatorSet {

    public SlideBottomEnter() {
        duration = 300;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", screenHeight(view), 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
