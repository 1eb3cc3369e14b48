/*
 * Lays out a chosen photo repeatedly on a page to print ID or visa photos, and saves the sheet as
 * a JPEG in the temp folder. `synthesize` sets shared instance fields: the page size in pixels and
 * millimetres (10 pixels per millimetre), device-specific reductions, the card size in millimetres
 * and the padding. It then calls `handleVisaPhoto`, which reads those fields, so that method
 * depends on `synthesize` having run first. The grid is built in whichever orientation fits more
 * copies, and translucent cut marks are drawn at the gap crossings.
 */
package com.gallanor.common_config.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.comres.type.PaperSize;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.log.LogUtils;

import java.io.File;

public class VisaPhotoSynthesSizer {

    private final static String TAG = "VisaPhotoSynthesSizer";

    /**
     * The single shared instance. Each `synthesize` call overwrites its layout fields.
     */
    private static VisaPhotoSynthesSizer visaPhotoSynthesSizer;

    private float paperWidth;
    private float paperHeight;
    private float photoWidth;
    private float photoHeight;
    private float padding;
    private float marginTopPadding;//保留打印边界
    private float marginLeftPadding;
    private float marginRightPadding;
    private float marginBottomPadding;

    private int visaWidth;
    private int visaHeight;
    private String photoPath = "";

    /**
     * Creates the instance lazily, checking once outside and once inside the class lock.
     */
    public static VisaPhotoSynthesSizer getInstance(){
        if(null == visaPhotoSynthesSizer){
            synchronized (VisaPhotoSynthesSizer.class){
                if(null == visaPhotoSynthesSizer){
                    visaPhotoSynthesSizer = new VisaPhotoSynthesSizer();

                }
            }
        }
        return visaPhotoSynthesSizer;
    }

