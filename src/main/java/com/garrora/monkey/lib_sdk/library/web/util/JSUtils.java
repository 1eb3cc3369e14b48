/*
 * Static helpers for a WebView screen. They read flags and query parameters from page URLs, build
 * the user-agent string, set the login token cookie, open a URL in another app and read file
 * chooser MIME types. getUrlParam, built on getUri, backs getStatusBarFun and isJumpBrowser, and
 * Utils.setWebSetting calls getUserAgent. No method keeps state between calls.
 */
package com.garrora.monkey.lib_sdk.library.web.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;
import com.garrora.monkey.lib_sdk.utils.Logger;
import com.garrora.monkey.lib_sdk.utils.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * WebView JS 相关工具类
 *
 */
public class JSUtils {

    /**
     * 创建一个临时文件
     *
     * @param context 上下文
     * @return 临时文件
     */
    public static File createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // File.createTempFile puts a generated number between this prefix and the ".mp4" suffix,
        // so two calls in the same second still get distinct files.
        String imageFileName = "web_" + timeStamp + "_";
        // getExternalFilesDir can return null when external storage is unavailable; createTempFile
        // then falls back to the system temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = null;
        try {
            file = File.createTempFile(imageFileName, ".mp4", storageDir);
        } catch (IOException e) {
            // Error occurred while creating the File
            e.printStackTrace();
        }
        // The result is null when createTempFile throws, so callers must check it.
        return file;
    }

    /**
     * 获取导航栏隐藏状态和是否显示标题
     *
     * @param url Url
     * @return Pair<状态栏, 标题> 状态栏的 true 代表显示，标题同理
     */
    public static Pair<Boolean, Boolean> getStatusBarFun(String url) {
        // A null or empty URL falls back to showing both the status bar and the title.
        if (TextUtils.isEmpty(url)) {
            return Pair.create(true, true);
        }
        final Pair<Boolean, Boolean> pair;
        // A cheap substring check runs before parsing. If the text appears elsewhere in the URL,
        // getUrlParam returns null, and the final else branch gives (true, true).
        if (url.contains("webviewStyle")) {
            String webviewStyle = getUrlParam(url, "webviewStyle");
            if ("full".equals(webviewStyle)) {//全屏 不展示状态栏 不展示标题栏
                pair = Pair.create(false, false);
            } else if ("bar".equals(webviewStyle)) {//展示状态栏 不展示标题栏
                pair = Pair.create(true, false);
            } else if ("title".equals(webviewStyle)) { //不展示状态栏 展示标题栏
                pair = Pair.create(false, true);
            } else {// 默认
                pair = Pair.create(true, true);
            }
        } else {
            pair = Pair.create(true, true);
        }
        return pair;
    }

    /**
     * 获取选择文件的类型
     *
     * @param array Mime type 数组
     * @return 第一个类型，默认 image/*
     */
    public static String getType(String[] array) {
        String type = "image/*";
        if (array != null && array.length > 0) {
            type = array[0];
        }
        return type;
    }

    /**
     * 字符换转化成 uri
     *
     * @param str 字符串
     * @return Uri
     */
    private static Uri getUri(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.contains("#")) {
            str = str.replace("#", "");
        }
        return Uri.parse(str);
    }

    /**
     * 获取url 参数
     *
     * @param url   Url
     * @param param 参数
     * @return 参数对应的值
     */
    public static String getUrlParam(String url, String param) {
        Uri uri = getUri(url);
        if (uri == null) {
            // An empty URL yields "", but a missing parameter yields null from getQueryParameter.
            // Uri.getQueryParameter also throws on non-hierarchical URIs such as mailto: ones.
            return "";
        }
        return uri.getQueryParameter(param);
    }

    /**
     * 拼装解析 UA 字段内容
     *
     * @param context     上下文
     * @param webSettings WebSettings
     * @return User Agent
     */
    public static String getUserAgent(Context context, WebSettings webSettings) {
        String suffix = "Android";
        String defaultUserAgent = webSettings.getUserAgentString();
        // When the WebView reports no default user agent, "Android " is used as the base.
        String baseAgent = !TextUtils.isEmpty(defaultUserAgent) ? defaultUserAgent : suffix + " ";
        StringBuilder ua = new StringBuilder(baseAgent);
        boolean isPad = DeviceUtil.isPad(context);
        if (isPad) {
            ua.append(" DeviceType/iPad");
        }
        ua.append(" MonkeyTutor/").append(AppUtils.getVersionName()).append(".").append(AppUtils.getVersionCode());
        String netWorkState = NetworkUtil.getNetworkState(context);
        ua.append(" NetType/").append(netWorkState);
        return ua.toString();
    }

    /**
     * 外链是否需要跳转至第三方浏览器
     *
     * @param url Url
     * @return 外链是否需要跳转至第三方浏览器
     */
    public static boolean isJumpBrowser(String url) {
        String go = JSUtils.getUrlParam(url, "go");
        // Only the exact value "broswer" of parameter go returns true; TextUtils.equals also
        // accepts a null value.
        return TextUtils.equals(go, "broswer");
    }

    /**
     * 判断是不是视频
     *
     * @param mimeType Mime type
     * @return 是不是视频
     */
    public static boolean isVideoType(String[] mimeType) {
        boolean isVideoType = false;
        if (mimeType != null && mimeType.length > 0) {
            for (String s : mimeType) {
                // Any element containing "video/" as a substring counts. Null and empty entries
                // are skipped, and the loop stops at the first match.
                if (!TextUtils.isEmpty(s) && s.contains("video/")) {
                    isVideoType = true;
                    break;
                }
            }
        }
        return isVideoType;
    }

    /**
     * 判断url 中是否包含微信课程平台
     *
     * @param url Url
     * @return url 中是否包含微信课程平台
     */
    public static boolean isWxShopping(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A plain substring match anywhere in the URL, so it can also match inside a query
        // parameter.
        return url.contains("login.courseshop.example");
    }

    /**
     * Parses a bridge message JSON object into (action, body). optString turns missing fields into
     * empty strings and a nested object body into its JSON text. Empty input or invalid JSON
     * returns null.
     */
    public static Pair<String, String> parseJsBridgeData(String jsData) {
        if (TextUtils.isEmpty(jsData)) {
            return null;
        }
        final Pair<String, String> pair;
        try {
            JSONObject jsonObject = new JSONObject(jsData);
            String action = jsonObject.optString("action");
            String body = jsonObject.optString("body");
            pair = Pair.create(action, body);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pair;
    }

    /**
     * 给 webView 设置 Cookie 值
     *
     * @param context    上下文
     * @param url        Url
     * @param webView    WebView
     * @param isCorePage 是否时 core 页面
     */
    public static void setCookie(Context context, String url, WebView webView, boolean isCorePage, String tal_token) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Every existing cookie and session cookie is cleared before the token is set, so
            // cookies from other hosts are also dropped.
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);
            String passportUrl;
            // The cookie host is chosen by AppUtils.isFakeOnline(), and the cookie is set for that
            // host rather than for the page URL.
            if (AppUtils.isFakeOnline()) {
                passportUrl = "passport.learnhub.example";
            } else {
                passportUrl = "test-passport.learnhub.example";
            }

            String value = String.format("tal_token=%s", tal_token);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.setCookie(passportUrl, value);
            // flush writes the cookie store to persistent storage now instead of waiting for the
            // WebView to do it later.
            cookieManager.flush();
            Logger.d("passportUrl:" + passportUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("cookie setting fail");
        }
    }

    public static void startActivity(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // A missing handler app (ActivityNotFoundException) or a null URL throws here, and the
            // error is only printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否做软件适配
     *
     * @param url Url
     * @return 是否需要适配
     */
    public static boolean isCompatSoft(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A plain substring match on "my-points".
        return url.contains("my-points");
    }
}
