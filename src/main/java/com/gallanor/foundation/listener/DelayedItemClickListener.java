/*
 * Forwards a BaseQuickAdapter's item clicks to onDelayItemClick through one shared timestamp. A
 * click counts only if it lands 500 ms or more after the last forwarded one, measured on
 * elapsedRealtime, so system clock changes do not affect it.
 */
package com.gallanor.foundation.listener;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * List item click listener that drops an item click within 500 ms of the last one passed on.
 */
public class DelayedItemClickListener implements OnItemClickListener {
    public interface onDelayItemClick {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final onDelayItemClick listener;
    /**
     * Starts at -1 so the very first click is forwarded.
     */
    private long lastClickTime = -1;

    public DelayedItemClickListener(onDelayItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        long now = SystemClock.elapsedRealtime();
        // Measured from the last forwarded click, not the last tap: taps at 0, 400 and 800 ms
        // forward 0 and 800.
        if (lastClickTime >= 0 && now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        listener.onItemClick(adapter, view, position);
    }
}
