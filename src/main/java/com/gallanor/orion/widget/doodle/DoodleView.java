/*
 * Shows a bitmap scaled to fit and centred, with strokes drawn over it in the bitmap's own
 * coordinates. onTouchEvent only forwards to the touch detector; strokes arrive through
 * startStroke, moveStroke and endStroke, in the picture coordinates toPictureX and toPictureY
 * produce, and onDraw draws them under the same fit transform as the bitmap. strokes and undone
 * form the undo history, reported to the listener after each change; save hands the listener a
 * copy of the bitmap with the strokes in their saved colours.
 */
package com.gallanor.orion.widget.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallanor.orion.widget.doodle.core.IDoodle;
import com.gallanor.orion.widget.doodle.core.IDoodleListener;
import com.gallanor.orion.widget.doodle.impl.DoodleColor;
import com.gallanor.orion.widget.doodle.impl.DoodlePen;
import com.gallanor.orion.widget.doodle.impl.DoodleShape;
import com.gallanor.orion.widget.doodle.listener.DoodleTouchDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints strokes over a picture, fitted into the view. Strokes are kept in picture coordinates;
 * save() draws them into a copy of the picture in their saved colour.
 */
public class DoodleView extends View implements IDoodle {
    /**
     * Keeps both a path and its first and last points: hand-written strokes draw the path,
     * FILL_RECT draws the rectangle between the two points.
     */
    private static class Stroke {
        final Path path = new Path();
        final DoodleShape shape;
        final float size;
        final DoodleColor color;
        float startX, startY, endX, endY;

        Stroke(DoodleShape shape, float size, DoodleColor color) {
            this.shape = shape;
            this.size = size;
            this.color = color;
        }

        void draw(Canvas canvas, Paint paint, boolean shown) {
            // shown picks the on-screen colour for onDraw and the saved colour for save.
            paint.setColor(shown ? color.showColor : color.color);
            if (shape == DoodleShape.FILL_RECT) {
                paint.setStyle(Paint.Style.FILL);
                // min and max order the corners, so a drag in any direction gives a valid
                // rectangle.
                canvas.drawRect(new RectF(Math.min(startX, endX), Math.min(startY, endY),
                        Math.max(startX, endX), Math.max(startY, endY)), paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size);
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Shared by all strokes and the size indicator; every draw sets style, colour and width first,
     * so no setting leaks between strokes.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * A stack of undone strokes: undo pushes, redo pops, and starting a stroke empties it.
     */
    private final List<Stroke> undone = new ArrayList<>();
    private Bitmap bitmap;
    private IDoodleListener listener;
    private DoodleTouchDetector touchDetector;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private DoodleColor color = new DoodleColor(0xFFFFFFFF);
    private float size = 30;
    private boolean showPenSize;
    private Stroke current;
    /**
     * Keeps onReady to a single call.
     */
    private boolean ready;

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setDoodleListener(IDoodleListener listener) {
        this.listener = listener;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    public void setPen(DoodlePen pen) {
    }

    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    public void setShowPenSize(boolean show) {
        showPenSize = show;
        invalidate();
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        invalidate();
    }

    @Override
    public float getSize() {
        return size;
    }

    private float scale() {
        // Returns 1 before layout or without a bitmap. For a 1080x1920 view and a 2160x2880
        // bitmap, scale is min(0.5, 0.667) = 0.5, offsetX is 0 and offsetY is (1920 - 1440) / 2 =
        // 240.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 1f;
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float offsetX() {
        return bitmap == null ? 0 : (getWidth() - bitmap.getWidth() * scale()) / 2;
    }

    private float offsetY() {
        return bitmap == null ? 0 : (getHeight() - bitmap.getHeight() * scale()) / 2;
    }

    public float toPictureX(float viewX) {
        // Inverts onDraw's translate then scale: with the numbers above, viewY 240 maps to picture
        // y 0 and viewY 1680 to 2880.
        return (viewX - offsetX()) / scale();
    }

    public float toPictureY(float viewY) {
        return (viewY - offsetY()) / scale();
    }

    public void startStroke(float x, float y) {
        // Dividing by scale keeps the on-screen width equal to size: at scale 0.5 a size of 30 is
        // stored as 60 picture pixels and shows as 30.
        current = new Stroke(shape, size / scale(), color);
        current.path.moveTo(x, y);
        current.startX = current.endX = x;
        current.startY = current.endY = y;
        // Added at once so the stroke shows while being drawn; clearing undone means undone
        // strokes cannot be redone after a new one.
        strokes.add(current);
        undone.clear();
        invalidate();
    }

    public void moveStroke(float x, float y) {
        if (current == null) return;
        current.path.lineTo(x, y);
        current.endX = x;
        current.endY = y;
        invalidate();
    }

    public void endStroke(float x, float y) {
        // Records the final point before current is cleared; the history is reported on end only,
        // not on start.
        moveStroke(x, y);
        current = null;
        notifyHistory();
    }

    private void notifyHistory() {
        if (listener != null) listener.onHistoryStateChanged(this, !strokes.isEmpty(), !undone.isEmpty());
    }

    @Override
    public void undo() {
        if (strokes.isEmpty()) return;
        undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
        notifyHistory();
    }

    @Override
    public void redo(int steps) {
        // Stops early when undone runs out; steps of 0 or less just repaint and report.
        for (int i = 0; i < steps && !undone.isEmpty(); i++) {
            strokes.add(undone.remove(undone.size() - 1));
        }
        invalidate();
        notifyHistory();
    }

    @Override
    public void save() {
        if (bitmap == null) return;
        // Works on a copy so the shown bitmap keeps no strokes; the canvas is unscaled because
        // strokes are already in picture coordinates.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (Stroke stroke : strokes) stroke.draw(canvas, paint, false);
        if (listener != null) listener.onSaved(this, out, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false without a touch detector, so the view takes no part in the gesture.
        return touchDetector != null && touchDetector.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fires at the first non-zero size, only if a listener is set by then; a listener set
        // later never gets onReady.
        if (!ready && listener != null && w > 0 && h > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        canvas.scale(scale(), scale());
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Stroke stroke : strokes) stroke.draw(canvas, paint, true);
        canvas.restore();
        // Drawn after restore, in view coordinates: a centred circle whose diameter is the pen
        // size on screen.
        if (showPenSize) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(color.showColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2, paint);
        }
    }
}
