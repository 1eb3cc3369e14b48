package com.brirafen.view.view.text;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The comment input with emoji: text and emoji names, at most a set number of characters. */
public class ExpressionEditText extends AppCompatEditText {
    public ExpressionEditText(Context context) {
        super(context);
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLimit(int max) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }
}
