/*
 * Receives SMS broadcasts, joins the message bodies from all PDUs in the intent into one string,
 * and passes it to the listener given at construction.
 */
package com.norlatix.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SmsBroadcastReceiver";
    private SmsMessageListener listener;

    public interface SmsMessageListener {
        void onSmsBodyReceived(String smsDetail);
    }

    public SmsBroadcastReceiver(SmsMessageListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object[] messages = (Object[]) extras.get("pdus");
            byte[] bytes;
            SmsMessage sms;
            String detail;
            StringBuilder body = new StringBuilder();
            // A long SMS arrives as several PDUs, so the parts are appended in order. Parts with a
            // null body are skipped, and the listener is not called when the joined text is empty.
            for (Object message : messages) {
                bytes = (byte[]) message;
                sms = SmsMessage.createFromPdu(bytes);
                detail = sms.getMessageBody();
                if (detail != null) {
                    body.append(detail);
                }
            }
            if (body.length() > 0) {
                listener.onSmsBodyReceived(body.toString());
            }
        }
    }

}
