/*
 * Builds ID-photo bitmaps on white ARGB_8888 canvases from sizes in millimetres converted to
 * pixels. createLargeSheet and createSmallSheet read a group key from the file name and tile the
 * loaded photo in a fixed grid for that group. They use 20 px per mm on the large sheet and SCALE
 * (10) px per mm on the small one, and put faint square marks in the gaps at every grid corner.
 * createSinglePhoto instead places one bitmap on a canvas, sized by a type constant and by margins
 * derived from hDivide and vDivide. The COUNTRY_ and SPEC_ strings double as folder names in the
 * photo list and as file-name suffixes read here.
 */
package com.gallanor.ginger.common.activity.IDPhoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.utils.BitmapUtils;

public class PhotoSynthesizer {
    /**
     * Pixels per millimetre for the small sheet and its photo sizes.
     */
    private static int SCALE = 10;

    public static final int TYPE_FILL = 1;
    public static final int TYPE_FIXED = 2;
    public static final int TYPE_SQUARE = 3;
    public static final int TYPE_KEEP_RATIO = 4;

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    public static final String COUNTRY_US = "US";
    public static final String COUNTRY_JP = "JP";
    public static final String COUNTRY_WORLD = "WORLD";

    public static final String SPEC_ONE = "ONE";
    public static final String SPEC_TWO = "TWO";

    private static int GAP_MM = 2;

    private static int US_WIDTH_MM = 51;
    private static int US_HEIGHT_MM = 51;

    private static int JP_WIDTH_MM = 45;
    private static int JP_HEIGHT_MM = 45;

    private static int TWO_WIDTH_MM = 35;
    private static int TWO_HEIGHT_MM = 49;

    private static int ONE_WIDTH_MM = 25;
    private static int ONE_HEIGHT_MM = 35;

    private static int WORLD_WIDTH_MM = 45;
    private static int WORLD_HEIGHT_MM = 35;

    /**
     * Pixels per millimetre for the large canvas, its photo sizes, its gap, and the margins in
     * createSinglePhoto.
     */
    private static int PX_PER_MM = 20;

    /**
     * 2 mm × 20 = 40 px between photos on the large sheet.
     */
    private static int GAP_PX = GAP_MM * PX_PER_MM;

    /**
     * Truncated to whole pixels: 96.08 × 20 = 1921.6 becomes 1921, and 136.34 × 20 = 2726.8
     * becomes 2726.
     */
    private static int CANVAS_WIDTH = (int) (96.08f * PX_PER_MM);
    private static int CANVAS_HEIGHT = (int) (136.34 * PX_PER_MM);

    private static int US_WIDTH_PX = US_WIDTH_MM * PX_PER_MM;
    private static int US_HEIGHT_PX = US_HEIGHT_MM * PX_PER_MM;

    private static int JP_WIDTH_PX = JP_WIDTH_MM * PX_PER_MM;
    private static int JP_HEIGHT_PX = JP_HEIGHT_MM * PX_PER_MM;

    private static int TWO_WIDTH_PX = TWO_WIDTH_MM * PX_PER_MM;
    private static int TWO_HEIGHT_PX = TWO_HEIGHT_MM * PX_PER_MM;

    private static int ONE_WIDTH_PX = ONE_WIDTH_MM * PX_PER_MM;
    private static int ONE_HEIGHT_PX = ONE_HEIGHT_MM * PX_PER_MM;

    private static int WORLD_WIDTH_PX = WORLD_WIDTH_MM * PX_PER_MM;
    private static int WORLD_HEIGHT_PX = WORLD_HEIGHT_MM * PX_PER_MM;

    /**
     * 2 mm × 10 = 20 px between photos on the small sheet.
     */
    private static int GAP_SMALL_PX = GAP_MM * SCALE;

    /**
     * 204.08 × 10 = 2040.8 becomes 2040, and 281.34 × 10 = 2813.4 becomes 2813 pixels.
     */
    private static int SMALL_CANVAS_WIDTH = (int) (204.08 * SCALE);
    private static int SMALL_CANVAS_HEIGHT = (int) (281.34 * SCALE);

