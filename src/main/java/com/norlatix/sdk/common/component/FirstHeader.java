package com.norlatix.sdk.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.sdk.common.listener.UCashierPayCountListener;
import com.norlatix.sdk.common.utils.CountdownHelper;
import com.norlatix.sdk.common.utils.Utils;

/**
 * Header of a pay page: the order, the amount to pay and the time left to pay it. The
 * countdown runs on CountdownHelper and tells its listener when time is up.
 */
public class FirstHeader extends LinearLayout {
    protected final TextView mOrderDescView;
    protected final TextView mFeeView;
    private final TextView mCountdownView;
    private final CountdownHelper mCountdown = new CountdownHelper();
    private UCashierPayCountListener mListener;

    public FirstHeader(Context context) {
        this(context, null);
    }

    public FirstHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mOrderDescView = addText(context);
        mFeeView = addText(context);
        mCountdownView = addText(context);
    }

    protected TextView addText(Context context) {
        TextView view = new TextView(context);
        addView(view);
        return view;
    }

    public void setOrderDesc(String desc) {
        mOrderDescView.setText(desc);
    }

    /** Shows the fee that is still to pay. */
    public void update(long totalFee, long payFee) {
        mFeeView.setText(Utils.getFullPrice(payFee));
    }

    public void setCountdownVisible(boolean visible) {
        mCountdownView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Counts down the given seconds; the listener hears when they are over. */
    public void setExpireTime(long seconds, UCashierPayCountListener listener) {
        mListener = listener;
        mCountdown.startCount(seconds, new CountdownHelper.CountdownCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(String minuteSecond) {
                mCountdownView.setText(minuteSecond);
            }

            @Override
            public void onCompleted() {
                if (mListener != null) {
                    mListener.onCompleted();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public boolean isCounting() {
        return mCountdown.isRunning();
    }

    public void pause() {
        mCountdown.pause();
    }

    public void resume() {
        mCountdown.resume();
    }

    public void cancelPayCount() {
        mCountdown.cancelCount();
    }
}
