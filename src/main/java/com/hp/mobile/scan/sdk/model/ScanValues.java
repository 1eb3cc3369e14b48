package com.hp.mobile.scan.sdk.model;

/**
 * Ranges of the integer settings a ScanTicket may hold.
 * Input source: 0 default, 1 platen, 2 feeder, 3 camera. Color mode: 0 black and white,
 * 1 grayscale 8, 2 grayscale 16, 3 RGB 24, 4 RGB 48. Intent: 0 photo, 1 document,
 * 2 text and graphic, 3 preview, 4 object. Content type: 0 auto, 1 photo, 2 text,
 * 3 text and photo, 4 line art, 5 magazine, 6 halftone. Format: 0 raw, 1 PDF, 2 JPEG.
 */
public class ScanValues {

    public static boolean isValidInputSource(int source) {
        return source >= 0 && source <= 3;
    }

    public static boolean isValidColorMode(Integer colorMode) {
        return colorMode != null && colorMode >= 0 && colorMode <= 4;
    }

    public static boolean isValidIntent(Integer intent) {
        return intent != null && intent >= 0 && intent <= 4;
    }

    public static boolean isValidContentType(Integer contentType) {
        return contentType != null && contentType >= 0 && contentType <= 6;
    }

    public static boolean isValidFormat(Integer format) {
        return format != null && format >= 0 && format <= 2;
    }
}
