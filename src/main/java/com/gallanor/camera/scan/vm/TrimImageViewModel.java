/*
 * Lets a user adjust, rotate and apply a four-point crop to one stored image. loadFromEntity must
 * run first to record the path, starting turn, reference width and any saved corners.
 * loadOriginalImage then decodes a display-size bitmap into cropImageView and sets the starting
 * quad. Each rotate call adds a turn to displayMatrix, redraws from originBitmap and remaps both
 * the on-screen quad and originCropPoints. applyCrop replays displayMatrix on a larger decode on a
 * worker thread, trims it, hands the result to CameraScanController and finishes the activity.
 */
package com.gallanor.camera.scan.vm;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.camera.CameraScanController;
import com.gallanor.camera.scan.R;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.widget.cropimage.CropImageView;
import com.gallanor.scanner_sdk.utils.ScannerUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

public class TrimImageViewModel extends BaseViewModel {
    private static final String TAG = "TrimImageViewModel";

    /**
     * Assigned by the owner; it must hold a view before loadOriginalImage, rotate, applyCrop or
     * toggleFullCrop runs.
     */
    public CropImageView cropImageView;

    // 操作矩阵
    // 发给画面显示用的
    private Matrix displayMatrix = new Matrix();

    /**
     * False while the quad from originCropPoints is shown, true after toggleFullCrop switched to
     * the whole-image crop.
     */
    private boolean fullCropShown = false;
    private int type;
    private String path;
    /**
     * The turn fixed at load time; it is applied when decoding and rotate never changes it.
     */
    private int rotateDegrees;
    /**
     * Decoded image after the starting turn; rotate always redraws from it through displayMatrix
     * rather than from the last shown bitmap.
     */
    private Bitmap originBitmap;
    /**
     * originBitmap after loading, the displayed bitmap after applyCrop; rotate does not recycle
     * it.
     */
    private Bitmap transformBitmap;
    /**
     * Corners read from the entity, measured against sourceWidth.
     */
    private Point[] originPoints;

    /**
     * Starting quad in displayed-bitmap coordinates; rotate remaps it and toggleFullCrop restores
     * a copy of it.
     */
    private Point[] originCropPoints;
    /**
     * Set in loadOriginalImage and kept at or below 1; rotate uses it or its inverse to fit a
     * quarter-turned image.
     */
    private float scaleRatio;
    /**
     * Width that originPoints were measured against; loadOriginalImage divides by it to rescale
     * them.
     */
    private float sourceWidth;

    private LoadingDialog loadingDialog;
    /**
     * Starting turn plus every degrees value passed to rotate; sent to trimImage and read by
     * getRotatedHeight.
     */
    private int rotation;
    /**
     * Replaced in applyCrop by a copy of displayMatrix, so the worker uses the turns in effect
     * when cropping began.
     */
    private Matrix processMatrix = new Matrix();

    /**
     * The starting quad after loading, or the snapshot of the view's quad taken in applyCrop.
     */
    private Point[] cropPoints;

    /**
     * Width of the file once turned by rotateDegrees, from the size logged for path.
     */
    private int getRotatedWidth() {
        int[] size = BitmapUtils.getLoggedImageSize(path);
        // Odd quarter turns (90, 270, -90) take index 1 of size.
        int rotateTime = Math.abs((rotateDegrees / 90) % 2);
        return size[rotateTime];
    }

    private int getRotatedHeight() {
        int[] size = BitmapUtils.getLoggedImageSize(path);
        // This reads the accumulated rotation rather than rotateDegrees, so one extra quarter turn
        // from rotate switches which stored dimension is returned.
        int rotateTime = Math.abs((rotation / 90) % 2);
        return size[rotateTime];
    }

