/*
 * Wraps one private SharedPreferences file behind a lazily created singleton built on the app
 * context from AppUtils, so getInstance needs AppUtils.init to have run first. Most setters write
 * with apply, which returns at once and writes in the background. The web key calls use commit
 * instead and report whether the write reached storage. Web values share the file with the SDK's
 * own keys and are kept apart by the "web_" prefix.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in the SharedPreferences "monkey_sdk_setting": sign-in token and its
 * expiry, the signed-in user, the clock difference to the server, values stored by web pages,
 * and one-time tips.
 */
public class SettingPrefHelper {
    private static final String NAME = "monkey_sdk_setting";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_EXPIRED = "token_expired";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_TIME_DIFFER = "time_differ";
    private static final String KEY_QUESTION_TIPS = "question_tips_shown";
    private static final String KEY_PRIVACY_AGREE = "privacy_agree";
    private static final String WEB_PREFIX = "web_";
    private static SettingPrefHelper sInstance;

    private final SharedPreferences preferences;

    private SettingPrefHelper(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads calling it for the first time at the same moment still end up
     * sharing one instance and one preferences handle.
     */
    public static synchronized SettingPrefHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SettingPrefHelper(AppUtils.getContext());
        }
        return sInstance;
    }

    public void putToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public void putTokenExpired(long expiredAt) {
        preferences.edit().putLong(KEY_TOKEN_EXPIRED, expiredAt).apply();
    }

    public long getTokenExpired() {
        // Returns 0 when no expiry has been stored.
        return preferences.getLong(KEY_TOKEN_EXPIRED, 0L);
    }

    public void putUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public void putUserInfo(String userJson) {
        preferences.edit().putString(KEY_USER_INFO, userJson).apply();
    }

    public String getUserInfo() {
        // Returns an empty string, not null, when no user has been saved.
        return preferences.getString(KEY_USER_INFO, "");
    }

    /** Seconds that the server clock is ahead of this one. */
    public void saveTimeDiffer(long seconds) {
        preferences.edit().putLong(KEY_TIME_DIFFER, seconds).apply();
    }

    public String getWebKeyValue(String key, String defValue) {
        // A page asking for "lang" reads the stored key "web_lang", so page keys can't overwrite
        // "token" or the other SDK keys.
        return preferences.getString(WEB_PREFIX + key, defValue);
    }

    public boolean putWebKeyValue(String key, String value) {
        return preferences.edit().putString(WEB_PREFIX + key, value).commit();
    }

    public boolean removeWebKeyValue(String key) {
        return preferences.edit().remove(WEB_PREFIX + key).commit();
    }

    /** Whether the question tip is still to be shown; it shows once. */
    public boolean getQuestionTipsIsShow() {
        // The stored flag records that the tip was shown, and this method negates it: it returns
        // true until setQuestionTipsIsShow runs.
        return !preferences.getBoolean(KEY_QUESTION_TIPS, false);
    }

    public void setQuestionTipsIsShow() {
        preferences.edit().putBoolean(KEY_QUESTION_TIPS, true).apply();
    }

    public boolean getPrivacyAgree() {
        // Returns false when no value was ever stored.
        return preferences.getBoolean(KEY_PRIVACY_AGREE, false);
    }
}
