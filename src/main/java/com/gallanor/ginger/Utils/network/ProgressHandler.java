/*
 * Delivers transfer progress to the UI thread. A background sender posts messages whose what is 1,
 * 2 or 3 and whose obj is a ProgressModel. handleMessage unpacks the model and passes its bytes,
 * total and done flag to onProgress, onStart or onFinish, which subclasses implement.
 */
package com.gallanor.ginger.Utils.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of progress messages (what 1 progress, 2 start, 3 finish, each carrying a
 * {@link ProgressModel}); it holds its listener weakly.
 */
public abstract class ProgressHandler extends Handler {
    private final WeakReference<UIProgressListener> listenerRef;

    public ProgressHandler(UIProgressListener listener) {
        // Binding to the main looper makes every callback run on the UI thread, whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<>(listener);
    }

    public abstract void onProgress(UIProgressListener listener, long progress, long total, boolean done);

    public abstract void onStart(UIProgressListener listener, long progress, long total, boolean done);

    public abstract void onFinish(UIProgressListener listener, long progress, long total, boolean done);

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before what is checked, so the obj of any message sent here must be a
        // ProgressModel, or null for codes other than 1 to 3.
        ProgressModel model = (ProgressModel) msg.obj;
        // The listener may already have been collected, so the callbacks can receive null here.
        UIProgressListener listener = listenerRef.get();
        if (msg.what == 1) {
            onProgress(listener, model.getCurrentBytes(), model.getContentLength(), model.isDone());
        } else if (msg.what == 2) {
            onStart(listener, model.getCurrentBytes(), model.getContentLength(), model.isDone());
        } else if (msg.what == 3) {
            onFinish(listener, model.getCurrentBytes(), model.getContentLength(), model.isDone());
        } else {
            super.handleMessage(msg);
        }
    }
}
