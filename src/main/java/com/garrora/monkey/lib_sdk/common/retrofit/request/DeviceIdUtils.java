/*
 * Produces a device identifier that stays the same across calls and launches. The first call reads
 * a cached value from app-private SharedPreferences. If none is stored, it hashes the Android ID
 * joined with the build serial into 32 lowercase hex characters with MD5. The result is kept in a
 * volatile static and written back to the same preferences file.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceIdUtils {

    private static final String KEY_ID = "id";

    private static final String BACKUPS = ".systemId.so";

    private static String imei;
    private static String androidId;
    private static String oaid;
    private static String serial;

    public static String getUUID(){
       return  UUID.randomUUID().toString();

    }

    /**
     * volatile makes the double-checked locking in getId publish the assigned id safely to other
     * threads.
     */
    private static volatile String deviceId = null;

    @NonNull
    private static String encode(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            byte[] arrayOfByte1 = localMessageDigest.digest(result.getBytes());
            StringBuilder localStringBuilder = new StringBuilder();
            for (byte b : arrayOfByte1) {
                // Masking with 0xFF maps a negative byte to 0..255. A single hex digit gets a
                // leading zero so each byte adds exactly two characters, e.g. 0x0A becomes 0a.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                localStringBuilder.append(str);
            }
            return localStringBuilder.toString();
        }catch (NoSuchAlgorithmException e){
            // If MD5 is unavailable the id becomes empty, and getId then stores and returns that
            // empty value.
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context){
        // Cached in a static and queried again only while the cached value is empty.
        if(TextUtils.isEmpty(androidId)){
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }



    private static String getDeviceId(Context context) {
        String id = getAndroidId(context) + getSerial();
        // some empty case
        return encode(TextUtils.isEmpty(id) ? getUUID() : id);
    }

    private static String getDeviceIdByInternal(Context context){
        // The file name comes from getKey, which saveDeviceIdToExternal also uses, so the read and
        // the write hit the same file.
        SharedPreferences preferences = context.getSharedPreferences(getKey(context),Context.MODE_PRIVATE);
        return preferences.getString(KEY_ID,null);

    }

    /**
     * 获取加密后的设备ID: Android ID + Serial Number hash
     */
    @SuppressLint("HardwareIds")
    @NonNull
    public static String getId(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIdUtils.class) {
                if (deviceId == null) {
                    deviceId = getDeviceIdByInternal(context);
                    if(TextUtils.isEmpty(deviceId)){
                        deviceId = getDeviceId(context);
                    }
                    // Runs even when the id came from preferences, rewriting the same value. apply
                    // writes asynchronously.
                    saveDeviceIdToExternal(context);
                }
            }
        }
        return deviceId;
    }

    private static String getSerial(){
        // Cached like androidId and re-read while empty.
        if(TextUtils.isEmpty(serial)){
            serial = Build.SERIAL;
        }
        return serial;
    }

    private static void saveDeviceIdToExternal(Context context){
        SharedPreferences preferences = context.getSharedPreferences(getKey(context),Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_ID,deviceId).apply();
    }

    private static String getKey(Context context){
        return "device_id" + context.getPackageName();
    }



}
