/*
 * Drives a crop-and-rotate screen built on a CropImageView. initFromEntity records the path,
 * starting rotation and any saved corner points, and loadAndInit then loads a compressed bitmap,
 * rotates it and sets the crop frame from those points, an automatic scan or the full image.
 * rotate turns the shown image, accumulating each turn in displayMatrix and remapping both the
 * live corners and the quick-select corners. saveCroppedImage replays displayMatrix on a larger
 * decode of the file, crops, fits the result to A4 bounds, writes it to the temp directory and
 * hands it with rotateDegrees to PhotoEditController.
 */
package com.gallanor.photo_edit.vm;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.widget.cropimage.CropImageView;
import com.gallanor.opencv.SmartCropper;
import com.gallanor.photo_edit.PhotoEditController;
import com.gallanor.photo_edit.R;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

/**
 * 裁剪与旋转 ViewModel
 */
public class CropTransformViewModel extends BaseViewModel {
    private static final String TAG = "CropTransformViewModel";
    public CropImageView cropImageView;
    // 裁图旋转加载后的图片
    private Bitmap originBitmap;
    /**
     * Starts as originBitmap; saveCroppedImage replaces it with the view's current bitmap, and
     * rotate does not recycle the bitmap held here.
     */
    private Bitmap transformBitmap;

    // 裁剪相关
    /**保存裁图信息*/
    private Matrix cropMatrix = new Matrix();
    /** 每次旋转后用于展示的 Matrix，包含缩放和旋转 */
    private Matrix displayMatrix = new Matrix();
    /**
     * Corner points in displayed-bitmap coordinates, taken from the view on load and again on
     * save.
     */
    private Point[] cropPoints;
    /**
     * Ratio of at most 1, set in loadAndInit; rotate uses it directly for portrait bitmaps and its
     * inverse for the rest when a quarter turn swaps width and height.
     */
    private float scale;
    /**
     * Saved corners from the entity, measured against an image originalWidth pixels wide.
     */
    private Point[] entityPoints;
    private String imagePath;
    private int cropType;
    /**
     * Rotation from the entity, applied to each decode of the file, both on load and on save.
     */
    private int initialRotation;
    /**
     * Starts at initialRotation and adds every angle passed to rotate; sent on with the saved
     * file.
     */
    private int rotateDegrees;
    /**
     * Reference width for entityPoints: the logged file size for TYPE_WITH_POINT, otherwise the
     * entity's camera width.
     */
    private float originalWidth;
    private LoadingDialog loadingDialog;

    /** 用于快速框选范围切换 */
    private Point[] initialPoints;

    /**
     * False while the view shows initialPoints; toggleCropMode flips it.
     */
    private boolean showingFullCrop = false;

    /**
     * Deep-copies four corners so the copy can be changed without touching the source; any other
     * count gives null.
     */
    private Point[] copyPoints(Point[] src) {
        if (src.length != 4)
            return null;
        Point[] copy = new Point[4];
        for (int i = 0; i < src.length; i++) {
            copy[i] = new Point(src[i].x, src[i].y);
        }
        return copy;
    }

    private int getRotatedWidth() {
        // Picks element 0 of the logged size for 0 or 180 degrees and element 1 for 90 or 270,
        // e.g. 270 / 90 = 3 and 3 % 2 = 1.
        return BitmapUtils.getLoggedImageSize(imagePath)[(initialRotation / 90) % 2];
    }

    private int getRotatedHeight() {
        // Same lookup, but keyed on the cumulative rotateDegrees instead of initialRotation.
        return BitmapUtils.getLoggedImageSize(imagePath)[(rotateDegrees / 90) % 2];
    }

    /**
     * 按比例缩放Point大小
     * @param rawWidth 原始宽度
     * @param rawPoint 原始四个坐标点
     * @param width 目标宽度
     * @return 缩放后的坐标点
     */
    private Point[] scalePoints(int rawWidth, Point[] rawPoint, int width){
        // Example: rawWidth 1000 and width 4000 give ratio 4.0, so (120, 35) becomes (480, 140);
        // results are truncated to int.
        double ratio = width/(double)rawWidth;
        Point[] target = new Point[rawPoint.length];
        for(int i = 0; i < rawPoint.length; i++){
            target[i] = new Point((int) (rawPoint[i].x * ratio), (int)(rawPoint[i].y * ratio));
        }
        return target;
    }

