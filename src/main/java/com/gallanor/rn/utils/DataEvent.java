/*
 * Passes string messages from any sender to a single registered receiver through a lazily created
 * singleton; messages sent while no receiver is set are dropped.
 */
package com.gallanor.rn.utils;

import android.annotation.SuppressLint;

public class DataEvent {
    @SuppressLint("StaticFieldLeak")
    private static volatile DataEvent instance = null;

    private Receiver receiver;

    private DataEvent() {

    }

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the inner check stops two threads from each creating one.
     */
    public static DataEvent getInstance() {
        if (instance == null) {
            synchronized (DataEvent.class) {
                if (instance == null) {
                    instance = new DataEvent();
                }
            }
        }
        return instance;
    }

    /**
     * After reset, the next getInstance call builds a new object with no receiver.
     */
    public void reset() {
        this.receiver = null;
        DataEvent.instance = null;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void sendMessage(String string) {
        if (receiver != null) {
            receiver.onMessage(string);
        }
    }

    public interface Receiver {
        void onMessage(String event);
    }
}
