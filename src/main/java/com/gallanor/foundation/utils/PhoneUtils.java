package com.gallanor.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.gallanor.foundation.app.ApplicationKt;

import java.util.UUID;

/**
 * Identifiers and a description of this phone.
 */
public class PhoneUtils {

    /** The system's Android id of this device and user. */
    public static String getDeviceId() {
        return Settings.Secure.getString(ApplicationKt.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A random id made on first use and kept for the life of the install. */
    public static synchronized String getUniqueID() {
        SharedPreferences sp = ApplicationKt.getApplication().getSharedPreferences("phone_utils", Context.MODE_PRIVATE);
        String id = sp.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    /** Maker, model and Android version, e.g. "Google Pixel 7 Android 14". */
    public static String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
