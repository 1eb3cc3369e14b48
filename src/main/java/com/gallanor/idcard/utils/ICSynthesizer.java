/*
 * Draws a front and a back card image onto a white page bitmap, one above the other, and can stamp
 * the same text watermark across each. Every size is a factor times UNIT, which is 10. That makes
 * the page 2100x2970, each card slot 856x540 and the gap between slots 400, with the left margin
 * at 622 and the top margin at 745.
 */
package com.gallanor.idcard.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.idcard.R;

public class ICSynthesizer {
    private static int UNIT = 10;
    public static int CARD_WIDTH = (int) (UNIT * 85.6f);
    public static int CARD_HEIGHT = UNIT * 54;
    public static float PADDING = UNIT * 3.18f;
    public static final float PAGE_WIDTH = (int) (UNIT * 210f);
    public static float PAGE_HEIGHT = (int) (UNIT * 297f);
    public static int CARD_GAP = UNIT * 40;
    public static float LEFT_MARGIN = (int) (UNIT * 62.2f);
    public static float TOP_MARGIN = (int) (UNIT * 74.5f);
    public static float TEXT_SIZE = (int) (UNIT * 4f);

    /**
     * Both images are drawn at their own size: the front at (622, 745) and the back one card
     * height plus gap lower, at y = 745 + 540 + 400 = 1685.
     */
    public static Bitmap composeCardsWithText(Bitmap front, Bitmap back, String text) {
        Bitmap canvasBitmap = Bitmap.createBitmap((int) PAGE_WIDTH, (int) PAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(front, LEFT_MARGIN, TOP_MARGIN, null);
        canvas.drawBitmap(back, LEFT_MARGIN, TOP_MARGIN + CARD_HEIGHT + CARD_GAP, null);
        if (!TextUtils.isEmpty(text)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(TEXT_SIZE);
            textPaint.setColor(ApplicationKt.getApplication().getResources().getColor(R.color.black_30_transparent));
            float width = textPaint.measureText(text);
            // save/restore limits each rotation to one watermark, so the second one is not rotated
            // twice.
            canvas.save();
            // Rotates 30 degrees about the page's horizontal centre and the front slot's vertical
            // centre, (1050, 1015). The text is centred horizontally and its baseline is lowered
            // by half the text size (20).
            canvas.rotate(30, PAGE_WIDTH / 2, TOP_MARGIN + CARD_HEIGHT / 2f);
            canvas.drawText(text, (PAGE_WIDTH - width) / 2, TOP_MARGIN + CARD_HEIGHT / 2f + TEXT_SIZE / 2f, textPaint);
            canvas.restore();

            canvas.save();
            // Same placement for the back slot, with its centre at y = 1685 + 270 = 1955.
            canvas.rotate(30, PAGE_WIDTH / 2, TOP_MARGIN + CARD_HEIGHT + CARD_GAP + CARD_HEIGHT / 2f);
            canvas.drawText(text, (PAGE_WIDTH - width) / 2, TOP_MARGIN + CARD_HEIGHT + CARD_GAP + CARD_HEIGHT / 2f + TEXT_SIZE / 2f, textPaint);
            canvas.restore();
        }
        return canvasBitmap;
    }

    public static Bitmap composeCards(Bitmap front, Bitmap back) {
        // An empty string fails the TextUtils.isEmpty check, so no watermark is drawn.
        return composeCardsWithText(front, back, "");
    }
}
