/*
 * Calls onPoll repeatedly while the activity is in the foreground. onResume sets resumed and posts
 * the poll message at once. Each handled poll calls onPoll and reposts the message after
 * pollIntervalMillis. onPause clears resumed and removes any queued poll message, which ends the
 * chain.
 */
package com.gallanor.hpbase.activity;

import android.os.Message;

import com.gallanor.hpbase.base.BaseActivity;

public abstract class AbstractPrinterStatusActivity extends BaseActivity {

    private final int pollMessageWhat = 111;
    private boolean resumed;

    private long pollIntervalMillis = 3000; //hp设备状态的轮询间隔3s

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The resumed check stops the chain if a poll message is still delivered after onPause.
        if (msg.what == pollMessageWhat && resumed) {
            onPoll();
            mHandler.sendEmptyMessageDelayed(pollMessageWhat, pollIntervalMillis);
        }
    }

    public abstract void onPoll();

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        mHandler.removeMessages(pollMessageWhat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        mHandler.sendEmptyMessage(pollMessageWhat);
    }
}
