package com.jalrorix.tools;

import io.reactivex.disposables.Disposable;

/**
 * Holds the subscription of a send so callers can cancel it through dispose().
 */
public final class DingMessageSender {
    public Disposable disposable;

    /**
     * Cancels at most once; the field is cleared only when the subscription was still live.
     */
    public final void dispose() {
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    public static final class MessageItem {
        public String key;
        public String value;
    }
}
