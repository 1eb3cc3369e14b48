/*
 * Shows an image with a movable four-corner crop quadrilateral: the area outside it is dimmed, its
 * edges are drawn as lines and each corner gets a round handle. onDraw resets the corners to the
 * view's corners whenever the size changes, and draws the overlay only after setBitmap has
 * supplied a bitmap. onTouchEvent picks the nearest corner on down, then on each move shifts that
 * corner by the finger's delta, clamps it to the view bounds and keeps it only if the lineSide
 * tests say the shape stays convex. Corner coordinates are view pixels, not bitmap pixels.
 */
package com.brirafen.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义图片裁剪视图
 */
public class JudgeCropView extends AppCompatImageView {
    /**
     * The four corners, moved to the view's corners whenever onDraw sees a new size.
     */
    private Point pointTopLeft = new Point();
    private Point pointTopRight = new Point();
    private Point pointBottomLeft = new Point();
    private Point pointBottomRight = new Point();
    /**
     * Finger position at the last handled event; each move reads its delta from it and then
     * overwrites it, so drags are incremental.
     */
    private float downX;
    private float downY;
    /**
     * Corner chosen on ACTION_DOWN; it stays set until the next down.
     */
    private CropPosition cropPosition;
    private Bitmap bitmap;
    private int minCropWidth = 100;//最小的裁剪宽度
    private int minCropHeight = 100;//最小的裁剪高度

    private int minX;//X点的最小距离
    private int maxX;//X点的最大距离
    private int minY;//Y点的最小高度
    private int maxY;//Y点的最大高度
    private int cornerRadius = 25;//顶点圆圈半径
    private Paint linePaint;//顶点之间的线的画笔
    private Paint circleStrokePaint;//拖拽园的区域
    private Paint circleFillPaint;
    private int lineWidth = 3;  //线条宽度
    private int lastWidth = 0;  //上一次View的宽度
    private int lastHeight = 0;  //上一次View的高度
    private boolean dragging = false;
    private int handleWidth = 40;
    private int handleHeight = 40;

    public JudgeCropView(Context context) {
        this(context, null);
    }

