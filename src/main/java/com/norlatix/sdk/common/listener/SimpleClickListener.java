/*
 * Routes each click to doClick, unless it comes within 500 ms of the last accepted click, in which
 * case it goes to doFastClick; subclasses override either hook.
 */
package com.norlatix.sdk.common.listener;

import android.view.View;

public abstract class SimpleClickListener implements View.OnClickListener {
    private static final String TAG = "SimpleClickListener";
    private static final long FAST_CLICK_THRESHOLD = 500;

    /**
     * Starts at 0, so the first click is always accepted.
     */
    private long mLastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        if ((System.currentTimeMillis() - mLastClickTime) > FAST_CLICK_THRESHOLD) {
            mLastClickTime = System.currentTimeMillis();
            doClick(v);
        } else {
            doFastClick(v);
        }
    }

    protected void doClick(View v) {

    }

    protected void doFastClick(View v) {

    }
}
