package com.garrora.monkey.lib_sdk;

import android.app.Application;
import android.webkit.WebView;

/**
 * Environment set-up of the SDK: outside the online flavour its web pages can be debugged.
 */
public class EnvConfig {
    public static void initEnv(Application application, String flavors) {
        WebView.setWebContentsDebuggingEnabled(!"online".equals(flavors));
    }
}
