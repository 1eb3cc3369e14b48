/*
 * Clips a frame layout's children to a rounded rectangle and paints its background color inside
 * the same clip, so both the fill and the children get rounded corners. The clip path is rebuilt
 * only in onSizeChanged, from the cornerRadius current at that moment.
 */
package com.gallanor.rn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundCornerLayout extends FrameLayout {
    private int cornerRadius = 0;
    private int backgroundColor = Color.TRANSPARENT;

    private Path clipPath;
    private RectF bounds;

    public RoundCornerLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShapes();
    }

    private void initShapes() {
        clipPath = new Path();
        bounds = new RectF();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore scope the clip to this view's own drawing, so it does not affect what
        // the parent draws afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawColor(backgroundColor);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        bounds.set(0, 0, w, h);
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color is stored rather than passed to the framework background, which is drawn
        // outside this clip; dispatchDraw applies it on the next draw.
        backgroundColor = color;
    }

    public void setRadius(int radius) {
        // A new radius is read only when onSizeChanged next rebuilds the path.
        this.cornerRadius = radius;
    }
}
