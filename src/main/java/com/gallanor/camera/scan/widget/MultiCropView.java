/*
 * Fits one bitmap inside the view with a uniform scale and centring offset, draws editable crop
 * rectangles over it in view coordinates, and writes the rectangles' regions to JPEG files on a
 * background thread. updateImageMatrix rebuilds imageMatrix, its inverse and imageBounds whenever
 * the size or bitmap changes, and then runs any rectangles that were queued before the matrix was
 * ready. Touch events pick the topmost rectangle under the finger, drag it within imageBounds, and
 * clear the selection on release. startCrop copies the rectangles, bitmap reference and inverse
 * matrix on the calling thread; the shared executor then saves the files and posts progress,
 * success or error back to the main looper.
 */
package com.gallanor.camera.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallanor.common_config.file.FilePathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 多裁剪区域自定义视图
 * 加载单张图片并适配视图显示，同时绘制和编辑多个裁剪区域
 */
public class MultiCropView extends View {

    // 缩放与平移相关矩阵
    private final Matrix imageMatrix = new Matrix();
    /**
     * Maps view coordinates back to bitmap pixels; until updateImageMatrix has run with a non-zero
     * view size it is still the identity matrix.
     */
    private final Matrix inverseImageMatrix = new Matrix();

    // 图片内容区域
    private final RectF imageBounds = new RectF();

    // 裁剪区域列表
    private final List<CropRectangle> cropRectangles = new ArrayList<>();

    // 当前选中的裁剪区域
    private CropRectangle selectedRectangle;

    // 要显示的图片
    private Bitmap bitmap;

    // 触摸坐标记录
    private float lastTouchX, lastTouchY;

    // 默认裁剪区域样式
    private CropRectangle.Style defaultCropStyle;

    // 矩阵未就绪时等待执行的监听器
    private final List<OnMatrixUpdateListener> pendingMatrixUpdateListeners = new ArrayList<>();

    // 是否矩阵已初始化
    private boolean matrixReady = false;

    /**
     * Static and single-threaded, so crop jobs from every instance run one at a time in the order
     * they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final String CROPPED_IMAGE_PREFIX = "cropped_image_";
    private static final String IMAGE_EXTENSION = ".jpg";
    /**
     * Every MultiCropCallback method reached from the background job is posted through this
     * handler, so callbacks run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 裁剪任务使用的快照，在主线程捕获，仅在执行线程上读写
    private List<CropRectangle> cropSnapshot;
    /**
     * Written by the executor task just before cropImages runs; because the executor is
     * single-threaded, a second startCrop on the same view cannot replace these while an earlier
     * job is still reading them.
     */
    private Bitmap cropSourceBitmap;
    private final Matrix cropInverseMatrix = new Matrix();



    public MultiCropView(Context context) {
        this(context, null);
    }

    public MultiCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在后台线程裁剪所有区域并保存
     */
    private void cropImages(File outputDirectory, MultiCropCallback callback) {
        // Progress counts every rectangle, including ones skipped because saveRectangleAsJpeg
        // returned null, so with 3 rectangles where the middle one misses the bitmap the caller
        // sees 1/3, 2/3, 3/3 and then success with only 2 files.
        try {
            ensureDirectory(outputDirectory);
            List<File> croppedImages = new ArrayList<>();
            int total = cropSnapshot.size();
            for (int i = 0; i < total; i++) {
                File file = saveRectangleAsJpeg(cropSnapshot.get(i), outputDirectory, i);
                if (file != null) {
                    croppedImages.add(file);
                }
                // 通知进度
                int progress = i + 1;
                // The loop index is copied into an effectively final local so the posted lambda
                // reports this iteration's count.
                mainHandler.post(() -> notifyProgress(callback, progress, total));
            }
            // 完成所有裁剪后回调成功
            mainHandler.post(() -> notifySuccess(callback, croppedImages));
        } catch (Exception e) {
            // 如果发生异常，回主线程回调错误信息
            String errorMsg = "Crop failed: " + e.getMessage();
            // Any exception ends the loop and only the error is posted; files already written stay
            // on disk and onSuccess is not called.
            mainHandler.post(() -> notifyError(callback, errorMsg));
        }
    }

