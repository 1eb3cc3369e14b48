/*
 * Relays ticket validation callbacks to a wrapped listener on the thread of a given Looper. Each
 * callback packs its ticket or exception into a Message's obj and queues it on a Handler bound to
 * that looper. HandlerCallback then reads the what code and calls the matching method on the
 * wrapped listener. The calls below return at once, and the wrapped listener runs later, on the
 * looper thread, in queue order.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hp.mobile.scan.sdk.ScanTicketValidator;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.model.ScanTicket;

import java.util.Objects;

class HandlerScanTicketValidationListener implements ScanTicketValidator.ScanTicketValidationListener {

    /**
     * These codes only need to differ from each other, because each instance owns its own Handler.
     */
    private static final int MSG_TICKET = 0;
    private static final int MSG_ERROR = 1;

    private final ScanTicketValidator.ScanTicketValidationListener listener;
    private final Handler handler;

    public HandlerScanTicketValidationListener(Looper looper, ScanTicketValidator.ScanTicketValidationListener listener) {
        Objects.requireNonNull(looper, "Looper can't be null");
        Objects.requireNonNull(listener, "Listener can't be null");
        this.listener = listener;
        handler = new Handler(looper, new HandlerCallback());
    }

    private class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // An unknown code returns false, which lets the Handler's own handleMessage run
            // instead.
            switch (msg.what) {
                case MSG_TICKET:
                    listener.onTicketValidated((ScanTicket) msg.obj);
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
        // obtainMessage takes a Message from the shared pool with this handler as its target;
        // sendMessage only enqueues it.
        handler.sendMessage(handler.obtainMessage(MSG_ERROR, e));
    }

    @Override
    public void onTicketValidated(ScanTicket scanTicket) {
        handler.sendMessage(handler.obtainMessage(MSG_TICKET, scanTicket));
    }
}
