/*
 * drawItems turns each item's distance from the centre into an angle on a drum whose radius is
 * half the wheel height; items a quarter turn or more away are skipped.
 */
package com.gallanor.rn.widget.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A wheel whose items lie on a drum: items shrink and fade with their angle from the centre.
 */
public class WheelCurvedPicker extends WheelCrossPicker {
    private static final int VISIBLE_ITEMS = 7;

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height of 2·7·itemSpace/π makes half the drum's circumference 7 item spaces; with
        // itemSpace 40 that is 178 pixels plus padding.
        int height = (int) (VISIBLE_ITEMS * itemSpace / Math.PI * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void drawItems(Canvas canvas) {
        if (itemSpace <= 0) {
            return;
        }
        float radius = wheelRect.height() / 2f;
        float centerY = wheelRect.centerY();
        int half = VISIBLE_ITEMS / 2 + 1;
        int shift = Math.round(-moveOffset / itemSpace);
        for (int i = -half; i <= half; i++) {
            int index = itemIndex + shift + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // Offset of this item from the centre: with itemSpace 40, moveOffset -90 and shift 2,
            // i = 0 gives -10, so that item takes currentTextColor.
            float distance = (i + shift) * itemSpace + moveOffset;
            double angle = distance / radius;
            if (radius <= 0 || Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float scale = (float) Math.cos(angle);
            float y = centerY + (float) (radius * Math.sin(angle));
            paint.setTextSize(textSize * scale);
            paint.setColor(Math.abs(distance) < itemSpace / 2f ? currentTextColor : textColor);
            // setAlpha must follow setColor, which resets the alpha; at an angle of π/3 the scale
            // is 0.5, giving half the text size and alpha 127.
            paint.setAlpha((int) (255 * scale));
            canvas.drawText(data.get(index), wheelRect.centerX(), y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
