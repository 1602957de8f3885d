/*
 * Clears the shared AnimationState.running flag when an animation finishes; the start and repeat
 * callbacks do nothing.
 */
package app.core;

import android.view.animation.Animation;

/**
 * Resets AnimationState on animation end.
 */
public class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        AnimationState.running = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
