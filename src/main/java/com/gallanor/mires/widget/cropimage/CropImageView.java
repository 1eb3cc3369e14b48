/*
 * Shows the bitmap the way FIT_CENTER draws it and keeps the crop corners in bitmap pixels,
 * converting between view and bitmap only through scale and offsets that updateMapping refreshes
 * before each draw and each touch. onDraw darkens the image outside the area and draws thirds
 * guides, the outline and one handle per DragPointType. onTouchEvent picks the nearest handle on
 * down and hands each move to movePoint, which checks the new shape with CropImageUtils before
 * keeping it and then tells both listeners. crop() maps the four corners onto a rectangle with a
 * perspective matrix.
 */
package com.gallanor.mires.widget.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a bitmap fitted in the view with a four-cornered crop area on it. The corners (points in
 * bitmap pixels: left-top, right-top, right-bottom, left-bottom) are dragged by touch, and the
 * edge midpoints move their two corners together. crop() cuts the area out and straightens it to
 * a rectangle.
 */
public class CropImageView extends AppCompatImageView {

    /** Called when the user has moved the crop area. */
    public interface ChangeListener {
        void onChanged();
    }

    /** Called with whether the crop area is a shape that can be cut out. */
    public interface OnLimitListener {
        void onLimit(boolean canCrop);
    }

    /**
     * Grab radius in dp; hitPoint multiplies it by density, so at density 3 a touch up to 72 px
     * from a handle's centre can pick it.
     */
    private static final float TOUCH_RADIUS_DP = 24;
    private static final float POINT_RADIUS_DP = 8;
    /** Share of each side left outside the default crop area. */
    private static final float DEFAULT_INSET = 0.1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Bitmap bitmap;
    /**
     * Corners in the order lt, rt, rb, lb that onDraw, movePoint and crop rely on; setCropPoints
     * keeps the given array itself, corner drags write into it, and edge drags replace it with a
     * new array.
     */
    private Point[] cropPoints;
    private boolean showGuideLine = true;
    /**
     * Set only by movePoint, so setCropPoints, setFullImgCrop and setDefaultImgCrop leave it as it
     * was.
     */
    private boolean changed;
    /**
     * Handle grabbed by the current gesture, or null when the down touch hit none; cleared on up
     * and cancel.
     */
    private DragPointType dragging;
    private ChangeListener changeListener;
    private OnLimitListener limitListener;