    public JudgeCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#39BD65"));//线的颜色
        linePaint.setStrokeWidth(lineWidth);//线的宽度
        linePaint.setAntiAlias(true);//设置是否消除锯齿
        circleStrokePaint = new Paint();
        circleStrokePaint.setColor(Color.parseColor("#39BD65"));
        circleStrokePaint.setStrokeWidth(lineWidth);//空心的线宽
        circleStrokePaint.setStyle(Paint.Style.STROKE);//线的样式为空心，实心则为FILL
        circleStrokePaint.setAntiAlias(true);
        circleFillPaint = new Paint();
        circleFillPaint.setColor(Color.WHITE);
        circleFillPaint.setStrokeWidth(lineWidth);
        circleFillPaint.setStyle(Paint.Style.FILL);
        circleFillPaint.setAntiAlias(true);
    }

    /**
     * 点（mx，my）相对直线p1p2的位置（叉积，符号表示在哪一侧）
     */
    private static long lineSide(Point p1, Point p2, int mx, int my) {
        // Cross product of (m - p1) and (p2 - p1): positive on one side of the line, negative on
        // the other, zero on it. Example with p1=(0,0), p2=(10,0): m=(5,5) gives 5*0 - 5*10 = -50,
        // m=(5,-5) gives +50. Longs keep products of large coordinates from overflowing int.
        return ((long)mx - (long)p1.x) * ((long)p2.y - (long)p1.y) -
                ((long)my - (long)p1.y) * ((long)p2.x - (long)p1.x);
    }

    /**
     * 顶点p3相对直线p1p2的位置
     */
    private static long vertexSide(Point p1, Point p2, Point p3) {
        // Same test for a vertex, so multiplying two results tells whether two points share a side
        // (product above 0) or not (below 0).
        return lineSide(p1, p2, p3.x, p3.y);
    }

    /**
     * 求距离
     */
    private static int distanceBetween(Point p1, Point p2) {
        // Euclidean distance truncated to int, e.g. (0,0) to (3,4) gives 5 and (0,0) to (1,1)
        // gives 1.
        return (int) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lastWidth and lastHeight start at 0, so the first draw with a real size runs this; any
        // later resize discards the user's corners and puts them back on the view's corners.
        if (getWidth() != lastWidth ||
                getHeight() != lastHeight) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            minX = 0;
            maxX = lastWidth;
            minY = 0;
            maxY = lastHeight;
            pointTopLeft.set(minX, minY);
            pointTopRight.set(maxX, minY);
            pointBottomLeft.set(minX, maxY);
            pointBottomRight.set(maxX, maxY);
        }
        // Without a bitmap the image drawn by super remains but no overlay or handles appear; the
        // corner reset above still runs.
        if (bitmap == null) {
            return;
        }
        //画圈的方法
        drawCircle(canvas);

    }

    private void drawCircle(Canvas canvas) {
        // The order TL, TR, BR, BL traces the outline so the clip matches the quadrilateral drawn
        // by the lines.
        Path path = new Path();
        path.moveTo(pointTopLeft.x, pointTopLeft.y);
        path.lineTo(pointTopRight.x, pointTopRight.y);
        path.lineTo(pointBottomRight.x, pointBottomRight.y);
        path.lineTo(pointBottomLeft.x, pointBottomLeft.y);
        path.close();
        canvas.save();
        // DIFFERENCE limits the color fill to everything outside the quadrilateral, dimming it
        // with black at alpha 0x66; restore drops the clip before lines and handles are drawn.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#66000000"));//设置矩形外部背景
        canvas.restore();

        canvas.drawLine(pointTopLeft.x, pointTopLeft.y, pointTopRight.x, pointTopRight.y, linePaint);
        canvas.drawLine(pointTopLeft.x, pointTopLeft.y, pointBottomLeft.x, pointBottomLeft.y, linePaint);
        canvas.drawLine(pointBottomRight.x, pointBottomRight.y, pointTopRight.x, pointTopRight.y, linePaint);
        canvas.drawLine(pointBottomRight.x, pointBottomRight.y, pointBottomLeft.x, pointBottomLeft.y, linePaint);
        // Each handle is a white fill and then a green ring of the same radius, so the ring stays
        // visible over the fill.
        canvas.drawCircle(pointTopLeft.x, pointTopLeft.y, cornerRadius, circleFillPaint);
        canvas.drawCircle(pointTopLeft.x, pointTopLeft.y, cornerRadius, circleStrokePaint);

        canvas.drawCircle(pointTopRight.x, pointTopRight.y, cornerRadius, circleFillPaint);
        canvas.drawCircle(pointTopRight.x, pointTopRight.y, cornerRadius, circleStrokePaint);

        canvas.drawCircle(pointBottomLeft.x, pointBottomLeft.y, cornerRadius, circleFillPaint);
        canvas.drawCircle(pointBottomLeft.x, pointBottomLeft.y, cornerRadius, circleStrokePaint);

        canvas.drawCircle(pointBottomRight.x, pointBottomRight.y, cornerRadius, circleFillPaint);
        canvas.drawCircle(pointBottomRight.x, pointBottomRight.y, cornerRadius, circleStrokePaint);

        pointTopLeft.toString();
        pointTopRight.toString();
        pointBottomRight.toString();
        pointBottomLeft.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent may still intercept the gesture until the first move.
                getParent().requestDisallowInterceptTouchEvent(false);
                downX = event.getX();
                downY = event.getY();
                Point pressPoint = new Point((int) event.getX(), (int) event.getY());
                int dis4Left = distanceBetween(pressPoint, pointTopLeft);
                cropPosition = CropPosition.TOP_LEFT;
                // Keeps the closest corner so far; ties keep the earlier corner because the test
                // is strict. In a 100x100 view a press at (10,10) is 14 from top-left and at least
                // 90 from the others, so TOP_LEFT wins.
                if (dis4Left > distanceBetween(pressPoint, pointTopRight)) {
                    dis4Left = distanceBetween(pressPoint, pointTopRight);
                    cropPosition = CropPosition.TOP_RIGHT;
                }
                if (dis4Left > distanceBetween(pressPoint, pointBottomLeft)) {
                    dis4Left = distanceBetween(pressPoint, pointBottomLeft);
                    cropPosition = CropPosition.BOTTOM_LEFT;
                }
                if (dis4Left > distanceBetween(pressPoint, pointBottomRight)) {
                    dis4Left = distanceBetween(pressPoint, pointBottomRight);
                    cropPosition = CropPosition.BOTTOM_RIGHT;
                }
                // Returning true claims the gesture, so the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over once the finger moves a handle.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Delta since the last event, cast to int so any fraction of a pixel is dropped at
                // each step.
                int distanceX = (int) (event.getX() - downX);
                int distanceY = (int) (event.getY() - downY);
                int newX;
                int newY;
                boolean isAllowedDrag = false;
                switch (cropPosition) {
                    case TOP_LEFT:
                        dragging = true;
                        newX = pointTopLeft.x + distanceX;
                        // The clamps keep the corner inside minX..maxX and minY..maxY, the view
                        // bounds set in onDraw.
                        if (newX < minX) {
                            newX = minX;
                        }
                        if (newX > maxX) {
                            newX = maxX;
                        }
                        newY = pointTopLeft.y + distanceY;
                        if (newY < minY) {
                            newY = minY;
                        }
                        if (newY > maxY) {
                            newY = maxY;
                        }
                        // Three tests keep the shape convex: the new top-left must lie across the
                        // TR-BL diagonal from BR (product at most 0), on BL's side of TR-BR and on
                        // TR's side of BL-BR (product at least 0); zero lets it sit on a line. In
                        // a 100x100 view with default corners, (10,10) gives -8000*10000,
                        // -9000*-10000 and 9000*10000, so it passes; a drag to (120,120) clamps to
                        // (100,100), where the first product is 10000*10000, so it is rejected.
                        isAllowedDrag = lineSide(pointTopRight, pointBottomLeft, newX, newY) * vertexSide(pointTopRight, pointBottomLeft, pointBottomRight) <= 0 &&
                                lineSide(pointTopRight, pointBottomRight, newX, newY) * vertexSide(pointTopRight, pointBottomRight, pointBottomLeft) >= 0 &&
                                lineSide(pointBottomLeft, pointBottomRight, newX, newY) * vertexSide(pointBottomLeft, pointBottomRight, pointTopRight) >= 0;
                        // A rejected move leaves the corner where it was, yet downX and downY
                        // still advance below, so that delta is dropped rather than saved up.
                        if (isAllowedDrag) {
                            pointTopLeft.set(newX, newY);
                        }
                        invalidate();
                        break;
                    case TOP_RIGHT:
                        dragging = true;
                        newX = pointTopRight.x + distanceX;
                        if (newX > maxX) {
                            newX = maxX;
                        }
                        if (newX < minX) {
                            newX = minX;
                        }

                        newY = pointTopRight.y + distanceY;
                        if (newY < minY) {
                            newY = minY;
                        }
                        if (newY > maxY) {
                            newY = maxY;
                        }
                        // Same three tests for the top-right corner: across the TL-BR diagonal
                        // from BL, and on the inner side of TL-BL and BL-BR.
                        isAllowedDrag = lineSide(pointTopLeft, pointBottomRight, newX, newY) * vertexSide(pointTopLeft, pointBottomRight, pointBottomLeft) <= 0 &&
                                lineSide(pointTopLeft, pointBottomLeft, newX, newY) * vertexSide(pointTopLeft, pointBottomLeft, pointBottomRight) >= 0 &&
                                lineSide(pointBottomLeft, pointBottomRight, newX, newY) * vertexSide(pointBottomLeft, pointBottomRight, pointTopLeft) >= 0;
                        if (isAllowedDrag) {
                            pointTopRight.set(newX, newY);
                        }
                        invalidate();
                        break;
                    case BOTTOM_LEFT:
                        dragging = true;
                        newX = pointBottomLeft.x + distanceX;
                        if (newX < minX) {
                            newX = minX;
                        }
                        if (newX > maxX) {
                            newX = maxX;
                        }
                        newY = pointBottomLeft.y + distanceY;
                        if (newY > maxY) {
                            newY = maxY;
                        }
                        if (newY < minY) {
                            newY = minY;
                        }
                        // Same scheme for the bottom-left corner: across the TL-BR diagonal from
                        // TR, and on the inner side of TL-TR and TR-BR.
                        isAllowedDrag = lineSide(pointTopLeft, pointBottomRight, newX, newY) * vertexSide(pointTopLeft, pointBottomRight, pointTopRight) <= 0 &&
                                lineSide(pointTopLeft, pointTopRight, newX, newY) * vertexSide(pointTopLeft, pointTopRight, pointBottomRight) >= 0 &&
                                lineSide(pointTopRight, pointBottomRight, newX, newY) * vertexSide(pointTopRight, pointBottomRight, pointTopLeft) >= 0;
                        if (isAllowedDrag) {
                            pointBottomLeft.set(newX, newY);
                        }
                        invalidate();
                        break;

                    case BOTTOM_RIGHT:
                        dragging = true;
                        newX = pointBottomRight.x + distanceX;
                        if (newX > maxX) {
                            newX = maxX;
                        }
                        if (newX < minX) {
                            newX = minX;
                        }
                        newY = pointBottomRight.y + distanceY;
                        if (newY > maxY) {
                            newY = maxY;
                        }
                        if (newY < minY) {
                            newY = minY;
                        }
                        // Same scheme for the bottom-right corner: across the TR-BL diagonal from
                        // TL, and on the inner side of TL-TR and TL-BL.
                        isAllowedDrag = lineSide(pointTopRight, pointBottomLeft, newX, newY) * vertexSide(pointTopRight, pointBottomLeft, pointTopLeft) <= 0 &&
                                lineSide(pointTopLeft, pointTopRight, newX, newY) * vertexSide(pointTopLeft, pointTopRight, pointBottomLeft) >= 0 &&
                                lineSide(pointTopLeft, pointBottomLeft, newX, newY) * vertexSide(pointTopLeft, pointBottomLeft, pointTopRight) >= 0;
                        if (isAllowedDrag) {
                            pointBottomRight.set(newX, newY);
                        }
                        invalidate();
                        break;

                    default:
                        break;
                }
                // Updating the reference here makes the next move's delta relative to this event,
                // not to the first press.
                downX = event.getX();
                downY = event.getY();
                return true;
        }
        // Any other action, such as cancel, is not handled and returns false.
        return false;
    }

    public void setBitmap(Bitmap bitmap) {
        // Storing the bitmap enables the overlay in onDraw, setImageBitmap shows it as the image,
        // and invalidate redraws it with the current corners.
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        invalidate();
    }



}
