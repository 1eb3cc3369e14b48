package diyi.book.controller;

import core.book.dialog.PwdDialogFragment;

import diyi.book.listener.ConfirmCancelListener;

/**
 * Passes the password dialog's confirm back to the listener held by the request callback.
 */
final class DyMagicClickReadController$11$1 implements PwdDialogFragment.CallBackListener {
    final DyMagicClickReadController$11 requestCallback;

    @Override
    public final void onConfirm() {
        ConfirmCancelListener listener = requestCallback.listener;
        // With a null listener, confirm does nothing. onCancel never forwards anything.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    DyMagicClickReadController$11$1(DyMagicClickReadController$11 requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public final void onCancel() {}
}
