/*
 * Read-only counterpart of the digit input: shows text in the digit font asset, always laid out
 * left to right and without the font's extra padding, and does no formatting.
 */
package com.norlatix.sdk.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norlatix.sdk.common.data.UCashierConfig;

@SuppressLint("AppCompatCustomView")
public class UCashierDigitTextView extends TextView {

    public UCashierDigitTextView(Context context) {
        this(context, null);
    }

    public UCashierDigitTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCashierDigitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                UCashierConfig.getDigitFontName()));
        // LTR keeps numbers in left-to-right order even when the surrounding layout is
        // right-to-left.
        setTextDirection(View.TEXT_DIRECTION_LTR);
        setIncludeFontPadding(false);
    }
}
