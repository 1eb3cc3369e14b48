/*
 * Wraps a DoneCallback as a Runnable so that it can be posted; run forwards to onDone and does
 * nothing when the callback is null.
 */
package diyi.book.helper;

public final class CallbackRunnable implements Runnable {

    final CardAnimationHelper.DoneCallback callback;
    final CardAnimationHelper host;

    public CallbackRunnable(CardAnimationHelper host, CardAnimationHelper.DoneCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null)
            callback.onDone();
    }
}
