/*
 * Each draw recomputes wheelRect and currentItemRect, then lets the subclass draw its items and
 * lays the decor over them; subclasses read both rects inside drawItems.
 */
package com.gallanor.rn.widget.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.gallanor.rn.widget.wheelpicker.core.AbstractWheelDecor;
import com.gallanor.rn.widget.wheelpicker.core.AbstractWheelPicker;

/**
 * A wheel that knows the band of its current item (centred, one item space high) and draws an
 * optional decor over it.
 */
public abstract class WheelCrossPicker extends AbstractWheelPicker {
    protected final Rect wheelRect = new Rect();
    protected final Rect currentItemRect = new Rect();
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbstractWheelDecor decor;
    private boolean ignorePadding;

    public WheelCrossPicker(Context context) {
        super(context);
    }

    /**
     * With ignorePadding the wheel fills the whole view; otherwise it lies inside the padding.
     */
    public void setWheelDecor(boolean ignorePadding, AbstractWheelDecor decor) {
        this.ignorePadding = ignorePadding;
        this.decor = decor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ignorePadding) {
            wheelRect.set(0, 0, getWidth(), getHeight());
        } else {
            wheelRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        // A wheel from 0 to 280 with itemSpace 40 has centerY 140 and a band from 120 to 160; an
        // odd itemSpace such as 41 still gives a band 40 high.
        int half = itemSpace / 2;
        currentItemRect.set(wheelRect.left, wheelRect.centerY() - half, wheelRect.right, wheelRect.centerY() + half);
        drawItems(canvas);
        drawForeground(canvas);
    }

    protected abstract void drawItems(Canvas canvas);

    protected void drawForeground(Canvas canvas) {
        if (decor != null) {
            // Reset before each decor call, so settings the decor made on an earlier draw do not
            // carry over.
            decorPaint.reset();
            decorPaint.setAntiAlias(true);
            decor.drawDecor(canvas, wheelRect, currentItemRect, decorPaint);
        }
    }
}
