/*
 * Sits between a BaseQuickAdapter and the caller's onDelayItemClick. Each item-child click is
 * timed with elapsedRealtime and passed on only when 500 ms have gone by since the last click
 * passed on, whatever the item or position.
 */
package com.gallanor.foundation.listener;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Click listener of views inside list items that drops a click within 500 ms of the last one
 * passed on.
 */
public class DelayedItemChildClickListener implements OnItemChildClickListener {
    public interface onDelayItemClick {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final onDelayItemClick listener;
    /**
     * -1 means no click has been passed on yet, so the first one always goes through.
     */
    private long lastClickTime = -1;

    public DelayedItemChildClickListener(onDelayItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        long now = SystemClock.elapsedRealtime();
        // A dropped click does not move lastClickTime: clicks at 0, 300 and 600 ms pass the first
        // and third.
        if (lastClickTime >= 0 && now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        listener.onItemChildClick(adapter, view, position);
    }
}
