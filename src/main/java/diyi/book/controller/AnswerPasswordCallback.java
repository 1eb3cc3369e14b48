package diyi.book.controller;

import core.book.dialog.PwdDialogFragment;

import diyi.book.listener.ConfirmCancelListener;

/**
 * Passes the password dialog's success back to the listener held by the request callback.
 */
final class AnswerPasswordCallback implements PwdDialogFragment.PwdCallback {
    final AnswerPasswordStateListener requestCallback;

    @Override
    public final void onSuccess() {
        ConfirmCancelListener listener = requestCallback.listener;
        // With a null listener, success does nothing. onClose never forwards anything.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    AnswerPasswordCallback(AnswerPasswordStateListener requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public final void onClose() {}
}
