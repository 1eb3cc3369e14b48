/*
 * Linearly interpolates both coordinates of a PointF for property animations. Each frame returns a
 * new point; fraction 0.5 from (0,0) to (10,20) gives (5,10).
 */
package com.jalrorix.commonlib.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Point类型的估值器，因为属性动画实现了判断float、int类型，而Point类型要自己判定，所以自己实现了对Point类型的属性动画
 */
public class PointFEvaluator implements TypeEvaluator<PointF> {

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float x = startValue.x + fraction * (endValue.x - startValue.x);
        float y = startValue.y + fraction * (endValue.y - startValue.y);
        return new PointF(x, y);
    }
}
