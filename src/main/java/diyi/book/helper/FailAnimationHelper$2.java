package diyi.book.helper;

import android.view.ViewGroup;

import io.reactivex.functions.Consumer;

/**
 * This runs on a Long tick. The close listener is notified first, then the overlay is removed and
 * the subscription disposed.
 */
public final class FailAnimationHelper$2 implements Consumer<Long> {
    final FailAnimationHelper outer;

    @Override
    public final void accept(Long t) throws Exception {
        this.outer.callback.onFailClose();
        if (this.outer.overlayView != null) {
            ((ViewGroup) this.outer.overlayView.getParent()).removeView(this.outer.overlayView);
            // The reference is cleared so that a later tick does not try to remove the overlay
            // again.
            this.outer.overlayView = null;
        }

        if (this.outer.disposable != null) {
            this.outer.disposable.dispose();
        }

    }

    public FailAnimationHelper$2(final FailAnimationHelper outer) {
        this.outer = outer;
    }
}
