/*
 * Wraps a native document-scanner SDK to find a page's four border corners, crop (trim) the image
 * to them and enhance it, working from file paths, Bitmaps or raw camera frames. Every public
 * operation first obtains the shared SDK through getOrInitSdk and opens a per-call context. It
 * then decodes or receives an image, runs the SDK step and writes any output to a fresh temporary
 * JPEG path. The image is released before the context is destroyed. When border detection returns
 * null, the full image rectangle is used instead, and corners travel as flat eight-int arrays
 * converted to and from Points by PointTransferUtils.
 */
package com.gallanor.scanner_sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.ScannerResultEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.log.LogUtils;
import com.pelrofen.scanner.ScannerSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.CountDownLatch;

public class ScannerUtils {

    private static final String TAG = "ScannerUtils";

    /**
     * Defaults used by trimImage and processFile. jpegQuality also sets the quality of in-memory
     * Bitmap compression and of the enhanceFile output.
     */
    private static int trimLevel = 1620;
    private static int jpegQuality = 70;
    /**
     * Created once by getOrInitSdk and shared by all callers; stays null until the first call.
     */
    private static ScannerSDK sdkInstance = null;

    /**
     * Bitmaps reach the SDK as JPEG bytes, so the image it decodes carries lossy compression at
     * jpegQuality.
     */
    private static byte[] compressToJpeg(Bitmap bitmap) {
        byte[] data;
        // 通过打开一个新的字节数组输出流，将压缩后的图片数据存放到字节数组中
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 将位图按照指定的格式和质量压缩到字节数组流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
        // 从字节数组流中获取压缩后的图片数据
        data = out.toByteArray();
        return data;
    }

    public static int[] detectBorderFromPath(String imagePath) {
        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();

        int imageId = sdkInstance.decodeImageS(imagePath, 0);
        int[] borders = sdkInstance.detectBorder(ctx, imageId);
        LogUtils.d(TAG, "detectBorder->borders->" + borders);
        // Null means no page edge was found. The fallback covers the whole image, using the size
        // read from the file.
        if (null == borders) {
            borders = defaultBorders(imagePath);
        }

        sdkInstance.releaseImage(imageId);
        sdkInstance.destroyContext(ctx);

        return borders;
    }

    public static Point[] detectBorderPoints(Bitmap bitmap) {
        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();

        byte[] data = compressToJpeg(bitmap);
        int imageId = sdkInstance.decodeImageSData(data);
        int[] TrimBorders = sdkInstance.detectBorder(ctx, imageId);
        LogUtils.d(TAG, "detectBorder->borders->" + TrimBorders);
        if (null == TrimBorders) {
            // Full-bitmap fallback, with corners clockwise from top-left; a 1080x1920 bitmap gives
            // [0,0,1080,0,1080,1920,0,1920].
            TrimBorders = new int[8];
            TrimBorders[0] = 0;
            TrimBorders[1] = 0;
            TrimBorders[2] = bitmap.getWidth();
            TrimBorders[3] = 0;
            TrimBorders[4] = bitmap.getWidth();
            TrimBorders[5] = bitmap.getHeight();
            TrimBorders[6] = 0;
            TrimBorders[7] = bitmap.getHeight();
        }

        sdkInstance.releaseImage(imageId);
        sdkInstance.destroyContext(ctx);

        return PointTransferUtils.arrayToPoints(TrimBorders);
    }

    public static Point[] detectBorderFromYuv(byte[] data, int width, int height) {
        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();
        // The frame is passed as raw bytes with its size, so no image id is created and only the
        // context needs destroying afterwards.
        int[] borders = sdkInstance.detectBorderYuv(ctx, data, 7, width, height);
        // If no border is found, fall back to the full-frame rectangle.
        if (null == borders) {
            borders = new int[]{0, 0, width, 0, width, height, 0, height};
        }
        sdkInstance.destroyContext(ctx);
        LogUtils.d(TAG, "detectBorder->borders->" + borders);
        Point[] mPoints = PointTransferUtils.arrayToPoints(borders);
        LogUtils.d(TAG, "mPoints -> {" + mPoints[0] + " -- " + mPoints[1] + " -- "
                + mPoints[2] + " -- " + mPoints[3] + "}");
        return mPoints;
    }

    public static String enhanceFile(String inputPath, int level) {
        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();

        int imageId = getOrInitSdk().decodeImageS(inputPath, 0);
        boolean isEnhance = sdkInstance.enhanceImage(ctx, imageId, level);
        LogUtils.d(TAG, "enhanceImage->isEnhance:" + isEnhance);

        // On failure the original file is returned untouched, so callers get a readable path
        // either way.
        if (!isEnhance) {
            sdkInstance.releaseImage(imageId);
            sdkInstance.destroyContext(ctx);
            return inputPath;
        }
        String path = newTempImagePath();
        sdkInstance.saveImage(imageId, path, jpegQuality);
        LogUtils.d(TAG, "trimImage->saveImage");

        sdkInstance.releaseImage(imageId);
        sdkInstance.destroyContext(ctx);

        return path;
    }

    public static boolean enhanceBitmap(Bitmap bitmap, int level) {
        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();

        // No file is written here; the caller learns only whether enhancement succeeded.
        boolean isEnhance = sdkInstance.enhanceImage(ctx, bitmap, level);
        LogUtils.d(TAG, "enhanceImage->isEnhance:" + isEnhance);

        sdkInstance.destroyContext(ctx);
        return isEnhance;
    }

    private static int[] defaultBorders(String path) {
        // Reads width and height from the image file; a 2000x3000 image yields
        // [0,0,2000,0,2000,3000,0,3000].
        int[] wh = BitmapUtils.getLoggedImageSize(path);
        int width = wh[0];
        int height = wh[1];
        return new int[]{0, 0, width, 0, width, height, 0, height};
    }

