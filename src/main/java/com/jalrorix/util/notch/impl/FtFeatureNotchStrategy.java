/*
 * Loads the platform class android.util.FtFeature by reflection through the window's class loader
 * and asks it whether the feature flag held in this class's constant is supported. If so, it
 * reports the status bar height as the notch height; otherwise, or for a null window, it reports
 * 0.
 */
package com.jalrorix.util.notch.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.jalrorix.util.notch.base.BaseNotchStrategy;
import com.jalrorix.util.notch.utils.DisplayUtil;

import java.lang.reflect.Method;

public class FtFeatureNotchStrategy extends BaseNotchStrategy {

    private static final String TAG = "FtFeatureNotchStrategy";

    /**
     * Both fields are reassigned on every isFeatureSupported call, so they do not act as a cache.
     */
    private Class ftFeatureClass;
    private Method isFeatureSupportMethod;

    private static final int VIVO_FILLET = 0x00000020;

    /**
     * @return true if support FEATURE
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isFeatureSupported(final Window window) {
        boolean ret = false;

        if (window == null) {
            return ret;
        }

        ClassLoader cl = window.getContext().getClassLoader();
        try {
            ftFeatureClass = cl.loadClass("android.util.FtFeature");
            isFeatureSupportMethod = ftFeatureClass.getMethod("isFeatureSupport", int.class);
            // A missing class or method, a failed call or a null result all end as false.
            ret = (Boolean) isFeatureSupportMethod.invoke(ftFeatureClass, VIVO_FILLET);
        } catch (Throwable e) {
            ret = false;
        }

        return ret;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final int getNotchHeight(Window window) {
        boolean hasSupport = isFeatureSupported(window);
        if (!hasSupport) {
            return 0;
        }

        return DisplayUtil.getStatusBarHeight(window.getContext());
    }
}
