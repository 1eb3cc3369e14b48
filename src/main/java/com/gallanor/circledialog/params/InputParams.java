package com.gallanor.circledialog.params;

import android.text.InputFilter;
import android.text.InputType;

/**
 * Input box of a dialog. maxLength and maxLines of 0 or less mean no cap; counter shows
 * "n/maxLength".
 */
public class InputParams {
    public String text;
    public String hintText;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public InputFilter inputFilter;
    public int maxLength;
    public int maxLines;
    public boolean counter;
    public boolean selectNameOnly;
    public int inputHeight;
    public int textSize;
    public int textColor;
    public int hintTextColor;
    public int inputBackgroundResourceId;
    public int backgroundColor;
    public int positiveColor;
    public int negativeColor;
}
