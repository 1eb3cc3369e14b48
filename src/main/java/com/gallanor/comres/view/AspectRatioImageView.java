package com.gallanor.comres.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image view of the resources module that keeps its width-to-height ratio (the shared widget's
 * width_ratio and height_ratio attributes, 3:2 when unset).
 */
public class AspectRatioImageView extends com.jalriro.widget.AspectRatioImageView {
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
