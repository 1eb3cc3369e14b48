/*
 * Relays capability results to a wrapped listener on the thread of a given Looper.
 * onCapabilitiesReceived and onError each wrap their argument in a Message's obj, tagged with its
 * own what code, and queue it on a Handler bound to that looper. HandlerCallback casts obj back to
 * the type that matches the code and calls the wrapped listener. Callers therefore never run the
 * wrapped listener on their own thread, and results arrive in queue order.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hp.mobile.scan.sdk.ScannerCapabilitiesFetcher;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;

import java.util.Objects;

class HandlerScannerCapabilitiesListener implements ScannerCapabilitiesFetcher.ScannerCapabilitiesListener {

    private static final int MSG_CAPABILITIES = 0;
    private static final int MSG_ERROR = 1;

    private final ScannerCapabilitiesFetcher.ScannerCapabilitiesListener listener;
    private final Handler handler;

    public HandlerScannerCapabilitiesListener(Looper looper, ScannerCapabilitiesFetcher.ScannerCapabilitiesListener listener) {
        Objects.requireNonNull(looper, "Looper can't be null");
        Objects.requireNonNull(listener, "Listener can't be null");
        this.listener = listener;
        handler = new Handler(looper, new HandlerCallback());
    }

    private class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Each cast relies on the code set in the matching send method below; a message with
            // another code returns false.
            switch (msg.what) {
                case MSG_CAPABILITIES:
                    listener.onCapabilitiesReceived((ScannerCapabilities) msg.obj);
                    return true;
                case MSG_ERROR:
                    listener.onError((ScannerException) msg.obj);
                    return true;
            }
            return false;
        }
    }

    @Override
    public void onError(ScannerException e) {
        handler.sendMessage(handler.obtainMessage(MSG_ERROR, e));
    }

    @Override
    public void onCapabilitiesReceived(ScannerCapabilities scannerCapabilities) {
        // The capabilities object is passed by reference, so changes made to it after this call
        // are visible when the looper delivers it.
        handler.sendMessage(handler.obtainMessage(MSG_CAPABILITIES, scannerCapabilities));
    }
}
