/*
 * Lets the user rotate, flip and choose a four-point crop region on one image, then replays the
 * confirmed edits on a full-size decode. The image is compressed asynchronously through Tiny into
 * originBitmap and shown in a CropImageView. Each rotate or flip builds a new displayed bitmap,
 * and allMatrix accumulates the transforms. rotateClip takes a snapshot of the displayed bitmap,
 * the crop points and the matrix, cancelClip rolls back to that snapshot, and resetClip returns to
 * the loaded image. loadImageWithPoints must set a path first, since most public operations call
 * checkImagePath.
 */
package com.gallanor.camera.scan.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallanor.camera.scan.BaseFragment;
import com.gallanor.camera.scan.R;
import com.gallanor.mires.widget.cropimage.CropImageView;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.opencv.SmartCropper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;
import com.zxy.tiny.core.CompressEngine;

public class RegionClipFragment extends BaseFragment implements IRegionClipService, View.OnClickListener {

    //region 私有常量
    private static final String TAG = "RegionClipFragment";
    //endregion

    //region 私有变量
    private float scale;
    /**
     * Path of the image being edited; every operation guarded by checkImagePath throws while it is
     * empty.
     */
    private String imagePath;
    //为过程中的矩阵变化,最好是操作这Image Matrix
    private Matrix allMatrix = new Matrix();
    /**
     * Snapshot of allMatrix taken when an adjustment is confirmed; cancelClip restores allMatrix
     * from it, and saveClippedImage applies it to the freshly decoded image.
     */
    private Matrix savedMatrix = new Matrix();
    private Bitmap originBitmap;
    /**
     * Bitmap shown at the last confirmation, or originBitmap after a load or reset; cancelClip
     * shows it again, so the rotate and flip paths never recycle it.
     */
    private Bitmap transformBitmap;
    private Point[] originCropPoints;//点是对应的最原始的图
    /**
     * Crop points at the last confirmation, in transformBitmap coordinates; cancelClip and
     * confirmClip put a copy of them back on the view.
     */
    private Point[] transformCropPoints;//点是对应 transformBitmap 的
    /**
     * Caller-supplied points in units of 1/10000 of the image width on both axes; null or invalid
     * points fall back to the view's default selection.
     */
    private Point[] initialPoints;
    /**
     * 回调
     */
    private OnRegionClipListener listener;
    //endregion

    //region 基本变换

    /**
     * 利用矩阵来转换点的位置
     * <p>
     * 四个点不合法时返回 null
     *
     * @param originPoints 转换前的四个点
     * @param matrix 矩阵
     * @return 转换后的四个点
     */
    private Point[] transformPoints(Point[] originPoints, Matrix matrix) {
        // Invalid input yields null, which setClipMode and undoClip pass straight on to
        // setCropPoints.
        if (!SmartCropper.checkPoints(originPoints)) {
            return null;
        } else {
            float[] outputPoints = new float[8];
            // Matrix.mapPoints works on interleaved x,y float pairs, so the four points are
            // flattened as x0,y0 through x3,y3.
            float[] inputPoints = {originPoints[0].x, originPoints[0].y,
                    originPoints[1].x, originPoints[1].y,
                    originPoints[2].x, originPoints[2].y,
                    originPoints[3].x, originPoints[3].y};
            matrix.mapPoints(outputPoints, inputPoints);
            // The int casts truncate toward zero, so each transform can move a point by up to one
            // pixel, and repeated turns add up.
            Point[] resultPoints = new Point[]{
                    new Point((int) outputPoints[0], (int) outputPoints[1]),
                    new Point((int) outputPoints[2], (int) outputPoints[3]),
                    new Point((int) outputPoints[4], (int) outputPoints[5]),
                    new Point((int) outputPoints[6], (int) outputPoints[7])
            };
            return resultPoints;
        }
    }
    /**
     * 检测图片路径,如果路径为空就抛异常 {@link IllegalAccessError}
     * <p>
     * 特意为快速失败机制而设计的
     */
    private void checkImagePath() {
        if (TextUtils.isEmpty(imagePath)) {
            // IllegalAccessError is an Error, not an Exception, so callers' catch (Exception)
            // blocks do not intercept it.
            throw new IllegalAccessError("Please set the picture that needs to be cropped first.");
        }
    }
    /**
     * 拷贝一份四个点
     *
     * @param src 需要拷贝的点
     * @return 拷贝好的点
     */
    private Point[] copyPoints(Point[] src) {
        //检测大致点的数据是否合法
        if (src.length != 4) {
            // Only the length is checked; the result holds new Point objects, so in-place edits
            // such as the padding shift in setClipMode leave the source array alone.
            return null;
        }
        Point[] points = new Point[4];
        for (int i = 0; i < src.length; i++) {
            points[i] = new Point(src[i].x, src[i].y);
        }
        return points;
    }
    //endregion

