/*
 * Hosts a feedback web page in a WebView and bridges it to native code for device info, request
 * signing, log upload, image picking, dialing and closing. onCreate reads the intent to choose the
 * page URL, sets up the WebView, then loads the page with the bridge, title and loading-dialog
 * hooks attached. Page scripts call JsBridge, which fills shared fields: the nonce and signature
 * for getSignature, and the uploadedFileUrls list that uploadLogFiles fills from async callbacks
 * before reporting back through logRequestCallback. A file chooser opened by the page keeps its
 * callback in a field until onActivityResult answers it.
 */
package com.mi.print.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import lib.json.core.JsonSerializer;
import lib.logging.core.Logger;

import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.FileEntity;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.entity.gson.CommitBean;
import com.gallanor.common.android.entity.gson.GetUploadFileUrlEntity;
import com.gallanor.common.android.entity.gson.JsDeviceInfoBean;
import com.gallanor.common.android.entity.gson.SignBean;
import com.gallanor.common.android.utils.DeviceManager;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.net.ApiClient;
import com.gallanor.common.android.utils.net.FileUploader;
import com.gallanor.common.android.utils.net.ResultCallback;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.tools.LogUtil;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.BaseActivity;
import com.mi.print.AppState;
import com.mi.print.R;

import codec.binary.Base32Encoder;
import codec.binary.TextEncoder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private LoadingDialog2 loadingDialog;

    /**
     * URL actually loaded; readIntentExtras sets it, then observeCalibrationEvent appends a
     * language parameter.
     */
    private String currentUrl;
    /**
     * Template with two %s slots, token then version; it is only formatted when intentType is 0.
     */
    private String releaseUrl = "https://mi.gallanor.com/feedback/index?token=%s&version=%s&model=ginger";
    private WebView webView;
    private TextView titleView;

    /**
     * Pending WebView file-chooser callback; onActivityResult answers it once and then clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> filePathCallbackSingle;
    /**
     * Millisecond time of the last signing; the nonce bytes are built from it.
     */
    private long requestTimestamp;
    private String permissionNonce;
    private String permissionSignature;

    private PrinterInfo userInfo;
    /**
     * Presigned URLs gathered from per-file callbacks in uploadLogFiles; commitEvent clears it
     * before each log upload.
     */
    private ArrayList<String> uploadedFileUrls = new ArrayList<>();

    private Preferences settingsStore;

    private String phoneNumber;

    /**
     * 0 loads the built-in template; 1 loads the release_url passed in the intent.
     */
    private int intentType = 0;

    /**
     * Returns the header set as a JSON string, or an empty string if signing or JSON building
     * throws. It reads the nonce and signature that signPermissionRequest has just stored, so the
     * two calls must stay in this order.
     */
    private String buildPermissionHeaders(String method, String path) {
        String headers = "";
        try {
            String key = "YOUR_API_KEY";
            String secret = "YOUR_API_SECRET";
            signPermissionRequest(key, secret, path, method);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("API-SIGNATURE", "permission");
            jsonObject.put("PERMISSION-API-KEY", key);
            jsonObject.put("PERMISSION-CLIENT-VERSION", "1.10.6");
            jsonObject.put("PERMISSION-API-NONCE", permissionNonce);
            jsonObject.put("PERMISSION-API-SIGNATURE", permissionSignature);
            headers = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    // Nonce: random int + seconds + milliseconds; signature: SHA-1 of "method&request&key&base32(SHA-256(secret + nonce))"
    private void signPermissionRequest(String key, String secret, String request, String method) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Nonce layout: bytes 0-3 random int, 4-7 whole seconds, 8-11 leftover milliseconds, each
        // big-endian as ByteBuffer writes it.
        byte[] message = new byte[12];

        int r = new Random().nextInt();
        requestTimestamp = System.currentTimeMillis();
        // Example: a timestamp of 5123 ms gives timeLow 5 and timeHigh 123.
        int timeLow = (int) (requestTimestamp / 1000);
        int timeHigh = (int) (requestTimestamp % 1000);

        System.arraycopy(ByteBuffer.allocate(4).putInt(r).array(), 0, message, 0, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(timeLow).array(), 0, message, 4, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(timeHigh).array(), 0, message, 8, 4);

        TextEncoder base32 = new Base32Encoder();
        String base32RandomString = base32.encode(message);

        byte[] stringBytes = secret.getBytes("utf-8");
        // The secret's UTF-8 bytes followed by the raw 12 nonce bytes (not their base32 text) are
        // hashed together.
        byte[] secretBytes = new byte[stringBytes.length + message.length];

        System.arraycopy(stringBytes, 0, secretBytes, 0, stringBytes.length);
        System.arraycopy(message, 0, secretBytes, stringBytes.length, message.length);

        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(secretBytes);
        byte[] secretKey = messageDigest.digest();

        String base32SecretKey = base32.encode(secretKey);

        // The request path and key go into the SHA-1 input as plain text, and only the derived
        // SHA-256 part is base32 text.
        String sha1String = String.format("%s&%s&%s&%s", method, request, key, base32SecretKey);

        messageDigest = MessageDigest.getInstance("SHA-1");
        messageDigest.update(sha1String.getBytes());
        String signature = base32.encode(messageDigest.digest());

        Logger.debug(String.format("PERMISSION-API-NONCE: %s\nPERMISSION-API-SIGNATURE: %s", base32RandomString, signature));

        // Stored in fields, not returned, so buildPermissionHeaders reads them right after this
        // call.
        permissionNonce = base32RandomString;
        permissionSignature = signature;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void reportPermission(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    private void observeCalibrationEvent() {
        // The language parameter is appended before String.format runs; the added text has no %
        // sign, so the two slots stay intact.
        if (!AppPaths.isChineseLocale(this)) {
            currentUrl += "&language=en";
        } else {
            currentUrl += "&language=zh";
        }
        // With intentType 0 the token slot gets an encoded empty string and the version slot
        // 1.10.6, giving a query such as token=&version=1.10.6&model=ginger&language=en.
        String url = intentType == 0 ? String.format(currentUrl, URLEncoder.encode(""), "1.10.6") : currentUrl;
        webView.loadUrl(url);
        // Page scripts reach JsBridge under this name, and that needs the JavaScript setting made
        // in resetOobeState.
        webView.addJavascriptInterface(new JsBridge(), "gallanorJsBridge");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page finishing removes the dialog that onPageStarted showed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The isFinishing check avoids showing a dialog over an activity that is closing.
                if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Shows the page title in the header and routes page file inputs to the image picker.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleView.setText(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            FeedBackActivity.this.filePathCallback = filePathCallback;
            openFilePicker();
            return true;
        }
    };

    /**
     * Binds the header views and configures the WebView; it must run before
     * observeCalibrationEvent, which uses webView.
     */
    private void resetOobeState() {

        StatusBarUtil.fitStatusBar(getActivity(), findViewById(R.id.statusbar));
        findViewById(R.id.close_btn).setOnClickListener(this);
        webView = findViewById(R.id.wv_function);
        titleView = findViewById(R.id.tv_tittle);
        webView.setBackgroundColor(getResources().getColor(R.color.recharge_back_color));
        // JavaScript and DOM storage are on for the page and its bridge calls, file access is off,
        // and the cache is cleared so each visit loads the page fresh.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.clearCache(true);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        intentType = intent.getIntExtra("intent_type", 0);
        if (intentType == 1) {
            intent.getStringExtra("debug_url");
            // For type 1 the caller's release_url replaces the template, and the debug_url result
            // is not kept.
            releaseUrl = intent.getStringExtra("release_url");
        }
        currentUrl = releaseUrl;
    }

    /**
     * Builds a one-entry device list with model ginger and the current printer's name, or an empty
     * name when no printer is set; the other fields are empty.
     */
    private String buildDeviceInfoJson() {
        final JsonSerializer jsonSerializer = new JsonSerializer();
        final JsDeviceInfoBean jsDeviceInfoBean = new JsDeviceInfoBean();
        final List<JsDeviceInfoBean.DataBean> dataBeanList = new ArrayList<>();
        JsDeviceInfoBean.DataBean dataBean = new JsDeviceInfoBean.DataBean();
        dataBean.setSn("");
        dataBean.setFw_ver("");
        dataBean.setModel("ginger");
        dataBean.setName(this.userInfo != null ? this.userInfo.getName() : "");
        dataBean.setSku("");
        dataBeanList.add(dataBean);
        jsDeviceInfoBean.setData(dataBeanList);
        return jsonSerializer.toJson(jsDeviceInfoBean);
    }

    /**
     * Starts one upload-URL request per file in the log directory; the callbacks run independently
     * and share uploadedFileUrls. With no files no request is made and the page gets no callback.
     */
    private void uploadLogFiles() {
        List<FileEntity> fileEntities = AppPaths.listFiles(AppPaths.LOG_DIR);
        for (int i = 0; i < fileEntities.size(); i++) {
            final String filePath = (fileEntities.get(i)).getPath();
            final File file = new File(filePath);
            final String md5Str = AppPaths.getMd5(file);
            ApiClient.getInstance().requestUploadUrl("0", file.getName(), md5Str, "aioinkjet_log", new ResultCallback<GetUploadFileUrlEntity>() {
                @Override
                protected void onFailure(int resultCode, String errMsg) {
                    Logger.info("onFail :" + errMsg);
                    // Each failed request sends its own error text to the page, and the joined
                    // list is then never sent, since the count cannot reach the file total.
                    webView.evaluateJavascript("javascript:logRequestCallback(" + JSONObject.quote(errMsg) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }

                @Override
                protected void onSuccess(GetUploadFileUrlEntity result) throws Exception {
                    Logger.info("onSuccess :" + result.toString());
                    uploadedFileUrls.add(result.getPresigned_url());
                    // Example: with three log files, the third success joins the URLs as a;b;c and
                    // passes that to the page. This happens before the file bytes are sent.
                    if (uploadedFileUrls.size() == fileEntities.size()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < uploadedFileUrls.size(); i++) {
                            stringBuilder.append(uploadedFileUrls.get(i));
                            if (i < uploadedFileUrls.size() - 1) {
                                stringBuilder.append(";");
                            }
                        }
                        webView.evaluateJavascript("javascript:logRequestCallback(" + JSONObject.quote(stringBuilder.toString()) + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                    // The file body goes to the presigned URL afterwards; its outcome is only
                    // logged and never reported to the page.
                    FileUploader.upload(filePath, result.getPresigned_url(), new FileUploader.Callback() {
                        @Override
                        public void onFailed(int resultCode, String errMsg) {
                            Logger.info("onFailed :" + errMsg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            Logger.info("success :" + result);
                        }
                    });
                }
            });
        }
    }

    //LoadLocalPicture
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 0x6 links this pick to the branch in onActivityResult.
        startActivityForResult(intent, 0x6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x6) {
            if (resultCode == RESULT_OK) {
                // On success the picked URI goes to whichever callback is pending; the single-URI
                // one is answered first and cleared.
                Uri uri = data.getData();
                if (filePathCallbackSingle != null) {
                    filePathCallbackSingle.onReceiveValue(uri);
                    filePathCallbackSingle = null;
                }
                if (filePathCallback == null) return;
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                // On cancel or failure both callbacks still get null, so the page's chooser call
                // completes.
                if (filePathCallbackSingle != null) {
                    filePathCallbackSingle.onReceiveValue(null);
                    filePathCallbackSingle = null;
                }
                if (filePathCallback == null) return;
                filePathCallback.onReceiveValue(null);
            }
            // Cleared so a later result cannot reach a callback already answered.
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the activity only when there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // The close button acts as back, so it leaves only from the first page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        // Intent extras must be read first, since they set currentUrl before the page is loaded.
        readIntentExtras();
        this.userInfo = DeviceManager.getInstance().getCurrentPrinter();
        // Created before the page loads so onPageStarted has a dialog to show.
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setMessage(getString(R.string.canvas_loading));
        resetOobeState();
        observeCalibrationEvent();

        settingsStore = new Preferences(getActivity(), Preferences.FILE_DEFAULT);
        // With session keys present, it logs the saved network config for that identifier, or a
        // fallback message when none is stored.
        if (AppState.sessionKeys != null) {
            String wifiInfo = (String) settingsStore.get(Preferences.KEY_NETWORK_CONFIG + AppState.sessionKeys.getIdentifier().toLowerCase(), "");
            LogUtil.print(wifiInfo.isEmpty() ? "本地没有保存配网信息" : wifiInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so no dialog is left showing after the activity is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-time event that onResume starts, so each visible period is tracked once.
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_COMMOM_QUESTION");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_COMMOM_QUESTION");
    }

    /**
     * Methods callable from page JavaScript; only those marked JavascriptInterface are exposed.
     */
    public class JsBridge {
        @JavascriptInterface
        public void close() {
            FeedBackActivity.this.finish();
        }

        @JavascriptInterface
        public void commitEvent(String params) {
            Logger.info(params);
            JsonSerializer jsonSerializer = new JsonSerializer();
            CommitBean commitBean = jsonSerializer.fromJson(params, CommitBean.class);
            if (commitBean.getType().equals("log")) {
                // Cleared first so URLs from an earlier upload do not count toward the new file
                // total.
                uploadedFileUrls.clear();
                uploadLogFiles();
            }
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            String jsBridgeDeviceInfo = buildDeviceInfoJson();
            Logger.info("jsBridgeDeviceInfo :" + jsBridgeDeviceInfo);
            return jsBridgeDeviceInfo;
        }

        @JavascriptInterface
        public String getSignature(String jsdata) {
            JsonSerializer jsonSerializer = new JsonSerializer();
            SignBean signBean = jsonSerializer.fromJson(jsdata, SignBean.class);
            String jsData = buildPermissionHeaders(signBean.getMethod(), signBean.getUrl());
            Logger.info("jsdata :" + jsData);
            return jsData;
        }

        @JavascriptInterface
        public void makePhoneCall(String phoneNumber) {
            // Keeps the number in a field as well as passing it to the dialer.
            FeedBackActivity.this.phoneNumber = phoneNumber;
            reportPermission(phoneNumber);
        }
    }
}
