/*
 * Talks to the authorization server and decides the engine key. fetchAuthInfo and postJson send
 * HTTPS POSTs and return the body text, or an empty string on failure. parseAuthResponse and
 * checkAuthorization read the JSON reply into appKey and the static lastError. checkAuthorization
 * also compares the returned secret with the app's signing-certificate MD5 before calling the
 * native initEngine. prefs, deviceId and authResponse must be filled in by the caller first, and
 * replies are cached in prefs together with an expiry time.
 */
package com.pelrofen.pdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.pelrofen.pdf.sdk.utils.LogUtils;
import com.pelrofen.pdfengine.PDF_Engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthClient {

    /**
     * Set by AuthManager before any call. While it is null, replies and cache times are not
     * stored.
     */
    public SharedPreferences prefs;

    /**
     * Static, so it is shared by every instance. The default 203 matches SERVER_ERROR, and it is
     * overwritten by parseAuthResponse, checkAuthorization and AuthManager.
     */
    public static int lastError = 203;
    /**
     * Cached JSON reply. checkAuthorization fetches a new one when this is empty.
     */
    public String authResponse;
    public String appKey = "";
    public String deviceId = "";

    /**
     * Sends a newline-separated key:value body to a URL decoded from a Base64 constant, with
     * app_key and app_id added as query parameters. The body is kept only on HTTP 200. Every
     * exception is caught, so the caller sees an empty string on any failure.
     */
    public final String fetchAuthInfo(Context context, String appKey) {
        String ret = "";
        StringBuilder sb = new StringBuilder();
        HttpsURLConnection urlConn = null;

        try {
            String params = new StringBuffer().append("app_id:").append(context.getPackageName())
                    .append("\ndevice_id:").append(deviceId)
                    .append("\napp_key:").append(appKey)
                    .toString();
            String bcrsdkURL = new String(Base64.decode("aHR0cHM6Ly9iY3JzLmludHNpZy5uZXQvYmNyL0JDUlNES19VcGRhdGVfVXNhZ2VfMg==".getBytes(), Base64.DEFAULT));

            String targetURL = new StringBuffer().append(bcrsdkURL).append("?app_key=")
                    .append(appKey)
                    .append("&app_id=")
                    .append(context.getPackageName())
                    .toString();
            LogUtils.log(params, targetURL);

            URL url = new URL(targetURL);
            urlConn = (HttpsURLConnection) url.openConnection();
            urlConn.setRequestMethod("POST");
            urlConn.getOutputStream().write(params.getBytes());
            // Asking for the response code sends the request and waits for the reply.
            int responsecode = urlConn.getResponseCode();
            LogUtils.log(responsecode);
            if (responsecode == HttpURLConnection.HTTP_OK) {
                String line = readStream(urlConn.getInputStream());
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConn != null) {
                // Runs on both success and failure, so the connection is released even after an
                // exception.
                urlConn.disconnect();
            }
        }
        ret = sb.toString();
        LogUtils.log(ret);
        return ret;
    }

    /**
     * Each line gets a trailing "\n", so non-empty output always ends with a newline. Bytes are
     * decoded with the platform default charset.
     */
    public final String readStream(InputStream inputStream) throws IOException {
        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer respose = new StringBuffer();
        String line;
        while ((line = localBufferedReader.readLine()) != null) {
            respose.append(line + "\n");
        }
        return respose.toString();
    }

    /**
     * Returns the reply lines joined with no separators. Exceptions are only logged, so a failure
     * yields whatever was read before it, often an empty string.
     */
    public final String postJson(String urlStr, String json) {
        LogUtils.log(urlStr, json);
        StringBuilder sb = new StringBuilder();

        OutputStreamWriter writer = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(urlStr);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST");

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("connection", "keep-alive");

            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setDoOutput(true);
            connection.setDoInput(true);


            // Headers and flags must be set before connect, because they cannot be changed once
            // connected.
            connection.connect();

            writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(json);
            writer.flush();

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(new String(line.getBytes(), "UTF_8"));
            }
            reader.close();

            connection.disconnect();
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }

                if (reader != null) {
                    reader.close();
                }

            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
        }
        LogUtils.log(sb.toString());

        return sb.toString();
    }

    /**
     * Only appkey and error are stored; the other keys are read and discarded. A value of the
     * wrong type makes its getter throw JSONException, which ends parsing before appKey and
     * lastError are updated. A missing "error" resets lastError to 203.
     */
    public final void parseAuthResponse(String res) {
        try {
            JSONObject authInfo = new JSONObject(res);

            if (authInfo.has("deadLine")) {
                authInfo.getLong("deadLine");
            }

            if (authInfo.has("credit")) {
                authInfo.getInt("credit");
            }

            if (authInfo.has("msg")) {
                authInfo.getString("msg");
            }

            if (authInfo.has("secret_id")) {
                authInfo.getString("secret_id");
            }

            if (authInfo.has("package_id")) {
                authInfo.getString("package_id");
            }

            if (authInfo.has("appkey")) {
                appKey = authInfo.getString("appkey");
            } else {
                appKey = "";
            }

            if (authInfo.has("error")) {
                lastError = authInfo.getInt("error");
            } else {
                lastError = 203;
            }

            if (authInfo.has("appkey_second")) {
                authInfo.getString("appkey_second");
            }

        } catch (JSONException e) {
            LogUtils.log(e.getMessage());
        }
    }

    /**
     * 这个方法向服务器请求授权
     */
    public final String requestAuthorization(Context context, String orignKey) {

        // Builds a JSON request from the device id, the caller's key, the package name, the
        // lowercased signing MD5 and a signature from the native engine. The reply is cached and
        // then parsed into appKey and lastError.
        String response = "";

        try {
            JSONObject json = new JSONObject();
            json.put("deviceid", deviceId);
            json.put("online_key", orignKey);
            json.put("package_id", context.getPackageName());
            String md5 = SecurityUtils.getSignatureMd5(context, context.getPackageName());
            json.put("secret_id", md5.toLowerCase());

            // The native call can raise UnsatisfiedLinkError, which is an Error rather than an
            // Exception, so it has its own catch below.
            String signMD5 = PDF_Engine.getInstance().GenerateSignature(context, deviceId, orignKey);
            json.put("signature_md5", signMD5);

            response = postJson("aHR0cHM6Ly9hcGkudGV4dGluLmNvbS9ib3NzL3Nkay9hdXRob3JpemF0aW9uL2FwcGx5", json.toString());
            LogUtils.log(response);

            // 设置 appkey 缓存期限
            if (null != prefs) {
                // Cache expiry in epoch seconds: 15*24*60*60 is 1,296,000, and doubling it gives
                // 2,592,000 seconds, or 30 days from now.
                long cache_time = System.currentTimeMillis() / 1000 + 15 * 24 * 60 * 60 * 2L;
                prefs.edit()
                        .putLong("sp_app_key_cache_time", cache_time)
                        .apply();

                // The reply is stored even when empty, replacing any earlier cached reply.
                prefs.edit()
                        .putString("sp_authorizationDes", response)
                        .apply();
            }

            // Fills appKey and lastError, which AuthManager reads next to decide whether to start
            // the engine.
            parseAuthResponse(response);
        } catch (UnsatisfiedLinkError e) {
            LogUtils.log(e.getMessage());
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }

        return response;
    }

    /**
     * Has three paths. A cached, valid and unexpired reply uses its secret. An expired cached
     * reply is fetched again. No cache means a first fetch. A secret is accepted only if it equals
     * the signing MD5 hex, ignoring case and colons; then the result of initEngine becomes
     * lastError, and a mismatch gives 201. A non-zero "error" is passed through. JSON that cannot
     * be parsed throws to the caller.
     */
    public final int checkAuthorization(Context context, String orignKey) throws JSONException {

        if (!TextUtils.isEmpty(authResponse)) {
            JSONObject authInfo = new JSONObject(authResponse);
            int error;
            if (authInfo.has("error")) {
                error = authInfo.getInt("error");
            } else {
                error = 203;
            }

            if (error == 0) {

                long deadline = 0;
                // Both sides are in epoch seconds.
                long date = System.currentTimeMillis() / 1000;
                if (authInfo.has("deadLine")) {
                    deadline = authInfo.getLong("deadLine");
                } else {
                    // A missing deadline falls back to 203 seconds after the epoch, which is
                    // always in the past, so the reply is fetched again.
                    deadline = 203L;
                }
                //判断授权是否过期，过期了就重新请求服务器，未过期就使用缓存的授权信息
                if (date > deadline) {
                    authResponse = fetchAuthInfo(context, orignKey);
                    if (!TextUtils.isEmpty(authResponse)) {
                        LogUtils.log(authResponse);
                        if (null != prefs) {
                            long cache_time = System.currentTimeMillis() / 1000 + 15 * 24 * 60 * 60 * 2L;
                            prefs.edit()
                                    .putLong("sp_app_key_cache_time", cache_time)
                                    .apply();
                            prefs.edit()
                                    .putString("sp_authorizationDes", authResponse)
                                    .apply();
                        }
                    }

                    // An empty fetch result makes this constructor throw JSONException, which
                    // leaves the method.
                    JSONObject responsejson = new JSONObject(authResponse);
                    int err = 0;
                    if (responsejson.has("error")) {
                        err = responsejson.getInt("error");
                    } else {
                        err = 203;
                    }

                    if (err == 0) {
                        String appkey = "";
                        if (responsejson.has("secret")) {
                            appkey = responsejson.getString("secret");
                        }

                        String signature = SecurityUtils.getSignatureMd5(context, context.getPackageName());
                        // For example, the secret "ab:12:cd" becomes "AB12CD", which must equal
                        // the uppercased signature hex exactly.
                        if (!TextUtils.isEmpty(appkey)
                                && TextUtils.equals(signature.toUpperCase(), appkey.replace(":", "").toUpperCase())) {

                            lastError = PDF_Engine.getInstance().initEngine(context, appkey, SecurityUtils.getDeviceId(context));
                            LogUtils.log(appkey, lastError);

                        } else {
                            lastError = 201;
                        }
                    } else {
                        lastError = err;
                    }
                } else {
                    // The deadline has not passed, so the cached secret is checked without any
                    // network call.
                    String appkey;
                    if (authInfo.has("secret")) {
                        appkey = authInfo.getString("secret");
                    } else {
                        appkey = "";
                    }
                    String signature = SecurityUtils.getSignatureMd5(context, context.getPackageName());
                    if (!TextUtils.isEmpty(appkey)
                            && TextUtils.equals(signature.toUpperCase(), appkey.replace(":", "").toUpperCase())) {

                        lastError = PDF_Engine.getInstance().initEngine(context, appkey, SecurityUtils.getDeviceId(context));
                        LogUtils.log(appkey, lastError);

                    } else {
                        lastError = 201;
                    }
                }

            } else {
                lastError = error;
            }
        } else {

            // Nothing is cached for this key yet, so the reply is fetched from the server.
            authResponse = fetchAuthInfo(context, orignKey);
            if (!TextUtils.isEmpty(authResponse)) {
                LogUtils.log(authResponse);

                if (null != prefs) {
                    long cache_time = System.currentTimeMillis() / 1000 + 15 * 24 * 60 * 60 * 2L;
                    prefs.edit()
                            .putLong("sp_app_key_cache_time", cache_time)
                            .apply();
                    prefs.edit()
                            .putString("sp_authorizationDes", authResponse)
                            .apply();
                }
            }

            // An empty reply, after a failed fetch, throws JSONException here.
            JSONObject authInfo = new JSONObject(authResponse);
            int error;
            if (authInfo.has("error")) {
                error = authInfo.getInt("error");
            } else {
                error = 203;
            }
            if (error == 0) {
                String appkey = "";
                if (authInfo.has("secret")) {
                    appkey = authInfo.getString("secret");

                } else {
                    appkey = "";
                }
                String signature = SecurityUtils.getSignatureMd5(context, context.getPackageName());
                // 签名校验
                if (!TextUtils.isEmpty(appkey)
                        && TextUtils.equals(signature.toUpperCase(), appkey.replace(":", "").toUpperCase())) {

                    //更新 lastError 错误值
                    lastError = PDF_Engine.getInstance().initEngine(context, appkey, SecurityUtils.getDeviceId(context));
                    LogUtils.log(appkey, lastError);
                } else {
                    lastError = 201;
                }
            } else {
                lastError = error;
            }
        }
        return lastError;
    }

}
