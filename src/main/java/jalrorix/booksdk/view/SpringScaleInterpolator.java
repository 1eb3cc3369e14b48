/*
 * Interpolator that overshoots 1 and swings around it with exponentially shrinking swings before
 * settling.
 */
package jalrorix.booksdk.view;

import android.view.animation.Interpolator;

/**
 * 弹簧动画效果
 */

public class SpringScaleInterpolator implements Interpolator {

    //因子   越大弹性越不明显
    private float factor;

    public SpringScaleInterpolator() {
        factor = 0.5f;
    }

    public SpringScaleInterpolator(float factor1) {
        factor = factor1;
    }

    @Override
    public float getInterpolation(float input) {
        // The sine's period equals factor; at input 0 the result is 0, and at input 1 with factor
        // 0.5 it is 1 minus 1/1024.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
