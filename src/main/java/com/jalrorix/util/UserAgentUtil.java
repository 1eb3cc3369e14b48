/*
 * Returns the WebView default user agent, falling back to the JVM's http.agent property.
 */
package com.jalrorix.util;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The platform's default user agent.
 */
public class UserAgentUtil {

    public static String getDefaultUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // The result is an empty string when that property is also unset.
            return System.getProperty("http.agent", "");
        }
    }
}
