/*
 * Entry point that authorizes an app key and starts the native engine. It picks one of three paths
 * from the key's form, maps negative native codes to public error codes, and logs a support
 * report. It also computes an expiry date from the engine key, but only logs it. State moves
 * through the shared DefaultAuthClient instance and AuthClient.lastError. On any failure, the
 * key's preferences are cleared so that the next call starts again.
 */
package com.pelrofen.pdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelrofen.pdf.sdk.utils.CommonUtil;
import com.pelrofen.pdf.sdk.utils.LogUtils;
import com.pelrofen.pdfengine.PDF_Engine;

@SuppressLint("NewApi")
public class AuthManager {
    /**
     * Public result codes. Only 0 means success, and 302 can also be returned without having a
     * constant.
     */
    public static final int AUTH_SUCCESS = 0;
    public static final int ERROR_DEVICE_NUM_LIMITED = 104;
    public static final int ERROR_APP = 205;
    public static final int INTERNET_ERROR = 204;
    public static final int SERVER_ERROR = 203;
    public static final int ERROR_INNER = 202;
    public static final int ERROR_SIGNATURE = 201;
    public static final int ERROR_PACKAGENAME = 101;
    public static final int ERROR_APP_KEY = 102;
    public static final int ERROR_EXPIRED = 103;

    public String getSDKVersion() {
        return "ExampleCo_Android_PDF_PreviewReco_newAuth_v2023.07.12";
    }

    public int initIDCardScan(Context context, String appKey) {
        AuthClient client = DefaultAuthClient.instance;
        LogUtils.log("InitEngine() called with: context = [" + context + "], appKey = [" + appKey + "]");
        try {
            // Keys without "-" use server authorization with a SharedPreferences file named after
            // the key. Keys with "-" are given straight to the native engine with an empty device
            // id.
            if (!appKey.contains("-")) {
                client.prefs = context.getSharedPreferences(appKey, 0);
                String cachedDeviceId = client.prefs.getString("sp_deviceid", null);
                client.deviceId = cachedDeviceId;
                // The cached id is reused only when it is 64 characters long, the length of the
                // SHA-256 hex that SecurityUtils.getDeviceId returns. Any other value is generated
                // again and saved.
                if (cachedDeviceId == null || cachedDeviceId.length() != 64) {
                    client.deviceId = SecurityUtils.getDeviceId(context);
                    client.prefs.edit().putString("sp_deviceid", client.deviceId).apply();
                }
                LogUtils.log(client.deviceId);
                client.authResponse = client.prefs.getString("sp_authorizationDes", "");
                // Keys not starting with "newAuth" go through checkAuthorization. "newAuth" keys
                // first try the cached reply, then request authorization again if engine start
                // failed or the cache time has passed.
                if (!appKey.startsWith("newAuth")) {
                    AuthClient.lastError = client.checkAuthorization(context, appKey);
                } else {
                    if (!TextUtils.isEmpty(client.authResponse)) {
                        LogUtils.log(client.authResponse);
                        client.parseAuthResponse(client.authResponse);
                    }
                    if (!TextUtils.isEmpty(client.appKey)) {
                        int result = AuthClient.lastError = PDF_Engine.getInstance().initEngine(context, client.appKey, client.deviceId);
                        LogUtils.log(client.appKey, result);
                    }
                    // The default of 0 means a missing cache time always counts as expired.
                    long cacheTime = client.prefs.getLong("sp_app_key_cache_time", 0L);
                    long now = System.currentTimeMillis() / 1000L;
                    LogUtils.log(now, cacheTime);
                    // 初始化失败或缓存过期时重新申请授权
                    if (AuthClient.lastError != 0 || now > cacheTime) {
                        client.requestAuthorization(context, appKey);
                        if (!TextUtils.isEmpty(client.appKey)) {
                            int result = AuthClient.lastError = PDF_Engine.getInstance().initEngine(context, client.appKey, client.deviceId);
                            LogUtils.log(client.appKey, result);
                        }
                        LogUtils.log(client.appKey, AuthClient.lastError);
                    }
                }
            } else {
                // "A-B_C" splits into two parts, so the engine key is "A-B". A key with no "_" is
                // used whole.
                String[] parts = appKey.split("_");
                if (parts.length >= 2) {
                    client.appKey = parts[0];
                } else {
                    client.appKey = appKey;
                }
                client.deviceId = "";
                int result = AuthClient.lastError = PDF_Engine.getInstance().initEngine(context, client.appKey, client.deviceId);
                LogUtils.log(client.appKey, result);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so the code mapping below still runs on whatever
            // lastError already holds.
            LogUtils.log(e.getMessage());
        }

        int initLicStatus = AuthClient.lastError;
        // Maps the native codes -4, -3, -2 and -1 to 302, 103, 101 and 102. Other values pass
        // through unchanged.
        switch (initLicStatus) {
            case -4:
                initLicStatus = 302;
                break;
            case -3:
                initLicStatus = ERROR_EXPIRED;
                break;
            case -2:
                initLicStatus = ERROR_PACKAGENAME;
                break;
            case -1:
                initLicStatus = ERROR_APP_KEY;
                break;
            default:
                break;
        }
        AuthClient.lastError = initLicStatus;
        String authorizationDes = client.authResponse;

        StringBuffer logcontent = new StringBuffer();
        String pkg = context.getPackageName();
        String sig = SecurityUtils.getSignatureMd5(context, pkg);

        logcontent.append("请将下面日志发送给示例公司技术支持：");
        logcontent.append("Pkg:" + pkg + "\n");
        logcontent.append("Sig:" + sig + "\n");
        logcontent.append("Appkey:" + appKey+"\n");
        logcontent.append("code:" + initLicStatus + "\n");
        logcontent.append("msg:" + CommonUtil.commentMsg(initLicStatus) + "\n");
        if (!TextUtils.isEmpty(authorizationDes)) {
            logcontent.append("authorizationDes:" + authorizationDes + "\n");
        }
        LogUtils.log(logcontent.toString());
        // Cleared so that the next call reads the reply from preferences again instead of reusing
        // this one.
        client.authResponse = "";

        // 从引擎 key 中解析到期日期
        String engineKey = client.appKey;
        String expireDate = null;
        LogUtils.log("getExpireDate() called with: key = [" + engineKey + "]");
        if (!TextUtils.isEmpty(engineKey)) {
            try {
                // With a dash at index 30, this takes the five characters at indexes 24 to 28.
                // Without a dash, it takes indexes 20 to 24. They are parsed as hex and a fixed
                // offset is added, and the result is kept only if it is at least 20150000.
                int dashIndex = engineKey.lastIndexOf('-');
                int date = Integer.parseInt(dashIndex > 0 ? engineKey.substring(dashIndex - 6, dashIndex - 1)
                        : engineKey.substring(20, 25), 16) + 20002000;
                if (date >= 20150000) {
                    expireDate = "" + date;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                expireDate = "error";
            }
        } else {
            expireDate = "error";
        }
        LogUtils.log(new Object[]{expireDate});

        // Any failure clears every cached value for this key, including device id, reply and cache
        // time.
        if (initLicStatus != AUTH_SUCCESS) {
            SharedPreferences sharedPreferences = client.prefs;
            if (null != sharedPreferences) {
                sharedPreferences.edit().clear().apply();
            }
        }

        return initLicStatus;
    }


}
