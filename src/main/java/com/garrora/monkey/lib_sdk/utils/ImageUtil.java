/*
 * Decodes, downsizes, rotates, crops and saves bitmaps, and reads image bounds, EXIF rotation and
 * file sizes. The compress methods chain these steps. A bounds-only decode sets inSampleSize,
 * compressByMatrix caps each edge at 1920, and the EXIF angle from readPictureDegree chooses
 * between rotateImage and saveBitmap. The saved file's size is then recorded on the
 * CorrectImageTrackUtil instance. Every save goes through saveBitmap, which writes a JPEG under
 * FileUtils.getImageDir() with the caller's name. rotateImage, rotate with recycling and
 * compressByUri recycle the bitmap they are handed, so callers must not reuse it afterwards.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class ImageUtil {

    /**
     * JPEG quality used by compressBySize, compressBySystem and the two-argument saveBitmap.
     */
    public static final int COMPRESS_IMAGE_QUALITY = 90;
    /**
     * Edge limit read by compressByMatrix, isOutOfBounds and compressByUri; compressBySize repeats
     * the same 1920 as local ints.
     */
    public static final float MAX_HEIGHT = 1920f;
    public static final float MAX_WIDTH = 1920f;
    public static final float MIN_EDGE = 500f;

    /**
     * Returns 1 when the image already fits, otherwise the larger of the rounded height and width
     * ratios taken from a bounds-only decode. Example: 4000x3000 against 1920x1920 gives
     * round(1.5625)=2 and round(2.083)=2, so 2. Because of rounding, ratios below 1.5 on both
     * sides still yield 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        float width = (float) options.outWidth;
        float height = (float) options.outHeight;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round(height / reqHeight);
            int widthRatio = Math.round(width / reqWidth);
            if (inSampleSize <= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * Max is tested first, so when min exceeds max the result is max.
     */
    public static int clamp(int value, int min, int max) {
        return value > max ? max : value < min ? min : value;
    }

    /**
     * 简单的对焦
     **/
    public static Rect calculateTapArea(int width, int height, float areaMultiple, float x, float y, int minX, int maxX, int minY, int maxY) {
        // Maps a touch point onto a -1000..1000 grid measured from the centre of the minX..maxX,
        // minY..maxY span, one unit being a 2000th of the span. The area is width and height times
        // areaMultiple. Example: width 100, multiple 1, minX 0, maxX 1000, x 500 gives unitX 0.5,
        // left (500-50-500)/0.5 = -100.
        int areaWidth = (int) (((float) width) * areaMultiple);
        int areaHeight = (int) (((float) height) * areaMultiple);
        int centerX = (minX + maxX) / 2;
        int centerY = (minY + maxY) / 2;
        double unitX = ((double) maxX - minX) / 2000.0d;
        double unitY = ((double) maxY - minY) / 2000.0d;
        int left = clamp((int) (((double) (x - ((float) (areaWidth / 2)) - centerX)) / unitX), -1000, 1000);
        int top = clamp((int) (((double) (y - ((float) (areaHeight / 2)) - centerY)) / unitY), -1000, 1000);
        // Right and bottom are left and top plus the area in grid units, each clamped on its own,
        // so a rectangle near an edge shrinks. In the example, right is -100 + 100/0.5 = 100.
        return new Rect(left, top, clamp((int) (((double) left) + (((double) areaWidth) / unitX)), -1000, 1000), clamp((int) (((double) top) + (((double) areaHeight) / unitY)), -1000, 1000));
    }

    /**
     * 按最大宽高等比例缩小bitmap
     *
     * @param bitmap the bitmap
     */
    public static Bitmap compressByMatrix(Bitmap bitmap) {
        // Shrinks only. The larger of width/1920 and height/1920 sets one uniform factor, so
        // aspect ratio is kept. Example: 2000x1500 gives max(1.042, 0.781), scale 0.96, result
        // 1920x1440.
        if (bitmap == null) {
            return bitmap;
        }

        float scaleWidth = bitmap.getWidth() / MAX_WIDTH;
        float scaleHeight = bitmap.getHeight() / MAX_HEIGHT;
        float scale = Math.max(scaleWidth, scaleHeight);

        //只有大于最大边才等比例缩放
        if (scale < 1) {
            // Images already within both limits come back as the same instance, not a copy.
            return bitmap;
        }

        Matrix matrix = new Matrix();
        scale = 1 / scale;
        matrix.setScale(scale, scale);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按尺寸压缩图片
     *
     * @param filePath 图片路径
     */
    public static String compressBySize(String filePath) {
        try {
            // compressStart and compressEnd bracket the work. The early returns for a failed
            // decode or an exception skip compressEnd and return the input path unchanged.
            CorrectImageTrackUtil.getInstance().compressStart();
            int imageWidth = 1920;
            int imageHeight = 1920;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(filePath, options);

            int desWidth = options.outWidth;
            int desHeight = options.outHeight;
            // 缩放比，取宽高中较大的一个
            options.inSampleSize = Math.max((int) Math.floor(desWidth * 1.f / imageWidth), (int) Math.floor(desHeight * 1.f / imageHeight));
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            if (bitmap == null) {
                return filePath;
            }

            bitmap = compressByMatrix(bitmap);

            // 存储压缩后的文件
            String saveFile = null;
            // A positive EXIF angle goes through rotateImage, which writes a rotated copy and
            // recycles this bitmap; otherwise the bitmap is saved as is.
            int degree = readPictureDegree(filePath);
            if (degree > 0) {
                saveFile = rotateImage(bitmap, degree, COMPRESS_IMAGE_QUALITY);
            } else {
                File file = saveBitmap(bitmap, FileUtils.getImageName(), COMPRESS_IMAGE_QUALITY);
                saveFile = file.getPath();
            }

            // Whole kilobytes from getFileSizeUnitK; a missing file reads as 0.
            double size = getFileSizeUnitK(new File(saveFile));
            CorrectImageTrackUtil.getInstance().pictureCompressedSize = size;
            CorrectImageTrackUtil.getInstance().compressEnd();
            return saveFile;
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * 与 compressBySize 相同的压缩流程
     */
    public static String compressBySystem(String filePath) {
        try {
            CorrectImageTrackUtil.getInstance().compressStart();
            int imageWidth = 1920;
            int imageHeight = 1920;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            int desWidth = options.outWidth;
            int desHeight = options.outHeight;
            // 缩放比，取宽高中较大的一个
            options.inSampleSize = Math.max((int) Math.floor(desWidth * 1.f / imageWidth), (int) Math.floor(desHeight * 1.f / imageHeight));
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            if (bitmap == null) {
                return filePath;
            }

            bitmap = compressByMatrix(bitmap);

            // 存储压缩后的文件
            String saveFile = null;
            int degree = readPictureDegree(filePath);
            if (degree > 0) {
                saveFile = rotateImage(bitmap, degree, COMPRESS_IMAGE_QUALITY);
            } else {
                File file = saveBitmap(bitmap, FileUtils.getImageName(), COMPRESS_IMAGE_QUALITY);
                saveFile = file.getPath();
            }

            double size = getFileSizeUnitK(new File(saveFile));
            CorrectImageTrackUtil.getInstance().pictureCompressedSize = size;
            CorrectImageTrackUtil.getInstance().compressEnd();
            return saveFile;
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * 通过uri路径压缩图片
     */
    public static String compressByUri(Activity activity, Uri input, int rotateDegree) throws FileNotFoundException {
        // Decodes the Uri at RGB_565 and saves it at quality 60. If an angle is given it rotates
        // into a second file, then runs compressBySize on the latest file and returns that path.
        // Returns null if the Uri can't be decoded; openInputStream's FileNotFoundException
        // reaches the caller.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        InputStream boundsStream = activity.getContentResolver().openInputStream(input);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }
        options.inSampleSize = calculateInSampleSize(options, ImageUtil.MAX_WIDTH, ImageUtil.MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap oldBitmap;
        // A second stream is opened because the bounds pass consumed and closed the first.
        InputStream decodeStream = activity.getContentResolver().openInputStream(input);
        try {
            oldBitmap = BitmapFactory.decodeStream(decodeStream, null, options);
        } finally {
            closeQuietly(decodeStream);
        }
        if (oldBitmap == null) {
            return null;
        }

        File file = ImageUtil.saveBitmap(oldBitmap, FileUtils.getImageName(), 60);
        String outFilePath = file.getAbsolutePath();

        // rotateImage saves a rotated copy at quality 90 and recycles oldBitmap; the quality-60
        // file stays on disk but is no longer the returned path.
        if (rotateDegree > 0) {
            outFilePath = ImageUtil.rotateImage(oldBitmap, rotateDegree, 90);
        }

        outFilePath = compressBySize(outFilePath);

        // Needed because the rotate branch has already recycled the bitmap.
        if (!oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        return outFilePath;
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue typedValue = new TypedValue();
        // Opening the raw resource fills typedValue with the resource's density, and the stream is
        // closed at once. Setting inTargetDensity to that density keeps the decode from scaling to
        // the screen. The lookup uses the app context's Resources, while the decode uses the one
        // passed in.
        closeQuietly(AppUtils.getContext().getResources().openRawResource(resId, typedValue));
        options.inTargetDensity = typedValue.density;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Ignores null and swallows IOException so it can sit in finally blocks.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 单位转换
     */
    private static String formetFileSize(long s) {
        // Picks the largest binary unit below the size and prints two decimals: 1536 gives 1.50KB,
        // 512 gives 512.00B, 0 gives 0B.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (s == 0) {
            return wrongSize;
        }
        if (s < 1024) {
            fileSizeString = decimalFormat.format((double) s) + "B";
        } else if (s < 1048576) {
            fileSizeString = decimalFormat.format((double) s / 1024) + "KB";
        } else if (s < 1073741824) {
            fileSizeString = decimalFormat.format((double) s / 1048576) + "MB";
        } else {
            fileSizeString = decimalFormat.format((double) s / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Crops width x height from (x, y), trimming the size to fit the source, and moves origins at
     * or below 0 to 1. Example: source 100 wide, x 80, width 50 gives right 130 and width 20.
     * Returns null when nothing remains.
     */
    public static Bitmap generateAskBitmap(Bitmap bitmap, int width, int height, int x, int y, int degree) {
        if (x <= 0) {
            x = 1;
        }
        if (y <= 0) {
            y = 1;
        }
        int right = x + width;
        int bottom = y + height;
        if (right > bitmap.getWidth()) {
            width -= right - bitmap.getWidth();
        }
        if (bottom > bitmap.getHeight()) {
            height -= bottom - bitmap.getHeight();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
        // Only 90 and 270 style angles rotate; 0 and 180 return the crop as is. rotate recycles
        // the crop when it makes a new bitmap.
        return degree % 180 != 0 ? rotate(cropped, degree) : cropped;
    }

    /**
     * 读取文件大小
     */
    public static String getFileSize(File f) {

        // available() on an open stream gives a plain file's byte count. A missing file is created
        // empty and reported as 0B, and on an exception whatever size was read (0 if none) is
        // formatted.
        long size = 0;
        try {
            if (f.exists()) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    size = fis.available();
                }
            } else {
                f.createNewFile();
                Logger.e("文件不存在!");
            }
        } catch (Exception e) {
            Logger.e("获取文件大小" + e.toString());
        }
        return formetFileSize(size);
    }

    public static double getFileSizeUnitK(File f) {

        // Same read as getFileSize, but the long division by 1024 happens before widening, so
        // results are whole kilobytes: 1536 bytes gives 1.0, 1023 gives 0.0.
        long size = 0;
        try {
            if (f.exists()) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    size = fis.available();
                }
            } else {
                f.createNewFile();
                Logger.e("文件不存在!");
            }
        } catch (Exception e) {
            Logger.e("获取文件大小" + e.toString());
        }
        return size / 1024;
    }

    /**
     * Returns the smaller side from a bounds-only decode. An unreadable file leaves both outputs
     * at -1, so the result is -1; 0 only comes back if the decode throws.
     */
    public static int getShortestEdge(String path) {
        int edge = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            edge = width >= height ? height : width;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return edge;
    }

    /**
     * 改变bitmap大小
     */
    public static Bitmap imageScale(Bitmap bm, int newWidth, int newHeight) {
        // Scales each axis separately to hit exactly newWidth x newHeight, so aspect ratio changes
        // unless the targets match it.
        if (bm == null) {
            return bm;
        }

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * 根据岸色值判断图像明暗程度
     *
     * @param pixels 像素数组
     * @param w      图像宽度
     * @param h      图像高度
     * @return 明暗结果：true-黑暗/false-明亮
     */
    public static boolean isDark(byte[] pixels, int w, int h) {
        // Each byte is read as an unsigned 0-255 brightness, over at most w*h bytes, sampling
        // every h/100th position, or every position when h is below 100.
        int pixelsNum = pixels.length;
        if (pixels.length < w * h) {
            pixelsNum = pixels.length;
        } else {
            pixelsNum = w * h;
        }

        int depth = 0;
        int tp = 100;
        float gap = Math.max(h / (float) tp, 1f);
        int count = 0;
        // The step is truncated on each pass, so a gap of 4.8 advances by 4.
        for (int i = 0; i < pixelsNum; i = (int) (i + gap)) {
            //取像素颜色
            depth = pixels[i] & 0xFF;
            count += depth;
        }

        //平均分<70 为黑暗
        int grey = count / pixelsNum;
        return ((int) (grey * gap)) < 70;
    }

    /**
     * True when either edge exceeds 1920. An undecodable file reports -1 edges and so gives false,
     * as does any exception.
     */
    public static boolean isOutOfBounds(String path) {
        boolean outOfBounds = false;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            if (height > MAX_HEIGHT || width > MAX_WIDTH) {
                outOfBounds = true;
                return outOfBounds;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int readPictureDegree(String path) {
        int degree;
        try {
            // The rotate-180, rotate-90 and rotate-270 orientations map to 180, 90 and 270. Any
            // other value, a missing tag (read as normal) or an IOException gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                    degree = orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                } else {
                    degree = 90;
                }
            } else {
                return 180;
            }
            return degree;
        } catch (IOException e) {
            Log.e("Exception", e.getMessage());
            return 0;
        }
    }

    /**
     * Recycles the input whenever a new bitmap is produced.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        return rotate(bitmap, degree, true);
    }

    /**
     * createBitmap places the rotated bounds at the origin, so width and height swap for 90 and
     * 270; filtering is off. The source is recycled after saving, and the path is returned whether
     * or not the save succeeded.
     */
    public static String rotateImage(Bitmap bitmap, int degree, int compressQuality) {
        Matrix matrix = new Matrix();
        matrix.setRotate((float) degree);
        String path = saveBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false), FileUtils.getImageName(), compressQuality).getPath();
        bitmap.recycle();
        return path;
    }

    /**
     * 保存Bitmap到Image文件
     */
    public static File saveBitmap(Bitmap bitmap, String name) {
        return saveBitmap(bitmap, name, COMPRESS_IMAGE_QUALITY);
    }

    /**
     * An angle of 0 returns the input unchanged, even null. A null bitmap, or an exception from
     * createBitmap or from recycling, gives null.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree, boolean recycle) {
        if (degree == 0) {
            return bitmap;
        }
        Bitmap failed = null;
        if (bitmap == null) {
            return null;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degree);
            // setRotate replaces what postRotate built, leaving only a rotation about the centre.
            matrix.setRotate((float) degree, ((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (recycle) {
                try {
                    // createBitmap can return the same instance, so the input is recycled only
                    // when a distinct bitmap came back.
                    if (bitmap != rotated) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                    return bitmap;
                }
            }
            return rotated;
        } catch (Exception e) {
            e.printStackTrace();
            return failed;
        }
    }

    /**
     * 保存Bitmap到Image文件
     */
    public static File saveBitmap(Bitmap bitmap, String name, int quality) {
        // Writes a JPEG at the given quality into FileUtils.getImageDir(), overwriting any file
        // with that name. Errors are only logged and the File is returned regardless, so it may be
        // missing or empty.
        File file = new File(FileUtils.getImageDir(), name);
        try {
            Logger.e("create result:" + file.createNewFile());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            Logger.e("save bitmap fail:" + e.getMessage());
        }
        return file;
    }
}
