package jalrorix.booksdk.component;

import android.view.View;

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
        view.animate().scaleX(1f).scaleY(1f).setDuration(getAddDuration()).withEndAction(() -> {
            view.setScaleX(1f);
            view.setScaleY(1f);
            dispatchAddFinished(holder);
        }).start();
        return false;
    }
}
