/*
 * Digit edit text used as the amount entry of the split-pay page; it adds nothing to its base
 * beyond the layout constructor.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;

import com.norlatix.sdk.common.component.UCashierDigitEditText;

/**
 * Amount field of the split-pay page.
 */
public class SplitPayInputView extends UCashierDigitEditText {
    public SplitPayInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
