/*
 * Holds string constants shared across the package: keys for debug settings, plus the exact text
 * values used for alert severity, alert user actions and marker colors. The nested classes only
 * group related values and have no behavior.
 */
package com.hp.sdd.nerdcomm.devcom2;

import androidx.annotation.NonNull;

public final class Constants {

    /**
     * Each key is a plain string, so every reader and writer of a setting must use the same
     * constant; a misspelled literal would address a separate key.
     */
    @NonNull
    public static final String debugLevelsKey = "debug_levels";
    @NonNull
    public static final String debugXmlKey = "debug_xml";
    @NonNull
    public static final String debugLogToFileKey = "debug_logtofile";


    // Severity
    public static class AlertSeverity {
        /**
         * Severity values start with an uppercase letter, and equals is case-sensitive, so "error"
         * would not match severityError.
         */
        @NonNull
        public static final String severityError = "Error";

        @NonNull
        public static final String severityWarning = "Warning";

        @NonNull
        public static final String severityStrictWarning = "StrictWarning";

        @NonNull
        public static final String severityInfo = "Info";
    }

    // userAction
    public static class AlertUserAction {
        /**
         * Action values mix case styles: most start lowercase, but actionPowerCycle is
         * "PowerCycle". No single case rule can normalize them, so compare against the constants
         * exactly.
         */
        @NonNull
        public static final String actionPressOk = "pressOK";

        @NonNull
        public static final String actionPressCancel = "pressCancel";

        @NonNull
        public static final String actionPressNo = "pressNo";

        @NonNull
        public static final String actionPressYes = "pressYes";

        @NonNull
        public static final String actionAcknowledgeConsumableState = "acknowledgeConsumableState";

        @NonNull
        public static final String actionPowerCycle = "PowerCycle";
    }

    // markerColor
    public static class AlertDetailsMarkerColor {
        /// <summary>Black color.</summary>
        @NonNull
        public static final String colorBlack = "Black";
        /**
         * Each color is one exact token. Compare with equals rather than startsWith or contains,
         * since "Cyan" is a prefix of "CyanMagentaYellow" and a substring of "LightCyan". Two
         * different strings, "CyanMagentaYellow" and "Cyan+Magenta+Yellow", name the combined
         * colorant, so a check against only one of them misses the other.
         */
        @NonNull
        public static final String colorCyan = "Cyan";
        @NonNull
        public static final String colorMagenta = "Magenta";
        @NonNull
        public static final String colorYellow = "Yellow";
        /// <summary>Cyan, magenta and yellow colorant.</summary>
        @NonNull
        public static final String colorCyanMagentaYellow = "CyanMagentaYellow";
        /// <summary>Cyan, magenta and yellow colorant.</summary>
        @NonNull
        public static final String colorCyanPlusMagentaPlusYellow = "Cyan+Magenta+Yellow";
        /// <summary>Matte black color.</summary>
        @NonNull
        public static final String colorMatteBlack = "MatteBlack";
        /// <summary>
        /// Photo black color ink.
        /// </summary>
        @NonNull
        public static final String colorPhotoBlack = "PhotoBlack";
        @NonNull
        public static final String colorLightCyan = "LightCyan";
        @NonNull
        public static final String colorLightMagenta = "LightMagenta";
        @NonNull
        public static final String colorGray = "Gray";
        @NonNull
        public static final String colorDarkGray = "DarkGray";
        @NonNull
        public static final String colorLightGray = "LightGray";
        /**
         * The plain Red, Blue and Green values are separate strings from the Chromatic ones below,
         * and one does not match the other.
         */
        @NonNull
        public static final String colorRed = "Red";
        @NonNull
        public static final String colorBlue = "Blue";
        @NonNull
        public static final String colorGreen = "Green";
        /// <summary>Chromatic red colorant.</summary>
        @NonNull
        public static final String colorChromaticRed = "ChromaticRed";
        /// <summary>Chromatic blue colorant.</summary>
        @NonNull
        public static final String colorChromaticBlue = "ChromaticBlue";
        /// <summary>Chromatic green colorant.</summary>
        @NonNull
        public static final String colorChromaticGreen = "ChromaticGreen";
        @NonNull
        public static final String colorWhite = "White";
    }

}
