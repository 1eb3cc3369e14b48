/*
 * Draws a circular progress ring sized to the view's padded area. setProgress clamps its value to
 * between 0 and maxProgress and redraws, and onDraw draws the grey track first and then the arc
 * over it. Both paints share a stroke width of four density-independent pixels.
 */
package com.gallanor.comres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gallanor.comres.R;

/**
 * Upload progress as a ring: a grey track with an arc in the theme colour, from the top clockwise,
 * for progress out of maxProgress (100 unless set).
 */
public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int maxProgress = 100;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels: at a density of 2.75 the stroke is 11 px.
        float stroke = 4f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to maxProgress: with a maximum of 100, 150 becomes 100 and -5
        // becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so pulling the bounds in by half its width keeps
        // the whole ring inside the padding. An 11 px stroke is inset by 5.5 px.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // With a maximum of zero or less only the empty track is drawn, so the sweep is never
        // divided by zero.
        if (maxProgress > 0) {
            // The sweep is 360 degrees times the fraction done: 25 out of 100 sweeps 90 degrees,
            // ending at the three o'clock position.
            canvas.drawArc(bounds, -90, 360f * progress / maxProgress, false, arcPaint);
        }
    }
}