    /**
     * 回调成功状态
     */
    private static void notifySuccess(MultiCropCallback callback, List<File> croppedImages) {
        callback.onSuccess(croppedImages);
    }

    /**
     * 回调进度状态
     */
    private static void notifyProgress(MultiCropCallback callback, int progress, int total) {
        callback.onProgress(progress, total);
    }

    /**
     * 回调错误状态
     */
    private static void notifyError(MultiCropCallback callback, String errorMsg) {
        callback.onError(errorMsg);
    }

    /**
     * 运行所有等待中的矩阵更新监听器
     */
    private void runPendingMatrixListeners() {
        // Iterating a copy keeps the loop from failing if a listener changes the list, and
        // clearing afterward makes each queued listener run only once.
        if (!pendingMatrixUpdateListeners.isEmpty()) {
            for (OnMatrixUpdateListener listener : new ArrayList<>(pendingMatrixUpdateListeners)) {
                listener.onMatrixUpdate();
            }
            pendingMatrixUpdateListeners.clear();
        }
    }

    /**
     * 选中指定矩形并更新UI
     */
    private void selectRectangle(CropRectangle rectangle) {
        // 设置所有矩形为非选中状态
        for (CropRectangle rect : cropRectangles) {
            // Overlays are cleared on every rectangle first, so at most one rectangle shows its
            // overlay.
            rect.setShowOverlay(false);
        }

        // 设置当前矩形为选中状态
        selectedRectangle = rectangle;
        rectangle.setShowOverlay(true);

        invalidate();
    }

    /**
     * 更新图像矩阵
     * 调整缩放比例和平移位移，使图片适应View显示
     */
    private void updateImageMatrix() {
        // Returning early leaves matrixReady false after setBitmap, so queued rectangles keep
        // waiting until onSizeChanged supplies a real size.
        if (bitmap == null) return;

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        if (viewWidth <= 0 || viewHeight <= 0) return;

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // 重置矩阵
        imageMatrix.reset();

        // 计算适当的缩放比例，使图片适应View尺寸
        float scaleX = viewWidth / bitmapWidth;
        float scaleY = viewHeight / bitmapHeight;

        // The bitmap's relatively wider side decides the scale; for a 1000x500 view and a 2000x500
        // bitmap, 2000/1000 = 2 beats 500/500 = 1, so scale = 0.5, the image is 250 high and
        // translateY = (500 - 250) * 0.5 = 125.
        float scale;
        float translateX = 0;
        float translateY = 0;

        // 选择较小的缩放比例以确保图片完全显示
        if (bitmapWidth / viewWidth > bitmapHeight / viewHeight) {
            scale = scaleX;
            // 垂直居中
            translateY = (viewHeight - bitmapHeight * scale) * 0.5f;
        } else {
            scale = scaleY;
            // 水平居中
            translateX = (viewWidth - bitmapWidth * scale) * 0.5f;
        }

        // 设置变换矩阵
        imageMatrix.setScale(scale, scale);
        // postTranslate applies the offset after scaling, so the offset is measured in view
        // pixels.
        imageMatrix.postTranslate(translateX, translateY);

        // 预计算逆矩阵，用于视图坐标到位图坐标的转换
        imageMatrix.invert(inverseImageMatrix);

        // 更新图片边界
        imageBounds.set(0, 0, bitmapWidth, bitmapHeight);
        // imageBounds becomes the image's on-screen rectangle, e.g. (0, 125, 1000, 375) in the
        // example above; dragging is limited to it.
        imageMatrix.mapRect(imageBounds);

        matrixReady = true;
        // Listeners run only after both matrices and imageBounds are set, since queued rectangles
        // are mapped through imageMatrix.
        runPendingMatrixListeners();
    }

    /**
     * 添加矩阵更新监听器
     */
    private void addMatrixUpdateListener(OnMatrixUpdateListener listener) {
        if (listener != null) {
            if (matrixReady) {
                listener.onMatrixUpdate();
            } else {
                pendingMatrixUpdateListeners.add(listener);
            }
        }
    }

