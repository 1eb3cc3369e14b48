/*
 * Click listener base that debounces taps: subclasses override doClick for accepted clicks and may
 * override doFastClick for clicks arriving within 500 ms of the last accepted one. Because onClick
 * is final, the analytics tracking call runs on every click, debounced or not.
 */
package com.norlatix.common.listener;

import android.util.Log;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class SimpleClickListener implements View.OnClickListener {

    private static final String TAG = "SimpleClickListener";

    // Prevent fast click, for quickly multiple clicks result in calling onClick multiple times.
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private long mLastClickTime;

    protected void doClick(View v) {

    }

    protected void doFastClick(View v) {
        Log.d(TAG, "fast click");
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        if (System.currentTimeMillis() - mLastClickTime > MIN_CLICK_INTERVAL) {
            mLastClickTime = System.currentTimeMillis();
            doClick(v);
        } else {
            doFastClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
