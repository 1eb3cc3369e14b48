package com.gallanor.circledialog.callback;

import com.gallanor.circledialog.params.DialogParams;

/**
 * Lets a caller change the DialogParams after the theme filled them in.
 */
public abstract class ConfigDialog {
    public abstract void onConfig(DialogParams params);
}