    /**
     * 添加新的裁剪矩形
     */
    private boolean addRectangle(float left, float top, float right, float bottom, CropRectangle.Style style) {
        // The arguments are bitmap pixels, while the stored rectangle is in view coordinates;
        // false means the area was empty after clamping or the view was not laid out.
        RectF validRect = createValidRect(left, top, right, bottom);
        if (validRect == null) {
            return false;
        }
        CropRectangle rectangle = new CropRectangle(validRect);
        addCropRectangle(rectangle, style != null ? style : defaultCropStyle);
        return true;
    }

    /**
     * 确保裁剪区域在位图边界内
     */
    private void clampToBitmap(RectF rect) {
        rect.left = Math.max(0, rect.left);
        rect.top = Math.max(0, rect.top);
        rect.right = Math.min(bitmap.getWidth(), rect.right);
        rect.bottom = Math.min(bitmap.getHeight(), rect.bottom);
    }

    /**
     * 创建有效的矩形区域（在视图范围内）
     */
    private RectF createValidRect(float left, float top, float right, float bottom) {
        if (bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }

        // 确保矩形在图片可视区域内
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // Each edge is clamped separately to the bitmap; on a 2000x500 bitmap, left = -50 and
        // right = 3000 become 0 and 2000.
        left = Math.max(0, Math.min(left, bitmapWidth));
        top = Math.max(0, Math.min(top, bitmapHeight));
        right = Math.max(0, Math.min(right, bitmapWidth));
        bottom = Math.max(0, Math.min(bottom, bitmapHeight));

        // Empty or inverted areas are rejected, for example left = 2500 and right = 2600, which
        // both clamp to 2000.
        if (left >= right || top >= bottom) {
            return null;
        }

        // 将位图坐标系转换为视图坐标系
        RectF rect = new RectF(left, top, right, bottom);
        RectF viewRect = new RectF();
        imageMatrix.mapRect(viewRect, rect);

        if (viewRect.width() <= 0 || viewRect.height() <= 0) {
            return null;
        }

        return viewRect;
    }

    /**
     * 绘制所有裁剪矩形
     */
    private void drawRectangles(Canvas canvas) {
        for (CropRectangle rectangle : cropRectangles) {
            rectangle.draw(canvas);
        }
    }

    /**
     * 查找点击位置上的矩形
     */
    private CropRectangle findRectangleAt(float x, float y) {
        // 从后向前检查，最后添加的矩形优先
        for (int i = cropRectangles.size() - 1; i >= 0; i--) {
            // Searching from the end matches drawing order, so the rectangle drawn on top wins the
            // hit.
            CropRectangle rectangle = cropRectangles.get(i);

            // 检查是否在控制点上
            int handleIndex = rectangle.hitTestHandle(x, y);
            // A handle hit is checked before the interior, so grabbing a corner resizes rather
            // than moves.
            if (handleIndex != -1) {
                // 选中控制点
                rectangle.setActiveHandle(handleIndex);
                return rectangle;
            }

            // 检查是否在矩形内部
            if (rectangle.containsPoint(x, y)) {
                // handleIndex is -1 here, the same value onTouchUp uses to clear the handle, so
                // any handle left from earlier is reset.
                rectangle.setActiveHandle(handleIndex);
                return rectangle;
            }
        }

        return null;
    }

    /**
     * 按下事件处理
     */
    private void onTouchDown(float x, float y) {
        // The touch point is recorded even when nothing is hit, so the first move is measured from
        // the down position.
        lastTouchX = x;
        lastTouchY = y;

        // 查找触摸位置上的矩形
        CropRectangle rectangle = findRectangleAt(x, y);

        // 更新选中矩形
        if (rectangle != null) {
            // A touch on empty space selects nothing; since onTouchUp already cleared the
            // selection, the following moves are ignored.
            selectRectangle(rectangle);
        }
    }