    private void showDisplayBitmap(Bitmap srcBitmap, Matrix matrix) {
        // createBitmap shifts the transformed image so its bounds start at (0, 0), which is why
        // rotate subtracts a padding offset from the mapped corners.
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                srcBitmap.getHeight(), matrix, true);
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * 使用 Matrix 变换 Point[]，mapPoints需要8个值，而point个数为4。
     * @param pts  原始 Point[]（4 个角点）
     * @param matrix 要应用的变换矩阵
     * @param angle the matrix's turn in degrees clockwise
     * @return 变换后的新 Point[]，角点无效时返回 null
     */
    private Point[] mapPointsWithMatrix(Point[] pts, Matrix matrix, int angle) {
        if (!SmartCropper.checkPoints(pts)) return null;
        // 先把 Point[] 转成 float[]
        float[] src = new float[] {
                pts[0].x, pts[0].y,   // top-left
                pts[1].x, pts[1].y,   // top-right
                pts[2].x, pts[2].y,   // bottom-right
                pts[3].x, pts[3].y    // bottom-left
        };
        // 用 Matrix.mapPoints 一次性批量变换
        matrix.mapPoints(src);
        // 再转回 Point[], each corner moved one place on per clockwise quarter turn, so that the
        // order still starts at the top-left as the view and SmartCropper.crop read it.
        Point[] mapped = new Point[4];
        for (int i = 0; i < 4; i++) {
            // With angle 90, corner 0 lands in slot 1, 1 in 2, 2 in 3 and 3 in 0; with 180 each
            // corner moves two slots.
            mapped[(i + angle / 90) % 4] = new Point((int) src[2 * i], (int) src[2 * i + 1]);
        }
        return mapped;
    }

    /**
     * 压缩并写入临时目录
     * @param bitmap 要写入的图片
     * @param callBack 写入结果回调
     */
    private void writeBitmapToFile(Bitmap bitmap, BitmapUtils.CompressCallBack callBack) {
        // The file name is the current millisecond time, so each save goes to a new name in the
        // temp directory.
        BitmapUtils.saveCompressed(bitmap, FilePathUtil.INSTANCE.getTempPath(), String.valueOf(System.currentTimeMillis()), 1024, callBack);
    }

