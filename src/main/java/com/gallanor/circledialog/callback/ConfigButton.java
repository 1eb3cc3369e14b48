package com.gallanor.circledialog.callback;

import com.gallanor.circledialog.params.ButtonParams;

/**
 * Lets a caller change the ButtonParams after the theme filled them in.
 */
public abstract class ConfigButton {
    public abstract void onConfig(ButtonParams params);
}
