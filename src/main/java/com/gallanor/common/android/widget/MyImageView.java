/*
 * Image view built on RatioImageView that changes only one thing: drawing failures are kept from
 * escaping onDraw. The constructors just forward to the parent.
 */
package com.gallanor.common.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.split.RatioImageView;

public class MyImageView extends RatioImageView {
    public MyImageView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Any Exception from the parent draw is caught, not only recycled-bitmap errors, and each
        // is logged with the same fixed message; nothing is drawn for that pass.
        try {
            //在这里捕获canvas is recycled的异常
            super.onDraw(canvas);
        }catch (Exception e){

            LogUtils.log("MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
            e.printStackTrace();
        }

    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
