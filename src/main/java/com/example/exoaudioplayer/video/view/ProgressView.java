/*
 * Fills a bar from the left across the played fraction of the view's width; setProgress computes
 * the fraction and requests a redraw.
 */
package com.example.exoaudioplayer.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The thin played-part bar at the player's bottom while its controls are hidden. */
public class ProgressView extends View {
    private final Paint paint = new Paint();
    private float fraction;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x33, 0xCC, 0x66));
    }

    public void setProgress(int duration, int position) {
        // Position 45000 of 90000 fills half; a position past the end fills the whole width, and a
        // duration of 0 fills nothing.
        fraction = duration > 0 ? Math.min(1f, position / (float) duration) : 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