    /**
     * Scales both axes by newWidth / originWidth, keeping aspect; from 1000 to 4000, (100, 250)
     * becomes (400, 1000). Results are truncated and the input array is left unchanged.
     */
    private Point[] scalePoints(int originWidth, Point[] points, int newWidth) {
        double scaleRatio = (double) newWidth / originWidth;
        Point[] newPoints = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            newPoints[i] = new Point((int) (points[i].x * scaleRatio), (int) (points[i].y * scaleRatio));
        }
        return newPoints;
    }

    /**
     * Renders origin through matrix into a new filtered bitmap and shows it; releasing the
     * previously shown bitmap is left to the caller.
     */
    private void applyMatrixToImage(Bitmap origin, Matrix matrix) {
        Bitmap bitmap =
                Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Maps the four corners through matrix and truncates to ints; returns null when ScannerUtils
     * rejects the quad, which callers treat as no quad.
     */
    private Point[] mapCropPoints(Point[] points, Matrix matrix) {
        if (!ScannerUtils.isValidPoints(points)) {
            return null;
        }
        float[] point1 = {
                points[0].x, points[0].y, points[1].x, points[1].y, points[2].x, points[2].y,
                points[3].x, points[3].y
        };
        matrix.mapPoints(point1);
        return new Point[] {
                new Point((int) point1[0], (int) point1[1]), new Point((int) point1[2], (int) point1[3]),
                new Point((int) point1[4], (int) point1[5]), new Point((int) point1[6], (int) point1[7])
        };
    }

    /**
     * Deep-copies a quad so the view and the stored arrays share no Point objects; any length but
     * 4 yields null, and a null array throws NullPointerException.
     */
    private Point[] copyQuad(Point[] points) {
        if (points.length != 4) {
            return null;
        }
        Point[] copiedPoints = new Point[4];
        for (int i = 0; i < points.length; i++) {
            copiedPoints[i] = new Point(points[i].x, points[i].y);
        }
        return copiedPoints;
    }

    /**
     * Only records state; nothing is drawn. For TYPE_WITH_POINT the reference width is the file
     * size turned by the starting rotation, otherwise the camera width in the entity.
     */
    public void loadFromEntity(CropTransformEntity entity) {
        type = entity.getType();
        path = entity.getPath();
        rotateDegrees = entity.getRotateDegrees();
        // rotation starts equal to rotateDegrees and then grows with each rotate call.
        rotation = entity.getRotateDegrees();
        if (type == CropTransformEntity.TYPE_WITH_POINT) {
            sourceWidth = getRotatedWidth();
        } else {
            sourceWidth = entity.getCameraWidth();
        }
        originPoints = entity.getPoints();
    }

    /**
     * diffMatrix holds only this turn and moves the current quad, while displayMatrix keeps the
     * total so the new image is drawn from originBitmap.
     */
    public void rotate(int degrees) {
        rotation += degrees;
        Bitmap bitmap = cropImageView.getBitmap();
        Point[] points = cropImageView.getCropPoints();
        // Dimensions of the currently shown bitmap; its centre, with integer halves, is the pivot
        // for both matrices.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = 1;
        // Only odd quarter turns swap width and height, so only they rescale. A portrait bitmap
        // shrinks by scaleRatio and a landscape one grows by 1 / scaleRatio. A turn of -90 gives
        // -1 here and rescales as well.
        if (((degrees / 90) % 2) != 0) {
            // A 1080 by 1440 bitmap has aspect 0.75, so with scaleRatio 0.75 the scale is 0.75; a
            // 1440 by 1080 one gets 1 / 0.75, about 1.33.
            float aspectRatio = (float) w / h;
            if (aspectRatio < 1) {
                scale = scaleRatio;
            } else {
                scale = 1 / scaleRatio;
            }
        }
        Matrix diffMatrix = new Matrix();
        diffMatrix.postRotate(degrees, w / 2, h / 2);
        diffMatrix.postScale(scale, scale, w / 2, h / 2);
        // 顺序是非常重要的，因为矩阵乘法不具有交换律
        displayMatrix.postRotate(degrees, w / 2, h / 2);
        displayMatrix.postScale(scale, scale, w / 2, h / 2);
        applyMatrixToImage(this.originBitmap, this.displayMatrix);

        // The quad is turned and scaled about the old centre, so it is off by half the change in
        // size until shifted below.
        Point[] mapPoints2 = mapCropPoints(points, diffMatrix);
        // 缩放后修正坐标偏移
        if (scale != 1 && mapPoints2 != null) {
            // With w 1080, h 1440 and scale 0.75, paddingY is (1440 - 810) / 2 = 315 and paddingX
            // is (1080 - 1080) / 2 = 0, so every corner moves up 315.
            float paddingY = (h - w * (scale)) / 2;
            float paddingX = (w - h * (scale)) / 2;
            LogUtils.d(TAG, "rotate: paddingY = " + paddingY + ", paddingX = " + paddingX);
            for (Point point : mapPoints2) {
                point.y -= paddingY;
                point.x -= paddingX;
            }
        }
        cropImageView.setCropPoints(mapPoints2);
        // originCropPoints gets the same mapping and shift, so toggleFullCrop later restores the
        // quad in the turned frame.
        this.originCropPoints = mapCropPoints(this.originCropPoints, diffMatrix);
        if (scale != 1 && this.originCropPoints != null) {
            float paddingY = (h - w * (scale)) / 2;
            float paddingX = (w - h * (scale)) / 2;
            LogUtils.d(TAG, "rotate: paddingY = " + paddingY + ", paddingX = " + paddingX);
            for (Point point : this.originCropPoints) {
                point.y -= paddingY;
                point.x -= paddingX;
            }
        }
        // The bitmap shown before this call has been replaced by now and is recycled, unless it is
        // transformBitmap.
        if (bitmap != this.transformBitmap) {
            if (!bitmap.isRecycled()) {
                LogUtils.d(TAG, "rotate: transformBitmap.recycle()");
                bitmap.recycle();
            }
        }
    }

    /**
     * Shows a non-cancelable dialog, then crops off the UI thread and finishes the activity on the
     * UI thread when done.
     */
    public void applyCrop(FragmentActivity activity) {

        // 对原图进行裁切操作，在这里原图是完整的，没有经过裁切的
        // 只对裁切区进行处理和保存

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The view's bitmap and a copy of its quad are captured here, and processMatrix
                // copies displayMatrix, fixing the inputs for the rest of the work.
                transformBitmap = cropImageView.getBitmap();
                cropPoints = copyQuad(cropImageView.getCropPoints());
                processMatrix = new Matrix(displayMatrix);
                cropImageView.reSetChanged();

                // Decodes the file again, with 4200 and 5600 passed to decodeSampledFile, and
                // gives it the same starting turn as originBitmap so displayMatrix applies to it.
                Bitmap origin = BitmapUtils.decodeSampledFile(path, 4200, 5600);
                if (rotateDegrees != 0) {
                    origin = BitmapUtils.rotateBitmapCenter(origin, rotateDegrees);
                }
                LogUtils.d(TAG, "applyClipToBitmap#run: origin width = " + origin.getWidth() + ", height = " + origin.getHeight());
                Bitmap processBitmap =
                        Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), processMatrix, true);
                LogUtils.d(TAG,
                        "applyClipToBitmap#run: processBitmap width = "
                                + processBitmap.getWidth()
                                + ", height = "
                                + processBitmap.getHeight());
                Point[] points = cropPoints;
                String tempPath;
                if (ScannerUtils.isValidPoints(points)) {
                    // Corners in originBitmap pixels are scaled by width to the larger decode;
                    // from 1080 to 4320 every coordinate is multiplied by 4.
                    points = scalePoints(originBitmap.getWidth(), points, origin.getWidth());
                    tempPath = ScannerUtils.trimBitmap(processBitmap, points);
                } else {
                    // Without a usable quad the whole processed image is saved as JPEG at quality
                    // 70 to a new temp path.
                    tempPath = ScannerUtils.newTempImagePath();
                    BitmapUtils.saveBitmap(processBitmap, tempPath, Bitmap.CompressFormat.JPEG, 70);
                }

                loadingDialog.dismiss();
                // The receiver gets the image path, the quad rescaled from transformBitmap width
                // to getRotatedHeight, and the total rotation.
                activity.runOnUiThread(() -> {
                    CameraScanController.getInstance()
                            .trimImage(
                                    tempPath, scalePoints(transformBitmap.getWidth(), cropPoints, getRotatedHeight()), rotation);
                    activity.finish();
                });
            }
        });
    }

    /**
     * Alternates between the whole-image crop and a fresh copy of originCropPoints; the first call
     * shows the whole image.
     */
    public void toggleFullCrop() {
        if (fullCropShown) {
            cropImageView.setCropPoints(copyQuad(originCropPoints));
        } else {
            cropImageView.setFullImgCrop();
        }
        fullCropShown = !fullCropShown;
    }

    /*
    计算旋转比例，方便执行裁切矩阵时，计算偏移量
    计算初始的边框顶点坐标 coordinates
     */
    public void loadOriginalImage() {
        // Decodes path with Tiny's default bitmap options; all setup happens in the callback,
        // which does nothing when decoding fails.
        String filePath = path;
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        Tiny.getInstance()
                .source(filePath)
                .asBitmap()
                .withOptions(options)
                .compress(
                        new BitmapCallback() {
                            @Override
                            public void callback(boolean isSuccess, Bitmap bitmap, Throwable t) {
                                if (isSuccess) {
                                    // The starting turn is applied once here, so originBitmap and
                                    // transformBitmap start as the same object.
                                    originBitmap = BitmapUtils.rotateBitmapCenter(bitmap, rotateDegrees);
                                    transformBitmap = originBitmap;
                                    cropImageView.setImageBitmap(transformBitmap);
                                    // 这里也要重置旋转矩阵，之后有矩阵操作都要以这次图片显示后操作之后的视图为基础
                                    processMatrix.reset();
                                    displayMatrix.reset();
                                    int w = cropImageView.getBitmap().getWidth();
                                    int h = cropImageView.getBitmap().getHeight();
                                    // A 1080 by 1440 bitmap in a view with 1000 content pixels
                                    // gives max(1080, 1000) / 1440 = 0.75; a 1440 by 1080 bitmap
                                    // gives 1.33, inverted to 0.75.
                                    scaleRatio =
                                            (float) Math.max(w, cropImageView.getWidth() - cropImageView.getPaddingLeft() - cropImageView.getPaddingRight()) / h;
                                    if (scaleRatio > 1) {
                                        scaleRatio = 1 / scaleRatio;
                                    }
                                    if (originPoints != null && ScannerUtils.isValidPoints(originPoints)) {
                                        originCropPoints = new Point[originPoints.length];
                                        for (int i = 0; i < originPoints.length; i++) {
                                            // Saved corners are rescaled by bitmap width over
                                            // sourceWidth on both axes; with sourceWidth 3000 and
                                            // width 1500, (600, 800) becomes (300, 400).
                                            originCropPoints[i] =
                                                    new Point((int) (originPoints[i].x * transformBitmap.getWidth() / sourceWidth),
                                                            (int) (originPoints[i].y * transformBitmap.getWidth() / sourceWidth));
                                        }
                                        cropPoints = copyQuad(originCropPoints);
                                        cropImageView.setCropPoints(copyQuad(cropPoints));
                                    } else {
                                        // TYPE_CAMERA images without saved corners start with the
                                        // whole-image crop; others try border detection first.
                                        if (type == CropTransformEntity.TYPE_CAMERA) {
                                            cropImageView.setFullImgCrop();

                                        } else {
                                            // 没有已保存的矩形坐标，重新识别边框
                                            Point[] points = ScannerUtils.detectBorderPoints(transformBitmap);
                                            if (ScannerUtils.isValidPoints(points)) {
                                                originCropPoints = points;
                                                cropPoints = copyQuad(originCropPoints);
                                                cropImageView.setCropPoints(copyQuad(cropPoints));
                                            } else {
                                                cropImageView.setFullImgCrop();
                                            }
                                        }
                                        // Whichever quad the view now holds becomes
                                        // originCropPoints, so toggleFullCrop can restore it.
                                        originCropPoints = copyQuad(cropImageView.getCropPoints());

                                        cropPoints = copyQuad(originCropPoints);
                                    }
                                }
                            }
                        });
    }
}
