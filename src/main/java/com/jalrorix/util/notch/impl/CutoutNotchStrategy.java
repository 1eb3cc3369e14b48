/*
 * Reports a notch when the platform's built-in display cutout string resource is non-empty, and
 * then uses the status bar height as the notch height. Otherwise, or for a null window, it reports
 * 0.
 */
package com.jalrorix.util.notch.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import com.jalrorix.util.notch.base.BaseNotchStrategy;
import com.jalrorix.util.notch.utils.DisplayUtil;

/**
 * Android Built-in strategy for notch
 *
 */
public final class CutoutNotchStrategy extends BaseNotchStrategy {

    private static boolean hasCutout(final Window window) {

        if (window == null) {
            return false;
        }

        try{
            Resources res = window.getContext().getResources();
            // getIdentifier returns 0 when the resource does not exist, which leaves spec null;
            // any lookup exception is also treated as no cutout.
            int resourceId = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = resourceId > 0 ? res.getString(resourceId) : null;

            // a non-empty cutout spec means the display has a cutout
            if (spec != null && !TextUtils.isEmpty(spec)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public final int getNotchHeight(final Window window) {
        if (!hasCutout(window)) {
            return 0;
        }
        return DisplayUtil.getStatusBarHeight(window.getContext());
    }
}