    private Bitmap handleVisaPhoto() {
        Bitmap bitmap = BitmapUtils.decodeFileAutoRotate(photoPath);
        Paint paint = new Paint();
        int maskColor = 0x21000000;
        paint.setColor(maskColor);
        // Converts the card's millimetre size to page pixels, e.g. 25x35 mm on A4 (2100 / 210 = 10
        // pixels per millimetre) gives 250x350.
        float visaExamplePixelWidth = photoWidth / paperWidth * visaWidth;
        float visaExamplePixelHeight = photoHeight / paperHeight * visaHeight;

        // Counts how many whole cards fit, each with one padding beside it, in both orientations.
        // A4 with 250x350 cards, padding 20 and zero margins fits 7 x 7 = 49 upright and 5 x 10 =
        // 50 rotated.
        int visaExampleHorizontalNumber = (int) Math.floor((photoWidth - padding - marginLeftPadding - marginRightPadding) / (visaExamplePixelWidth + padding));
        int visaExampleVerticalNumber = (int) Math.floor((photoHeight - padding - marginTopPadding - marginBottomPadding) / (visaExamplePixelHeight + padding));

        int visaExampleHorizontalNumberRotate = (int) Math.floor((photoWidth - padding - marginLeftPadding - marginRightPadding) / (visaExamplePixelHeight + padding));
        int visaExampleVerticalNumberRotate = (int) Math.floor((photoHeight - padding - marginTopPadding - marginBottomPadding) / (visaExamplePixelWidth + padding));
        // An equal count keeps the upright layout. Otherwise the counts and cell sizes are swapped
        // and the bitmap is turned 90 degrees, as in the A4 example, which tiles 350x250 cells in
        // 5 columns and 10 rows.
        if (visaExampleHorizontalNumber * visaExampleVerticalNumber >= visaExampleHorizontalNumberRotate * visaExampleVerticalNumberRotate) {
        } else {
            visaExampleHorizontalNumber = visaExampleHorizontalNumberRotate;
            visaExampleVerticalNumber = visaExampleVerticalNumberRotate;
            float t = visaExamplePixelWidth;
            visaExamplePixelWidth = visaExamplePixelHeight;
            visaExamplePixelHeight = t;
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        // Centres the grid, e.g. the rotated A4 case starts at ((2100 - 1750 - 80) / 2, (2970 -
        // 2500 - 180) / 2) = (135, 145).
        float visaExampleStartWidth = (photoWidth - visaExamplePixelWidth * visaExampleHorizontalNumber - (visaExampleHorizontalNumber - 1) * padding) / 2;
        float visaExampleStartHeight = (photoHeight - visaExamplePixelHeight * visaExampleVerticalNumber - (visaExampleVerticalNumber - 1) * padding) / 2;

        Bitmap scaleBitmap = BitmapUtils.stretchToSize(bitmap, (int) visaExamplePixelWidth, (int) visaExamplePixelHeight);
        Bitmap bgBitmap = Bitmap.createBitmap((int) photoWidth, (int) photoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < visaExampleVerticalNumber; i++) {
            for (int j = 0; j < visaExampleHorizontalNumber; j++) {
                canvas.drawBitmap(scaleBitmap, visaExampleStartWidth + (visaExamplePixelWidth + padding) * j, visaExampleStartHeight + (visaExamplePixelHeight + padding) * i, null);
            }
        }
        // One mask square of padding size ends at each cell corner, which includes the outer edge
        // of the grid. These squares mark the cutting lines.
        for (int i = 0; i <= visaExampleVerticalNumber; i++) {
            for (int j = 0; j <= visaExampleHorizontalNumber; j++) {
                canvas.drawRect(visaExampleStartWidth + (visaExamplePixelWidth + padding) * j - padding, visaExampleStartHeight + (visaExamplePixelHeight + padding) * i - padding,
                        visaExampleStartWidth + (visaExamplePixelWidth + padding) * j, visaExampleStartHeight + (visaExamplePixelHeight + padding) * i, paint);
            }
        }
        return bgBitmap;
    }

    public String synthesize(String path, DeviceType deviceType, PaperSize paperSize, CardType cardType){
        LogUtils.e("path = "+path+" deviceType = "+deviceType+" paperSize = "+paperSize+" cardType = "+cardType);
        // Stored for `handleVisaPhoto`, which decodes this file with auto-rotation.
        photoPath = path;
        // Each page size is set both in pixels and in millimetres at 10 pixels per millimetre. A
        // size not listed here leaves the values from the previous call in place.
        if (paperSize == PaperSize.A4) {
            photoWidth = 2100;
            photoHeight = 2970;
            paperWidth = 210;
            paperHeight = 297;
        } else if (paperSize == PaperSize.A5) {
            photoWidth = 1480;
            photoHeight = 2100;
            paperWidth = 148;
            paperHeight = 210;
        } else if (paperSize == PaperSize.A5_LEF) {
            photoWidth = 2100;
            photoHeight = 1480;
            paperWidth = 210;
            paperHeight = 148;
        } else if (paperSize == PaperSize.A6) {
            photoWidth = 1050;
            photoHeight = 1480;
            paperWidth = 105;
            paperHeight = 148;
        } else if (paperSize == PaperSize.B5) {
            photoWidth = 1760;
            photoHeight = 2500;
            paperWidth = 176;
            paperHeight = 250;
        } else if (paperSize == PaperSize.B6) {
            photoWidth = 1250;
            photoHeight = 1760;
            paperWidth = 125;
            paperHeight = 176;
        } else if (paperSize == PaperSize.INCH4x6) {
            photoWidth = 1020;
            photoHeight = 1520;
            paperWidth = 102;
            paperHeight = 152;
        } else if (paperSize == PaperSize.INCH5x7) {
            photoWidth = 1270;
            photoHeight = 1780;
            paperWidth = 127;
            paperHeight = 178;
        }
        // Reduces the page by 8 mm (80 pixels) in each direction, keeping the 10 pixels per
        // millimetre relation.
        if (deviceType == DeviceType.LAGER) {
            photoWidth = photoWidth - 80;
            photoHeight = photoHeight - 80;
            paperWidth = paperWidth - 8;
            paperHeight = paperHeight - 8;
        }
        // Reduces the width by 5.92 mm and the height by 15.66 mm, using the same 10-to-1 relation
        // between pixels and millimetres.
        if(deviceType == DeviceType.GINGER){
            photoWidth = (float)(photoWidth - 59.2);
            photoHeight = (float)(photoHeight - 156.60);
            paperWidth = (float)(paperWidth - 59.2/10);
            paperHeight = (float)(paperHeight - 156.60/10);
        }

        // Card sizes in millimetres, width by height. A card type not listed keeps the previous
        // size.
        if (cardType == CardType.VISA_US) {
            visaHeight = 51;
            visaWidth = 51;
        } else if (cardType == CardType.VISA_JP) {
            visaHeight = 45;
            visaWidth = 45;
        } else if (cardType == CardType.VISA_ONE_INCH) {
            visaWidth = 25;
            visaHeight = 35;
        } else if (cardType == CardType.VISA_TWO_INCH) {
            visaWidth = 35;
            visaHeight = 49;
        } else if (cardType == CardType.VISA_OTHER) {
            visaWidth = 35;
            visaHeight = 45;
        }
        // Gives a 2 mm gap in pixels, normally 20, because every branch above keeps 10 pixels per
        // millimetre.
        padding = photoWidth / paperWidth * 2;
        String printPath = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
        // Must run after all the fields above are set, because `handleVisaPhoto` reads them.
        Bitmap bitmap = handleVisaPhoto();
        // The path is returned whether or not `saveBitmap` reports success.
        BitmapUtils.saveBitmap(bitmap,printPath, Bitmap.CompressFormat.JPEG  );
        return printPath;
    }

}
