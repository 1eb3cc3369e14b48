package com.gallanor.circledialog.callback;

import com.gallanor.circledialog.params.TextParams;

/**
 * Lets a caller change the TextParams after the theme filled them in.
 */
public abstract class ConfigText {
    public abstract void onConfig(TextParams params);
}
