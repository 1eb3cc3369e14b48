/*
 * Starts playback of the given Lottie view when run, so posting it defers the start.
 */
package diyi.book.adapter;

import com.airbnb.lottie.LottieAnimationView;

final class LottieStartRunnable implements Runnable {
    final DyComponentClickReadAdapter.PageViewHolder holder;
    final LottieAnimationView view;

    @Override
    public final void run() {
        this.view.playAnimation();
    }

    LottieStartRunnable(DyComponentClickReadAdapter.PageViewHolder holder, LottieAnimationView view) {
        this.holder = holder;
        this.view = view;
    }
}
