/*
 * Builds printable bitmaps from photos: a white 4:6 canvas holding one photo scaled to fit, a
 * Polaroid-style layout, or a full page of repeated square tiles separated by cut marks. Paper
 * sizes are kept as static pixel constants at 10 pixels per millimetre, and the page, margin and
 * ratio helpers all derive from them. Page margins come either from the fixed `margin` or from the
 * current device's plugin print configuration, converted to a target pixel width by `ratio`. Some
 * helpers turn landscape bitmaps upright, using the EXIF rotation to choose between the 90 and 270
 * degree turns, before they are composed.
 */
package com.gallanor.common_config.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.comres.type.PaperSize;
import com.gallanor.foundation.image.BitmapUtils;

import java.io.File;

public class PhotoSynthesizer {

    public static final int DOCUMENT_DPI = 72;
    public static final int IMAGE_DPI = 600;

    /**
     * 编辑照片尺寸范围
     * 4 : 6 表示为 600dpi 编辑照片： 1200 * 1800
     */
    private static int editPhotoWidth = 1200;
    private static int editPhotoHeight = 1800;
    private static int ratio = 6;


    ///////////////////////////////////////////////////////////////////////////
    // 预览图相，打印尺寸之间的缩放关系
    // 预览尺寸所对应的边距
    ///////////////////////////////////////////////////////////////////////////
    private static int scale = 10;
    /**
     * Every size below is in preview pixels at `scale` = 10 per millimetre: `padding` is 2 mm,
     * each tile is 30 mm square, `margin` is 4 mm and `drawMargin` is 6 mm.
     */
    private static int padding = 2 * scale;
    private static int qrCodeWidth = scale * 30;
    private static int qrCodeHeight = scale * 30;
    /**
     * 防止 pager 和 去掉 margin
     */
    private static int margin = scale * 4;
    /**
     * 防 padding 之后的溢出问题
     */
    private static int drawMargin = 6 * scale;

    /**
     * Paper dimensions in tenths of a millimetre; A5_LEF is A5 with width and height swapped.
     */
    private static int a4Width = scale * 210;
    private static int a4Height = scale * 297;
    private static int a5Width = scale * 148;
    private static int a5Height = scale * 210;
    private static int a5LefWidth = scale * 210;
    private static int a5LefHeight = scale * 148;
    private static int a6Width = scale * 105;
    private static int a6Height = scale * 148;
    private static int b5Width = scale * 182;
    private static int b5Height = scale * 257;
    private static int b6Width = scale * 128;
    private static int b6Height = scale * 182;


    /**
     * Removes the fixed margin from both sides, e.g. A4 width 2100 gives 2100 - 2 * 40 = 2020.
     */
    private static int getSize(int wh) {
        return wh - margin * 2;
    }

    /**
     * 根据纸张大小计算打印边框范围
     */
    private static int calcPaperMargin(PaperSize paperSize, int ratio, double margin) {

        // `margin` is in tenths of a millimetre, and it is rescaled from the paper's width in
        // those units to `ratio` pixels, e.g. A4, margin 30 and ratio 2100 give 30. Values are
        // truncated, and unlisted sizes fall back to A4.
        switch (paperSize) {
            case A4:
                return (int) (ratio * margin * 1.0 / a4Width);

            case A5:
                return (int) (ratio * margin * 1.0 / a5Width);
            case A5_LEF:
                return (int) (ratio * margin * 1.0 / a5LefWidth);
            case A6:
                return (int) (ratio * margin * 1.0 / a6Width);
            case B5:
                return (int) (ratio * margin * 1.0 / b5Width);
            case B6:
                return (int) (ratio * margin * 1.0 / b6Width);

            default:
                return (int) (ratio * margin * 1.0 / a4Width);
        }
    }

    /**
     * 根据纸张大小计算默认边距
     */
    public static int calcPaperMargin(PaperSize paperSize, int ratio) {

        // Rescales the fixed 4 mm margin (40 units) to a paper width of `ratio` pixels, e.g. A4
        // with ratio 4960 gives 40 * 4960 / 2100 = 94.47, truncated to 94.
        switch (paperSize) {
            case A5:
                return (int) (margin * ratio * 1.0F / a5Width);
            case A5_LEF:
                return (int) (margin * ratio * 1.0F / a5LefWidth);
            case A6:
                return (int) (margin * ratio * 1.0F / a6Width);
            case B5:
                return (int) (margin * ratio * 1.0F / b5Width);
            case B6:
                return (int) (margin * ratio * 1.0F / b6Width);

            default:
                return (int) (margin * ratio * 1.0F / a4Width);
        }
    }

