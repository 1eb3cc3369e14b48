package com.gallanor.foundation.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated clicks: a click within the interval (500 ms unless given)
 * after the last one it passed on is ignored.
 */
public class DelayedClickListener implements View.OnClickListener {
    private static final int DEFAULT_INTERVAL = 500;

    private final View.OnClickListener listener;
    private final int interval;
    private long lastClickTime = -1;

    public DelayedClickListener(View.OnClickListener listener) {
        this(listener, DEFAULT_INTERVAL);
    }

    public DelayedClickListener(View.OnClickListener listener, int interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
