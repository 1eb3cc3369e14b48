/*
 * Maps a numeric parameter code to its string key for six known codes. Any code not listed, such
 * as 43, falls back to the printer-state-alerts key, the same key that code 42 returns.
 */
package com.gallanor.rn.utils;

public class SpecParamsUtil {
    /**
     * The codes are private; only the string keys are public.
     */
    private static final int CODE_PRINTER_STATE = 40;
    private static final int CODE_PRINTER_SUB_STATE = 41;
    private static final int CODE_PRINTER_STATE_ALERTS_UNUSED = 42;
    private static final int CODE_OOBE_STATE = 44;
    private static final int CODE_OOBE_COMPLETE = 45;
    private static final int CODE_HANDSHAKE_TOKEN = 56;

    public static final String PRINTER_STATE_KEY = "printer-state";
    public static final String PRINTER_SUB_STATE_KEY = "printer-sub-state";
    public static final String PRINTER_STATE_ALERTS_KEY = "printer-state-alerts";
    public static final String OOBE_STATE_KEY = "oobe-state";
    public static final String OOBE_COMPLETE_KEY = "oobe-complete";
    public static final String HANDSHAKE_TOKEN_KEY = "handshake-token";

    public static String getKeyByCode(int code) {

        // Unmatched codes reach the default, so callers cannot tell an unknown code from code 42
        // by the returned key.
        switch (code) {
            case CODE_PRINTER_STATE :
                return PRINTER_STATE_KEY;
            case CODE_PRINTER_SUB_STATE :
                return PRINTER_SUB_STATE_KEY;
            case CODE_PRINTER_STATE_ALERTS_UNUSED :
                return PRINTER_STATE_ALERTS_KEY;
            case CODE_OOBE_STATE :
                return OOBE_STATE_KEY;
            case CODE_OOBE_COMPLETE :
                return OOBE_COMPLETE_KEY;
            case CODE_HANDSHAKE_TOKEN :
                return HANDSHAKE_TOKEN_KEY;
            default:
                return PRINTER_STATE_ALERTS_KEY;

        }
    }
}