    /**
     * 返回左上右下间距（共四位数组）
     */
    public static int[] calcPaperMarginArr(PaperSize paperSize, int ratio) {

        int[] arr = new int[4];
        // The current device model's plugin supplies margins in millimetres; each one is
        // multiplied by `scale` so it matches the units of the paper widths. The array order is
        // left, top, right, bottom.
        PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel(ModuleConfig.getDeviceModel());
        arr[0] = calcPaperMargin(paperSize, ratio, pluginItemModel.getPrintConfigModel().getMarginLeft().doubleValue() * scale);
        arr[1] = calcPaperMargin(paperSize, ratio, pluginItemModel.getPrintConfigModel().getMarginTop().doubleValue() * scale);
        arr[2] = calcPaperMargin(paperSize, ratio, pluginItemModel.getPrintConfigModel().getMarginRight().doubleValue() * scale);
        arr[3] = calcPaperMargin(paperSize, ratio, pluginItemModel.getPrintConfigModel().getMarginBottom().doubleValue() * scale);
        return arr;
    }


    /**
     * 根据纸张大小，长宽像素值， 高度像素值，旋转角度
     */
    public static int fixedRotateAngle(int bitmapWidth, int bitmapHeight, PaperSize paperSize, int rotateAngle) {

        // A landscape bitmap always yields 90, unless `rotateAngle` is something other than -1 or
        // 90. A portrait bitmap yields 90 only when `rotateAngle` is already 90. Every other case
        // yields 0.
        if (bitmapWidth > bitmapHeight) {
            // 横向
            if (rotateAngle == -1) {
                // 未旋转，需要旋转
                return 90;
            }

            if (rotateAngle == 90) {
                // 已经旋转了90度
                return 90;
            }

            return 0;


        } else {
            // 竖向

            // 未旋转
            if (rotateAngle == -1) {
                return 0;
            }

            // 已经旋转了90度
            if (rotateAngle == 90) {
                return 90;
            }

            return 0;
        }
    }


