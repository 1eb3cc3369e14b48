package com.jalrorix.tools;

/**
 * The address of the last book map page (medal page, learning report) the server gave; it is
 * opened at once in the book web screen.
 */
public class MapUrlCache {
    private static String mapUrl;

    public static void cacheMapUrl(String url) {
        mapUrl = url;
        WebRouter.openUrl(url);
    }

    public static String getMapUrl() {
        return mapUrl;
    }
}
