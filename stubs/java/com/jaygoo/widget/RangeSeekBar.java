/*
 * Stand-in for Jay-Goo's RangeSeekBar (JitPack only): a single-thumb seek bar from 0 to 100 that
 * is dragged by touch, reports changes to its listener and can show step markers.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RangeSeekBar extends View {

    /** The thumb of the bar: where it stands between the bar's minimum and maximum. */
    public class SeekBar {
        public float getProgress() {
            return value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar = new SeekBar();
    private final List<Integer> stepsDrawable = new ArrayList<>();
    private float min = 0f;
    private float max = 100f;
    private float value;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's view, which reads its own range and colour attributes from the layout,
     * this stub reads no custom XML attributes: the range stays 0 to 100 until setRange is called,
     * and the colours are the fixed ones in onDraw.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(value);
    }

    public void setProgress(float progress) {
        value = Math.max(min, Math.min(max, progress));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, value, false);
        }
    }

    public void setStepsDrawable(List<Integer> drawables) {
        stepsDrawable.clear();
        stepsDrawable.addAll(drawables);
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    private float valueAt(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return min + fraction * (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                value = valueAt(event.getX());
                invalidate();
                if (listener != null) listener.onRangeChanged(this, value, value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        float x = left + (right - left) * (value - min) / Math.max(1f, max - min);
        paint.setColor(Color.parseColor("#00B9FF"));
        canvas.drawLine(left, y, x, y, paint);
        int count = stepsDrawable.size();
        for (int i = 0; i < count; i++) {
            Drawable d = getContext().getDrawable(stepsDrawable.get(i));
            if (d == null) continue;
            float cx = count == 1 ? left : left + (right - left) * i / (count - 1);
            int half = Math.max(4, getHeight() / 6);
            d.setBounds((int) cx - half, (int) y - half, (int) cx + half, (int) y + half);
            d.draw(canvas);
        }
        canvas.drawCircle(x, y, getHeight() / 4f, paint);
    }
}