    /**
     * initFromEntity must run first, as it sets imagePath, initialRotation and the points. On
     * failure the callback only logs the error.
     */
    public void loadAndInit() {
        String path = imagePath;
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        Tiny.getInstance().source(path)
                .asBitmap()
                .withOptions(options)
                .compress(new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, Throwable t) {
                        if (isSuccess) {
                            // Applies the entity's rotation so originBitmap already shows the
                            // starting orientation; rotate and saveCroppedImage build on this
                            // bitmap.
                            originBitmap = BitmapUtils.rotateBitmapCenter(bitmap, initialRotation);
                            transformBitmap = originBitmap;
                            cropImageView.setImageBitmap(transformBitmap);
                            cropMatrix.reset();
                            displayMatrix.reset();
                            // 裁剪图片宽高
                            int cropW = cropImageView.getBitmap().getWidth();
                            int cropH = cropImageView.getBitmap().getHeight();
                            int cropMaxWidth = cropImageView.getWidth() - cropImageView.getPaddingLeft() - cropImageView.getPaddingRight();
                            // Example: an 800×1200 bitmap in a view 1000 pixels wide inside its
                            // padding gives max(800, 1000) / 1200 ≈ 0.83; a value above 1 is
                            // inverted below, so scale ends at most 1.
                            scale = (float) Math.max(cropW, cropMaxWidth) / cropH;
                            // 保证缩放比例不大于1
                            if (scale > 1.0f) {
                                scale = 1.0f / scale;
                            }

                            if (entityPoints != null && SmartCropper.checkPoints(entityPoints)) {
                                initialPoints = new Point[entityPoints.length];
                                int tranformW = transformBitmap.getWidth();
                                for (int i = 0; i < entityPoints.length; i++) {
                                    // Both axes use the width ratio, which keeps the aspect; e.g.
                                    // originalWidth 3000 and bitmap width 1000 turn (1500, 900)
                                    // into (500, 300).
                                    initialPoints[i] = new Point((int) ((float) (entityPoints[i].x * tranformW) / originalWidth),
                                            (int) ((float) (entityPoints[i].y * tranformW) / originalWidth));
                                }
                                cropPoints = copyPoints(initialPoints);
                                cropImageView.setCropPoints(copyPoints(cropPoints));
                            } else {
                                if (cropType == CropTransformEntity.TYPE_CAMERA) {
                                    // Camera captures start with the full image instead of an
                                    // automatic scan.
                                    cropImageView.setFullImgCrop();
                                } else {
                                    Point[] pts = SmartCropper.scan(transformBitmap);
                                    if (SmartCropper.checkPoints(pts)) {
                                        initialPoints = pts;
                                        cropPoints = copyPoints(initialPoints);
                                        cropImageView.setCropPoints(copyPoints(cropPoints));
                                    } else {
                                        cropImageView.setFullImgCrop();
                                    }
                                }
                                // Reads back whatever the view now shows, so initialPoints and
                                // cropPoints are set on every path through this else, including
                                // full-image crops.
                                initialPoints = copyPoints(cropImageView.getCropPoints());
                                cropPoints = copyPoints(initialPoints);
                            }
                        } else {
                            LogUtils.d(TAG, "loadAndInit: load failed, " + t);
                        }
                    }
                });
    }

    public void initFromEntity(CropTransformEntity entity) {
        cropType = entity.getType();
        imagePath = entity.getPath();
        initialRotation = entity.getRotateDegrees();
        rotateDegrees = entity.getRotateDegrees();
        if (cropType == (CropTransformEntity.TYPE_WITH_POINT)) {
            // getRotatedWidth reads imagePath and initialRotation, so both must already be
            // assigned above this line.
            originalWidth = getRotatedWidth();
        } else {
            originalWidth = entity.getCameraWidth();
        }
        entityPoints = entity.getPoints();
    }

    public void rotate(int angle) {
        // Nothing is loaded until loadAndInit succeeds, so a rotation requested before then is
        // ignored.
        if (originBitmap == null) {
            return;
        }
        rotateDegrees += angle;
        Bitmap bitmap = cropImageView.getBitmap();
        Point[] corner = cropImageView.getCropPoints();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float scaleFactorToFit = 1f;
        // Only odd quarter turns such as 90 or 270 swap width and height and need refitting; 180
        // keeps the factor at 1.
        boolean shouldScale = (angle / 90) % 2 == 1;
        if (shouldScale) {
            // Portrait bitmaps shrink by scale and landscape ones grow by 1 / scale, so the turned
            // image fits the frame the unturned one filled.
            scaleFactorToFit = (float) w / h < 1f ? scale : 1.0f / scale;
        }
        Matrix rotateScaleMatrix = new Matrix();
        int centerX = w / 2;
        int centerY = h / 2;
        // rotateScaleMatrix holds only this turn, for mapping the current corners, while
        // displayMatrix accumulates every turn and is applied afresh to originBitmap rather than
        // to the bitmap shown before.
        rotateScaleMatrix.postRotate(angle, centerX, centerY);
        rotateScaleMatrix.postScale(scaleFactorToFit, scaleFactorToFit, centerX, centerY);
        displayMatrix.postRotate(angle, centerX, centerY);
        displayMatrix.postScale(scaleFactorToFit, scaleFactorToFit, centerX, centerY);
        showDisplayBitmap(originBitmap, displayMatrix);

        Point[] pts = mapPointsWithMatrix(corner, rotateScaleMatrix, angle);

        if (scaleFactorToFit != 1f) {
            // The turned image spans h·s by w·s centred in the w×h frame and the new bitmap starts
            // at its top-left, so corners shift by this offset; e.g. w 800, h 1200, s 0.83 give
            // paddingX (800 − 1000) / 2 = −100 and paddingY (1200 − 667) / 2 ≈ 267.
            float paddingY = (h - w * scaleFactorToFit) / 2f;
            float paddingX = (w - h * scaleFactorToFit) / 2f;
            LogUtils.d(TAG,"rotate: paddingY = "+paddingY+", paddingX = "+paddingX);
            for (Point point : pts) {
                point.y = (int) (point.y - paddingY);
                point.x = (int) (point.x - paddingX);
            }
        }

        cropImageView.setCropPoints(pts);

        // The quick-select corners follow the same turn and offset so toggleCropMode restores them
        // in the new orientation.
        initialPoints = mapPointsWithMatrix(initialPoints, rotateScaleMatrix, angle);
        // 快捷模式的点同样需要补偿padding
        if (scaleFactorToFit != 1f) {
            float paddingY = (h - w * scaleFactorToFit) / 2f;
            float paddingX = (w - h * scaleFactorToFit) / 2f;
            LogUtils.d(TAG,"rotate: paddingY = "+paddingY+", paddingX = "+paddingX);
            for (Point point : initialPoints) {
                point.y = (int) (point.y - paddingY);
                point.x = (int) (point.x - paddingX);
            }
        }
        // The previously shown bitmap is no longer displayed once showDisplayBitmap has run, and
        // its size and corners were read above, so it is recycled unless it is transformBitmap.
        if (bitmap != transformBitmap && !bitmap.isRecycled()) {
            LogUtils.d(TAG,"rotate: transformBitmap.recycle()");
            bitmap.recycle();
        }
    }

    public void saveCroppedImage(FragmentActivity activity) {
        // The dialog cannot be cancelled by the user, so it stays until one of the write callbacks
        // cancels it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Snapshot of the view's bitmap, corners and accumulated matrix, used for the rest
                // of this save.
                transformBitmap = cropImageView.getBitmap();
                cropPoints = copyPoints(cropImageView.getCropPoints());
                cropMatrix = new Matrix(displayMatrix);
                cropImageView.reSetChanged();
                // 再次从文件取图, 将裁剪与旋转一步完成
                Bitmap temp = BitmapUtils.decodeSampledFile(imagePath, 4200, 5600);
                if (initialRotation != 0) {
                    temp = BitmapUtils.rotateBitmapCenter(temp, initialRotation);
                }
                LogUtils.d(TAG,"applyClipToBitmap#run: origin width = " + temp.getWidth() + ", height = "+temp.getHeight());
                Bitmap processBitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(),
                        temp.getHeight(), cropMatrix, true);
                LogUtils.d(TAG,"applyClipToBitmap#run: processBitmap width = " + processBitmap.getWidth() + ", height = "+processBitmap.getHeight());
                // 将裁剪框四点同样按比例放大
                Bitmap resultBitmap = null;
                Point[] points = cropPoints;
                if (SmartCropper.checkPoints(points)) {
                    // Corners are in displayed-bitmap units; scaling by temp width over
                    // originBitmap width moves them onto processBitmap, e.g. 1000 to 4000
                    // multiplies each coordinate by 4.
                    Point[] smallCrops = scalePoints(originBitmap.getWidth(), points, temp.getWidth());
                    resultBitmap = SmartCropper.crop(processBitmap, smallCrops);
                } else {
                    // Invalid corners skip cropping and keep the whole transformed image.
                    resultBitmap = processBitmap;
                }
                LogUtils.d(TAG,"applyClipToBitmap#run: resultBitmap width = " + resultBitmap.getWidth() + ", height = "+resultBitmap.getHeight());
                // Fits the result within 2480×3508, the A4 page size at 300 dpi.
                Bitmap bitmap_a4 = BitmapUtils.scaleToBounds(resultBitmap, 2480f, 3508f);
                writeBitmapToFile(bitmap_a4, new BitmapUtils.CompressCallBack() {

                    @Override
                    public void onSuccess(String outfile) {
                        loadingDialog.cancel();
                        // Points go out rescaled from the width of the shown bitmap captured above
                        // to getRotatedHeight(), together with the cumulative rotateDegrees.
                        PhotoEditController.getInstance().cropImage(outfile,
                                scalePoints(transformBitmap.getWidth(),cropPoints, getRotatedHeight()),
                                rotateDegrees);
                    }

                    @Override
                    public void onFailed(int error, String message) {
                        loadingDialog.cancel();
                        GallanorToast.toast(R.string.toast_save_fail);
                    }
                });
            }
        });
    }

    public void toggleCropMode() {
        // showingFullCrop starts false, so the first call switches to the full image and the next
        // restores initialPoints.
        if (showingFullCrop) {
            cropImageView.setCropPoints(copyPoints(initialPoints));
        } else {
            cropImageView.setFullImgCrop();
        }
        showingFullCrop = !showingFullCrop;
    }}
