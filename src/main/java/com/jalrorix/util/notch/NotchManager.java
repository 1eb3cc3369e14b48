/*
 * Lazily created process-wide holder for a notch strategy; strategy stays null until a caller
 * assigns it.
 */
package com.jalrorix.util.notch;

import android.os.Build;

import com.jalrorix.util.notch.base.NotchStrategy;
import com.jalrorix.util.notch.utils.DisplayUtil;

public class NotchManager {

    public NotchStrategy strategy = null;
    private static NotchManager instance;
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private NotchManager() {}

    public static NotchManager getInstance() {
        // Set on every call, even before the instance exists, so any access to the manager marks
        // DisplayUtil as initialized.
        DisplayUtil.initialized = true;
        if (instance == null) {
            synchronized (NotchManager.class) {
                if (instance == null) {
                    instance = new NotchManager();
                }
            }
        }
        return instance;
    }
}
