/*
 * Stand-in for VoiceLineView (JitPack only): a wave line whose height follows the volume set on
 * it.
 */
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes are not read: the color and stroke width are fixed here, while the
     * library takes them from its styled attributes.
     */
    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#00B9FF"));
        paint.setStrokeWidth(4f);
    }

    /** Volume from 0 to 100. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amplitude = mid * volume / 100f;
        float step = Math.max(1f, getWidth() / 24f);
        for (int i = 0; i < 24; i++) {
            float h = amplitude * (float) Math.abs(Math.sin(i * 0.6));
            canvas.drawLine(i * step, mid - h, i * step, mid + h, paint);
        }
    }
}
