/*
 * Stand-in for FlycoAnimation's SlideLeftExit: the view slides off the left edge of the screen,
 * fading out.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideLeftExit extends BaseAnimatorSet {

    public SlideLeftExit() {
        duration = 300;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth(view)),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
