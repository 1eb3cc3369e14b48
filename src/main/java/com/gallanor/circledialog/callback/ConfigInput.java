package com.gallanor.circledialog.callback;

import com.gallanor.circledialog.params.InputParams;

/**
 * Lets a caller change the InputParams after the theme filled them in.
 */
public abstract class ConfigInput {
    public abstract void onConfig(InputParams params);
}
