package com.jalrorix.util.network;

import android.preference.PreferenceManager;

import com.brirafen.tools.app.ActivityUtil;

/**
 * Where the book cloud API lives. The host is the "pref_env_type" setting (the one
 * PreferenceUtil.getEnvType reads, default jalrorix.com); a value with a scheme, such as
 * "http://127.0.0.1:8080", is used as the whole base URL, so a setting can point the API at
 * another server.
 */
public final class HostManager {

    private static final HostManager INSTANCE = new HostManager();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    private static String env() {
        return PreferenceManager.getDefaultSharedPreferences(ActivityUtil.application)
                .getString("pref_env_type", "jalrorix.com");
    }

    public static String getBaseHost() {
        String env = env();
        int i = env.indexOf("://");
        return i < 0 ? env : okhttp3.HttpUrl.get(env).host();
    }

    /** The scheme and host (and port) of the API, without a trailing slash. */
    public static String getBaseUrl() {
        String env = env();
        if (env.contains("://")) {
            return env.endsWith("/") ? env.substring(0, env.length() - 1) : env;
        }
        return "https://" + env;
    }
}
