/*
 * Relays scan progress to a wrapped listener on the thread of a given Looper. Pages and errors go
 * in a Message's obj, completion carries no payload, and the three kinds are told apart by their
 * what codes. HandlerCallback reads the code and calls onPageScanned, onError or onComplete on the
 * wrapped listener. Because one looper queue holds all three kinds, the wrapped listener sees
 * pages, errors and completion in the order they were reported.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hp.mobile.scan.sdk.ScanCapture;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.model.ScanPage;

import java.util.Objects;

class HandlerScanningProgressListener implements ScanCapture.ScanningProgressListener {

    /**
     * These codes start at 1, unlike the other relays; they only need to differ from each other
     * within this class.
     */
    private static final int MSG_PAGE = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;

    private final ScanCapture.ScanningProgressListener listener;
    private final Handler handler;

    public HandlerScanningProgressListener(Looper looper, ScanCapture.ScanningProgressListener listener) {
        Objects.requireNonNull(looper, "Looper can't be null");
        Objects.requireNonNull(listener, "Listener can't be null");
        this.listener = listener;
        handler = new Handler(looper, new HandlerCallback());
    }

    private class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERROR:
                    listener.onError((ScannerException) msg.obj);
                    return true;
                case MSG_PAGE:
                    listener.onPageScanned((ScanPage) msg.obj);
                    return true;
                case MSG_COMPLETE:
                    listener.onComplete();
                    return true;
            }
            return false;
        }
    }

    @Override
    public void onComplete() {
        // Completion sends only the code, with obj left null, since onComplete takes no argument.
        handler.sendMessage(handler.obtainMessage(MSG_COMPLETE));
    }

    @Override
    public void onError(ScannerException e) {
        handler.sendMessage(handler.obtainMessage(MSG_ERROR, e));
    }

    @Override
    public void onPageScanned(ScanPage page) {
        handler.sendMessage(handler.obtainMessage(MSG_PAGE, page));
    }
}
