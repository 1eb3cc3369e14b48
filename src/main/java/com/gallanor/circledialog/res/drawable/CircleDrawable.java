package com.gallanor.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with rounded corners, each corner radius given in pixels.
 */
public class CircleDrawable extends GradientDrawable {

    public CircleDrawable(int color, int radius) {
        this(color, radius, radius, radius, radius);
    }

    public CircleDrawable(int color, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        setColor(color);
        setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
    }
}
