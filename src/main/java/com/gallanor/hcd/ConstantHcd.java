/*
 * Per-mode flags and per-model printer constants, grouped in nested classes. Each class holds a
 * model name, the Wi-Fi setup SSID prefix, the SSID template built from both, and a display label.
 */
package com.gallanor.hcd;

public class ConstantHcd {
    public static int modeAuto = 1;
    public static int modeManual = 2;
    /**
     * Starts at 0, so it matches neither modeAuto nor modeManual until some code assigns it.
     */
    public static int currentMode;
    public static final String wifiTopTip = "hcd_wifi_top_tip";

    public class LAMBIC {
        public static final String modelName = "Mi Laser Printer";
        public static final String ssidPrefix = "Mi-Setup";
        /**
         * Folded at compile time into the prefix, the literal "<xx>" placeholder and the model
         * name, giving "Mi-Setup<xx>Mi Laser Printer"; the two other classes build theirs the same
         * way.
         */
        public static final String ssidTemplate = ssidPrefix + "<xx>" + modelName;
        public static final String displayName = "(Mi Laser Printer K100)";
    }

    public class HP_LASER {
        public static final String modelName = "Laser";
        public static final String ssidPrefix = "HP-Setup";
        public static final String ssidTemplate = ssidPrefix + "<xx>" + modelName;
        public static final String displayName = "(HP Laser 103w)";
    }

    public class GINGER {
        public static final String modelName = "All-in-One Inkjet";
        public static final String ssidPrefix = "Mi-Setup";
        public static final String ssidTemplate = ssidPrefix + "<xx>" + modelName;
        public static final String displayName = "(Mi All-in-One Inkjet Printer)";

    }

}