    /**
     * 移动事件处理
     */
    private void onTouchMove(float x, float y) {
        // 如果没有选中的矩形，不处理
        if (selectedRectangle == null) {
            return;
        }

        // 计算移动距离
        float dx = x - lastTouchX;
        // The delta is taken from the previous event rather than the down point, so dragHandle
        // receives small steps that add up.
        float dy = y - lastTouchY;

        // 根据位移更新选中矩形
        selectedRectangle.dragHandle(dx, dy, imageBounds);

        // 更新上次触摸位置
        lastTouchX = x;
        lastTouchY = y;

        // Redraw so the dragged rectangle follows the finger.
        invalidate();
    }

    /**
     * 抬起事件处理
     */
    private void onTouchUp() {
        // Releasing also hides the overlay, so a rectangle only shows it during a gesture.
        if (selectedRectangle != null) {
            // 清除控制点状态
            selectedRectangle.setActiveHandle(-1);
            selectedRectangle.setShowOverlay(false);
            selectedRectangle = null;
            invalidate();
        }
    }

    /**
     * 绘制事件
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap == null || bitmap.isRecycled()) return;

        // 绘制图片
        canvas.drawBitmap(bitmap, imageMatrix, null);

        // 绘制所有裁剪矩形
        drawRectangles(canvas);
    }

    /**
     * 大小变更事件
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Existing rectangles keep their view coordinates; only the matrices and imageBounds are
        // recomputed.
        updateImageMatrix();
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // getAction is compared without masking, so other actions, including secondary-pointer
        // ones, fall through and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
        }

        // Consuming every event, including the down, keeps the following move and up events coming
        // to this view.
        return true;
    }

    /**
     * 设置要显示的图片
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Resetting the flag sends newly queued rectangles to wait; if the view is already laid
        // out, updateImageMatrix sets it again and runs them at once.
        matrixReady = false;
        updateImageMatrix();
        invalidate();
    }

    /**
     * 设置默认裁剪矩形样式
     */
    public void setDefaultCropStyle(CropRectangle.Style style) {
        this.defaultCropStyle = style;

        // 应用到现有矩形
        for (CropRectangle rectangle : cropRectangles) {
            // The new style is pushed to rectangles that already exist, not only to later ones.
            rectangle.applyStyle(style);
        }

        invalidate();
    }

    /**
     * 将RectF从视图坐标系转换为位图坐标系
     */
    public RectF viewToBitmap(RectF viewRectF) {
        if (bitmap == null || viewRectF == null) return null;

        RectF resultRect = new RectF();

        // 使用预计算的逆矩阵，避免每次调用都重新计算
        inverseImageMatrix.mapRect(resultRect, viewRectF);
        return resultRect;
    }

    /**
     * 将RectF从位图坐标系转换为视图坐标系
     */
    public RectF bitmapToView(RectF bitmapRectF) {
        if (bitmap == null || bitmapRectF == null) return null;

        RectF resultRect = new RectF();

        // 使用图像矩阵进行转换
        imageMatrix.mapRect(resultRect, bitmapRectF);
        return resultRect;
    }

    /**
     * 添加已有的裁剪矩形
     */
    public void addCropRectangle(CropRectangle rectangle, CropRectangle.Style style) {
        if (rectangle == null) {
            return;
        }

        // 应用样式
        if (style != null) {
            rectangle.applyStyle(style);
        }

        // Appending puts the rectangle on top for both drawing and hit testing.
        cropRectangles.add(rectangle);
        invalidate();
    }

    /**
     * 使用默认样式添加矩形
     */
    public void addRectangleWithDefaultStyle(CropRectangle rectangle) {
        addCropRectangle(rectangle, defaultCropStyle);
    }

    /**
     * 移除指定裁剪区域
     */
    public boolean removeCropRectangle(CropRectangle rectangle) {
        // A successful removal also clears the selection when it was the removed rectangle, so
        // touch moves stop driving it.
        boolean removed = cropRectangles.remove(rectangle);
        if (removed) {
            if (rectangle == selectedRectangle) {
                selectedRectangle = null;
            }

            invalidate();
        }

        return removed;
    }

