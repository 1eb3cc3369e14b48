/*
 * Runs when the boom animation ends on a ReciteComponent: it hides that animation view, then
 * resumes reciting through continueRecite(false).
 */
package diyi.book.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class BoomAnimEndAdapter extends AnimatorListenerAdapter {
    final ReciteComponent owner;

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.boomAnimation.setVisibility(View.GONE);
        owner.continueRecite(false);
    }


    BoomAnimEndAdapter(ReciteComponent reciteComponent) {
        owner = reciteComponent;
    }
}
