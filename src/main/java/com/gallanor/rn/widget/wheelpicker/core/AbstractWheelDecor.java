package com.gallanor.rn.widget.wheelpicker.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Drawn over a wheel after its items: gets the wheel's bounds, the current item's bounds and a
 * paint of its own.
 */
public abstract class AbstractWheelDecor {
    public abstract void drawDecor(Canvas canvas, Rect wheelRect, Rect currentItemRect, Paint paint);
}
