package jalrorix.booksdk.view;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 三阶贝塞尔曲线值换器
 *
 */
public class CubicBezierEvaluator implements TypeEvaluator<Point> {

    private Point point1;
    private Point point2;

    /**
     * @param point1 第一个控制点坐标
     * @param point2 第二个控制点坐标
     */
    public CubicBezierEvaluator(Point point1, Point point2) {
        this.point1 = point1;
        this.point2 = point2;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {

        // Cubic Bézier B(t) = u³P0 + 3u²tP1 + 3ut²P2 + t³P3. t=0 returns the start and t=1 the
        // end; at t=0.5 the weights are 1/8, 3/8, 3/8, 1/8.
        float u = 1 - t;

        Point p0 = startValue;
        Point p1 = point1;
        Point p2 = point2;
        Point p3 = endValue;

        Point result = new Point();

        // The int cast truncates toward zero. A new Point is returned on every call.
        result.x = (int) (u * u * u * p0.x + // all from p0.x
                3 * u * u * t * p1.x +       // 3 * u * u * t from p1.x
                3 * u * t * t * p2.x +       // 3 * u * t * t from p2.x
                t * t * t * p3.x);           // all from p3.x

        result.y = (int) (u * u * u * p0.y + // all from p0.y
                3 * u * u * t * p1.y +       // 3 * u * u * t from p1.y
                3 * u * t * t * p2.y +       // 3 * u * t * t from p2.y
                t * t * t * p3.y);           // all from p3.y

        return result;
    }
}
