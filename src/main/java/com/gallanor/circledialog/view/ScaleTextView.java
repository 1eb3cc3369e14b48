/*
 * Text size and padding set through these methods are design pixels, passed through
 * ScaleLayoutConfig first.
 */
package com.gallanor.circledialog.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.gallanor.circledialog.scale.ScaleLayoutConfig;

/**
 * A TextView whose text size and padding are design pixels, scaled to the screen.
 */
public class ScaleTextView extends TextView {

    public ScaleTextView(Context context) {
        super(context);
        // Recomputes the shared scale factor from this display each time a view is built.
        ScaleLayoutConfig.init(context);
    }

    /**
     * An int argument picks this overload instead of TextView's float one in sp: setTextSize(48)
     * on a 720-wide screen becomes 32 px.
     */
    public void setTextSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleLayoutConfig.scale(px));
    }

    public void setScalePadding(int left, int top, int right, int bottom) {
        setPadding(ScaleLayoutConfig.scale(left), ScaleLayoutConfig.scale(top),
                ScaleLayoutConfig.scale(right), ScaleLayoutConfig.scale(bottom));
    }
}
