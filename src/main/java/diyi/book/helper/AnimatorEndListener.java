/*
 * Adapts an Animator end event to a TabAnimationHandler.AnimationCallback, so that an
 * ObjectAnimator can trigger the next step of the tab sequence. ShowTabsAction uses it to start
 * the tab bounces once the background bounce finishes, and a null action makes the end event a
 * no-op.
 */
package diyi.book.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorEndListener extends AnimatorListenerAdapter {
    final TabAnimationHandler callback;
    final TabAnimationHandler.AnimationCallback owner;

    AnimatorEndListener(TabAnimationHandler handler, TabAnimationHandler.AnimationCallback action) {
        this.callback = handler;
        this.owner = action;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        TabAnimationHandler.AnimationCallback action = this.owner;
        if (action != null) {
            action.onDone();
        }
    }
}
