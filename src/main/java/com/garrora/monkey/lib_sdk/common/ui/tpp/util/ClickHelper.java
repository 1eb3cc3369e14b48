package com.garrora.monkey.lib_sdk.common.ui.tpp.util;

import android.view.View;

/**
 * Lets a view's click through only when the same view was not clicked within the last 500 ms.
 */
public class ClickHelper {
    private static final long INTERVAL = 500L;
    private static View lastView;
    private static long lastTime;

    public interface Callback {
        void onClick(View v);
    }

    public static void onlyFirstSameView(View v, Callback callback) {
        long now = System.currentTimeMillis();
        if (v == lastView && now - lastTime < INTERVAL) {
            return;
        }
        lastView = v;
        lastTime = now;
        callback.onClick(v);
    }
}
