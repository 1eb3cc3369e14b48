package com.jalrorix.util.notch.base;

import android.view.Window;

/**
 * Implementations return a height in pixels, and 0 when there is no notch or none is detected.
 */
public interface NotchStrategy {

    /**
     * get notch size
     * @param window window
     * @return notch size, size is 0 when no notch.
     */
    int getNotchHeight(Window window);
}
