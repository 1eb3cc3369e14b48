package diyi.book.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Animator listener for the fail animation. It makes the Lottie view visible as soon as the
 * animator starts.
 */
public final class FailAnimationHelper$1 extends AnimatorListenerAdapter {
    final FailAnimationHelper outer;
    final LottieAnimationView view;

    @Override
    public final void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        view.playAnimation();
    }

    public FailAnimationHelper$1(final FailAnimationHelper outer, final LottieAnimationView animationView) {
        this.outer = outer;
        this.view = animationView;
    }
}
