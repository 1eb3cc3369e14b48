/*
 * Holds the intent key that carries the guide type, the three type codes sent under it, and the
 * guide video addresses.
 */
package com.gallanor.oobe;

public class ConstantOobe {
    public static final String OOBE_TYPE_KEY = "intent_key_oobe_type";

    /**
     * Zero doubles as the default OobeActivity reads when the extra is missing.
     */
    public static final int TYPE_UNLOCK = 0;
    public static final int TYPE_INSTALL_PEN = 1;
    public static final int TYPE_INSTALL_INK = 2;

    public static final String UNLOCK_VIDEO_URL = "https://cdn.example/static/video/unlock.mp4";
    public static final String PRINTHEAD_INSTALL_VIDEO_URL = "https://cdn.example/static/video/printhead_install.mp4";
    public static final String INK_CHANGE_VIDEO_URL = "https://cdn.example/static/video/ink-change.mp4";
}
