package com.gallanor.circledialog.params;

import android.view.Gravity;

/**
 * Message body of a dialog. padding is left, top, right, bottom; height 0 means wrap content.
 */
public class TextParams {
    public CharSequence text;
    public int gravity = Gravity.CENTER;
    public int height;
    public int minHeight;
    public int maxHeight;
    public int[] padding;
    public int textSize;
    public int textColor;
    public int backgroundColor;
}
