package com.gallanor.circledialog.callback;

import com.gallanor.circledialog.params.TitleParams;

/**
 * Lets a caller change the title's params after the theme filled them in.
 */
public abstract class ConfigTitle {
    public abstract void onConfig(TitleParams params);
}
