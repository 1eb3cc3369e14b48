/*
 * Draws a crop overlay over an image: a dimmed area outside a crop rectangle or inscribed circle,
 * plus an optional grid, frame, white border, tall filled block and corner marks, and in freestyle
 * modes lets the user drag the corners or move the whole rectangle. The shared state is cropRect:
 * setTargetAspectRatio, setupCropBounds and touch resizing write it, then updateCropGeometry
 * refreshes the cached corners, center and circle path and clears the grid points, which the next
 * draw rebuilds. An aspect ratio set before layout is held in pendingAspectRatioUpdate and applied
 * again from onLayout once the content size is known. When a drawable resource id is set, its
 * bitmap is drawn into cropRect, its size sets the padding and aspect ratio, and the grid and
 * frame overlays are skipped. The listener receives onCropRectUpdated after each bounds
 * recomputation and when a handled gesture ends with ACTION_UP.
 */
package com.gallanor.ucrop.widget.ucrop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.gallanor.ucrop.R;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.util.RectUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomOverlalyerView extends View implements CustomGestureCropImageView.EditStatusChangeListener {
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;
    public static final boolean DEFAULT_SHOW_CROP_FRAME = false;
    public static final boolean DEFAULT_SHOW_CROP_GRID = true;
    public static final boolean DEFAULT_CIRCLE_DIMMED_LAYER = false;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_GRID_ROW_COUNT = 2;
    public static final int DEFAULT_GRID_COLUMN_COUNT = 2;
    private int cornerStrokeWidth = 0;
    private int cornerLength = 0;
    /**
     * Current crop bounds in view coordinates, including padding. It is mutated in place, so
     * cached geometry stays valid only if updateCropGeometry runs after each change.
     */
    private final RectF cropRect = new RectF();
    /**
     * Scratch rect reused by drawing and resizing so these paths need no new allocation.
     */
    private final RectF tempCropRect = new RectF();
    protected float[] cropCornerPoints;
    protected float[] cropCenterPoints;
    /**
     * Cached line endpoints for drawLines, four floats per line. It is null until the first draw
     * with a non-empty rect and is reset whenever the rect or the grid counts change.
     */
    private float[] gridPoints = null;
    private Path circlePath = new Path();
    private Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            framePaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            polaridPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            frameShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            cornerTouchPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            spareFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private int dimmedColor;
    private int gridRowCount;
    private int gridColumnCount;
    private OverlayViewChangeListener overlayViewChangeListener;
    private float targetAspectRatio;
    private int frameBorderWidth;
    protected int contentWidth, contentHeight;
    /**
     * Last touch position of the active gesture, or -1 when no gesture is tracked. Move mode
     * offsets the rect by the distance from this point.
     */
    private float touchStartX = -1;
    private float touchStartY = -1;
    /**
     * -1 means no handle; 0 to 3 are corners, matching the switch in resizeCropRect (0 moves
     * left/top, 1 right/top, 2 right/bottom, 3 left/bottom); 4 moves the whole rect.
     */
    private int activeHandle = -1;
    private boolean cropLocked = false;
    /**
     * Set when an aspect ratio arrives while contentWidth is still 0, so onLayout can apply it
     * later.
     */
    private boolean pendingAspectRatioUpdate;
    private boolean circleDimmedLayer;
    /**
     * -1 means no bitmap resource; any other value switches drawing to the resource bitmap.
     */
    private int resourceId = -1;
    /**
     * Largest distance in pixels from a corner at which a touch still grabs that corner.
     */
    private int cornerTouchThreshold = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_corner_touch_threshold);
    /**
     * Smallest width or height a corner drag may leave; axes that would shrink below it keep their
     * old edges.
     */
    private int minCropSize = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_min_size);
    /**
     * Size of the corner squares left visible when the thick corner stroke is drawn in freestyle
     * modes.
     */
    private int cornerTouchAreaLength = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_corner_touch_area_line_length);
    private boolean showCropFrame, showCropGrid;
    private boolean showCropFrameWhite;
    private boolean showCropFramePolarid;
    private boolean editing;
    private int photoHeight;
    private int unusedInt;

    public CustomOverlalyerView(Context context) {
        this(context, null);
    }

    public CustomOverlalyerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomOverlalyerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
    }

    public void setShowCropFramePolarid(boolean showCropFramePolarid) {
        this.showCropFramePolarid = showCropFramePolarid;
    }

    private void drawWidgetBackground(@NonNull Canvas canvas) {
        int color = getResources().getColor(R.color.ucrop_color_widget);
        canvas.clipRect(new RectF(0, 0, this.getWidth(), this.getHeight()), Region.Op.DIFFERENCE);
        canvas.drawColor(color);
    }

    @SuppressWarnings("unused")
    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    /**
     * With id -1 nothing happens, so onLayout can pass resourceId through unconditionally.
     * Otherwise the bitmap is centered by padding: for a 1080x1920 view and a 600x900 bitmap, x =
     * 240 and y = 510, leaving a 600x900 content area. The aspect ratio set is bitmap width over
     * height, here 600 / 900 ≈ 0.667. Padding is only applied once the view has a size.
     */
    public void setResourcePhoto(int id) {
        if (id!=-1) {
            resourceId = id;
            Bitmap bgBitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
            int photoHeight = bgBitmap.getWidth();
            int photoWidth = bgBitmap.getHeight();
            if (this.getWidth() > 0 && this.getHeight() > 0) {
                int x = (this.getWidth() - photoHeight) / 2;
                int y = (this.getHeight() - photoWidth) / 2;
                this.setPadding(x, y, x, y);
            }
            setTargetAspectRatio(photoHeight / (float) photoWidth);
        }
    }

    /**
     * Used by onDraw and setTargetAspectRatio to choose the bitmap path over the drawn overlays.
     */
    private boolean hasResourcePhoto() {
        return resourceId != -1;
    }

    /**
     * Unlike the plain setters below, this one redraws at once.
     */
    @Override
    public void setGridVisibility(boolean visibility) {
        showCropGrid = visibility;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
    }

    public void setShowCropFrameWhite(boolean showFrame) {
        this.showCropFrameWhite = showFrame;
    }

    public void setCropLocked(boolean cropLocked) {
        this.cropLocked = cropLocked;
    }

    /**
     * Reads XML attributes into paints and flags; the frame and grid settings read here are used
     * only by drawCropOverlays.
     */
    public void applyStyledAttributes(@NonNull TypedArray a) {
        circleDimmedLayer = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_circle_dimmed_layer, DEFAULT_CIRCLE_DIMMED_LAYER);

        dimmedColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_dimmed_color,
                getResources().getColor(R.color.ucrop_color_default_dimmed));
        dimmedPaint.setColor(dimmedColor);
        dimmedPaint.setStyle(Paint.Style.STROKE);
        // Hairline stroke used only for the circle outline drawn after the dim fill.
        dimmedPaint.setStrokeWidth(1);

        applyFrameStyle(a);

        showCropFrame = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_show_frame, DEFAULT_SHOW_CROP_FRAME);
        applyGridStyle(a);

        showCropGrid = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_show_grid, DEFAULT_SHOW_CROP_GRID);
    }

    private void applyFrameStyle(@NonNull TypedArray a) {
        // The same frame stroke attribute feeds all four sizes below, so when it is set they all
        // take one value; the different defaults apply only when it is absent. The frame color
        // attribute also feeds both frameColor and shadowColor in the same way.
        int frameStrokeWeight = a.getDimensionPixelSize(R.styleable.ucrop_UCropView_ucrop_frame_stroke_size,
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        frameBorderWidth = a.getDimensionPixelSize(R.styleable.ucrop_UCropView_ucrop_frame_stroke_size,
                getResources().getDimensionPixelSize(R.dimen.ucrop_8dp));
        cornerStrokeWidth = a.getDimensionPixelSize(R.styleable.ucrop_UCropView_ucrop_frame_stroke_size,
                getResources().getDimensionPixelSize(R.dimen.ucrop_3dp));
        cornerLength = a.getDimensionPixelSize(R.styleable.ucrop_UCropView_ucrop_frame_stroke_size,
                getResources().getDimensionPixelSize(R.dimen.ucrop_6dp));
        @ColorInt int frameColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_frame_color,
                getResources().getColor(R.color.ucrop_color_default_crop_frame));
        @ColorInt int shadowColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_frame_color,
                getResources().getColor(R.color.black_50_transparent));
        framePaint.setStrokeWidth(frameStrokeWeight);
        framePaint.setColor(frameColor);
        framePaint.setStyle(Paint.Style.STROKE);
        polaridPaint.setStrokeWidth(frameBorderWidth);
        polaridPaint.setColor(frameColor);
        polaridPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(frameColor);
        fillPaint.setStyle(Paint.Style.FILL);
        frameShadowPaint.setStrokeWidth(frameStrokeWeight);
        frameShadowPaint.setColor(shadowColor);
        frameShadowPaint.setStyle(Paint.Style.STROKE);
        //紧贴镂空矩形的边
        cornerTouchPaint.setStrokeWidth(3 * frameStrokeWeight);
        cornerTouchPaint.setColor(frameColor);
        cornerTouchPaint.setStyle(Paint.Style.STROKE);
    }

    private void applyGridStyle(@NonNull TypedArray a) {
        int gridStrokeWeight = a.getDimensionPixelSize(R.styleable.ucrop_UCropView_ucrop_grid_stroke_size,
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));
        @ColorInt int gridColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_grid_color,
                getResources().getColor(R.color.ucrop_color_default_crop_grid));
        gridPaint.setStrokeWidth(gridStrokeWeight);
        gridPaint.setColor(gridColor);

        // Counts are interior lines: 2 rows and 2 columns split the rect into a 3x3 grid.
        gridRowCount = a.getInt(R.styleable.ucrop_UCropView_ucrop_grid_row_count, DEFAULT_GRID_ROW_COUNT);
        gridColumnCount = a.getInt(R.styleable.ucrop_UCropView_ucrop_grid_column_count, DEFAULT_GRID_COLUMN_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dim layer goes first so that the overlays are painted on top of it.
        drawDimmedLayer(canvas);
        if (!hasResourcePhoto()) {
            drawCropOverlays(canvas);
        }
    }

    /**
     * Clipping with DIFFERENCE dims everything outside the crop shape while keeping the inside
     * clear. save/restore keeps the clip from reaching later drawing. With a resource id, the
     * bitmap is decoded again on every draw, scaled into cropRect and then released through
     * BitmapUtilsExt.
     */
    protected void drawDimmedLayer(@NonNull Canvas canvas) {
        canvas.save();
        if (circleDimmedLayer) {
            canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (circleDimmedLayer) {
            canvas.drawCircle(cropRect.centerX(), cropRect.centerY(), Math.min(cropRect.width(), cropRect.height()) / 2.f, dimmedPaint);
        }

        if (resourceId != -1) {
            Bitmap background = BitmapFactory.decodeResource(this.getResources(), resourceId);
            if (background != null) {
                canvas.drawBitmap(background, null, cropRect, null);
                BitmapUtilsExt.recycleBitmap(background);
            }
        }
    }

    protected void drawCropOverlays(@NonNull Canvas canvas) {
        if (showCropGrid) {
            // The grid is built only when needed and only for a non-empty rect, so a draw before
            // the bounds exist draws no grid. Each horizontal line i sits at fraction (i + 1) /
            // (rows + 1) of the height: with 2 rows, top 100 and height 300, the lines are at y =
            // 200 and 300. Columns work the same way across the width.
            if (gridPoints == null && !cropRect.isEmpty()) {

                gridPoints = new float[(gridRowCount) * 4 + (gridColumnCount) * 4];

                int index = 0;
                for (int i = 0; i < gridRowCount; i++) {
                    gridPoints[index++] = cropRect.left;
                    gridPoints[index++] = (cropRect.height() * (((float) i + 1.0f) / (float) (gridRowCount + 1))) + cropRect.top;
                    gridPoints[index++] = cropRect.right;
                    gridPoints[index++] = (cropRect.height() * (((float) i + 1.0f) / (float) (gridRowCount + 1))) + cropRect.top;
                }
                for (int i = 0; i < gridColumnCount; i++) {
                    gridPoints[index++] = (cropRect.width() * (((float) i + 1.0f) / (float) (gridColumnCount + 1))) + cropRect.left;
                    gridPoints[index++] = cropRect.top;
                    gridPoints[index++] = (cropRect.width() * (((float) i + 1.0f) / (float) (gridColumnCount + 1))) + cropRect.left;
                    gridPoints[index++] = cropRect.bottom;
                }
            }
            if (gridPoints != null) {
                canvas.drawLines(gridPoints, gridPaint);
            }
        }

        // Clips away the inset interior, then fills from the rect top down to 1.5 times its width.
        // Only the border ring of cropRect and any part below cropRect, down to that height, are
        // painted.
        if (showCropFramePolarid) {
            polaridPaint.setColor(Color.WHITE);
            canvas.save();
            canvas.clipRect(new RectF(cropRect.left + frameBorderWidth, cropRect.top + frameBorderWidth,
                    cropRect.right - frameBorderWidth, cropRect.bottom - frameBorderWidth), Region.Op.DIFFERENCE);

            float left = cropRect.left;
            float top = cropRect.top;
            float right = cropRect.right;
            float width = right - left;
            RectF rect = new RectF(left, top, right, top + width * 3 / 2);
            canvas.drawRect(rect, fillPaint);
            canvas.restore();
        }

        if (showCropFrame) {
            // The plain frame only shows while the image is in editing mode, as reported by
            // onStatusChanged.
            if (editing) {
                canvas.drawRect(cropRect, framePaint);
            }
        }
        // Draws a filled ring of frameBorderWidth just inside cropRect, by clipping out the inset
        // interior and filling the whole rect.
        if (showCropFrameWhite) {
            canvas.save();
            if (targetAspectRatio == 1.5f) {
                canvas.clipRect(new RectF(cropRect.left + frameBorderWidth, cropRect.top + frameBorderWidth,
                        cropRect.right - frameBorderWidth, cropRect.bottom - frameBorderWidth), Region.Op.DIFFERENCE);
            } else {
                canvas.clipRect(new RectF(cropRect.left + frameBorderWidth, cropRect.top + frameBorderWidth,
                        cropRect.right - frameBorderWidth, cropRect.bottom - frameBorderWidth), Region.Op.DIFFERENCE);
            }
            canvas.drawRect(cropRect, fillPaint);
            canvas.restore();
        }
        // The two clips remove a band across the middle of the top and bottom edges and another
        // across the middle of the left and right edges. Only squares of cornerTouchAreaLength at
        // each corner survive, so the thick stroke appears as corner marks.
        if (freestyleCropMode != FREESTYLE_CROP_MODE_DISABLE) {
            canvas.save();
            tempCropRect.set(cropRect);
            tempCropRect.inset(cornerTouchAreaLength, -cornerTouchAreaLength);
            canvas.clipRect(tempCropRect, Region.Op.DIFFERENCE);
            tempCropRect.set(cropRect);
            tempCropRect.inset(-cornerTouchAreaLength, cornerTouchAreaLength);
            canvas.clipRect(tempCropRect, Region.Op.DIFFERENCE);
            canvas.drawRect(cropRect, cornerTouchPaint);
            canvas.restore();
        }
    }

    /**
     * This method sets aspect ratio for crop bounds.
     *
     * @param targetAspectRatio - aspect ratio for image crop (e.g. 1.77(7) for 16/9)
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        // The ratio is stored first so the deferred call from onLayout can use it. Before layout
        // contentWidth is 0, so the work is postponed.
        this.targetAspectRatio = targetAspectRatio;
        if (contentWidth <= 0) {
            pendingAspectRatioUpdate = true;
            return;
        }
        // An exact 1.0 without a resource photo falls back to setupCropBounds instead of a square
        // fit.
        if (targetAspectRatio != 1.0f || hasResourcePhoto()) {
            updateCropRectToAspectRatio();
        } else {
            setupCropBounds(true);
        }
        postInvalidate();
    }

    /**
     * Fits the largest rect of targetAspectRatio into the content area and centers it. With
     * content 1000x800 and ratio 1.0, height 1000 > 800, so width = 800 and halfDiff = 100, giving
     * left+100..left+900 by full height. With ratio 16/9 the height is 562, so the rect spans the
     * full width with halfDiff 119 above it. A ratio of 0 makes the division produce infinity and
     * takes the first branch.
     */
    public void updateCropRectToAspectRatio() {
        int height = (int) (contentWidth / targetAspectRatio);
        if (height > contentHeight) {
            int width = (int) (contentHeight * targetAspectRatio);
            int halfDiff = (contentWidth - width) / 2;
            cropRect.set(getPaddingLeft() + halfDiff, getPaddingTop(),
                    getPaddingLeft() + width + halfDiff, getPaddingTop() + contentHeight);
        } else {
            int halfDiff = (contentHeight - height) / 2;
            cropRect.set(getPaddingLeft(), getPaddingTop() + halfDiff,
                    getPaddingLeft() + contentWidth, getPaddingTop() + height + halfDiff);
        }
        if (overlayViewChangeListener != null) {
            overlayViewChangeListener.onCropRectUpdated(cropRect);
        }
        updateCropGeometry();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // setResourcePhoto runs before the content size is computed, so the padding it applies
        // shrinks contentWidth and contentHeight to the bitmap area in this same pass. The content
        // size is recomputed only when the layout bounds change.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            setResourcePhoto(resourceId);
            int width = getWidth(),
                    height = getHeight();
            int l = getPaddingLeft();
            int t = getPaddingTop();
            int r = (width - getPaddingRight());
            int b = (height - getPaddingBottom());
            contentWidth = r - l;
            contentHeight = b - t;
            // The flag is cleared before replaying; by now contentWidth is set, so the call does
            // not defer again unless the width is still 0.
            if (pendingAspectRatioUpdate) {
                pendingAspectRatioUpdate = false;
                setTargetAspectRatio(targetAspectRatio);
            }
        }
    }

    /**
     * Compares the content area against a 2:3 height, but in both branches the rect set is a
     * square. If 1.5 × width exceeds the height, the side is contentHeight * 2 / 3, centered
     * horizontally at the top. Otherwise the side is contentWidth, starting halfDiff down. The
     * needAdd argument is not read.
     */
    public void setupCropBounds(boolean needAdd) {
        int h = contentWidth * 3 / 2;
        if (h > contentHeight) {
            int w = contentHeight * 2 / 3;
            int halfDiff = (contentWidth - w) / 2;
            cropRect.set(getPaddingLeft() + halfDiff, getPaddingTop(),
                    getPaddingLeft() + w + halfDiff, getPaddingTop() + w);
        } else {
            int halfDiff = (contentHeight - h) / 2;
            cropRect.set(getPaddingLeft(), getPaddingTop() + halfDiff,
                    getPaddingLeft() + contentWidth, getPaddingTop() + contentWidth + halfDiff);
        }
        if (overlayViewChangeListener != null) {
            overlayViewChangeListener.onCropRectUpdated(cropRect);
        }
        updateCropGeometry();
    }


    /**
     * Must follow every cropRect change: corner points feed touch hit-testing, clearing gridPoints
     * forces a rebuild on the next draw, and the circle path is the inscribed circle that
     * drawDimmedLayer clips with.
     */
    private void updateCropGeometry() {
        cropCornerPoints = RectUtils.getCornersFromRect(cropRect);
        cropCenterPoints = RectUtils.getCenterFromRect(cropRect);
        gridPoints = null;
        circlePath.reset();
        circlePath.addCircle(cropRect.centerX(), cropRect.centerY(),
                Math.min(cropRect.width(), cropRect.height()) / 2.f, Path.Direction.CW);
    }


    @NonNull
    public RectF getCropViewRect() {
        return cropRect;
    }

    public int getFrameBorderWidth() {
        return frameBorderWidth;
    }

    /**
     * Editing state drives both the frame, which is drawn only while editing, and the grid, which
     * is shown exactly while editing.
     */
    @Override
    public void onStatusChanged(boolean editing) {
        this.editing = editing;
        showCropGrid = editing;
        invalidate();
    }

    /**
     * Picks the nearest of the four corners within cornerTouchThreshold by Euclidean distance,
     * using the cached cropCornerPoints, so updateCropGeometry must have run first. Handle 4
     * (move) is returned only in FREESTYLE_CROP_MODE_ENABLE, when no corner is hit and the touch
     * is inside the rect. In the pass-through mode an interior touch yields -1.
     */
    private int getTouchedHandle(float x, float y) {
        float touchX = x;
        float touchY = y;
        int minIndex = -1;
        double minDistance = cornerTouchThreshold;

        for (int i = 0; i < 8; i += 2) {
            double currentCornerX = cropCornerPoints[i];
            double currentCornerY = cropCornerPoints[i + 1];
            double distanceToCorner = Math.sqrt(Math.pow(touchX - currentCornerX, 2) + Math.pow(touchY - currentCornerY, 2));
            if (distanceToCorner < minDistance) {
                minIndex = i / 2;
                minDistance = distanceToCorner;
            }
        }

        if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE && minIndex < 0 && cropRect.contains(touchX, touchY)) {
            return 4;
        }
        return minIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here and on an unmatched ACTION_DOWN lets the touch go to views beneath,
        // so image gestures keep working.
        if (cropRect.isEmpty() || freestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            activeHandle = getTouchedHandle(x, y);
            boolean shouldHandleGesture = activeHandle != -1;
            if (!shouldHandleGesture) {
                touchStartX = -1;
                touchStartY = -1;
            } else {
                touchStartX = x;
                touchStartY = y;
            }
            return shouldHandleGesture;
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 1 && activeHandle != -1) {
                // Clamps the finger to the padded content area, so corners cannot be dragged
                // outside it.
                x = Math.min(Math.max(x, getPaddingLeft()), getWidth() - getPaddingRight());
                y = Math.min(Math.max(y, getPaddingTop()), getHeight() - getPaddingBottom());
                resizeCropRect(x, y);
                // Moving the start point after each step makes the move-mode offset incremental.
                touchStartX = x;
                touchStartY = y;
                return true;
            }
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // The listener hears about the final rect only here, not on each move.
            touchStartX = -1;
            touchStartY = -1;
            activeHandle = -1;
            if (overlayViewChangeListener != null) {
                overlayViewChangeListener.onCropRectUpdated(cropRect);
            }
        }
        return false;
    }

    /**
     * For a corner, tempCropRect takes the finger position for the dragged corner and keeps the
     * opposite corner. Each axis is then applied only if it stays at least minCropSize. Example:
     * rect (100,100,400,400), minCropSize 50, dragging handle 0 to (380,150) gives width 20 and
     * height 250, so left and right stay 100 and 400 while top becomes 150. Dragging a corner past
     * the opposite edge gives a negative size and leaves that axis unchanged.
     */
    private void resizeCropRect(float x, float y) {
        tempCropRect.set(cropRect);

        boolean changeHeight, changeWidth;
        switch (activeHandle) {
            case 0:
                tempCropRect.set(x, y, cropRect.right, cropRect.bottom);
                break;
            case 1:
                tempCropRect.set(cropRect.left, y, x, cropRect.bottom);
                break;
            case 2:
                tempCropRect.set(cropRect.left, cropRect.top, x, y);
                break;
            case 3:
                tempCropRect.set(x, cropRect.top, cropRect.right, y);
                break;
            case 4:
                tempCropRect.offset(x - touchStartX, y - touchStartY);
                // The move is applied only when the offset rect lies strictly inside
                // 0/0/getWidth/getHeight. Otherwise the whole step is dropped and the
                // rect stays where it was.
                if (tempCropRect.left > 0 && tempCropRect.top > 0
                        && tempCropRect.right < getWidth() && tempCropRect.bottom < getHeight()) {
                    cropRect.set(tempCropRect);
                    updateCropGeometry();
                    postInvalidate();
                }
                return;
        }
        changeHeight = tempCropRect.height() >= minCropSize;
        changeWidth = tempCropRect.width() >= minCropSize;
        cropRect.set(changeWidth ? tempCropRect.left : cropRect.left,
                changeHeight ? tempCropRect.top : cropRect.top,
                changeWidth ? tempCropRect.right : cropRect.right,
                changeHeight ? tempCropRect.bottom : cropRect.bottom);
        if (changeHeight || changeWidth) {
            updateCropGeometry();
            postInvalidate();
        }
    }

    @Deprecated
    public void setFreestyleCropEnabled(boolean enabled) {
        // Maps true only to ENABLE, never to the pass-through mode.
        freestyleCropMode = enabled ? FREESTYLE_CROP_MODE_ENABLE : FREESTYLE_CROP_MODE_DISABLE;
    }

    @Deprecated
    public boolean isFreestyleCropEnabled() {
        // Returns false for the pass-through mode even though touches are still handled there.
        return freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE;
    }

    public int getFreestyleCropMode() {
        return freestyleCropMode;
    }

    /**
     * Setter for {@link #freestyleCropMode} variable.
     *
     * @param freestyleCropMode - list of modes {@link #FREESTYLE_CROP_MODE_DISABLE}, {@link #FREESTYLE_CROP_MODE_ENABLE}, {@link #FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH}
     */
    public void setFreestyleCropMode(int freestyleCropMode) {
        this.freestyleCropMode = freestyleCropMode;
        postInvalidate();
    }

    public OverlayViewChangeListener getOverlayViewChangeListener() {
        return overlayViewChangeListener;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener overlayViewChangeListener) {
        this.overlayViewChangeListener = overlayViewChangeListener;
    }

    public void setDimmedColor(@ColorInt int dimmedColor) {
        // Takes effect on the next draw; this setter does not invalidate.
        this.dimmedColor = dimmedColor;
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
    }

    public void setCropFrameColor(@ColorInt int frameColor) {
        framePaint.setColor(frameColor);
    }

    public void setCropFrameStrokeWidth(@IntRange(from = 0) int frameStrokeWidth) {
        framePaint.setStrokeWidth(frameStrokeWidth);
    }

    public void setCropGridRowCount(@IntRange(from = 0) int gridRowCount) {
        // Clearing gridPoints makes the next draw rebuild the lines for the new count; no redraw
        // is requested here.
        this.gridRowCount = gridRowCount;
        gridPoints = null;
    }

    public void setCropGridColumnCount(@IntRange(from = 0) int gridColumnCount) {
        this.gridColumnCount = gridColumnCount;
        gridPoints = null;
    }

    public void setCropGridColor(@ColorInt int gridColor) {
        gridPaint.setColor(gridColor);
    }

    public void setCropGridStrokeWidth(@IntRange(from = 0) int gridStrokeWidth) {
        gridPaint.setStrokeWidth(gridStrokeWidth);
    }

    /**
     * Restricts int parameters to the three freestyle mode constants for lint checks only, because
     * of source retention.
     */
    @IntDef({FREESTYLE_CROP_MODE_DISABLE, FREESTYLE_CROP_MODE_ENABLE, FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FreestyleMode {

    }

}
