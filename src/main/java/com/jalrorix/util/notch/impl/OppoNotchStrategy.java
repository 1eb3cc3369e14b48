/*
 * Reports the status bar height as the notch height when the package manager lists a vendor screen
 * feature for the window's context. It reports 0 when the feature is absent or the window is null.
 */
package com.jalrorix.util.notch.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.jalrorix.util.notch.base.BaseNotchStrategy;
import com.jalrorix.util.notch.utils.DisplayUtil;

/**
 * OPPO
 */
public class OppoNotchStrategy extends BaseNotchStrategy {

    private static final String TAG = "OppoNotchStrategy";

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final int getNotchHeight(Window window) {
        boolean hasSupport = window == null ? false : window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (!hasSupport) {
            return 0;
        }
        return DisplayUtil.getStatusBarHeight(window.getContext());
    }
}
