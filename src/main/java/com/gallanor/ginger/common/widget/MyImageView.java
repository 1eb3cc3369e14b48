/*
 * Extends RatioImageView only to guard drawing: onDraw delegates to the parent and, if any
 * Exception escapes, logs a message and the stack trace, skipping that frame's drawing instead of
 * crashing.
 */
package com.gallanor.ginger.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gallanor.ginger.common.widget.split.RatioImageView;
import com.gallanor.log.LogUtils;

public class MyImageView extends RatioImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /*
         * Drawing may throw "Canvas: trying to use a recycled bitmap"; log it instead of crashing.
         */
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            LogUtils.e("MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
            e.printStackTrace();
        }

    }
}