    /**
     * 移除指定索引的裁剪区域
     */
    public boolean removeCropRectangleAt(int index) {
        if (index >= 0 && index < cropRectangles.size()) {
            // Rectangles after the index shift down by one, so indices held by callers change.
            CropRectangle rectangle = cropRectangles.remove(index);

            if (rectangle == selectedRectangle) {
                selectedRectangle = null;
            }

            invalidate();
            return true;
        }

        return false;
    }

    /**
     * 清除所有裁剪矩形
     */
    public void clearCropRectangles() {
        cropRectangles.clear();
        selectedRectangle = null;
        invalidate();
    }

    /**
     * 获取所有裁剪矩形
     */
    public List<CropRectangle> getAllCropRectangles() {
        // Only the list is copied; the CropRectangle objects are the same ones the view draws.
        return new ArrayList<>(cropRectangles);
    }

    /**
     * 获取所有裁剪区域的位图坐标系表示
     */
    public List<RectF> getAllCropRectanglesBitmapCoords() {
        List<RectF> result = new ArrayList<>();

        if (bitmap == null) {
            return result;
        }

        // Indices come from the live list and each is mapped with the current inverse matrix.
        for (int i = 0; i < cropRectangles.size(); i++) {
            RectF rectF = getCropRectangleBitmapCoords(i);
            if (rectF != null) {
                result.add(rectF);
            }
        }

        return result;
    }

    /**
     * 获取指定索引的裁剪矩形
     */
    public CropRectangle getCropRectangle(int index) {
        if (index >= 0 && index < cropRectangles.size()) {
            return cropRectangles.get(index);
        }
        return null;
    }

    /**
     * 获取指定索引的裁剪区域的位图坐标系表示
     * @param index 裁剪区域索引
     * @return 位图坐标系下的RectF，如果索引无效或位图不存在则返回null
     */
    public RectF getCropRectangleBitmapCoords(int index) {
        if (bitmap == null || index < 0 || index >= cropRectangles.size()) {
            return null;
        }

        CropRectangle rectangle = cropRectangles.get(index);
        RectF viewRectF = new RectF(rectangle.getRect());
        RectF bitmapRectF = new RectF();

        // 使用缓存的逆矩阵进行转换
        inverseImageMatrix.mapRect(bitmapRectF, viewRectF);

        return bitmapRectF;
    }

    /**
     * 获取裁剪矩形数量
     */
    public int getCropRectangleCount() {
        return cropRectangles.size();
    }

    /**
     * 获取当前显示的图片
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 获取默认裁剪矩形样式
     */
    public CropRectangle.Style getDefaultCropStyle() {
        return defaultCropStyle;
    }

    /**
     * 矩阵更新监听器，当矩阵尚未初始化完成时，提供回调机制
     */
    public interface OnMatrixUpdateListener {
        void onMatrixUpdate();
    }

    /**
     * 入队一个矩形，等待矩阵初始化后添加
     * @param left 左边坐标
     * @param top 顶部坐标
     * @param right 右边坐标
     * @param bottom 底部坐标
     */
    public void queueRectangle(float left, float top, float right, float bottom) {
        // With a null style, addRectangle resolves defaultCropStyle when the queued action runs,
        // not when it was queued.
        queueRectangleWithStyle(left, top, right, bottom, null);
    }

    /**
     * 入队带样式的矩形，等待矩阵初始化后添加
     * @param left 左边坐标
     * @param top 顶部坐标
     * @param right 右边坐标
     * @param bottom 底部坐标
     * @param style 矩形样式
     */
    public void queueRectangleWithStyle(float left, float top, float right, float bottom, CropRectangle.Style style) {
        // Runs at once if the matrix is ready, otherwise after updateImageMatrix; a rectangle
        // rejected by createValidRect is dropped without notice.
        addMatrixUpdateListener(() -> addRectangleNow(left, top, right, bottom, style));
    }

    /**
     * 即时添加矩形（内部使用）
     */
    private void addRectangleNow(float left, float top, float right, float bottom, CropRectangle.Style style) {
        addRectangle(left, top, right, bottom, style);
    }

