package com.gallanor.circledialog.scale;

import android.content.Context;

import com.gallanor.circledialog.util.ConstantDialog;

/**
 * Dialog sizes are given for a screen 1080 pixels wide; this scales them to the real width.
 */
public final class ScaleLayoutConfig {
    private static final float DESIGN_WIDTH = 1080f;
    private static float factor = 1f;

    private ScaleLayoutConfig() {
    }

    public static void init(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        factor = Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH;
    }

    /** px of the design scaled to this screen, unless the theme turned scaling off. */
    public static int scale(int px) {
        return ConstantDialog.scale && px > 0 ? Math.max(1, Math.round(px * factor)) : px;
    }
}
