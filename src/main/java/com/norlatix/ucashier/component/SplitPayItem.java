/*
 * Row that creates its own two text views. The label comes from the android:text attribute of its
 * XML tag. The amount is end-aligned and set later as cents, shown as yuan with two decimals.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.sdk.common.utils.Utils;

/**
 * A row of the split-pay page: its label (android:text) and an amount in cents.
 */
public class SplitPayItem extends LinearLayout {
    private final TextView mAmountView;

    public SplitPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        // Only android:text is read from the tag's attributes, and the TypedArray is recycled
        // right after, as Android requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        label.setText(a.getText(0));
        a.recycle();
        mAmountView = new TextView(context);
        mAmountView.setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
        // Zero width with weight 1 gives the label all the leftover width, so the amount sits at
        // the end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mAmountView);
    }

    public void setAmount(double cents) {
        mAmountView.setText(Utils.getFullPrice(cents));
    }
}
