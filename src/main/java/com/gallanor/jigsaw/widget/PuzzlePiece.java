package com.gallanor.jigsaw.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/** One photo of a collage, in one area of its layout, as the user turned, flipped and moved it. */
public class PuzzlePiece {
    Bitmap bitmap;
    final List<PointF> area;
    final Path path = new Path();
    final RectF bounds = new RectF();
    int rotation;
    boolean flipped;
    float dx;
    float dy;

    PuzzlePiece(Bitmap bitmap, List<PointF> area) {
        this.bitmap = bitmap;
        this.area = area;
    }

    /** Places the area in a view of width by height pixels. */
    void place(int width, int height) {
        path.reset();
        for (int i = 0; i < area.size(); i++) {
            float x = area.get(i).x * width;
            float y = area.get(i).y * height;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        RectF unit = PuzzleLayout.bounds(area);
        bounds.set(unit.left * width, unit.top * height, unit.right * width, unit.bottom * height);
    }

    /** The photo turned and flipped, scaled to fill the area and moved by the user's drag. */
    Matrix matrix() {
        Matrix m = new Matrix();
        m.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postScale(flipped ? -1 : 1, 1);
        m.postRotate(rotation);
        boolean turned = rotation % 180 != 0;
        float w = turned ? bitmap.getHeight() : bitmap.getWidth();
        float h = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.max(bounds.width() / w, bounds.height() / h);
        m.postScale(scale, scale);
        m.postTranslate(bounds.centerX() + dx, bounds.centerY() + dy);
        return m;
    }

    boolean contains(float x, float y, int width, int height) {
        boolean inside = false;
        for (int i = 0, j = area.size() - 1; i < area.size(); j = i++) {
            PointF a = area.get(i);
            PointF b = area.get(j);
            if ((a.y * height > y) != (b.y * height > y)
                    && x < (b.x - a.x) * width * (y - a.y * height) / ((b.y - a.y) * height) + a.x * width) {
                inside = !inside;
            }
        }
        return inside;
    }
}
