/*
 * Passes each float animated value to ReciteComponent.setPowerScale, together with the owner's
 * current track at that moment.
 */
package diyi.book.recite;

import android.animation.ValueAnimator;

final class PowerSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReciteComponent owner;

    PowerSizeUpdateListener(ReciteComponent reciteComponent) {
        owner = reciteComponent;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ReciteComponent.setPowerScale(owner, owner.currentTrackInfo, (Float) valueAnimator.getAnimatedValue());
    }
}
