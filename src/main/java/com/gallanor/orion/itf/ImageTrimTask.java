/*
 * Runs the scanner SDK on one exam-paper image as a Callable: it decodes the image, detects the
 * paper border, and trims and saves the image if a border is found. Otherwise it keeps the
 * original image with the full frame as its border. The chosen path and points are written back
 * onto the passed entity, which is also returned. Each call opens its own thread context and
 * destroys it before returning.
 */
package com.gallanor.orion.itf;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.orion.ExamPaperEditEntity;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.scanner_sdk.utils.PointTransferUtils;
import com.pelrofen.scanner.ScannerSDK;

import java.io.File;
import java.util.concurrent.Callable;

public class ImageTrimTask implements Callable<ExamPaperEditEntity> {
    private static final String TAG = "ImageTrimTask";
    private ScannerSDK scanner;
    private ExamPaperEditEntity paperEntity;

    public ImageTrimTask(ScannerSDK scanner, ExamPaperEditEntity paperEntity) {
        this.scanner = scanner;
        this.paperEntity = paperEntity;
    }

    /**
     * The corners run clockwise from top-left, as x,y pairs. For example, an 800x600 image gives
     * [0,0, 800,0, 800,600, 0,600].
     */
    private int[] makeFullImagePoints(String imagePath) {
        int[] size = BitmapUtils.getLoggedImageSize(imagePath);
        int imageWidth = size[0];
        int imageHeight = size[1];
        //start from top left point, clockwise
        int[] points = new int[8];
        points[0] = 0;
        points[1] = 0;
        points[2] = imageWidth;
        points[3] = 0;
        points[4] = imageWidth;
        points[5] = imageHeight;
        points[6] = 0;
        points[7] = imageHeight;
        return points;
    }

    @Override
    public ExamPaperEditEntity call() {
        int threadContext = scanner.initThreadContext();
        LogUtils.d(TAG, "start");
        int bitmap = scanner.decodeImageS(paperEntity.getOriginPath(), 0);
        int[] points = scanner.detectBorder(threadContext, bitmap);
        LogUtils.d(TAG, "points->" + points);

        String path;
        // With no border detected, the original file is used unchanged and its whole frame becomes
        // the crop points.
        if (null == points) {
            path = paperEntity.getOriginPath();
            points = makeFullImagePoints(paperEntity.getOriginPath());
        } else {
            //裁剪图像并保存到指定路径
            int isTrim = scanner.trimImage(threadContext, bitmap, points, 0);
            LogUtils.d(TAG, "isTrim->" + isTrim);
            // Output names come from the current time in milliseconds, so two saves in the same
            // millisecond would share one path.
            path = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
            scanner.saveImage(bitmap, path, 70);
            LogUtils.d(TAG, "saveImage");
        }

        // The context is destroyed before the entity is updated, and after its last use, by
        // trimImage.
        scanner.destroyContext(threadContext);

        paperEntity.setCropPath(path);
        paperEntity.setCropPoints(PointTransferUtils.arrayToPointLists(points));
        return paperEntity;
    }
}
