/*
 * Draws a bitmap as an inline image that is vertically centred in its line box. It also reports
 * font metrics centred on the image, so the line is tall enough for it.
 */
package com.jalrorix.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CenteredImageSpan extends ImageSpan {
    /**
     * Set on every draw to the vertical offset last used.
     */
    int offsetY = 0;

    Rect bounds;
    Drawable drawable;

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
       // 获取 drawable
       drawable = getDrawable();
       bounds = drawable.getBounds();  // 获取 边框
    }

    /**
     * The offset centres the image between top and bottom: top 0, bottom 60 and image bottom 40
     * give (60 - 40) / 2 + 0 = 10, so the image is drawn 10 px down.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 获取 drawable
        if (drawable == null) {
            drawable = getDrawable();
        }
        // 保存 画布状态
        canvas.save();
        // 将 画布 在 x,y 的位置 进行移动
        canvas.translate(x, (offsetY = (bottom - top - drawable.getBounds().bottom) / 2 + top)); // 获取 影向图标中心的位置
        drawable.draw(canvas);
        // 恢复 画布状态
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (drawable == null) {
            drawable = getDrawable();
        }

        if (bounds == null) {
            bounds = drawable.getBounds();
        }

        // fm is non-null only when the layout asks for metrics. Example: paint top -30 and bottom
        // 10 give a font height of 40 and a quarter of 10; a 60 px image has a centre of 30. That
        // gives top = ascent = -40 and bottom = descent = 20, a 60 px span matching the image.
        if (null != fm) {
            Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
            int fontHeight = paintFm.bottom - paintFm.top;
            int drawHeight = bounds.bottom - bounds.top;
            int drawCenter = drawHeight / 2;
            int quarterFont = fontHeight / 4;
            int below = drawCenter - quarterFont;

            // 以图片中心为基准，按字体高度的四分之一上下偏移
            fm.top = fm.ascent = -(drawCenter + quarterFont);
            fm.bottom = below;
            fm.descent = below;
        }
        // The span's horizontal advance is the right edge of the drawable bounds.
        return bounds.right;
    }


}
