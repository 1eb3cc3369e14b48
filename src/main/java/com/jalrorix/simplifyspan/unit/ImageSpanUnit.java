package com.jalrorix.simplifyspan.unit;

import android.graphics.Bitmap;

/** An image in the text, shrunk to width x height when both are set and smaller. */
public class ImageSpanUnit extends BaseSpanUnit {
    public Bitmap bitmap;
    public int width;
    public int height;
    public boolean clickable;

    public ImageSpanUnit(String text, Bitmap bitmap) {
        super(text);
        this.bitmap = bitmap;
    }
}
