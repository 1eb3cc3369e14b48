/*
 * Plays a builder's animators together on one AnimatorSet. animate creates a fresh ViewAnimator
 * for each chain, so each builder owns its own set and cancel stops only that chain's run.
 */
package com.gallanor.ginger.widget.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.List;

/** A run of view property animations that play together, built with {@link AnimationBuilder}. */
public class ViewAnimator {
    private final AnimatorSet animatorSet = new AnimatorSet();

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(new ViewAnimator(), view);
    }

    ViewAnimator start(List<Animator> animators, long duration, final AnimationListener.Stop stop) {
        animatorSet.playTogether(animators);
        // The set's duration overrides each animator's own, so every property runs for the same
        // length of time.
        animatorSet.setDuration(duration);
        // Without a stop listener, no listener is added to the set.
        if (stop != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stop.onStop();
                }
            });
        }
        animatorSet.start();
        return this;
    }

    public void cancel() {
        animatorSet.cancel();
    }
}
