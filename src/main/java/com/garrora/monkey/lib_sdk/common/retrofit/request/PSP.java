package com.garrora.monkey.lib_sdk.common.retrofit.request;

import com.garrora.monkey.lib_sdk.utils.AppUtils;

/**
 * The SDK's time stamps (server time, its offset, when a notice was last shown), kept in the
 * "tpp" PTrayPreferences module.
 */
public class PSP {
    private static PSP sInstance;
    private final PTrayPreferences preferences;

    private PSP() {
        preferences = new PTrayPreferences(AppUtils.getContext(), "tpp");
    }

    public static synchronized PSP getInstance() {
        if (sInstance == null) {
            sInstance = new PSP();
        }
        return sInstance;
    }

    public void put(String key, long value) {
        preferences.put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
