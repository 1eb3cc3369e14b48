/*
 * Keeps one process-wide list of SmsListener objects and at most one SmsBroadcastReceiver that
 * feeds them. startListening adds a listener and registers the receiver on first use. Each
 * received body is fanned out through dispatchSms, and stopListening clears every listener and
 * unregisters the receiver.
 */
package com.norlatix.sms;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;

public class SmsManager {
    private static final String TAG = "SmsManager";
    private static SmsManager instance;
    private final ArrayList<SmsListener> listeners = new ArrayList<>();
    private SmsBroadcastReceiver smsReceiver;

    public static SmsManager getInstance() {
        if (instance == null) {
            instance = new SmsManager();
        }
        return instance;
    }

    public void dispatchSms(String msg) {
        // Iterates over a copy because a listener may call stopListening, which clears the list,
        // while dispatch is still running.
        for (SmsListener listener : new ArrayList<>(listeners)) {
            listener.onSmsReceived(msg);
        }

    }

    public interface SmsListener {
        void onSmsReceived(String msg);
    }

    private SmsManager() {

    }

    public void startListening(Context context, SmsListener listener) {
        if (listener == null || context == null) {
            return;
        }
        Log.d(TAG, "start listen");
        // The listener is added on every call, duplicates included, while the receiver is
        // registered only if none exists.
        addListener(listener);

        if (smsReceiver == null) {
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            SmsBroadcastReceiver receiver = new SmsBroadcastReceiver(new SmsBroadcastReceiver.SmsMessageListener() {
                @Override
                public void onSmsBodyReceived(String smsBody) {
                    Log.e(TAG, "onReceived: ");
                    dispatchSms(smsBody);
                }
            });
            smsReceiver = receiver;
            // The BROADCAST_SMS permission argument limits delivery to senders that hold that
            // permission.
            context.registerReceiver(receiver, filter, "android.permission.BROADCAST_SMS", null);
        }
    }

    public void stopListening(Context context) {
        if (context == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (smsReceiver == null) {
            return;
        }
        Log.d(TAG, "stop listen");
        // Removes every listener, not just the caller's. unregisterListener removes a single one
        // and leaves the receiver registered.
        listeners.clear();
        context.unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }

    public void unregisterListener(SmsListener listener) {
        if (listener == null) {
            return;
        }
        Log.d(TAG, "stop listen");
        removeListener(listener);
    }

    private void addListener(SmsListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void removeListener(SmsListener listener) {
        listeners.remove(listener);
    }
}