    /**
     * Synchronized so that concurrent first callers create only one SDK. Initialisation runs on a
     * new thread while the caller blocks on the latch until it finishes. A non-zero status is only
     * logged, so the instance is returned even when init reports failure. If the wait is
     * interrupted, the interrupt flag is restored and the instance is returned without waiting
     * further.
     */
    public static synchronized ScannerSDK getOrInitSdk() {
        if (sdkInstance == null) {
            // Assigned before the init thread starts, because that thread reads it back through
            // getSdkInstance.
            sdkInstance = new ScannerSDK();
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int status = getSdkInstance().initSDK(ApplicationKt.getContext(), RouterUtil.getMiHomeService().getImageScannerSDKAppKey());
                    if (status != 0) {
                        LogUtils.e(TAG, "ScannerSDK init failed:" + status);
                    }
                    latch.countDown();
                }
            }).start();
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        return sdkInstance;
    }

    //实现trimImage
    public static ScannerResultEntity trimAndEnhance(String filePath, int trimLevel, int quality) {
        ScannerResultEntity result = new ScannerResultEntity(filePath);

        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();

        int imageId = sdkInstance.decodeImageS(filePath, 0);
        int[] borders = sdkInstance.detectBorder(ctx, imageId);
        LogUtils.d(TAG, "borders->" + borders);
        if (null == borders) {
            borders = defaultBorders(filePath);
        }
        LogUtils.d(TAG, "isTrim->" + sdkInstance.trimImage(ctx, imageId, borders, trimLevel));
        String trimPath = newTempImagePath();
        sdkInstance.saveImage(imageId, trimPath, quality);
        LogUtils.d(TAG, "saveTrimImage");

        result.setBorders(borders);
        result.setTrimPath(trimPath);

        // Runs on the already-trimmed image. It must come after the trim file is saved, or that
        // file would hold the enhanced pixels.
        LogUtils.d(TAG, "isEnhance->" + sdkInstance.enhanceImage(ctx, imageId, 17));
        String enhancePath = newTempImagePath();
        sdkInstance.saveImage(imageId, enhancePath, quality);
        LogUtils.d(TAG, "saveEnhanceImage");

        result.setEnhancePath(enhancePath);

        sdkInstance.releaseImage(imageId);
        sdkInstance.destroyContext(ctx);

        return result;
    }

    //实现trimImage
    public static ScannerResultEntity trimFile(String filePath, int trimLevel, int quality) {
        ScannerResultEntity result = new ScannerResultEntity(filePath);

        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();
        int imageId = sdkInstance.decodeImageS(filePath, 0);
        int[] borders = sdkInstance.detectBorder(ctx, imageId);
        LogUtils.d(TAG, "borders->" + borders);
        if (null == borders) {
            borders = defaultBorders(filePath);
        }
        LogUtils.d(TAG, "isTrim->" + sdkInstance.trimImage(ctx, imageId, borders, trimLevel));
        String trimPath = newTempImagePath();
        sdkInstance.saveImage(imageId, trimPath, quality);
        LogUtils.d(TAG, "saveTrimImage");

        result.setBorders(borders);
        result.setTrimPath(trimPath);

        sdkInstance.releaseImage(imageId);
        sdkInstance.destroyContext(ctx);

        return result;
    }

    //实现trimImage
    public static String trimImage(int imageId, int[] borders) {

        ScannerSDK sdkInstance = getOrInitSdk();
        int ctx = sdkInstance.initThreadContext();

        LogUtils.d(TAG, "trimImage->isTrim->" + sdkInstance.trimImage(ctx, imageId, borders, trimLevel));

        String path = newTempImagePath();
        sdkInstance.saveImage(imageId, path, jpegQuality);
        LogUtils.d(TAG, "trimImage->saveImage");

        sdkInstance.releaseImage(imageId);
        sdkInstance.destroyContext(ctx);

        return path;
    }

    //实现trimImage
    public static String trimBitmap(Bitmap bitmap, Point[] points) {
        ScannerSDK sdkInstance = getOrInitSdk();

        byte[] data = compressToJpeg(bitmap);
        int imageId = sdkInstance.decodeImageSData(data);

        // Points become a flat eight-int array; pointsToArray returns null unless exactly four
        // points are given.
        return trimImage(imageId, PointTransferUtils.pointsToArray(points));
    }

    //实现trimImage
    public static String trimPath(String filePath, int[] borders) {
        ScannerSDK sdkInstance = getOrInitSdk();
        int imageId = sdkInstance.decodeImageS(filePath, 0);

        // The decoded image is handed to trimImage, which releases it.
        return trimImage(imageId, borders);
    }

    static ScannerSDK getSdkInstance() {
        return sdkInstance;
    }

    /**
     * Checks the shape that pointsToArray and trimming expect: exactly four non-null corners.
     */
    static public boolean isValidPoints(Point[] points) {
        if (null == points) return false;
        if (points.length != 4) return false;
        if (points[0] == null) return false;
        if (points[1] == null) return false;
        if (points[2] == null) return false;
        if (points[3] == null) return false;
        return true;
    }

    static public String newTempImagePath() {
        // Builds a .jpg path inside the temp directory; callers pass it to saveImage as the output
        // file.
        return FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + ".jpg";
    }

    static public ScannerResultEntity processFile(String path) {
        // Runs the full trim-and-enhance pipeline with the class defaults for trim level and JPEG
        // quality.
        return trimAndEnhance(path, trimLevel, jpegQuality);
    }
}