    private static int SMALL_US_WIDTH_PX = US_WIDTH_MM * SCALE;
    private static int SMALL_US_HEIGHT_PX = US_HEIGHT_MM * SCALE;

    private static int SMALL_JP_WIDTH_PX = JP_WIDTH_MM * SCALE;
    private static int SMALL_JP_HEIGHT_PX = JP_HEIGHT_MM * SCALE;

    private static int SMALL_TWO_WIDTH_PX = TWO_WIDTH_MM * SCALE;
    private static int SMALL_TWO_HEIGHT_PX = TWO_HEIGHT_MM * SCALE;

    private static int SMALL_ONE_WIDTH_PX = ONE_WIDTH_MM * SCALE;
    private static int SMALL_ONE_HEIGHT_PX = ONE_HEIGHT_MM * SCALE;

    private static int SMALL_WORLD_WIDTH_PX = WORLD_WIDTH_MM * SCALE;
    private static int SMALL_WORLD_HEIGHT_PX = WORLD_HEIGHT_MM * SCALE;

    /**
     * Returns a new 1921 × 2726 bitmap with the photo at path repeated in a grid chosen by the
     * path's suffix and centred on the page.
     */
    public static Bitmap createLargeSheet(String path) {
        int lastUnderlinePos = path.lastIndexOf("_");
        int lastPointPos = path.lastIndexOf(".");
        // The key is the text between the last '_' and the last '.', so "a_JP.jpg" gives "JP". The
        // path needs a '.' after its last '_', or substring throws.
        String country = path.substring(lastUnderlinePos + 1, lastPointPos);
        Bitmap bitmap = BitmapUtils.loadBitmap(path);
        Paint clipPaint = new Paint();
        // Alpha 0x21 on black gives a faint translucent mark.
        clipPaint.setColor(0x21000000);
        int photoWidth = 0;
        int photoHeight = 0;
        //行，在垂直方向有多少个
        int rows = 1;
        //列，在水平方向有多少个
        int cols = 1;
        // Example grids: JP is 2 × 2 at 900 × 900 px, ONE is 3 × 3 at 500 × 700 px, and WORLD is 2
        // columns by 3 rows at 900 × 700 px.
        switch (country) {
            case COUNTRY_US:
                cols = 1;
                rows = 2;
                photoWidth = US_WIDTH_PX;
                photoHeight = US_HEIGHT_PX;
                break;
            case COUNTRY_JP:
                cols = 2;
                rows = 2;
                photoWidth = JP_WIDTH_PX;
                photoHeight = JP_HEIGHT_PX;
                break;
            case SPEC_ONE:
                cols = 3;
                rows = 3;
                photoWidth = ONE_WIDTH_PX;
                photoHeight = ONE_HEIGHT_PX;
                break;
            case SPEC_TWO:
                cols = 2;
                rows = 2;
                photoWidth = TWO_WIDTH_PX;
                photoHeight = TWO_HEIGHT_PX;
                break;
            case COUNTRY_WORLD:
                cols = 2;
                rows = 3;
                photoWidth = WORLD_WIDTH_PX;
                photoHeight = WORLD_HEIGHT_PX;
                // WORLD photos are turned 90 degrees before being scaled to the 900 × 700
                // landscape cell.
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;
            // Unknown keys get the US layout: one column, two rows of 1020 × 1020 px.
            default:
                rows = 2;
                photoWidth = US_WIDTH_PX;
                photoHeight = US_HEIGHT_PX;
                break;
        }
        // Centres the grid in the leftover space. For US: (1921 − 1020) / 2 = 450 px across and
        // (2726 − 2 × 1020 − 40) / 2 = 323 px down.
        int propWidth = (CANVAS_WIDTH - photoWidth * cols - (cols - 1) * GAP_PX) / 2;
        int propHeight = (CANVAS_HEIGHT - photoHeight * rows - (rows - 1) * GAP_PX) / 2;
        // The photo is scaled once and the same bitmap is drawn into every cell.
        Bitmap photoBmp = BitmapUtils.scaleBitmapTo(bitmap, photoWidth, photoHeight);
        Bitmap canvasBmp = Bitmap.createBitmap(CANVAS_WIDTH, CANVAS_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBmp);
        canvas.drawColor(Color.WHITE);
        // Cell (i, j) starts one photo-plus-gap stride per step from the centred origin.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                canvas.drawBitmap(photoBmp, j * (photoWidth + GAP_PX) + propWidth, i * (photoHeight + GAP_PX) + propHeight, null);
            }
        }

        // One mark per grid corner, so there are (rows + 1) × (cols + 1) of them. Each gap-sized
        // square ends at a cell's top-left corner, so the marks fill the gap crossings and the
        // outer corners. For US, the first runs from (410, 283) to (450, 323).
        for (int i = 0; i <= rows; i++) {
            for (int j = 0; j <= cols; j++) {
                canvas.drawRect(j * (photoWidth + GAP_PX) + propWidth - GAP_PX, i * (photoHeight + GAP_PX) + propHeight - GAP_PX,
                        j * (photoWidth + GAP_PX) + propWidth, i * (photoHeight + GAP_PX) + propHeight, clipPaint);
            }
        }
        return canvasBmp;
    }

    /**
     * isForShow picks the large or small canvas. Landscape input goes through
     * BitmapUtils.toPortrait before sizing.
     */
    public static Bitmap createSinglePhoto(Activity activity, Bitmap bitmap, int type, int hDivide, int vDivide, boolean border, boolean isForShow) {
        // Note the pixel sizes: the CANVAS pair is 1921 × 2726, while the SMALL_CANVAS pair is
        // 2040 × 2813.
        int width = isForShow ? CANVAS_WIDTH : SMALL_CANVAS_WIDTH;
        int height = isForShow ? CANVAS_HEIGHT : SMALL_CANVAS_HEIGHT;
        // Each step of hDivide or vDivide takes 80 px in total from that axis, scaled by PX_PER_MM
        // whichever canvas is used.
        int xMarginsAdd = hDivide * 2 * 2 * PX_PER_MM;
        int yMarginsAdd = vDivide * 2 * 2 * PX_PER_MM;
        Paint paint = new Paint();
        paint.setColor(activity.getResources().getColor(R.color.black_50_transparent));
        paint.setStrokeWidth(activity.getResources().getDimensionPixelSize(R.dimen.ucrop_2px));
        paint.setStyle(Paint.Style.STROKE);
        int newWidth = 0;
        int newHeight = 0;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // w and h are read again after the rotation because KEEP_RATIO and the default case use
        // them.
        if (w > h) {
            Log.e("this is height", w + "--" + h);
            bitmap = BitmapUtils.toPortrait(bitmap);
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        switch (type) {
            case TYPE_FILL:
                // Stretches the photo over the whole canvas without keeping its aspect ratio.
                newWidth = width;
                newHeight = height;
                break;
            case TYPE_FIXED:
                // Fills the area left after the margins, also without keeping the aspect ratio.
                newWidth = width - xMarginsAdd;
                newHeight = height - yMarginsAdd;
                break;
            case TYPE_KEEP_RATIO:
                // Photos wider than the available area are fit to the width and narrower ones to the height. For
                // 3000 × 4000 on the large canvas with hDivide 1: ratio 0.75, width 1921 − 80 =
                // 1841, height 1841 / 0.75 = 2454.
                float ratio = w * 1.0f / h;
                if (ratio > (width - xMarginsAdd) * 1.0f / (height - yMarginsAdd)) {
                    newWidth = width - xMarginsAdd;
                    newHeight = (int) (newWidth / ratio);
                } else {
                    newHeight = height - yMarginsAdd;
                    newWidth = (int) (newHeight * ratio);
                }
                break;
            case TYPE_SQUARE:
                // The side is the width after margins, so vDivide does not affect it. For hDivide
                // 1 on the 1921-wide canvas, the side is 1841 px.
                newWidth = width - xMarginsAdd;
                newHeight = newWidth;
                break;
            default:
                // unknown type keeps the photo's own size
                newWidth = w;
                newHeight = h;
                break;
        }
        Bitmap photoBmp = BitmapUtils.scaleBitmapTo(bitmap, newWidth, newHeight);
        Bitmap canvasBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBmp);
        canvas.drawColor(Color.WHITE);
        if (type == TYPE_SQUARE) {
            // The top offset uses the width, so the square sits the same distance from the top as
            // from the sides (40 px in the example above) rather than being centred vertically.
            canvas.drawBitmap(photoBmp, (width - newWidth) / 2, (width - newWidth) / 2, null);
        } else {
            canvas.drawBitmap(photoBmp, (width - newWidth) / 2, (height - newHeight) / 2, null);
        }
        if (border) {
            // Outline inset by one pixel so the right and bottom strokes fall inside the bitmap.
            canvas.drawRect(0, 0, width - 1, height - 1, paint);
        }
        return canvasBmp;
    }

    /**
     * Same tiling and corner marks as createLargeSheet, on the 2040 × 2813 canvas at SCALE px per
     * mm with 20 px gaps and denser grids.
     */
    public static Bitmap createSmallSheet(String path) {
        int lastUnderlinePos = path.lastIndexOf("_");
        int lastPointPos = path.lastIndexOf(".");
        String country = path.substring(lastUnderlinePos + 1, lastPointPos);
        Bitmap bitmap = BitmapUtils.loadBitmap(path);
        Paint clipPaint = new Paint();
        clipPaint.setColor(0x21000000);
        int photoWidth = 0;
        int photoHeight = 0;
        //行
        int rows = 1;
        //列
        int cols = 1;
        // The rotation is prepared for every key but applied only to WORLD.
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        switch (country) {
            case COUNTRY_US:
            // Unknown keys share the US layout: 3 columns by 5 rows of 510 × 510 px.
            default:
                cols = 3;
                rows = 5;
                photoWidth = SMALL_US_WIDTH_PX;
                photoHeight = SMALL_US_HEIGHT_PX;
                break;
            case COUNTRY_JP:
                cols = 4;
                rows = 5;
                photoWidth = SMALL_JP_WIDTH_PX;
                photoHeight = SMALL_JP_HEIGHT_PX;
                break;
            case SPEC_ONE:
                cols = 7;
                rows = 7;
                photoWidth = SMALL_ONE_WIDTH_PX;
                photoHeight = SMALL_ONE_HEIGHT_PX;
                break;
            case SPEC_TWO:
                cols = 5;
                rows = 5;
                photoWidth = SMALL_TWO_WIDTH_PX;
                photoHeight = SMALL_TWO_HEIGHT_PX;
                break;
            case COUNTRY_WORLD:
                cols = 4;
                rows = 7;
                photoWidth = SMALL_WORLD_WIDTH_PX;
                photoHeight = SMALL_WORLD_HEIGHT_PX;
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;
        }
        // Example for US: (2040 − 3 × 510 − 2 × 20) / 2 = 235 px across and (2813 − 5 × 510 − 4 ×
        // 20) / 2 = 91 px down, after integer division.
        int propWidth = (SMALL_CANVAS_WIDTH - photoWidth * cols - (cols - 1) * GAP_SMALL_PX) / 2;
        int propHeight = (SMALL_CANVAS_HEIGHT - photoHeight * rows - (rows - 1) * GAP_SMALL_PX) / 2;
        Bitmap photoBmp = BitmapUtils.scaleBitmapTo(bitmap, photoWidth, photoHeight);
        Bitmap canvasBmp = Bitmap.createBitmap(SMALL_CANVAS_WIDTH, SMALL_CANVAS_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBmp);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                canvas.drawBitmap(photoBmp, j * (photoWidth + GAP_SMALL_PX) + propWidth, i * (photoHeight + GAP_SMALL_PX) + propHeight, null);
            }
        }

        // Same corner-mark scheme as the large sheet, with 20 px squares.
        for (int i = 0; i <= rows; i++) {
            for (int j = 0; j <= cols; j++) {
                canvas.drawRect(j * (photoWidth + GAP_SMALL_PX) + propWidth - GAP_SMALL_PX, i * (photoHeight + GAP_SMALL_PX) + propHeight - GAP_SMALL_PX,
                        j * (photoWidth + GAP_SMALL_PX) + propWidth, i * (photoHeight + GAP_SMALL_PX) + propHeight, clipPaint);
            }
        }
        return canvasBmp;
    }
}
