/*
 * Identity and hashing helpers. They hex-encode bytes, digest strings, build a device id from the
 * serial number, Android ID or a random UUID hashed with SHA-256, and take the MD5 of the first
 * signing certificate. getDeviceId and getSignatureMd5 provide the values that AuthClient and
 * AuthManager send and compare. trustAllHosts sets the process-wide default HTTPS socket factory.
 */
package com.pelrofen.pdf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelrofen.pdf.sdk.utils.LogUtils;

import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SecurityUtils {

    /**
     * Uppercase hex with two characters per byte. Masking before the shift handles negative bytes,
     * so -1 gives "FF" and 0x3C gives "3C".
     */
    public static String toHexString(byte[] b) {
        char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9','A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; ++i) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Returns lowercase zero-padded hex. An empty type means SHA-256, and an unknown algorithm
     * returns null. The string is encoded with the platform default charset.
     */
    public static String hashString(String s, String type) {
        String result = "";
        byte[] b = s.getBytes();
        MessageDigest digest;
        try {
            if ("".equals(type)) {
                type = "SHA-256";
            }
            digest = MessageDigest.getInstance(type);
            digest.update(b);
            b = digest.digest();
            for (byte temp : b) {
                String hex = Integer.toHexString(temp & 0xff);
                // Pads single digits, so 0x0a becomes "0a" rather than "a".
                if (hex.length() == 1) result += "0";
                result += hex;

            }

        } catch (NoSuchAlgorithmException err) {
            return null;
        }


        return result;
    }

    public static String getDeviceId(Context context) {

        String deviceId = "";
        String serialMsg = "";
        boolean skipSystemProperty = false;
        if (!TextUtils.isEmpty(serialMsg)) {
            char[] ch = serialMsg.toCharArray();
            int nCount = 0;
            for (char c : ch) {
                if (c == '0') {
                    nCount++;
                }
            }
            if (nCount <= 10) {
                skipSystemProperty = true;
            }
        }

        if (!skipSystemProperty) {
            try {
                // Reads ro.serialno by reflection on the SystemProperties class. Any failure
                // leaves the id empty, which moves on to the next source.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                deviceId = (String) get.invoke(c, "ro.serialno");
            } catch (Exception e) {
                LogUtils.log("ro.serialno", "ro.serialno error");
                deviceId = "";
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID differs on every call, so a stable id depends on AuthManager saving
            // the result in preferences.
            deviceId = UUID.randomUUID().toString();
        }

        String type = "";
        try {
            // SHA-256 hex is 64 characters long, which is what AuthManager's length check expects.
            deviceId = SecurityUtils.hashString(deviceId, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    public static String getSignatureMd5(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName,
                    PackageManager.GET_SIGNATURES);
            Signature[] arr = pi.signatures;
            // Only the first signature is hashed. A missing package or an empty signature array
            // gives null.
            if (arr.length <= 0) {
                return null;
            }
            byte[] sigbytes = arr[0].toByteArray();
            String result = null;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(sigbytes);
                byte[] bytes = md.digest();
                // Uppercase hex of 32 characters. AuthClient compares it without regard to case.
                result = SecurityUtils.toHexString(bytes);
            } catch (Exception e) {
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void trustAllHosts() throws KeyManagementException, NoSuchAlgorithmException {
        // Install a socket factory backed by the platform's default trust managers
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // Affects HttpsURLConnection instances created after this call in the process, but not
        // connections that are already open.
        sslContext.init(null, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }
}