    //region 图片相关

    /**
     * 压缩并显示
     */
    private void compressAndShow(CompressEngine engine) {
        showLoading();
        //传入压缩好后的回调接口
        engine.asBitmap().withOptions(new Tiny.BitmapCompressOptions()).compress(new BitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap, Throwable t) {
                // Loading is hidden before the success check, so the indicator also goes away when
                // compression fails; on failure all earlier state stays as it was.
                hideLoading();
                //返回压缩后的图片数据 bitmap
                if (isSuccess) {
                    originBitmap = bitmap;
                    transformBitmap = originBitmap;
                    //begin：显示并回显所有逻辑
                    cropImageView.setImageBitmap(transformBitmap);
                    // A new image starts from identity matrices, so turns and flips made on a
                    // previous image are not replayed by cancelClip or saveClippedImage.
                    savedMatrix.reset();
                    allMatrix.reset();
                    int originWidth = cropImageView.getBitmap().getWidth();
                    int originHeight = cropImageView.getBitmap().getHeight();
                    //注意ImageView的大小需要减去padding
                    scale = Math.max(originWidth, cropImageView.getWidth() - cropImageView.getPaddingLeft() - cropImageView.getPaddingRight()) / (float) originHeight;
                    // scale is the larger of bitmap width and view content width, divided by
                    // bitmap height and folded below 1. For example, a 900x1600 bitmap in a 1080
                    // px content width gives 1080/1600 = 0.675, while a 1600x900 bitmap gives
                    // 1600/900 ≈ 1.78, which is inverted to 0.5625.
                    if (scale > 1) {
                        scale = 1 / scale;
                    }
                    //根据之前四个点的情况来回复状态
                    if (initialPoints != null && SmartCropper.checkPoints(initialPoints)) {
                        originCropPoints = new Point[initialPoints.length];
                        //初始点以 10000 为基准，按图片宽度换算成实际坐标
                        int cropWidth = transformBitmap.getWidth();
                        for (int i = 0; i < initialPoints.length; i++) {
                            // Both axes are scaled by the width; with width 2000, the point (5000,
                            // 2500) becomes (1000, 500).
                            originCropPoints[i] = new Point((int) (initialPoints[i].x * cropWidth / 10000.0f), (int) (initialPoints[i].y * cropWidth / 10000.0f));
                        }
                        transformCropPoints = copyPoints(originCropPoints);
                        // The view gets a separate copy, so originCropPoints, transformCropPoints
                        // and the view's array are three distinct objects.
                        cropImageView.setCropPoints(copyPoints(transformCropPoints));
                    } else {
                        //由控件初始化选区点
                        cropImageView.setDefaultImgCrop();
                        // The view's default selection becomes both the reset target and the last
                        // confirmed selection.
                        originCropPoints = copyPoints(cropImageView.getCropPoints());
                        transformCropPoints = copyPoints(originCropPoints);
                    }
                    //end
                }
            }
        });
    }
    /**
     * 加载图片,显示的同时需要处理之前的状态
     *
     * @param path 图片路径
     */
    private void loadImage(String path) {
        // source(path) builds the compression engine; compressAndShow runs it and completes the
        // display in its callback.
        compressAndShow(Tiny.getInstance().source(path));
    }
    /**
     * 按矩阵变换图片并显示
     *
     * @param bitmap 需要变换的图片
     * @param matrix 变换矩阵
     */
    private void showTransformedBitmap(Bitmap bitmap, Matrix matrix) {
        // createBitmap with a matrix returns a new bitmap sized to the transformed bounds, and
        // true turns on filtering for scaled or rotated output.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        cropImageView.setImageBitmap(newBitmap);
    }
    //endregion

    //region 控件及布局

    private CropImageView cropImageView;
    /**
     * 底部旋转模式的窗口
     */
    private LinearLayout rotationLayout;
    /**
     * 逆时针旋转90
     */
    private FrameLayout rotateLeftButton;
    /**
     * "原是大小"图标
     */
    private FrameLayout rotateFullButton;
    /**
     * "剪裁大小"图标
     */
    private FrameLayout rotateShrinkButton;
    /**
     * 左右翻转
     */
    private FrameLayout rotateFlipButton;
    /**
     * 顺时针旋转90
     */
    private FrameLayout rotateRightButton;

    /**
     * 底部确认调整的窗口
     */
    private LinearLayout confirmAdjustLayout;
    /**
     * 取消
     */
    private FrameLayout cancelButton;
    /**
     * 恢复 <-> 还原
     */
    private TextView resetTextView;
    /**
     * 确认
     */
    private FrameLayout okButton;

    /**
     * 隐藏确认布局,并通知监听器
     */
    private void hideConfirmLayout() {
        // The listener is told only on a real visibility change, so repeated hides do not send
        // showNextButton again.
        if (confirmAdjustLayout.getVisibility() == View.VISIBLE) {
            confirmAdjustLayout.setVisibility(View.INVISIBLE);
            if (listener != null) {
                listener.showNextButton();
            }
        }
    }

    /**
     * 显示"恢复"文字,并显示确认布局
     */
    private void showResetState() {
        // Together with hideConfirmLayout, this keeps the confirm bar and the host's next button
        // from being shown at the same time.
        resetTextView.setText(getString(R.string.button_reset));
        if (confirmAdjustLayout.getVisibility() != View.VISIBLE) {
            confirmAdjustLayout.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.hideNextButton();
            }
        }
    }
    //endregion

    //region 外部接口
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region_clip;
    }

    /**
     * The path and points are stored before validation, so an empty path still replaces the old
     * one before the error is thrown. If the fragment is not yet visible, initView loads later
     * from the stored fields.
     */
    @Override
    public void loadImageWithPoints(String imagePath, Point[] initialPoints) {
        this.imagePath = imagePath;
        this.initialPoints = initialPoints;
        checkImagePath();
        if (!TextUtils.isEmpty(imagePath) && isVisible()) {
            loadImage(imagePath);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //控件与布局
        cropImageView = view.findViewById(R.id.cropImageView);
        rotationLayout = view.findViewById(R.id.rotation_layout);
        rotateLeftButton = view.findViewById(R.id.rotate_left);
        rotateFullButton = view.findViewById(R.id.rotate_full);
        rotateShrinkButton = view.findViewById(R.id.rotate_shrink);
        rotateFlipButton = view.findViewById(R.id.rotate_flip);
        rotateRightButton = view.findViewById(R.id.rotate_right);
        confirmAdjustLayout = view.findViewById(R.id.ll_confirm_adjust);
        cancelButton = view.findViewById(R.id.cancel);
        resetTextView = view.findViewById(R.id.tv_crop_reduction);
        okButton = view.findViewById(R.id.ok);

        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        rotateFlipButton.setOnClickListener(this);
        rotateFullButton.setOnClickListener(this);
        rotateShrinkButton.setOnClickListener(this);
        resetTextView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        //监听器
        cropImageView.setChangeListener(new CropImageView.ChangeListener() {
            @Override
            public void onChanged() {
                // Selection edits switch to the reset state only while crop lines are shown.
                if (cropImageView.getShowCropLine()) {
                    showResetState();
                }
            }
        });

        //开始加载
        if (!TextUtils.isEmpty(imagePath)) {
            // Covers loadImageWithPoints having been called before the view existed.
            loadImage(imagePath);
        }
    }

    /**
     * 确认当前的调整
     * <p>
     * 隐藏确认布局，保存状态（处理后的位图、点、全局矩阵），并回调裁剪结果
     */
    @Override
    public void rotateClip() {
        checkImagePath();
        hideConfirmLayout();
        //状态保存 , 用于取消操作
        transformBitmap = cropImageView.getBitmap();
        // The bitmap, points and matrix saved here form the snapshot cancelClip returns to; the
        // matrix is copied so later postRotate calls on allMatrix leave it unchanged.
        transformCropPoints = copyPoints(cropImageView.getCropPoints());
        savedMatrix = new Matrix(allMatrix);
        cropImageView.invalidate();
        // crop() works on the current view selection, so the listener gets the region just
        // confirmed.
        if (listener != null) {
            listener.onImageAdjustFinish(cropImageView.crop());
        }
    }

    /**
     * Returns the view to the snapshot from the last rotateClip, or to the loaded image if none
     * was taken; allMatrix is copied so the snapshot stays independent.
     */
    @Override
    public void cancelClip() {
        checkImagePath();
        cropImageView.setImageBitmap(transformBitmap);
        cropImageView.setCropPoints(copyPoints(transformCropPoints));
        allMatrix = new Matrix(savedMatrix);
        hideConfirmLayout();
        cropImageView.invalidate();
    }

    /**
     * 旋转变换
     * <p>
     * 逆时针旋转：{@link #setClipMode(int)}
     * <p>
     * 顺时针旋转：{@link #setClipMode(int)}
     * <p>
     * 还原：{@link #resetClip()}
     * <p>
     *
     * @param mode 旋转角度
     */
    @Override
    public void setClipMode(int mode) {
        checkImagePath();
        //保存当前的所有数据
        Bitmap fromBitmap = cropImageView.getBitmap();
        Point[] fromPoints = cropImageView.getCropPoints();
        //原始图片的高宽
        int originWidth = fromBitmap.getWidth();
        // Positive degrees turn clockwise on screen, so rotate_left's 90 becomes -90, a
        // counter-clockwise quarter turn, and rotate_right's 270 becomes -270, a clockwise quarter
        // turn. Only odd multiples of 90, which swap width and height, get a fit scale.
        int originHeight = fromBitmap.getHeight();
        //显示缩放比例,默认不缩放
        float showScale = 1f;
        //左右旋转(90/270度)时需要缩放
        if (((mode / 90) % 2 == 1)) {
            //修正缩放比例(求出显示时ImageView的左右缩放比例)
            if ((float) originWidth / originHeight < 1) {
                // A portrait bitmap (width below height) is scaled by scale, and a landscape one
                // by its inverse.
                showScale = scale;
            } else {
                showScale = 1 / scale;
            }
        }
        //变换矩阵
        Matrix matrix = new Matrix();
        // matrix maps points of the current bitmap, while allMatrix carries every step since
        // loading and is applied to originBitmap. Both pivot on integer halves of the current
        // size, so an odd dimension puts the pivot half a pixel off centre.
        matrix.postRotate(-mode, originWidth / 2, originHeight / 2);
        matrix.postScale(showScale, showScale, originWidth / 2, originHeight / 2);
        allMatrix.postRotate(-mode, originWidth / 2, originHeight / 2);
        allMatrix.postScale(showScale, showScale, originWidth / 2, originHeight / 2);

        //变换图片,一旦变换就无法使用 MatrixImageView + translate + scale 的方式
        showTransformedBitmap(originBitmap, allMatrix);
        //变换选区四个点
        Point[] toPoints = transformPoints(fromPoints, matrix);
        //当旋转为90时，会出现偏差，例如：9x16 => 16x9，所有剪裁的四点要修正
        if (showScale != 1) {
            // The shift is half the gap between each old dimension and the other dimension after
            // scaling. For a 900x1600 bitmap with showScale 0.5625, paddingY = (1600 - 506.25)/2 =
            // 546.875 and paddingX = (900 - 900)/2 = 0.
            float paddingY = (originHeight - originWidth * showScale) / 2;
            float paddingX = (originWidth - originHeight * showScale) / 2;
            Log.d(TAG, "rotate: paddingY = " + paddingY + ", paddingX = " + paddingX);
            if (toPoints != null) {
                for (Point toPoint : toPoints) {
                    // Compound assignment on the int fields truncates, so y = 1000 minus 546.875
                    // becomes 453.
                    toPoint.y -= paddingY;
                    toPoint.x -= paddingX;
                }
            }
        }
        //重新显示四个点
        cropImageView.setCropPoints(toPoints);
        //从 fromBitmap 转换为 toBitmap, fromBitmap 没用了可以销毁了
        if (fromBitmap != transformBitmap && !fromBitmap.isRecycled()) {//对于第一次,并不能隐式回收 transformBitmap
            // The previously shown bitmap is freed unless it is transformBitmap, which cancelClip
            // still needs; the isRecycled check prevents freeing it twice.
            Log.d(TAG, "rotate: transformBitmap.recycle()");
            fromBitmap.recycle();
        }
        //显示恢复状态
        showResetState();
    }


    /**
     * 还原
     * <p>
     * 恢复为原始图片和原始选区，并清空变换矩阵
     */
    @Override
    public void resetClip() {
        // Everything returns to the loaded state: originBitmap is shown, both matrices become
        // identity, the original selection counts as the last confirmed one, and the label
        // switches to the adjust text.
        checkImagePath();
        resetTextView.setText(getString(R.string.button_adjust));
        cropImageView.setImageBitmap(originBitmap);
        cropImageView.setCropPoints(copyPoints(originCropPoints));
        transformBitmap = originBitmap;
        transformCropPoints = copyPoints(originCropPoints);
        allMatrix = new Matrix();
        savedMatrix = new Matrix();
        cropImageView.invalidate();
    }


    /**
     * 获取当前选区裁剪出的图片
     *
     * @return 裁剪后的图片,控件未初始化时为 null
     */
    @Override
    public Bitmap getClippedBitmap() {
        // Returns null before initView has run.
        if (cropImageView == null) {
            return null;
        } else {
            return cropImageView.crop();
        }
    }

    /**
     * 将裁剪的应用到 maxWidth + maxHeight 范围内的图片，并在该图片上应用裁剪等信息。
     * 结果会通过{@link #listener}.
     *
     * @param outputPath 如果为空，则不需要保存
     * @param maxWidth 必须大于0
     * @param maxHeight 必须大于0
     */
    @Override
    public void saveClippedImage(final String imagePath, final String outputPath, final int maxWidth, final int maxHeight) {
        // Invalid arguments are only logged, and the listener gets no callback.
        if (TextUtils.isEmpty(imagePath)) {
            Log.e(TAG, "applyClipToBitmap: imagePath is empty!");
        } else if (maxWidth > 0 && maxHeight > 0) {
            //投递任务处理图片，结果回到主线程回调
            getWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    //1. 解码出符合条件的Bitmap
                    Bitmap originBitmap = BitmapUtils.decodeBitmap(imagePath, maxWidth, maxHeight);
                    // This decoded bitmap is local and shadows the field, which is why the ratio
                    // below names RegionClipFragment.this.originBitmap.
                    Log.d(TAG, "applyClipToBitmap#run: origin width = " + originBitmap.getWidth() + ", height = " + originBitmap.getHeight());

                    //2. 旋转操作
                    Bitmap processBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), savedMatrix, true);
                    // savedMatrix rather than allMatrix is applied, so edits that were never
                    // confirmed are left out.
                    Log.d(TAG, "applyClipToBitmap#run: processBitmap width = " + processBitmap.getWidth() + ", height = " + processBitmap.getHeight());

                    //3. 裁剪操作
                    Point[] fromPoints = cropImageView.getCropPoints();
                    // With invalid points, the turned bitmap is passed on without cropping.
                    if (SmartCropper.checkPoints(fromPoints)) {
                        //计算解码出的大小
                        double scale = (double) originBitmap.getWidth() / RegionClipFragment.this.originBitmap.getWidth();
                        //计算裁剪的四点位置
                        Point[] newPoints = new Point[fromPoints.length];
                        for (int i = 0; i < fromPoints.length; i++) {
                            // Points are scaled by the width ratio of the decoded image to the
                            // loaded one; a ratio of 3000/1000 = 3 turns (200, 150) into (600,
                            // 450).
                            newPoints[i] = new Point((int) (fromPoints[i].x  * scale), (int) (fromPoints[i].y * scale));
                        }

                        //裁剪操作
                        processBitmap = SmartCropper.crop(processBitmap, newPoints);
                    }
                    Log.d(TAG, "applyClipToBitmap#run: resultBitmap width = " + processBitmap.getWidth() + ", height = " + processBitmap.getHeight());

                    //4. 保存图片
                    if (!TextUtils.isEmpty(outputPath)) {
                        // The save result is only logged; the bitmap is still reported if saving
                        // fails.
                        Log.d(TAG, "applyClipToBitmap#run: saved = " + BitmapUtils.saveBitmap(processBitmap, outputPath, Bitmap.CompressFormat.JPEG));
                    }
                    //5. 回调结果
                    final Bitmap finalBitmap = processBitmap;
                    // The work handler runs off the main thread, so the result is posted back to
                    // the main looper before the listener is called.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBitmapToStore(finalBitmap, outputPath);
                            }
                        }
                    });
                }
            });
        } else {
            Log.e(TAG, "applyClipToBitmap: maxWidth or maxHeight is zero");
        }
    }

    /**
     * 重置当前选区的点，并重新绘制选区
     */
    @Override
    public void redrawClip() {
        checkImagePath();
        // After the view resets the selection, the reset state is shown so the change can be
        // confirmed or cancelled.
        cropImageView.setFullImgCrop();
        showResetState();
    }

    /**
     * 恢复为上次保存的选区点
     */
    @Override
    public void confirmClip() {
        checkImagePath();
        // Restores the points of the last confirmation and leaves the image and matrices
        // unchanged.
        cropImageView.setCropPoints(copyPoints(transformCropPoints));
        showResetState();
    }

    /**
     * 水平翻转图片
     * <p>
     * 实现：
     * <p>
     *     1. 翻转界面图片
     *     2. 调用 {@link #showTransformedBitmap(Bitmap, Matrix)} 重新显示
     *     3. 手动 recycle 之前的图片
     */
    @Override
    public void undoClip() {
        checkImagePath();
        //保存当前的所有数据
        Bitmap fromBitmap = cropImageView.getBitmap();
        Point[] fromPoints = cropImageView.getCropPoints();
        //原始图片的高宽
        int originWidth = fromBitmap.getWidth();
        int originHeight = fromBitmap.getHeight();
        //变换矩阵
        Matrix matrix = new Matrix();
        // Scaling x by -1 around the centre mirrors the image horizontally; in a 1000 px wide
        // bitmap, x = 100 maps to 900.
        matrix.postScale(-1, 1, originWidth / 2, originHeight / 2);
        // allMatrix records the flip as well, so the snapshot taken by rotateClip and the image
        // from saveClippedImage include it.
        allMatrix.postScale(-1, 1, originWidth / 2, originHeight / 2);
        Log.d(TAG, "toggleHorizontalFlip: allMatrix = " + allMatrix.toString());
        //变换图片,一旦变换就无法使用 MatrixImageView + translate + scale 的方式
        showTransformedBitmap(fromBitmap, matrix);
        //变换选区四个点
        Point[] toPoints = transformPoints(fromPoints, matrix);
        //重新显示四个点
        cropImageView.setCropPoints(toPoints);
        //从 fromBitmap 转换为 toBitmap, fromBitmap recycle
        if (fromBitmap != transformBitmap && !fromBitmap.isRecycled()) {//对于第一次,并不能隐式回收 transformBitmap
            // Follows the same recycling rule as setClipMode.
            Log.d(TAG, "toggleHorizontalFlip: transformBitmap.recycle()");
            fromBitmap.recycle();
        }
        //显示恢复状态
        showResetState();
    }

    /**
     * The listener is set only when the host context implements OnRegionClipListener; otherwise it
     * stays null and every callback is skipped.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnRegionClipListener) {
            listener = (OnRegionClipListener) context;
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each button maps to one public operation; rotate_left passes 90 and rotate_right passes
        // 270 to setClipMode.
        int i = v.getId();
        if (i == R.id.rotate_left) {
            setClipMode(90);
        } else if (i == R.id.rotate_right) {
            setClipMode(270);
        } else if (i == R.id.rotate_flip) {
            undoClip();
        } else if (i == R.id.rotate_full) {
            redrawClip();
        } else if (i == R.id.rotate_shrink) {
            confirmClip();
        } else if (i == R.id.ok) {
            rotateClip();
        } else if (i == R.id.cancel) {
            cancelClip();
        } else if (i == R.id.tv_crop_reduction) {
            resetClip();
        }

        // Reports the click to the analytics SDK after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // When transformBitmap is originBitmap, the second isRecycled check skips it, so the
        // shared bitmap is recycled only once.
        if (originBitmap != null && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }
        if (transformBitmap != null && !transformBitmap.isRecycled()) {
            transformBitmap.recycle();
        }
        super.onDestroy();
    }
    //endregion
}
