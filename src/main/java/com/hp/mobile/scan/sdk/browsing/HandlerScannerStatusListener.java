/*
 * Relays scanner status updates to a wrapped listener on the thread of a given Looper. A status
 * change travels as two ints in arg1 and arg2, and an error travels as the exception in obj.
 * HandlerCallback uses the what code to choose onStatusChanged or onError on the wrapped listener.
 * Both methods below only enqueue a message, so the wrapped listener runs later on the looper
 * thread.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hp.mobile.scan.sdk.DeviceStatusMonitor;
import com.hp.mobile.scan.sdk.ScannerException;

import java.util.Objects;

class HandlerScannerStatusListener implements DeviceStatusMonitor.ScannerStatusListener {

    private static final int MSG_STATUS = 0;
    private static final int MSG_ERROR = 1;

    private final DeviceStatusMonitor.ScannerStatusListener listener;
    private final Handler handler;

    public HandlerScannerStatusListener(Looper looper, DeviceStatusMonitor.ScannerStatusListener listener) {
        Objects.requireNonNull(looper, "Looper can't be null");
        Objects.requireNonNull(listener, "Listener can't be null");
        this.listener = listener;
        handler = new Handler(looper, new HandlerCallback());
    }

    private class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STATUS:
                    // arg1 holds the feeder value and arg2 the flatbed value, in the order set by
                    // onStatusChanged.
                    listener.onStatusChanged(msg.arg1, msg.arg2);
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
    public void onStatusChanged(int feeder, int flatbed) {
        // The two status ints go in arg1 and arg2, so no object has to be attached to the message.
        handler.sendMessage(handler.obtainMessage(MSG_STATUS, feeder, flatbed));
    }
}