    /**
     * 判断旋转角度
     */
    public static Bitmap rotateBitmap(String path) {
        // Only a bitmap that is wider than tall is turned: rotate270 is used when the EXIF
        // rotation is 270, and rotate90 otherwise. Portrait bitmaps are returned as decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            return bitmap;
        }
        if (bitmap.getWidth() > bitmap.getHeight()) {
            int exif = BitmapUtils.getExifRotation(path);
            if (exif == 270) {
                bitmap = BitmapUtils.rotate270(bitmap);
            } else {
                bitmap = BitmapUtils.rotate90(bitmap);
            }
        }
        return bitmap;
    }


    /**
     * Uses the same landscape test and EXIF choice as the path-only overload, but on a bitmap the
     * caller has already decoded; `path` is read only for its EXIF data.
     */
    public static Bitmap rotateBitmap(String path, Bitmap bitmap) {
        if (bitmap.getWidth() > bitmap.getHeight()) {
            int exif = BitmapUtils.getExifRotation(path);
            if (exif == 270) {
                bitmap = BitmapUtils.rotate270(bitmap);
            } else {
                bitmap = BitmapUtils.rotate90(bitmap);
            }
        }
        return bitmap;
    }


    /**
     * 拼图尺寸 px = dpi / 25.4 * 纸张毫米尺寸
     * document dpi = 72
     * image dpi = 600
     */
    public static Bitmap synthesize(Bitmap bitmap, int ratio, int frameOffset, boolean needPolaroidFrame) {
        // 定义背景画布的大小
        int bgWidth = editPhotoWidth;
        // The bare `ratio` is the parameter, while `PhotoSynthesizer.ratio` is the static field 6.
        // So the frame is 24 * ratio pixels wide, e.g. ratio 5 gives 120, and 24 * frameOffset
        // pixels tall.
        int bgHeight = editPhotoHeight;
        // 在底图中添加边缘线：
        int frameWidth = ratio * 2 * 2 * PhotoSynthesizer.ratio;
        int frameHeight = frameOffset * 2 * 2 * PhotoSynthesizer.ratio;

        Paint paint = new Paint();
        paint.setColor(0x30000000);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);

        float bitmapAspect = bitmap.getWidth() * 1.0F / bitmap.getHeight();
        float imageAspect = bgWidth * 1.0F / bgHeight;

        int destWidth;
        int destHeight;

        // The photo is fitted against the canvas aspect of 1200 / 1800 = 0.667. A 4000x3000 photo
        // (aspect 1.333) is wider, so it becomes 1080 wide and 810 tall with ratio 5. A taller
        // photo takes its height from frameHeight instead.
        if (bitmapAspect > imageAspect) {
            destWidth = bgWidth - frameWidth;
            destHeight = (int) (destWidth * 1.0F / bitmapAspect);
        } else {
            destHeight = bgHeight - frameHeight;
            destWidth = (int) (destHeight * bitmapAspect);
        }

        Bitmap dstBitmap = BitmapUtils.stretchToSize(bitmap, destWidth, destHeight);
        Bitmap bgBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(Color.WHITE);
        // Centres the scaled photo, e.g. 1080x810 is placed at ((1200 - 1080) / 2, (1800 - 810) /
        // 2) = (60, 495).
        canvas.drawBitmap(dstBitmap, (bgWidth - destWidth) / 2, (bgHeight - destHeight) / 2, null);
        if (needPolaroidFrame) {
            // The rectangle is inset by one pixel so the 2-pixel translucent stroke stays on the
            // canvas.
            canvas.drawRect(1.0F, 1.0F, bgWidth - 1, bgHeight - 1, paint);
        }
        return bgBitmap;
    }

    public static Bitmap synthesizePolarid(Bitmap bitmap, int ratio, boolean needPolaroidFrame) {
        // 定义背景画布的大小
        int bgWidth = editPhotoWidth;
        int bgHeight = editPhotoHeight;
        // 在底图中添加边缘线：
        int frameWidth = ratio * 2 * 2 * PhotoSynthesizer.ratio;

        int destWidth = bgWidth - frameWidth;
        // Both sides are derived from bgWidth, so the photo is stretched to a square, e.g.
        // 1080x1080 for ratio 5. This leaves the extra height below it as the Polaroid strip.
        int destHeight = bgWidth - frameWidth;

        Bitmap dstBitmap = BitmapUtils.stretchToSize(bitmap, destWidth, destHeight);
        Bitmap bgBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(Color.WHITE);
        // The square sits frameWidth / 2 from the top and left edges, which gives an equal border
        // on three sides.
        canvas.drawBitmap(dstBitmap, frameWidth / 2, frameWidth / 2, null);
        if (needPolaroidFrame) {
            Paint paint = new Paint();
            paint.setColor(0x30000000);
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(1.0F, 1.0F, bgWidth - 1, bgHeight - 1, paint);
        }
        return bgBitmap;
    }


    /**
     * 根据纸张大小计算 图片和 二维码 比例
     */
    public static float calcPager2ExpectRatio(PaperSize paperSize, int photoWidth, int dpi) {

        // Turns the paper width into millimetres and then into pixels at `dpi`, and returns
        // `photoWidth` as a fraction of that width. Unlisted sizes use A4.
        int paperWidth = 0;
        switch (paperSize) {
            case A4:
                paperWidth = a4Width / scale;
                break;
            case A5:
                paperWidth = a5Width / scale;
                break;
            case A5_LEF:
                paperWidth = a5LefWidth / scale;
                break;
            case A6:
                paperWidth = a6Width / scale;
                break;
            case JIS_B5:
                paperWidth = b5Width / scale;
                break;
            case JIS_B6:
                paperWidth = b6Width / scale;
                break;
            default:
                paperWidth = a4Width / scale;
                break;
        }

        // A4 at 300 dpi: 210 / 25.4 * 300 = 2480.3, so a 1240-pixel photo gives about 0.5.
        float paper = paperWidth / 25.4F * dpi;
        return photoWidth / paper;
    }



    /**
     * Width over height of the paper.
     */
    public static float calcPaperRatio(PaperSize paperSize) {
        // The dpi cancels out, e.g. A4 gives 2480.3 / 3507.9, about 0.707.
        return getPaperWidth(paperSize, 300) / getPaperHeight(paperSize, 300);
    }

    public static float getPaperWidth(PaperSize paperSize, int dpi) {
        int paperWidth = 0;
        switch (paperSize) {
            case A4:
                paperWidth = a4Width / scale;
                break;
            case A5:
                paperWidth = a5Width / scale;
                break;
            case A5_LEF:
                paperWidth = a5LefWidth / scale;
                break;
            case A6:
                paperWidth = a6Width / scale;
                break;
            case B5:
                paperWidth = b5Width / scale;
                break;
            case B6:
                paperWidth = b6Width / scale;
                break;
            default:
                paperWidth = a4Width / scale;
                break;
        }
        // The millimetre width is an integer, but the division by 25.4 is in float, e.g. A5 at 300
        // dpi gives about 1748.0.
        return paperWidth / 25.4F * dpi;
    }

    public static float getPaperHeight(PaperSize paperSize, int dpi) {
        int paperHeight = 0;
        switch (paperSize) {
            case A4:
                paperHeight = a4Height / scale;
                break;
            case A5:
                paperHeight = a5Height / scale;
                break;
            case A5_LEF:
                paperHeight = a5LefHeight / scale;
                break;
            case A6:
                paperHeight = a6Height / scale;
                break;
            case B5:
                paperHeight = b5Height / scale;
                break;
            case B6:
                paperHeight = b6Height / scale;
                break;
            default:
                paperHeight = a4Height / scale;
                break;
        }
        return paperHeight / 25.4F * dpi;
    }

    /**
     * A4 纸对应的拼图区域
     * A4: (297 - margin * 2) x (210 - margin * 2) mm (打印区域)
     */
    public static Bitmap getQrCodePrintPhoto(PaperSize paperSize, String filepath) {
        Bitmap bitmap = BitmapUtils.decodeFileAutoRotate(filepath);
        return getQrCodePrintPhoto(paperSize, bitmap);
    }

    public static String getQrCodePrintPhotoPath(PaperSize paperSize, String filepath) {
        Bitmap bitmap = BitmapUtils.decodeFileAutoRotate(filepath);
        Bitmap qrCodePhoto = getQrCodePrintPhoto(paperSize, bitmap);
        // The file is named after the current time in milliseconds in the temp folder. An empty
        // string is returned when saving fails.
        String printPath = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
        if (BitmapUtils.saveBitmap(qrCodePhoto, printPath, Bitmap.CompressFormat.JPEG)) {
            return printPath;
        }
        return "";
    }

    public static Bitmap getQrCodePrintPhoto(PaperSize paperSize, Bitmap bitmap) {
        Paint paint = new Paint();
        // Translucent black, used only for the cut-mark squares.
        int maskColor = 0x21000000;
        paint.setColor(maskColor);
        int paperWidth = 0;
        int paperHeight = 0;
        switch (paperSize) {
            case A4:
                paperWidth = getSize(a4Width);
                paperHeight = getSize(a4Height);
                break;
            case A5:
                paperWidth = getSize(a5Width);
                paperHeight = getSize(a5Height);
                break;
            case A5_LEF:
                paperWidth = getSize(a5LefWidth);
                paperHeight = getSize(a5LefHeight);
                break;
            case A6:
                paperWidth = getSize(a6Width);
                paperHeight = getSize(a6Height);
                break;
            case B5:
                paperWidth = getSize(b5Width);
                paperHeight = getSize(b5Height);
                break;
            case B6:
                paperWidth = getSize(b6Width);
                paperHeight = getSize(b6Height);
                break;
            default:
                paperWidth = getSize(a4Width);
                paperHeight = getSize(a4Height);
                break;

        }
        // `row` counts tiles across the width and `column` counts them down the height. On A4 the
        // printable area is 2020x2890, so row = (2020 - 120 - 20) / 320 = 5 and column = (2890 -
        // 120 - 20) / 320 = 8. The grid is then centred, starting at ((2020 - 1500 - 80) / 2,
        // (2890 - 2400 - 140) / 2) = (220, 175).
        int row = (paperWidth - drawMargin * 2 - padding) / (qrCodeWidth + padding);
        int column = (paperHeight - drawMargin * 2 - padding) / (qrCodeHeight + padding);
        // 起始位置
        int startPaperWidth = (paperWidth - qrCodeWidth * row - (row - 1) * padding) / 2;
        int startPaperHeight = (paperHeight - qrCodeHeight * column - (column - 1) * padding) / 2;

        // Every tile is the same photo scaled to 300x300 pixels, i.e. 30 mm square.
        Bitmap scaleBitmap = BitmapUtils.scaleBitmap(bitmap, qrCodeWidth, qrCodeHeight);
        Bitmap bgBitmap = Bitmap.createBitmap(paperWidth, paperHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(Color.WHITE);

        // Tiles step by 320 pixels, one tile plus one padding, in both directions.
        for (int i = 0; i < column; i++) {
            for (int j = 0; j < row; j++) {
                canvas.drawBitmap(scaleBitmap, startPaperWidth + (qrCodeWidth + padding) * j, startPaperHeight + (qrCodeHeight + padding) * i, null);
            }
        }
        // 绘制间隔处的裁剪标记
        for (int i = 0; i <= column; i++) {
            // Draws (row + 1) x (column + 1) padding-sized squares, each ending at the top-left
            // corner of a grid cell. They fill the gap crossings and the outer edges of the grid,
            // so the sheet can be cut along the gaps.
            for (int j = 0; j <= row; j++) {
                canvas.drawRect(startPaperWidth + (qrCodeWidth + padding) * j - padding, startPaperHeight + (qrCodeHeight + padding) * i - padding,
                        startPaperWidth + (qrCodeWidth + padding) * j, startPaperHeight + (qrCodeHeight + padding) * i, paint);
            }
        }
        return bgBitmap;
    }
}
