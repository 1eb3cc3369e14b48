package com.jalrorix.util.network;

import android.content.Context;
import android.text.TextUtils;

import com.brirafen.lib_net.net.OkHttpClientHelper;
import com.jalrorix.util.PreferenceUtil;

/**
 * Sets up the HTTP layer when the SDK starts.
 */
public class HttpManager {

    public static String userAgent;

    public static void setup() {
        OkHttpClientHelper.Companion.getInstance();
    }

    /**
     * Keeps the SDK user agent and makes domain the API host unless a setting already names one.
     */
    public static void init(Context context, String userAgent, String domain) {
        HttpManager.userAgent = userAgent;
        if (TextUtils.isEmpty(PreferenceUtil.getStringPref(context, "pref_env_type", ""))) {
            PreferenceUtil.setStringPref(context, "pref_env_type", domain);
        }
        OkHttpClientHelper.Companion.getInstance().init(context);
    }
}
