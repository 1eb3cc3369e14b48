/*
 * Sends the end of a click animation to ReciteComponent.finishClickAnimation for the owning
 * component, after the base adapter's own end handling has run.
 */
package diyi.book.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ClickAnimEndAdapter extends AnimatorListenerAdapter {
    final ReciteComponent owner;

    ClickAnimEndAdapter(ReciteComponent reciteComponent) {
        owner = reciteComponent;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ReciteComponent.finishClickAnimation(owner);
    }
}
