/*
 * Removes a finished Lottie view from the holder's energy layout so played animations do not pile
 * up. After a cancel the removal waits one second on the layout's message queue, while a normal
 * end removes the view at once.
 */
package diyi.book.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

final class LottieAnimatorListener extends AnimatorListenerAdapter {
    final DyComponentClickReadAdapter.PageViewHolder holder;
    final LottieAnimationView view;

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Delayed by 1000 ms; the view stays in the layout during that second.
        holder.energyLayout.postDelayed(new Runnable() {
            @Override
            public final void run() {
                holder.energyLayout.removeView(LottieAnimatorListener.this.view);
            }
        }, 1000L);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        holder.energyLayout.removeView(this.view);
    }

    LottieAnimatorListener(DyComponentClickReadAdapter.PageViewHolder holder, LottieAnimationView view) {
        this.holder = holder;
        this.view = view;
    }
}
