/*
 * Draws watched-second marks under the standard seek bar. setMarks stores the array and redraws,
 * and onDraw splits the track width evenly among the flags, so the marks line up with time only
 * when the array has one flag per second of the video.
 */
package com.example.exoaudioplayer.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The player's seek bar; it can mark the parts of the video already watched (one mark a second) under its track. */
public class CSeekBar extends AppCompatSeekBar {
    private final Paint markPaint = new Paint();
    private boolean[] marks;

    public CSeekBar(Context context) {
        this(context, null);
    }

    public CSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marks are drawn in amber.
        markPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
    }

    public void setMarks(boolean[] marks) {
        this.marks = marks;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (marks != null && marks.length > 0) {
            float left = getPaddingLeft();
            // Width per flag: 1000 px wide with 20 px of padding on each side and 96 flags gives
            // 10 px per flag.
            float step = (getWidth() - left - getPaddingRight()) / (float) marks.length;
            // The 3 px strip starts 2 px below the vertical centre.
            float top = getHeight() / 2f + 2;
            for (int i = 0; i < marks.length; i++) {
                if (marks[i]) canvas.drawRect(left + i * step, top, left + (i + 1) * step, top + 3, markPaint);
            }
        }
        // The track and thumb are drawn after the marks, so they paint over them.
        super.onDraw(canvas);
    }
}
