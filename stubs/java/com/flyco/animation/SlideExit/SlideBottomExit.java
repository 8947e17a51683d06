/*
 * Stand-in for FlycoAnimation's SlideBottomExit: the view slides down off the bottom edge of the
 * screen, fading out.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    public SlideBottomExit() {
        duration = 300;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, screenHeight(view)),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
