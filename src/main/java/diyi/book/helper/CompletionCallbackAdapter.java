/*
 * Adapts a FinishListener to DoneCallback, so onDone calls onFinished, and a null listener makes
 * onDone do nothing.
 */
package diyi.book.helper;

public final class CompletionCallbackAdapter implements CardAnimationHelper.DoneCallback {

    final CardAnimationHelper.FinishListener listener;
    final CardAnimationHelper host;

    public CompletionCallbackAdapter(CardAnimationHelper host, CardAnimationHelper.FinishListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onDone() {

        if(listener != null)
            listener.onFinished();
    }
}
