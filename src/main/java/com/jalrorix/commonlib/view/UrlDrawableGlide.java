/*
 * A drawable that draws nothing until setDrawable supplies the loaded image, then passes drawing,
 * alpha and colour filter on to that image.
 */
package com.jalrorix.commonlib.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Placeholder that a text span holds while its image loads; it draws the loaded image once set.
 */
public class UrlDrawableGlide extends Drawable {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // invalidateSelf asks the drawable's callback, such as the view holding it, to redraw, so
        // the image appears as soon as it is set.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
