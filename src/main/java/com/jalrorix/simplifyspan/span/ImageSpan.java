package com.jalrorix.simplifyspan.span;

import android.graphics.Bitmap;

/**
 * A {@link BaseSpan} that represents an image.
 */
public final class ImageSpan extends BaseSpan {

    public int scale;
    public int width, height;
    public Bitmap bitmap;
    public boolean recycled;

    /**
     * Only this package can construct one; every field starts at zero, null or false.
     */
    protected ImageSpan() {
        super(null);
    }
}
