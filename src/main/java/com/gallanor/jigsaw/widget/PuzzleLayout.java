package com.gallanor.jigsaw.widget;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A collage layout: the unit square cut by lines into areas, one photo each. Subclasses make
 * their cuts in setupLines(), which runs the first time the areas are asked for; areas are kept in
 * reading order (top to bottom, then left to right), so a cut's position counts from the top left.
 */
public abstract class PuzzleLayout {
    private final List<List<PointF>> areas = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();
    private boolean paddingEnabled = true;
    private boolean vertical;
    private boolean setUp;

    public abstract void setupLines();

    /** The areas as polygons of the unit square. */
    public List<List<PointF>> getAreas() {
        if (!setUp) {
            setUp = true;
            List<PointF> square = new ArrayList<>();
            square.add(new PointF(0, 0));
            square.add(new PointF(1, 0));
            square.add(new PointF(1, 1));
            square.add(new PointF(0, 1));
            areas.add(square);
            setupLines();
        }
        return areas;
    }

    public List<Line> getLines() {
        getAreas();
        return lines;
    }

    /** A layout whose first cut stacks its areas is shown upright rather than square. */
    public boolean isVertical() {
        getAreas();
        return vertical;
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    protected void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    /** Cuts the area at position straight, at ratio of its height (HORIZONTAL) or width. */
    protected void addLine(int position, Line.Direction direction, float ratio) {
        addSlantLine(position, direction, ratio, ratio);
    }

    /** Cuts the area at position by a line that crosses its sides at ratio1 and ratio2. */
    protected void addSlantLine(int position, Line.Direction direction, float ratio1, float ratio2) {
        List<PointF> area = getAreas().remove(position);
        areas.add(cut(area, direction, ratio1, ratio2));
        sort();
    }

    /** Cuts the area at position into parts equal pieces. */
    protected void cutEqualParts(int position, int parts, Line.Direction direction) {
        List<PointF> rest = getAreas().remove(position);
        for (int i = 0; i < parts - 1; i++) {
            rest = cut(rest, direction, 1f / (parts - i), 1f / (parts - i));
        }
        areas.add(rest);
        sort();
    }

    /** Adds the top or left part of area to the areas and returns the other part. */
    private List<PointF> cut(List<PointF> area, Line.Direction direction, float ratio1, float ratio2) {
        RectF bounds = bounds(area);
        PointF a;
        PointF b;
        if (direction == Line.Direction.HORIZONTAL) {
            a = new PointF(bounds.left, bounds.top + bounds.height() * ratio1);
            b = new PointF(bounds.right, bounds.top + bounds.height() * ratio2);
        } else {
            a = new PointF(bounds.left + bounds.width() * ratio1, bounds.top);
            b = new PointF(bounds.left + bounds.width() * ratio2, bounds.bottom);
        }
        if (lines.isEmpty()) {
            vertical = direction == Line.Direction.HORIZONTAL;
        }
        lines.add(new Line(a, b, direction));
        List<PointF> first = new ArrayList<>();
        List<PointF> second = new ArrayList<>();
        for (int i = 0; i < area.size(); i++) {
            PointF p = area.get(i);
            PointF q = area.get((i + 1) % area.size());
            float sp = side(direction, a, b, p);
            float sq = side(direction, a, b, q);
            if (sp <= 0) {
                first.add(p);
            }
            if (sp >= 0) {
                second.add(new PointF(p.x, p.y));
            }
            if (sp * sq < 0) {
                float t = sp / (sp - sq);
                PointF x = new PointF(p.x + (q.x - p.x) * t, p.y + (q.y - p.y) * t);
                first.add(x);
                second.add(new PointF(x.x, x.y));
            }
        }
        areas.add(first);
        return second;
    }

    /** How far p lies below (HORIZONTAL) or right of the line a to b; negative above or left. */
    private static float side(Line.Direction direction, PointF a, PointF b, PointF p) {
        if (direction == Line.Direction.HORIZONTAL) {
            return p.y - (a.y + (b.y - a.y) * (p.x - a.x) / (b.x - a.x));
        }
        return p.x - (a.x + (b.x - a.x) * (p.y - a.y) / (b.y - a.y));
    }

    public static RectF bounds(List<PointF> area) {
        RectF r = new RectF(area.get(0).x, area.get(0).y, area.get(0).x, area.get(0).y);
        for (PointF p : area) {
            r.union(p.x, p.y);
        }
        return r;
    }

    private void sort() {
        Collections.sort(areas, (o1, o2) -> {
            RectF r1 = bounds(o1);
            RectF r2 = bounds(o2);
            if (Math.abs(r1.top - r2.top) > 1e-4f) {
                return Float.compare(r1.top, r2.top);
            }
            return Float.compare(r1.left, r2.left);
        });
    }
}
