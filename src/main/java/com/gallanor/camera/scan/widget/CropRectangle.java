/*
 * Models an editable crop rectangle: it draws the rectangle, an optional translucent fill and
 * square handles on the four corners, and turns touch deltas into a resize or a move. A caller
 * hit-tests with hitTestHandle, stores the result with setActiveHandle, then feeds drag deltas to
 * dragHandle. dragHandle resizes from the active corner or, when the handle is -1, moves the whole
 * rectangle. Both paths keep the rectangle inside optional bounds, and applyStyle pushes new
 * colours and sizes into the shared paints.
 */
package com.gallanor.camera.scan.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class CropRectangle {
    // 定义四个角的位置常量
    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int BOTTOM_RIGHT = 3;

    /**
     * This is the same object passed to the constructor, not a copy, so dragHandle's changes are
     * visible to whoever holds that RectF.
     */
    private RectF rect;  // 裁剪矩形

    /**
     * The side length in pixels of each square handle, centred on its corner; hitTestHandle also
     * uses it to size the touch area.
     */
    private float handleSize = 30;  // 调整点的大小
    private Paint handlePaint;  // 调整点的画笔
    private Paint borderPaint;  // 裁剪矩形边框的画笔

    /**
     * The index of the corner being dragged, or -1, in which case dragHandle moves the whole
     * rectangle instead of resizing it.
     */
    private int activeHandle = -1;  // 当前被拖动的角
    private boolean showOverlay = false; // 以外区域是否变暗
    private Paint overlayPaint;  // 蒙版画笔

    private int strokeColor = Color.parseColor("#FF0C84FF");
    private int fillColor = Color.parseColor("#510C84FF");
    private float strokeWidth = 6;


    /**
     * An extra margin around each handle's half-size, so the touch target is larger than the drawn
     * square.
     */
    private static final float TOUCH_PADDING = 24f;  // 触摸区域扩大

    /**
     * dragHandle checks this per axis: a resize that makes the width or the height smaller than
     * this is undone on that axis only.
     */
    private static final float MIN_SIZE = 60f; // 最小裁剪矩形边长

    /**
     * The paints start from the field defaults, a 6 px stroke and 30 px handles, which differ from
     * Style's defaults of 3 and 20.
     */
    public CropRectangle(RectF initialRect) {
        this.rect = initialRect;

        borderPaint = new Paint();
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);

        handlePaint = new Paint();
        handlePaint.setColor(strokeColor);  // 使用边框颜色
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);

        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setColor(fillColor); // 蒙版颜色、透明度可自定义
    }

    /**
     * 应用样式设置
     */
    public void applyStyle(Style style) {
        // A null style is ignored. handleSize needs no paint update, because draw and
        // hitTestHandle read it directly.
        if (style != null) {
            this.strokeColor = style.strokeColor;
            this.strokeWidth = style.strokeWidth;
            this.handleSize = style.handleSize;
            this.fillColor = style.fillColor;

            // 更新画笔
            borderPaint.setColor(strokeColor);
            borderPaint.setStrokeWidth(strokeWidth);
            handlePaint.setColor(strokeColor);
            overlayPaint.setColor(fillColor); // 更新蒙版颜色
        }
    }

    // 绘制裁剪矩形
    public void draw(Canvas canvas) {
        // 绘制蒙版和矩形边框
        if (showOverlay) {
            // The fill covers only the inside of the rectangle, not the area around it.
            canvas.drawRect(rect, overlayPaint);
        }
        // The border is drawn first so the corner squares drawn after it cover it; each square
        // spans handleSize centred on its corner, for example from corner - 15 to corner + 15 with
        // a size of 30.
        canvas.drawRect(rect, borderPaint);

        // 绘制四个角的调整点（实心矩形）
        float handlePadding = handleSize / 2;

        // 左上角
        canvas.drawRect(rect.left - handlePadding, rect.top - handlePadding,
                rect.left + handlePadding, rect.top + handlePadding,
                handlePaint);

        // 右上角
        canvas.drawRect(rect.right - handlePadding, rect.top - handlePadding,
                rect.right + handlePadding, rect.top + handlePadding,
                handlePaint);

        // 左下角
        canvas.drawRect(rect.left - handlePadding, rect.bottom - handlePadding,
                rect.left + handlePadding, rect.bottom + handlePadding,
                handlePaint);

        // 右下角
        canvas.drawRect(rect.right - handlePadding, rect.bottom - handlePadding,
                rect.right + handlePadding, rect.bottom + handlePadding,
                handlePaint);

    }

    // 检查是否触摸到调整手柄
    public int hitTestHandle(float x, float y) {
        // With the default sizes the radius is 15 + 24 = 39, so each corner accepts touches in a
        // 78 px square centred on it.
        float touchRadius = handleSize / 2 + TOUCH_PADDING;

        // 左上角
        RectF topLeftHandle = new RectF(
                rect.left - touchRadius,
                rect.top - touchRadius,
                rect.left + touchRadius,
                rect.top + touchRadius
        );
        // Corners are tested in a fixed order, so when a small rectangle makes the zones overlap,
        // the first match wins, starting with top-left.
        if (topLeftHandle.contains(x, y)) return TOP_LEFT;

        // 右上角
        RectF topRightHandle = new RectF(
                rect.right - touchRadius,
                rect.top - touchRadius,
                rect.right + touchRadius,
                rect.top + touchRadius
        );
        if (topRightHandle.contains(x, y)) return TOP_RIGHT;

        // 左下角
        RectF bottomLeftHandle = new RectF(
                rect.left - touchRadius,
                rect.bottom - touchRadius,
                rect.left + touchRadius,
                rect.bottom + touchRadius
        );
        if (bottomLeftHandle.contains(x, y)) return BOTTOM_LEFT;

        // 右下角
        RectF bottomRightHandle = new RectF(
                rect.right - touchRadius,
                rect.bottom - touchRadius,
                rect.right + touchRadius,
                rect.bottom + touchRadius
        );
        if (bottomRightHandle.contains(x, y)) return BOTTOM_RIGHT;

        return -1;
    }

    // 移动或调整矩形
    public void dragHandle(float dx, float dy, RectF canvasBounds) {
        // Each call applies its delta to the current edges, so callers pass the movement since the
        // previous event, not since the touch started.
        if (activeHandle != -1) {
            // 调整矩形大小
            float oldLeft = rect.left;
            float oldTop = rect.top;
            float oldRight = rect.right;
            float oldBottom = rect.bottom;

            // Only the two edges that meet at the active corner move; the saved old edges let the
            // minimum-size check undo a step.
            switch(activeHandle) {
                case TOP_LEFT:
                    rect.left = oldLeft + dx;
                    rect.top = oldTop + dy;
                    break;
                case TOP_RIGHT:
                    rect.right = oldRight + dx;
                    rect.top = oldTop + dy;
                    break;
                case BOTTOM_LEFT:
                    rect.left = oldLeft + dx;
                    rect.bottom = oldBottom + dy;
                    break;
                case BOTTOM_RIGHT:
                    rect.right = oldRight + dx;
                    rect.bottom = oldBottom + dy;
                    break;
            }

            // 验证最小大小，过小则恢复原值
            if (rect.width() < MIN_SIZE) {
                // Example: with a width of 100, dragging top-left by dx = 50 gives a width of 50 <
                // 60, so left returns to its old value while the vertical part of the drag still
                // applies.
                rect.left = oldLeft;
                rect.right = oldRight;
            }
            if (rect.height() < MIN_SIZE) {
                rect.top = oldTop;
                rect.bottom = oldBottom;
            }

            // 限制在边界内
            if (canvasBounds != null) {
                // Here clamping moves only the edge that is out of bounds, so pushing past a bound
                // cuts the rectangle at that bound instead of shifting it.
                if (rect.left < canvasBounds.left) {
                    rect.left = canvasBounds.left;
                }
                if (rect.top < canvasBounds.top) {
                    rect.top = canvasBounds.top;
                }
                if (rect.right > canvasBounds.right) {
                    rect.right = canvasBounds.right;
                }
                if (rect.bottom > canvasBounds.bottom) {
                    rect.bottom = canvasBounds.bottom;
                }
            }
        } else {
            // 移动整个矩形
            rect.offset(dx, dy);

            // 调整超出边界
            if (canvasBounds != null) {
                // offsetTo keeps the width and height, so a move slides the rectangle back inside
                // the bounds instead of resizing it.
                if (rect.left < canvasBounds.left) {
                    rect.offsetTo(canvasBounds.left, rect.top);
                }
                if (rect.top < canvasBounds.top) {
                    rect.offsetTo(rect.left, canvasBounds.top);
                }
                if (rect.right > canvasBounds.right) {
                    // Example: with a right bound of 1000, a width of 300 and rect.right at 1040
                    // after the offset, the left edge goes to 700.
                    rect.offsetTo(canvasBounds.right - rect.width(), rect.top);
                }
                if (rect.bottom > canvasBounds.bottom) {
                    rect.offsetTo(rect.left, canvasBounds.bottom - rect.height());
                }
            }
        }
    }

    /**
     * RectF.contains counts the left and top edges as inside but not the right and bottom, and it
     * is false for an empty rectangle.
     */
    public boolean containsPoint(float x, float y) {
        return rect.contains(x, y);
    }

    public int getActiveHandle() {
        return activeHandle;
    }

    /**
     * Any int is stored. A value other than -1 and the four corner constants enters dragHandle's
     * resize path but moves no edge.
     */
    public void setActiveHandle(int handle) {
        this.activeHandle = handle;
    }

    public RectF getRect() {
        return rect;
    }

    public void setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
    }

    public boolean isShowOverlay() {
        return showOverlay;
    }

    /**
     * 裁剪框样式配置类
     */
    public static class Style {
        /**
         * Settings that applyStyle reads once; each setter returns this for chaining, and later
         * edits to a Style need another applyStyle call.
         */
        public int strokeColor = Color.parseColor("#FF0C84FF");
        public int fillColor = Color.parseColor("#510C84FF");
        public float strokeWidth = 3; // 默认3
        public float handleSize = 20; // 默认20


        /**
         * 设置边框颜色
         */
        public Style setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * 设置边框宽度
         */
        public Style setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * 设置调整点大小
         */
        public Style setHandleSize(float handleSize) {
            this.handleSize = handleSize;
            return this;
        }

        public Style setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }
    }
}
