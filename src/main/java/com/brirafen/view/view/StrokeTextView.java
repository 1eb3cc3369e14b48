/*
 * Draws text with an outline by stacking two text views: an inner AppCompatTextView built from the
 * same attributes paints the text with a STROKE style in the outline color, and this view paints
 * the normal fill on top. The inner view is not added to any view hierarchy; this view forwards
 * its text, measuring, layout, auto-size settings and layout params to it so both render the same
 * glyphs in the same place.
 */
package com.brirafen.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import diyi.book.R;

public class StrokeTextView extends AppCompatTextView {
    private AppCompatTextView innerTextView = null;
    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attrs and style so text size, typeface and padding match this view.
        innerTextView = new AppCompatTextView(context, attrs, defStyleAttr);
        TextPaint textPaint = innerTextView.getPaint();
        textPaint.setStyle(Paint.Style.STROKE);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyleAttr, 0);
        // The outline color defaults to white and its width to 0 when the attributes are absent.
        int stroke = arr.getColor(R.styleable.StrokeTextView_stroke_color, Color.WHITE);
        float strokeWidth = arr.getDimension(R.styleable.StrokeTextView_strokeWidth, 0.0f);
        innerTextView.setTextColor(stroke);
        // Gravity is copied only here; changing this view's gravity later does not reach the inner
        // view.
        innerTextView.setGravity(getGravity());
        textPaint.setStrokeWidth(strokeWidth);
        arr.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the stroke first lets the fill from super cover the inner half of the outline,
        // so only its outer edge shows.
        innerTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gets the same bounds so its layout matches; it is drawn on this view's canvas through
        // onDraw.
        innerTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence innerContent = innerTextView.getText();
        CharSequence outerContent = getText();
        // Text is copied into the inner view only here, so the outline follows text changes once a
        // measure pass runs; postInvalidate queues a redraw with the new outline text.
        if (innerContent == null || !innerContent.equals(outerContent)) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs so both views wrap and size the text identically.
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize,
                                                            int autoSizeMaxTextSize,
                                                            int autoSizeStepGranularity,
                                                            int unit) throws IllegalArgumentException {
        super.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize,
                autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        // innerTextView is null until the constructor body assigns it, so a call made before then
        // updates only this view.
        if (innerTextView != null) {
            innerTextView.setAutoSizeTextTypeUniformWithConfiguration(
                    autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
        innerTextView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Sharing the params keeps the inner view's size rules in step with this one.
        innerTextView.setLayoutParams(params);
    }

    public void setStrokeColor(int stroke) {
        // Only the outline color changes; invalidate redraws this view, which redraws the inner
        // one through onDraw.
        innerTextView.setTextColor(stroke);
        invalidate();
    }
}
