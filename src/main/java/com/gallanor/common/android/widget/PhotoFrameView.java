/*
 * Paints a white border over the view's edges and leaves the inner area untouched. The border is
 * one inset wide on three sides. The fourth side, the right when horizontal and the bottom
 * otherwise, is three insets wide, using the size captured in onMeasure.
 */
package com.gallanor.common.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.foundation.design.DisplayUtils;

public class PhotoFrameView extends View {
    private int inset;
    private boolean horizontal;
    private Paint fillPaint;
    private int measuredWidth, measuredHeight;

    public PhotoFrameView(Context context) {
        this(context, null);
    }

    public PhotoFrameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inset = DisplayUtils.dip2px(context, 8.0F);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // 一侧留出三倍宽的白边
        if (horizontal) {
            // Example: with an inset of 24 px on a 600 x 400 view, the clipped-out window runs
            // from 24,24 to 528,376, so the right border is 72 px.
            canvas.clipRect(new RectF(inset, inset, measuredWidth - 3 * inset, measuredHeight - inset), Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(new RectF(inset, inset, measuredWidth - inset, measuredHeight - 3 * inset), Region.Op.DIFFERENCE);
        }
        canvas.drawColor(Color.WHITE);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public void setHorizontal(boolean horizontal) {
        // No invalidate here, so the new side shows only on the next redraw.
        this.horizontal = horizontal;
    }
}
