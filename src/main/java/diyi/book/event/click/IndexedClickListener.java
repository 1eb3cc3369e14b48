/*
 * Click listener that carries a fixed position and, on each click, passes that position and the
 * clicked view to its callback, so one callback can serve many indexed views.
 */
package diyi.book.event.click;

import android.view.View;

public final
class IndexedClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void _internalCallbackOnClick(final int position, final View v);
    }

    final IndexedClickListener.ClickCallback callback;
    final int position;


    public
    IndexedClickListener(final IndexedClickListener.ClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.callback._internalCallbackOnClick(position, v);
    }
}
