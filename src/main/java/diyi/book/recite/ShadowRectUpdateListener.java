/*
 * Fades in a shadow over the current track: each update copies the track's bmpDstRect into a
 * reused RectF and hands it over with an alpha taken from the animation fraction.
 */
package diyi.book.recite;

import android.animation.ValueAnimator;
import android.graphics.RectF;

final class ShadowRectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RectF rect;
    final ReciteComponent owner;

    ShadowRectUpdateListener(ReciteComponent reciteComponent, RectF rectF) {
        owner = reciteComponent;
        rect = rectF;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (owner.currentTrackInfo != null) {
            rect.set(owner.currentTrackInfo.bmpDstRect);
            // A fraction from 0 to 1 maps to an alpha from 0 to 255; for example, 0.5 gives 127
            // after truncation.
            owner.evaluationBg.setShadowRectF(rect, (int) (valueAnimator.getAnimatedFraction() * 255));
        }
    }
}
