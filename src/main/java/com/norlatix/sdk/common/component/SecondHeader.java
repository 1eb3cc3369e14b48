package com.norlatix.sdk.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norlatix.sdk.common.utils.Utils;

/**
 * Header of a partly paid order: what was paid and what is pending, with the countdown of
 * FirstHeader.
 */
public class SecondHeader extends FirstHeader {
    private final TextView mPaidView;

    public SecondHeader(Context context) {
        this(context, null);
    }

    public SecondHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaidView = addText(context);
    }

    public void setPaidFee(long paidFee) {
        mPaidView.setText(Utils.getFullPrice(paidFee));
    }

    public void setPendingFee(long pendingFee) {
        mFeeView.setText(Utils.getFullPrice(pendingFee));
    }
}
