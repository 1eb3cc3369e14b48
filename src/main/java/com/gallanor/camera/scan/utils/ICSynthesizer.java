/*
 * Builds a white A4-proportioned bitmap with a front card image placed above a back card image. It
 * can optionally stamp a rotated watermark line across the middle of each card. All geometry is
 * expressed in millimetres times SCALE, so the page comes out as 2100 by 2970 pixels.
 */
package com.gallanor.camera.scan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;

import com.gallanor.camera.scan.R;
import com.gallanor.foundation.app.ApplicationKt;

/**
 * 拍照生成A4证件照并添加水印
 */
public class ICSynthesizer {
    // 证件尺寸比例
    private static int SCALE = 10;
    // 证件照合成的宽高，85.6mm*54mm
    public static int CARD_WIDTH = (int) (SCALE * 85.6f);
    /**
     * With SCALE 10 the card area is 856 by 540 pixels. MARGIN_LEFT of 622 equals (2100 - 856) /
     * 2, which centres a card of that width horizontally on the page.
     */
    public static int CARD_HEIGHT = SCALE * 54;
    public static float CARD_CORNER_RADIUS = SCALE * 3.18f;
    // A4纸尺寸
    public static final float PAGE_WIDTH = SCALE * 210;
    public static float PAGE_HEIGHT = SCALE * 297;
    // 证件照之间的间距
    public static int GAP_BETWEEN_CARDS = SCALE * 40;
    // 左边距
    public static float MARGIN_LEFT = 62.2f*SCALE;
    // 上边距
    public static float MARGIN_TOP = 74.5f*SCALE;

    public static float WATERMARK_TEXT_SIZE = SCALE * 4;

    /**
     * 合成A4纸上的正面+反面照，并加上水印
     * @param frontCard 正面照
     * @param backCard 反面照
     */
    public static Bitmap composeIdCardPageWithWatermark(Bitmap frontCard, Bitmap backCard, String watermarkText) {
        // The card bitmaps are drawn at their own pixel size without scaling. They only match the
        // margins and gap if they are already CARD_WIDTH by CARD_HEIGHT.
        Bitmap pageBitmap = Bitmap.createBitmap((int) PAGE_WIDTH, (int) PAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pageBitmap);
        canvas.drawColor(Color.WHITE); // 设置A4纸背景颜色为白色

        // 将正面照和反面照绘制到A4纸上，按照指定的间距
        canvas.drawBitmap(frontCard, MARGIN_LEFT, MARGIN_TOP, null);
        // The back card's top is 745 + 540 + 400 = 1685, leaving the 400-pixel gap below the front
        // card.
        canvas.drawBitmap(backCard, MARGIN_LEFT, MARGIN_TOP + CARD_HEIGHT + GAP_BETWEEN_CARDS, null);

        // 绘制水印
        if (!TextUtils.isEmpty(watermarkText)) {
            TextPaint watermarkPaint = new TextPaint();
            watermarkPaint.setTextSize(WATERMARK_TEXT_SIZE);
            watermarkPaint.setColor(ApplicationKt.getApplication().getResources().getColor(R.color.black_30_transparent));
            float watermarkWidth = watermarkPaint.measureText(watermarkText);
            // 设置水印位置和旋转角度
            canvas.save();
            // The rotation is 30 degrees about the front card's centre, at x 1050 and y 745 + 270
            // = 1015. The baseline is placed half a text size (20 pixels) lower, so the text sits
            // roughly on that centre; restore undoes the rotation before the second line is drawn.
            canvas.rotate(30, PAGE_WIDTH / 2, MARGIN_TOP + CARD_HEIGHT / 2f);
            canvas.drawText(watermarkText, (PAGE_WIDTH - watermarkWidth) / 2,
                    MARGIN_TOP + CARD_HEIGHT / 2f + WATERMARK_TEXT_SIZE / 2, watermarkPaint);
            canvas.restore();

            canvas.save();
            // The same 30-degree stamp is centred on the back card, at y 1685 + 270 = 1955.
            canvas.rotate(30, PAGE_WIDTH / 2, MARGIN_TOP + CARD_HEIGHT + GAP_BETWEEN_CARDS + CARD_HEIGHT / 2f);
            canvas.drawText(watermarkText, (PAGE_WIDTH - watermarkWidth) / 2,
                    MARGIN_TOP + CARD_HEIGHT + GAP_BETWEEN_CARDS + CARD_HEIGHT / 2f + WATERMARK_TEXT_SIZE / 2, watermarkPaint);
            canvas.restore();
        }
        return pageBitmap;
    }

    public static Bitmap composeIdCardPage(Bitmap frontCard, Bitmap backCard) {
        // An empty watermark fails the isEmpty check, so only the two cards are drawn.
        return composeIdCardPageWithWatermark(frontCard, backCard, "");
    }

}