    // bitmap-to-view mapping: view = offset + bitmap * scale
    private float scale = 1;
    private float offsetX;
    private float offsetY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(0xFF2E7CF6);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(0xFF2E7CF6);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStrokeWidth(density);
        maskPaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        // A new bitmap keeps the current corners when they all lie inside it and otherwise gets
        // the default inset area; a null bitmap leaves the corners untouched.
        if (bm != null && (cropPoints == null || !fitsBitmap(cropPoints))) {
            setDefaultImgCrop();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setCropPoints(Point[] points) {
        // Points that CropImageUtils.checkPoints rejects are dropped without notice and the
        // previous area stays.
        if (CropImageUtils.checkPoints(points)) {
            cropPoints = points;
            notifyLimit();
            invalidate();
        }
    }

    /**
     * Returns the live array, so writing into it moves the area with no redraw and no listener
     * call.
     */
    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** The crop area is the whole image. */
    public void setFullImgCrop() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        setCropPoints(new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)});
    }

    /** The crop area is the image less a margin on each side. */
    public void setDefaultImgCrop() {
        if (bitmap == null) {
            return;
        }
        // For a 1000x800 bitmap: dx = 100, dy = 80, r = 900, b = 720, a 10% margin on each side;
        // the int casts truncate.
        int dx = (int) (bitmap.getWidth() * DEFAULT_INSET);
        int dy = (int) (bitmap.getHeight() * DEFAULT_INSET);
        int r = bitmap.getWidth() - dx;
        int b = bitmap.getHeight() - dy;
        setCropPoints(new Point[]{new Point(dx, dy), new Point(r, dy), new Point(r, b), new Point(dx, b)});
    }

    public void setShowGuideLine(boolean show) {
        showGuideLine = show;
        invalidate();
    }

    public boolean getShowCropLine() {
        return showGuideLine;
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public void setOnLimitListener(OnLimitListener listener) {
        limitListener = listener;
        // Reports the current state at once, so a listener set after the area exists does not wait
        // for the next move.
        notifyLimit();
    }

    /** Whether the user moved the crop area since the last reSetChanged(). */
    public boolean isChanged() {
        return changed;
    }

    public void reSetChanged() {
        changed = false;
    }

    /** Whether the crop area is a convex four-cornered shape. */
    public boolean canRightCrop() {
        return CropImageUtils.canRightCrop(cropPoints);
    }

    /**
     * The crop area cut out of the bitmap and straightened to a rectangle as wide and high as its
     * longer opposite sides; null when the area cannot be cut.
     */
    public Bitmap crop() {
        if (bitmap == null || !canRightCrop()) {
            return null;
        }
        Point lt = cropPoints[0];
        Point rt = cropPoints[1];
        Point rb = cropPoints[2];
        Point lb = cropPoints[3];
        // Width is the larger getPointsDistance of the top and bottom edges and height the larger
        // of the left and right edges, both cut to int, so a skewed area keeps its longer sides.
        int width = (int) Math.max(CropImageUtils.getPointsDistance(lt, rt), CropImageUtils.getPointsDistance(lb, rb));
        int height = (int) Math.max(CropImageUtils.getPointsDistance(lt, lb), CropImageUtils.getPointsDistance(rt, rb));
        // Truncation can leave a very thin area at zero, and Bitmap.createBitmap throws on a zero
        // size.
        if (width <= 0 || height <= 0) {
            return null;
        }
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        // With four point pairs setPolyToPoly builds a perspective transform that takes lt to
        // (0,0), rt to (width,0), rb to (width,height) and lb to (0,height).
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // White shows wherever the transformed bitmap does not cover the output.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        updateMapping();
        Path area = new Path();
        for (int i = 0; i < 4; i++) {
            float x = toViewX(cropPoints[i].x);
            float y = toViewY(cropPoints[i].y);
            if (i == 0) {
                area.moveTo(x, y);
            } else {
                area.lineTo(x, y);
            }
        }
        area.close();
        Path mask = new Path();
        // With EVEN_ODD, the part inside both the image rectangle and the crop outline stays
        // unfilled, so only the image outside the area is darkened.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale, Path.Direction.CW);
        mask.addPath(area);
        canvas.drawPath(mask, maskPaint);
        if (showGuideLine) {
            // For t = 1/3 and 2/3 one line joins the left and right edges and one joins the top
            // and bottom edges, giving a three-by-three grid that follows a skewed outline.
            for (int k = 1; k <= 2; k++) {
                float t = k / 3f;
                drawBetween(canvas, lerp(cropPoints[0], cropPoints[3], t), lerp(cropPoints[1], cropPoints[2], t));
                drawBetween(canvas, lerp(cropPoints[0], cropPoints[1], t), lerp(cropPoints[3], cropPoints[2], t));
            }
        }
        canvas.drawPath(area, linePaint);
        for (DragPointType type : DragPointType.values()) {
            float[] p = pointOf(type);
            canvas.drawCircle(toViewX(p[0]), toViewY(p[1]), POINT_RADIUS_DP * density, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        updateMapping();
        // Touch in bitmap pixels: with scale 1.08 and offsets (0, 528), a touch at (540, 960)
        // gives (500, 400).
        float bx = (event.getX() - offsetX) / scale;
        float by = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when no handle is hit leaves the rest of the gesture to other
                // views, so only handle drags are consumed.
                dragging = hitPoint(event.getX(), event.getY());
                return dragging != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    // Clamped to 0..width and 0..height, so a drag past the image edge pins the
                    // handle on the border.
                    movePoint(dragging, clampX(bx), clampY(by));
                }
                return dragging != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void movePoint(DragPointType type, int x, int y) {
        if (DragPointType.isEdgePoint(type)) {
            // An edge point moves the edge's two corners by the same amount.
            int a = type.getIndex() - 4;
            int b = (a + 1) % 4;
            float[] mid = pointOf(type);
            // Offset from the current midpoint: a top edge with corners (100,80) and (900,80) has
            // midpoint (500,80); dragging it to (500,120) gives dx 0 and dy 40, and both corners
            // move to y = 120.
            int dx = x - (int) mid[0];
            int dy = y - (int) mid[1];
            // Changes go into a copy, so a move that fails the check leaves cropPoints as it was;
            // each corner is clamped on its own, so at the border one corner can stop while the
            // other moves and the edge tilts.
            Point[] moved = copy(cropPoints);
            moved[a] = new Point(clampX(moved[a].x + dx), clampY(moved[a].y + dy));
            moved[b] = new Point(clampX(moved[b].x + dx), clampY(moved[b].y + dy));
            if (!CropImageUtils.canRightCrop(moved)) {
                return;
            }
            cropPoints = moved;
        } else {
            // Corner moves are checked by CropImageUtils.canMove against the current points and
            // then written into the live array.
            if (!CropImageUtils.canMove(cropPoints, type.getIndex(), x, y)) {
                return;
            }
            cropPoints[type.getIndex()] = new Point(x, y);
        }
        changed = true;
        if (changeListener != null) {
            changeListener.onChanged();
        }
        notifyLimit();
        invalidate();
    }

    private DragPointType hitPoint(float viewX, float viewY) {
        // Starts at the grab radius in pixels and shrinks to each closer handle, so the nearest
        // handle in reach wins; because of <=, a tie goes to the later DragPointType value.
        double best = TOUCH_RADIUS_DP * density;
        DragPointType hit = null;
        for (DragPointType type : DragPointType.values()) {
            float[] p = pointOf(type);
            double d = CropImageUtils.getPointsDistance(toViewX(p[0]), toViewY(p[1]), viewX, viewY);
            if (d <= best) {
                best = d;
                hit = type;
            }
        }
        return hit;
    }

    /** A corner, or the middle of an edge (edge i runs from corner i to corner i + 1). */
    private float[] pointOf(DragPointType type) {
        int i = type.getIndex();
        if (i < 4) {
            return new float[]{cropPoints[i].x, cropPoints[i].y};
        }
        Point a = cropPoints[i - 4];
        // Edge index i joins corners i - 4 and (i - 3) % 4; index 7 joins corner 3 (lb) and corner
        // 0 (lt), the left edge.
        Point b = cropPoints[(i - 3) % 4];
        return new float[]{(a.x + b.x) / 2f, (a.y + b.y) / 2f};
    }

    private void notifyLimit() {
        if (limitListener != null && cropPoints != null) {
            limitListener.onLimit(canRightCrop());
        }
    }

    private void updateMapping() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the view has no size, so the last mapping is kept, at first scale 1 with
        // zero offsets.
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        // The same fit as FIT_CENTER: a 1000x800 bitmap in a 1080x1920 content area gives scale
        // min(1.08, 2.4) = 1.08, offsetX 0 and offsetY (1920 - 864) / 2 = 528.
        scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
        offsetX = getPaddingLeft() + (vw - bitmap.getWidth() * scale) / 2;
        offsetY = getPaddingTop() + (vh - bitmap.getHeight() * scale) / 2;
    }

    private boolean fitsBitmap(Point[] points) {
        for (Point p : points) {
            // The bounds include width and height, so the corners at (w, h) that setFullImgCrop
            // sets count as inside.
            if (p == null || p.x < 0 || p.y < 0 || p.x > bitmap.getWidth() || p.y > bitmap.getHeight()) {
                return false;
            }
        }
        return true;
    }

    private void drawBetween(Canvas canvas, float[] a, float[] b) {
        canvas.drawLine(toViewX(a[0]), toViewY(a[1]), toViewX(b[0]), toViewY(b[1]), guidePaint);
    }

    private static float[] lerp(Point a, Point b, float t) {
        return new float[]{a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t};
    }

    private static Point[] copy(Point[] points) {
        Point[] out = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            out[i] = new Point(points[i]);
        }
        return out;
    }

    private float toViewX(float x) {
        return offsetX + x * scale;
    }

    private float toViewY(float y) {
        return offsetY + y * scale;
    }

    private int clampX(float x) {
        return (int) Math.max(0, Math.min(bitmap.getWidth(), x));
    }

    private int clampY(float y) {
        return (int) Math.max(0, Math.min(bitmap.getHeight(), y));
    }
}
