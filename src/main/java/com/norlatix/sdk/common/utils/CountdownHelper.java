/*
 * Runs a seconds-based countdown on a Handler, calling back once per second with the remaining
 * time formatted as hours, minutes and seconds, plus days when needed. startCount records the
 * start time and posts the tick Runnable. Each tick recomputes the remaining time from the wall
 * clock, reposts itself while time remains and reports completion at zero. pause stops the ticking
 * without moving the start time, resume either reposts or completes, and cancelCount resets the
 * state and notifies onCancel.
 */
package com.norlatix.sdk.common.utils;

import android.content.Context;
import android.os.Handler;

import com.norlatix.sdk.common.R;
import com.norlatix.sdk.common.data.Client;

import java.util.Objects;

public class CountdownHelper {
    private static final int T_MILLISECONDS = 1000;
    private CountdownCallback mCallback;

    private long mCount = 0;
    private boolean mIsRunning = false;
    private Handler mHandler = new Handler();
    private long mStartTime;

    /**
     * Each tick recomputes the remaining time from mStartTime instead of decrementing a counter,
     * so handler delays do not add up to drift.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunning) {
                return;
            }

            long remainTime = getRemainTime();
            if (remainTime > 0) {
                mCallback.onProgress(toMinuteSecond(remainTime));
                mHandler.postDelayed(this, T_MILLISECONDS);
            } else {
                mIsRunning = false;
                mCallback.onCompleted();
                removeCallbacks();
            }
        }

    };

    private long getRemainTime() {
        long currentTime = System.currentTimeMillis();
        long passedTime = currentTime - mStartTime;
        // mCount is in seconds. For example, a count of 60 started 15,500 ms ago leaves 44,500 ms,
        // and the result is clamped to 0 once the total has passed.
        long totalTime = mCount * 1000;
        if (totalTime < passedTime) {
            return 0;
        } else {
            return totalTime - passedTime;
        }
    }

    private String toMinuteSecond(long millis) {
        Context context = Client.getContext();
        String day = context.getString(R.string.ucashier_time_formatter_day_symbol);
        String hour = context.getString(R.string.ucashier_time_formatter_hour_symbol);
        String minute = context.getString(R.string.ucashier_time_formatter_minute_symbol);
        String second = context.getString(R.string.ucashier_time_formatter_second_symbol);
        // Example: 90,061,000 ms gives s 90061, m 1501, h 25 and d 1, with remainders 1, 1 and 1.
        // The text is 1 with the day symbol, then 01 hour, 01 minute and 01 second.
        long s = millis / (1000);
        long m = s / (60);
        long h = m / (60);
        long d = h / 24;
        s = s % 60;
        m = m % 60;
        h = h % 24;

        if (d > 0) {
            return d + day + formatNum(h) + hour + formatNum(m) + minute + formatNum(s) + second;
        }
        return formatNum(h) + hour + formatNum(m) + minute + formatNum(s) + second;
    }

    public void cancelCount() {
        mIsRunning = false;
        mCount = 0;
        mStartTime = 0;
        removeCallbacks();
        if (mCallback != null) {
            // The callback is cleared after onCancel, so a later resume finds no callback to
            // notify.
            mCallback.onCancel();
            mCallback = null;
        }
    }

    public void resume(){
        // pause leaves mStartTime unchanged, so paused time still counts; resuming after the
        // deadline reports onCompleted at once.
        if(getRemainTime() > 0){
            mIsRunning = true;
            removeCallbacks();
            mHandler.postDelayed(mRunnable, 0);
        }else {
            mIsRunning = false;
            if(mCallback != null){
                mCallback.onCompleted();
            }
        }
    }

    public void startCount(long count, CountdownCallback cb) {
        Objects.requireNonNull(cb, "callback can`t be null");
        // Counts below 1 are raised to 1 second.
        if (count < 1) {
            count = 1;
        }
        if (mIsRunning) {
            // Clears ticks queued by the running countdown before it restarts.
            removeCallbacks();
        }
        mIsRunning = true;
        mCount = count;
        mCallback = cb;
        mStartTime = System.currentTimeMillis();
        mCallback.onStart();
        mHandler.postDelayed(mRunnable, 0);
    }

    private String formatNum(long d) {
        return String.format("%02d", d);
    }

    private void removeCallbacks() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void pause(){
        // Only the flag is cleared; the next queued tick sees it and returns without reposting.
        mIsRunning = false;
    }

    public interface CountdownCallback {
        void onStart();

        void onProgress(String minuteSecond);

        void onCompleted();

        void onCancel();
    }

}
