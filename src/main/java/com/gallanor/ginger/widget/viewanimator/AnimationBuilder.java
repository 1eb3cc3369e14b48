/*
 * Builds a group of property animations fluently. Each property call adds one ObjectAnimator for
 * the current target view, andAnimate switches the target for the calls after it, and dp, duration
 * and onStop set how the next values or the whole run behave. start hands the collected animators,
 * the duration and the stop listener to the ViewAnimator that created this builder, which plays
 * them together.
 */
package com.gallanor.ginger.widget.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects property animations of one or more views, then plays them with {@link #start()}. */
public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final List<Animator> animators = new ArrayList<>();
    private View view;
    private boolean nextValuesInDp;
    /**
     * Milliseconds for the whole run, unless duration is called.
     */
    private long duration = 3000;
    private AnimationListener.Stop stopListener;

    AnimationBuilder(ViewAnimator viewAnimator, View view) {
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    /** The values of the next property are in dp. */
    public AnimationBuilder dp() {
        nextValuesInDp = true;
        return this;
    }

    /** The properties that follow animate this view, together with the earlier ones. */
    public AnimationBuilder andAnimate(View view) {
        this.view = view;
        return this;
    }

    public AnimationBuilder translationX(float... values) {
        return property("translationX", values);
    }

    public AnimationBuilder translationY(float... values) {
        return property("translationY", values);
    }

    public AnimationBuilder rotation(float... values) {
        return property("rotation", values);
    }

    private AnimationBuilder property(String name, float... values) {
        // The dp flag covers only the one property call that follows it and is then reset; values
        // are scaled in place, so with a density of 3, dp().translationY(10) becomes 30 pixels.
        if (nextValuesInDp) {
            float density = view.getResources().getDisplayMetrics().density;
            for (int i = 0; i < values.length; i++) {
                values[i] *= density;
            }
            nextValuesInDp = false;
        }
        // The animator binds the view that is current at this call, so a later andAnimate does not
        // retarget it.
        animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start(animators, duration, stopListener);
    }

    public void cancel() {
        viewAnimator.cancel();
    }
}
