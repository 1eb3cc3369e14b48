/*
 * Fallback strategy that reports no notch: it returns 0 for every window, including null.
 */
package com.jalrorix.util.notch.impl;

import android.view.Window;

import com.jalrorix.util.notch.base.BaseNotchStrategy;

/**
 * 默认策略：无刘海区域
 */
public final class DefaultNotchStrategy extends BaseNotchStrategy {

    @Override
    public final int getNotchHeight(Window window) {

        return 0;
    }
}
