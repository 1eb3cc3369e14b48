/*
 * Runs one ChangeBounds transition on an ImageView inside a ViewGroup. It records the image's
 * current bounds, shrinks its layout params to 1 by 1 pixel at the stored margins, and lets the
 * transition animate the change over 700 ms. When the transition ends, the image is removed from
 * the container and the FlyCallback fires.
 */
package diyi.book.helper;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

/**
 * Shrinks the image toward the given margins, then removes it and reports completion.
 */

final class FlyImageRunnable implements Runnable {

    final ImageView image;
    final ViewGroup container;
    final TabFlyHelper.FlyCallback callback;
    /**
     * Target top and left margins in pixels where the shrinking image ends up.
     */
    final int marginTop;
    final int marginLeft;
    final TabFlyHelper owner;

    FlyImageRunnable(TabFlyHelper tabFlyHelper, ImageView imageView, ViewGroup viewGroup, TabFlyHelper.FlyCallback done, int top, int left) {
        this.owner = tabFlyHelper;
        this.image = imageView;
        this.container = viewGroup;
        this.callback = done;
        this.marginTop = top;
        this.marginLeft = left;
    }

    @Override
    public final void run() {
        TransitionSet set = new TransitionSet();
        set.addTransition(
                new ChangeBounds().setDuration(700).addTarget(image).addListener(
                        new TransitionListenerAdapter() {
                            @Override
                            public final void onTransitionEnd(@NonNull Transition transition) {
                                // Removal happens before onDone, so the callback sees the
                                // container without the image; the callback is called without a
                                // null check and must be set.
                                container.removeView(image);
                                callback.onDone();
                            }
                        }
                )
        );
        // beginDelayedTransition must run before the layout params change so it captures the
        // starting bounds, and the image must already have a ViewGroup parent.
        TransitionManager.beginDelayedTransition((ViewGroup) image.getParent(), set);
        // The cast requires the image's layout params to be FrameLayout.LayoutParams, otherwise a
        // ClassCastException is thrown.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
        lp.width = 1;
        lp.height = 1;
        lp.topMargin = marginTop;
        lp.leftMargin = marginLeft;
        image.setLayoutParams(lp);
    }
}
