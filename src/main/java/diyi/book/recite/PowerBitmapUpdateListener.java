/*
 * Animates the current track's power bitmap frame by frame. Each animator update takes the integer
 * animated value as an index into owner.powerBitmaps and pushes the track to the evaluation
 * background.
 */
package diyi.book.recite;

import android.animation.ValueAnimator;

final class PowerBitmapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReciteComponent owner;

    PowerBitmapUpdateListener(ReciteComponent reciteComponent) {
        owner = reciteComponent;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Updates are skipped while no track is current. The animated value must stay within the
        // bounds of powerBitmaps.
        if (owner.currentTrackInfo != null) {
            int frameIndex = (Integer) valueAnimator.getAnimatedValue();
            owner.currentTrackInfo.powerBitmap = owner.powerBitmaps[frameIndex];
            owner.evaluationBg.setSingleClicking(owner.currentTrackInfo);
        }
    }
}
