package com.gallanor.circledialog.params;

import android.view.Gravity;

/**
 * Window of a dialog. width is a fraction of the screen width; int arrays are left, top, right,
 * bottom.
 */
public class DialogParams {
    public int gravity = Gravity.CENTER;
    public float width;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public int radius;
    public int backgroundColor;
    public int divideBgColor;
    public int[] padding;
    public int[] margin;
    public int yOff;
    public int[] buttonMargin;
}
