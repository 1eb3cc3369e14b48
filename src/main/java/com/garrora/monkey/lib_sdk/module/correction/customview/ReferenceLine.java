/*
 * Draws a rule-of-thirds grid: two vertical and two horizontal white lines, 1 px wide, that split
 * the view into nine cells.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 九宫格参考线
 */
public class ReferenceLine extends View {

    private Paint mLinePaint;

    public ReferenceLine(Context context) {
        super(context);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#ffffffff"));
        mLinePaint.setStrokeWidth((float) 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int startX = width / 3;
        int startY = height / 3;
        // Lines fall at multiples of width/3 using integer division. Width 1000 gives x 333 and
        // 666, and the count cap stops a third line at 999. Below width 3 the step is 0, so both
        // lines land on x 0.
        for (int i = startX, count = 0; i < width && count < 2; i += startX, count++) {
            canvas.drawLine((float) i, 0f, (float) (i), (float) (height), mLinePaint);
        }
        for (int i = startY, count = 0; i < height && count < 2; i += startY, count++) {
            canvas.drawLine(0f, (float) (i), (float) (width), (float) (i), mLinePaint);
        }
    }
}