    /**
     * 开始裁切并保存
     * @param outputDirectory 输出目录
     * @param callback 回调函数
     */
    public void startCrop(File outputDirectory, MultiCropCallback callback) {
        // 校验回调是否为空
        if (callback == null) {
            // A null callback throws, while every other precondition is reported through onError
            // synchronously on the caller's thread.
            throw new IllegalArgumentException("Callback cannot be null");
        }

        // 校验bitmap是否存在
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onError("Bitmap not set or recycled.");
            return;
        }

        // 检查裁剪矩形
        if (cropRectangles.isEmpty()) {
            callback.onError("No crop rectangles defined.");
            return;
        }

        // 检查输出目录是否为空
        if (outputDirectory == null) {
            callback.onError("Output directory cannot be null.");
            return;
        }

        // 在当前线程捕获裁剪所需的状态快照
        Bitmap source = bitmap;
        // The list and matrix are copied so edits made on the UI thread during the job don't
        // change what gets cropped; the bitmap is the same object, not a copy.
        Matrix inverse = new Matrix(inverseImageMatrix);
        List<CropRectangle> rects = new ArrayList<>();
        for (CropRectangle r : cropRectangles) {
            // Only the geometry is carried into the copies, since saving reads nothing but
            // getRect.
            rects.add(new CropRectangle(new RectF(r.getRect())));
        }

        // 创建异步任务来处理裁剪操作
        executor.execute(() -> {
            cropSnapshot = rects;
            cropSourceBitmap = source;
            cropInverseMatrix.set(inverse);
            cropImages(outputDirectory, callback);
        });
    }

    /**
     * 确保目录存在
     */
    private void ensureDirectory(File outputDirectory) {
        if (!outputDirectory.exists()) {
            // The mkdirs result is ignored; if the directory is missing, opening each file throws
            // an IOException that saveRectangleAsJpeg turns into a skipped rectangle.
            outputDirectory.mkdirs();
        }
    }

    /**
     * 保存矩形区域为JPEG文件
     */
    private File saveRectangleAsJpeg(CropRectangle rectangle, File outputDirectory, int index) {
        // 计算裁剪区域
        RectF viewRect = new RectF(rectangle.getRect());
        RectF bitmapRect = new RectF();
        // Uses the inverse matrix copied at startCrop, so a later layout change doesn't shift this
        // job's crops.
        cropInverseMatrix.mapRect(bitmapRect, viewRect);

        // 限制裁剪区域在位图范围内
        if (!bitmapRect.intersect(0, 0, cropSourceBitmap.getWidth(), cropSourceBitmap.getHeight())) return null;
        // intersect also clamps the rectangle, so (-10, 20, 110, 80) on a 100x100 bitmap becomes
        // (0, 20, 100, 80); the int casts truncate, e.g. left 10.7 becomes 10 and width 50.6
        // becomes 50.
        if (bitmapRect.width() <= 0 || bitmapRect.height() <= 0) return null;

        // 裁剪位图
        Bitmap cropped = Bitmap.createBitmap(cropSourceBitmap,
                (int) bitmapRect.left,
                (int) bitmapRect.top,
                (int) bitmapRect.width(),
                (int) bitmapRect.height());

        // 生成唯一文件名 - 使用当前时间戳确保唯一性
        String timestamp = FilePathUtil.INSTANCE.getMsecTimeName();
        // The index keeps names within one job distinct even when the timestamp repeats.
        File outFile = new File(outputDirectory, CROPPED_IMAGE_PREFIX + timestamp + "_" + index + IMAGE_EXTENSION);
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            // The boolean result of compress is not checked, so a file that failed to encode is
            // still returned.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure skips only this rectangle; cropImages still counts it in progress.
            return null;  // 写入失败
        } finally {
            // 手动清理资源
            if (cropped != cropSourceBitmap) {
                // createBitmap can return the source itself when the region covers the whole
                // bitmap, so recycling is skipped then to keep the displayed bitmap usable.
                cropped.recycle();
            }
        }

        return outFile;
    }
}
