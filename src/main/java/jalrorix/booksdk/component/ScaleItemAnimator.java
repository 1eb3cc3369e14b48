/*
 * The add animation starts at once inside animateAdd rather than being queued, and its start and
 * finish are reported to the parent animator around it.
 */
package jalrorix.booksdk.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator whose added rows grow from nothing to full size; the other changes are the default ones.
 */
public class ScaleItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.setScaleX(0f);
        view.setScaleY(0f);
        dispatchAddStarting(holder);
        final ViewPropertyAnimator animation = view.animate();
        animation.scaleX(1f).scaleY(1f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Dropped first, since the view's animator is reused and would otherwise repeat
                // this finish on its next animation.
                animation.setListener(null);
                view.setScaleX(1f);
                view.setScaleY(1f);
                dispatchAddFinished(holder);
            }
        }).start();
        // False: nothing is pending, so no runPendingAnimations call is needed.
        return false;
    }
}
