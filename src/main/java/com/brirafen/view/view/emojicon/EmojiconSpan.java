/*
 * An ImageSpan that draws its drawable as a square whose side is the paint's recommended line
 * spacing, with its top aligned to the text ascent. When the spanned text starts with a horizontal
 * ellipsis or a two-dot leader, it draws that text instead of the image. getSize and draw both get
 * the drawable through loadDrawable, which sizes it once and keeps it behind a weak reference.
 */
package com.brirafen.view.view.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 表情span
 */
public final class EmojiconSpan extends ImageSpan{

    public EmojiconSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    private static final char[] ellipsisChars = {'\u2026'};
    private static final char[] twoDotLeaderChars = {'\u2025'};

    /**
     * The weak reference lets the sized drawable be garbage-collected. The next loadDrawable call
     * then fetches it again and resets its bounds.
     */
    private WeakReference<Drawable> cachedDrawable;

    private Drawable loadDrawable(Paint paint) {
        Drawable d = cachedDrawable != null ? cachedDrawable.get() : null;
        if (d == null) {
            d = getDrawable();
            if (d != null) {
                // getFontMetricsInt(null) returns the recommended line spacing, so the drawable
                // becomes a square one line high, with its left edge at 0.
                d.setBounds(new Rect(0, 0, paint.getFontMetricsInt(null), paint.getFontMetricsInt(null)));
                cachedDrawable = new WeakReference<>(d);
            }
        }
        return d;
    }

    /**
     * 绘制表情
     *
     * @param canvas
     * @param text     text
     * @param start    开始
     * @param end      结束
     * @param x        水平起点
     * @param top      内容上的top
     * @param y        内容上的y
     * @param bottom   外容器上的bottom
     * @param paint    paint
     */
    @Override
    public void draw(final Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        String textStr = text.toString();

        String subText = textStr.substring(start, end);
        //如果是省略号，就画省略号
        if (ellipsisChars[0] == subText.charAt(0) || twoDotLeaderChars[0] == subText.charAt(0)) {
            canvas.save();
            canvas.drawText(subText, x, y, paint);
            canvas.restore();
        } else {
            Drawable b = loadDrawable(paint);
            canvas.save();

            Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fm);

            Rect rect = b.getBounds();
            // Translating to the baseline plus the (negative) ascent puts the drawable's top at
            // the ascent line.
            canvas.translate(x, y + fm.ascent);
            b.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * 获取表情大小
     *
     * @param paint
     * @param text  text
     * @param start 开始
     * @param end   结束
     * @param fm    fm
     * @return 宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = loadDrawable(paint);
        if (drawable == null) {
            return 0;
        }

        Rect rect = drawable.getBounds();
        // When a FontMetricsInt is passed in, copying the paint's own metrics into it keeps the
        // line height the same as plain text.
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fontMetricsInt);
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;

            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }

        // The width equals the line spacing set in loadDrawable, because the bounds start at 0.
        return rect.right;
    }
}
