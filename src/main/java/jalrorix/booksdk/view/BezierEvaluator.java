/*
 * Animates a Point along a quadratic Bézier curve from the animation's start value to its end
 * value, bending toward a fixed control point.
 */
package jalrorix.booksdk.view;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierEvaluator implements TypeEvaluator<Point> {

    private final Point controllPoint;

    public BezierEvaluator(Point point) {
        super();

        controllPoint = point;
    }

    @Override
    public Point evaluate(float t, Point p0, Point p2) {

        // At t=0 the result is p0 and at t=1 it is p2; at t=0.5 the weights are 0.25, 0.5 and
        // 0.25. The int cast truncates each coordinate toward zero.
        int x = (int) ((1 - t) * (1 - t) * p0.x + 2 * t * (1 - t) * controllPoint.x + t * t * p2.x);
        int y = (int) ((1 - t) * (1 - t) * p0.y + 2 * t * (1 - t) * controllPoint.y + t * t * p2.y);
        return new Point(x, y);
    }
}
