/*
 * Serves some WebView requests from local storage instead of the network. Both
 * shouldInterceptRequest overloads pass the URL to localFontResponse. It sends font URLs to
 * replaceFontResponse, which reads the app assets, and, while isReplaceRes is true, URLs under the
 * remote resource prefix to replacePptResouceResponse, which reads the directory given to
 * setPptDirectory. A null from either falls back to the default WebViewClient handling. Local
 * responses carry permissive cross-origin headers, and audio and video files answer byte-range
 * requests.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.util.AssetUtil;
import com.jalrorix.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jalrorix.sdk.SdkConfig;

/**
 * Description:本地字体替换请求响应，实现webview的shouldinterceptRequest方法
 */
public class LocalFontAndResouceReplaceResponse extends WebViewClient {
    public static String TAG = "LocalFontReplaceResponse";
    public static final String FONT_PREFIX = "http://jalrorix_font/";
    private Context context;
    //远程通信的地址前缀
    private final String PPT_RESOUCE_PREFIX = "https://convertcdn.netless.link";
    //控制是否替换远程通道的资源，如果给定值是false,则全走远程，不使用本地资源替换
    public static boolean isReplaceRes = true;
    /**
     * Should be set through setPptDirectory before remote resources are looked up; it is joined to
     * the URL path as plain text.
     */
    private String pptDirectory;

    /**
     * A null context falls back to ActivityUtil.application, which is then used for the assets.
     */
    public LocalFontAndResouceReplaceResponse(Context context) {
        this.context = context;
        if (context == null) {
            this.context = ActivityUtil.application;
        }
    }

    /**
     * 判断给定链接是否可以替换响应响应
     */
    private WebResourceResponse replaceFontResponse(String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getPath();//获取路径
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String[] fontNames = name.split("/");
        if (fontNames.length <= 0) {
            return null;
        }
        String assetName = fontNames[fontNames.length - 1];
        if (AssetUtil.exists(assetName, context.getAssets())) {
            try {
                // The stream is handed to the WebView inside the response and not closed here. The
                // headers let pages from any origin use the font.
                InputStream fontStream = context.getAssets().open(assetName);
                String MIMItype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                HashMap<String, String> header = new HashMap<>();
                header.put("Access-Control-Allow-Origin", "*");//跨域
                header.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS");
                header.put("Access-Control-Allow-Headers", "X-PINGOTHER, Content-Type");
                WebResourceResponse webResource = new WebResourceResponse(MIMItype, "UTF-8", 200, "ok", header, fontStream);
                if (SdkConfig.DEBUG) {
                    LogUtil.log(TAG, Log.VERBOSE, "font replace: hit " + url);
                }
                return webResource;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 替换ppt的资源
     */
    private WebResourceResponse replacePptResouceResponse(String url, Map<String, String> requestHeaders) {
        // The prefix is stripped only for URLs containing "/dynamicConvert" or "/publicFiles",
        // leaving the part to append to pptDirectory. For other URLs path stays empty and the file
        // is the directory itself.
        String path = "";
        boolean isPpt = url.contains("/dynamicConvert");
        if (isPpt) {
            path = url.replace(PPT_RESOUCE_PREFIX, "");
        } else if (url.contains("/publicFiles")) {
            path = url.replace(PPT_RESOUCE_PREFIX, "");
        }
        File file = new File(pptDirectory + path);
        boolean bool = url.endsWith("mp4") || url.endsWith("mp3");
        try {
            // The containment check runs before the existence check; a path whose ".." segments
            // resolve outside pptDirectory is treated as missing.
            if (isInsideDirectory(file, pptDirectory) && file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                String MIMItype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                HashMap<String, String> header = new HashMap<>();
                header.put("Access-Control-Allow-Origin", "*");//跨域
                header.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS");
                header.put("Access-Control-Allow-Headers", "X-PINGOTHER, Content-Type");
                WebResourceResponse webResource = null;
                // For mp3 and mp4, a response is built only when the request has a Range header.
                // "bytes=100-" on a 1000-byte file skips 100 bytes, sets end to 999 and sends
                // "bytes 100-999/1000" with status 206, while a start of "0" gets 200. Without the
                // header webResource stays null, the stream is closed and the request goes to the
                // network. These responses carry only the range headers.
                if (bool) {
                    Map<String, String> responseHeaders = new HashMap<>();
                    // available() on the freshly opened file stream serves as the file length.
                    int length = fileInputStream.available();
                    String range = requestHeaders.get("Range");
                    if (!TextUtils.isEmpty(range)) {
                        String substring = range.split("=")[1];
                        String[] split = substring.split("-");
                        String start = split[0];
                        int end = length - 1;
                        if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                            end = Integer.parseInt(split[1]);
                        }
                        responseHeaders.put("Accept-Ranges", "bytes");
                        if (!TextUtils.isEmpty(start)) {
                            fileInputStream.skip(Long.parseLong(start));
                        }
                        String s = "bytes " + start + "-" + end + "/" + length;
                        responseHeaders.put("Content-Range", s);
                        boolean isReturn = "0".equals(start);
                        webResource = new WebResourceResponse(MIMItype, "UTF-8", isReturn ? 200 : 206, "ok", responseHeaders, fileInputStream);
                    }
                } else {
                    webResource = new WebResourceResponse(MIMItype, "UTF-8", 200, "ok", header, fileInputStream);
                }
                if (webResource == null) {
                    fileInputStream.close();
                }
                LogUtil.log(TAG, Log.VERBOSE, "Ppt replace: hit " + url + "--file:" + file.getAbsolutePath());
                return webResource;
            } else {
                LogUtil.log(TAG, Log.VERBOSE, "本地资源不存在："+file.getAbsolutePath());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, before comparing.
     * With base "/data/ppt", "/data/ppt/a/b" matches the prefix "/data/ppt/" but "/data/ppt2/x"
     * does not, though a bare startsWith on "/data/ppt" would accept it.
     */
    private static boolean isInsideDirectory(File file, String directory) throws IOException {
        String base = new File(directory + File.separator).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * 判断给定链接是否可以替换，可以的话替换成本地文件返回，否则原路返回
     */
    public WebResourceResponse localFontResponse(String url, Map<String, String> requestHeaders) {
        // Font URLs are matched first and are served even when isReplaceRes is false; that flag
        // only gates the remote resource prefix.
        if (url.contains("jalrorix_font")) {
            return replaceFontResponse(url);
        } else if (url.startsWith(PPT_RESOUCE_PREFIX) && isReplaceRes) {
            return replacePptResouceResponse(url, requestHeaders);
        }

        return null;
    }


    /**
     * This overload has no request headers, so it passes an empty map and audio or video files are
     * never served locally through it.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResource = localFontResponse(url, new HashMap<>());
        if (webResource != null) return webResource;
        return super.shouldInterceptRequest(view, url);
    }

    // 5.0以上的手机API运行如下方法：
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        WebResourceResponse webResource = localFontResponse(uri.toString(), request.getRequestHeaders());
        if (webResource != null) return webResource;
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Takes effect on the next intercepted request; the value is not checked here.
     */
    public void setPptDirectory(String directory) {
        this.pptDirectory = directory;
    }
}
