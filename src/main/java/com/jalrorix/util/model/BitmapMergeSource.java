package com.jalrorix.util.model;

import android.graphics.Bitmap;

/**
 * One layer to draw over a bitmap: an image, or else a text, with size and margins in dp and the
 * text size in sp.
 */
public class BitmapMergeSource {
    public Bitmap sourceBitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public int bitmapMarginLeft;
    public int bitmapMarginTop;
    public String text;
    public int textSize;
    public int textMarginLeft;
    public int textMarginTop;
    public String textColor;
}
