/*
 * Exposes native actions to pages loaded in a WebView through @JavascriptInterface methods that
 * mostly take a JSON string from the page, parse it with Gson or JsonUtil, and then call payment
 * helpers, routers, a file downloader, a share dialog or the DySdkManager book SDK. Results go
 * back to the page in three ways: getSignature returns a JSON string directly, getDevice evaluates
 * a script that calls getDeviceCallback, and several others report through invokeJsCallback with a
 * named callback, a numeric code and a message. The shared state is the activity and WebView given
 * at construction, a WebPayHelper bound to them, and the most recently shown share dialog. Script
 * evaluation is wrapped in runOnUiThread because bridge methods run on a WebView background thread
 * and SDK or network callbacks may arrive on other threads.
 */
package com.gallanor.mibase.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common.web.HtJavascriptInterface;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.DeviceListEntity;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.WeChatUtil;
import com.gallanor.comres.entity.SignBean;
import com.gallanor.comres.entity.js.JsDeviceEntity;
import com.gallanor.comres.entity.js.JsResultEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.device_service.utils.DeviceListUtil;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.signature.SignatureEntity;
import com.gallanor.htnetwork.signature.SignatureManager;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.R;
import com.gallanor.mibase.entity.JsJsNavigateToDaKaYingEntity;
import com.gallanor.mibase.entity.JsJsNavigateToEntity;
import com.gallanor.mibase.entity.JsShareFileEntity;
import com.gallanor.mibase.entity.JsShareWebPageEntity;
import com.gallanor.mibase.entity.JsTakePhotoEntity;
import com.gallanor.mibase.entity.JsTransferFileEntity;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.gallanor.orion.activity.img2ofc.Ofc2HtmlPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jalrorix.sdk.DySdkManager;
import jalrorix.sdk.OpenBookListener;
import jalrorix.sdk.PageLifeListener;
import jalrorix.sdk.StudyGuideListener;
import jalrorix.sdk.UpdateBookListener;
import jalrorix.sdk.bean.OpenBookParams;

/**
 * Passes the same activity and WebView to HtJavascriptInterface, and adds the app-specific bridge
 * methods on top; invokeJsCallback and getErrorJsResultEntity, used throughout, are not defined in
 * this class.
 */
public class MiJavascriptInterface extends HtJavascriptInterface {

    private static final String TAG = "MiJavascriptInterface";

    private FragmentActivity activity;
    private WebView webView;
    /**
     * May be null; pay then only logs the call and forwards nothing.
     */
    private NorlaTixListener payListener;
    /**
     * Built in the constructor from the same activity and WebView, and used by showPatternDialog
     * and fetchUnpaidOrder.
     */
    private WebPayHelper payHelper;
    /**
     * Set by shareWebPage when its dialog is shown, so the share handlers can dismiss it; each new
     * share dialog replaces the previous reference.
     */
    private DialogFragment shareDialog;

    public MiJavascriptInterface(@NonNull FragmentActivity activity, @NonNull WebView webView, NorlaTixListener payListener) {
        super(activity, webView);
        this.activity = activity;
        this.webView = webView;
        this.payListener = payListener;
        // The helper must be created here, before any bridge call, because showPatternDialog and
        // fetchUnpaidOrder use it without a null check.
        payHelper = new WebPayHelper(activity, webView);
    }

    /**
     * 获取文件mime type
     * @param filePath 文件路径
     * @return mime type
     */
    private String getMimeType(String filePath) {
        String extensionStr = FileUtils.getFileExtension(filePath);
        return TextUtils.isEmpty(extensionStr) ? "image/*" :
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionStr.toLowerCase());
    }

    /**
     * 判断名称是否为单一文件名（不含目录分隔符及上级目录）
     */
    private static boolean isSingleFileName(String name) {
        // Rejects any name containing '/' or '\\' and the bare names "." and "..", so the saved
        // file stays directly in the temp directory; for example "report.pdf" passes while
        // "../x.pdf" fails on the slash.
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !".".equals(name) && !"..".equals(name);
    }

    /**
     * 通过系统分享面板分享本地文件
     */
    private void startShareIntent(FragmentActivity activity, String filePath) {
        // The authority is the package name plus ".fileProvider", which must match the provider
        // declared for the app, or FileProvider throws instead of returning a URI.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(filePath));
        if (uri == null) {
            GallanorToast.toast(activity.getString(com.gallanor.orion.R.string.toast_no_doc));
            return;
        }
        // ACTION_SEND with the file as EXTRA_STREAM; the type comes from the file extension, so a
        // wrong extension narrows or widens the set of target apps.
        Intent intent = new Intent("android.intent.action.SEND");
        String mimeType = getMimeType(filePath);
        LogUtils.d(TAG, "share mimeType:" + mimeType);
        intent.setType(mimeType);
        intent.putExtra("android.intent.extra.STREAM", uri);
        try {
            // The chooser has an empty title. If no app can take the intent, the failure is only
            // logged and nothing is reported to the page.
            activity.startActivity(Intent.createChooser(intent, ""));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "找不到支持的activity--分享文件mimeType:" + mimeType);
        }
    }

    /**
     * Route keys that navigateTo compares by exact string equality with the url field of its JSON;
     * the diyi keys further down are compared the same way in navigateToDaKaYing.
     */
    @Deprecated
    private static final String URL_XUEERSI_PAGE = "JsNavigateUrl/XueersiPage";
    private static final String URL_OPEN_WINDOW = "open/openWindow";
    @Deprecated
    private static final String URL_IMAGE_UPLOAD = "learn/imageUplaod";
    private static final String URL_VERSION_INFO = "setting/versionInfo";
    @Deprecated
    private static final String URL_PRINT_DOC = "home/print/tools/doc";
    @Deprecated
    private static final String URL_PRINT_PHOTO = "home/print/tools/photo";
    @Deprecated
    private static final String URL_PRINT_SHOOT = "home/print/tools/shoot";
    @Deprecated
    private static final String URL_PRINT_SCANNER = "hhome/print/tools/scanner";
    //打印、试卷优化
    private static final String URL_PAPER_REDUCTION = "paper/reduction";
    //备课
    private static final String URL_PREPARE_LESSON = "prepare/lesson";
    //开启课前指导功能
    private static final String URL_DIYI_STUDY_GUIDE = "diyi/open/study/guide";
    //打开书
    private static final String URL_DIYI_OPEN_BOOK = "diyi/open/book";
    //更新书
    private static final String URL_DIYI_UPDATE_BOOK = "diyi/update/book";
    //打开徽章页面
    private static final String URL_DIYI_MEDAL_PAGE = "diyi/open/medal/page";
    //打开学习报告页面
    private static final String URL_DIYI_LEARN_REPORT = "diyi/open/learn/report";

    /**
     * 用于支付
     *
     */
    @JavascriptInterface
    public void pay(String jsResultStr, int type, String requestMessage) {
        // Hands the raw page arguments to the listener unchanged, without parsing them here.
        LogUtils.w(TAG, "pay:"+jsResultStr + type + requestMessage);
        if ( payListener != null ){
            payListener.onPayResult(jsResultStr,type,requestMessage);
        }
    }

    /**
     * 显示弹窗
     *
     */
    @JavascriptInterface
    public void showPatternDialog(int type, String message) {
        LogUtils.w(TAG, "showPatternDialog:"+type+message);
        // Delegates directly to the pay helper; type and message are passed through as received.
        payHelper.showPatternDialog(type, message);
    }

    /**
     * 获取未支付订单
     *
     */
    @JavascriptInterface
    public void fetchUnpaidOrder(String message) {
        LogUtils.w(TAG, "fetchUnpaidOrder:"+message);
        // The message is forwarded as-is to the helper, which does the unpaid-order check.
        payHelper.checkUnpaidOrder(message);
    }

    /**
     * 返回App首页
     *
     */
    @JavascriptInterface
    public void gotoAppHome() {
        LogUtils.w(TAG, "gotoAppHome");
        MiRouterManager.openMainActivity(activity);
    }

    /**
     * 打开隐私协议
     */
    @JavascriptInterface
    public void jumpPrivacy() {
        LogUtils.w(TAG, "jumpPrivacy");
        RouterUtil.getMiUserCenterService().startGallanorPrivacyAgreement(activity);
    }

    /**
     * 下载文件并分享
     *
     */
    @JavascriptInterface
    public void share(String message) {
        LogUtils.w(TAG, "share:"+message);
        // Parses {url, type, fileName}; a null or malformed message is not caught here, so Gson
        // errors or a null entity surface as exceptions on the bridge thread.
        Gson gson = new Gson();
        JsShareFileEntity shareFileEntity = gson.fromJson(message,
                new TypeToken<JsShareFileEntity>() {}.getType());
        String shareUrl = shareFileEntity.getUrl();
        String fileType = shareFileEntity.getType();
        String fileName = shareFileEntity.getFileName();
        // Only url and type are required; fileName is not checked, and a null one becomes the text
        // "null" in the saved name through string concatenation.
        if(TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(fileType)) {
            invokeJsCallback("shareCallback",-1,"params is null");
            return;
        }

        // The saved name is fileName plus "." plus type, for example "report" and "pdf" give
        // "report.pdf", and that combined name is what the single-name check tests.
        String saveName = fileName + "." + fileType;
        if (!isSingleFileName(saveName)) {
            invokeJsCallback("shareCallback",-1,"invalid file name");
            return;
        }
        // The file lands in the app temp directory under that name, so two shares with the same
        // name and type use the same path.
        String filePath =  FilePathUtil.INSTANCE.getTempPath() + File.separator + saveName;
        // The anonymous setting captures shareUrl and filePath, which is why both are local
        // variables that never change after assignment.
        DownloadSetting  setting = new DownloadSetting() {
            @Override
            public String url() {
                return shareUrl;
            }

            @NonNull
            @Override
            public String savePath() {
                return filePath;
            }
        };

        HttpClient.download(setting, new CommonFileListener() {
            @Override
            public void onSuccess() {
                // The share sheet is opened and success is reported only after the download
                // finishes; code 0 reflects the download, not whether the user picked a share
                // target.
                startShareIntent(activity, filePath);
                invokeJsCallback("shareCallback",0,"");
            }

            @Override
            public void onFailed() {
                // A failed download reports -1 and no file is shared.
                invokeJsCallback("shareCallback",-1,"download failed");
            }

            // Progress is ignored, so the page gets only the final success or failure callback.
            @Override
            public void onProgress(long currentBytes, long contentLength, int progress) {
            }
        });
    }

    /**
     * 分享网页到微信
     *
     */
    @JavascriptInterface
    public void shareWebPage(String message) {
        LogUtils.w(TAG, "shareWebPage:"+message);
        Gson gson = new Gson();
        // Parses {url, title, description, imageData}; imageData is handed to Glide as the image
        // source for the share thumbnail.
        JsShareWebPageEntity entity = gson.fromJson(message,
                new TypeToken<JsShareWebPageEntity>() {}.getType());
        String shareUrl = entity.getUrl();
        String title = entity.getTitle();
        String description = entity.getDescription();
        String imageData = entity.getImageData();
        // The dialog is built only after the bitmap is ready; if the image fails to load,
        // onResourceReady never runs, so no dialog appears and the page gets no callback.
        Glide.with(activity).asBitmap().load(imageData).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result of show() is kept in the field so the click handlers, which
                        // run later, can dismiss this dialog.
                        shareDialog =
                                new CircleDialog.Builder(activity)
                                        .setTitle(activity.getString(R.string.xh_app_doc_print_btn_share))
                                        .setBodyView(R.layout.dialog_wechat_share, new OnCreateBodyViewListener() {
                                            // Shares with the timeline flag false; success
                                            // dismisses the dialog and reports 0 to the named
                                            // callback, while a false return shows a toast and
                                            // dismisses without any page callback.
                                            private void shareToWeChatSession(String url, String title, String description, Bitmap bitmap, String callback, View view) {
                                                if (WeChatUtil.INSTANCE.shareUrl2WeChat(url, false, title, description, bitmap, activity)) {
                                                    shareDialog.dismissAllowingStateLoss();
                                                    invokeJsCallback(callback, 0, "");
                                                } else {
                                                    GallanorToast.toast(activity.getString(R.string.wechat_not_install));
                                                    shareDialog.dismissAllowingStateLoss();
                                                }
                                            }

                                            // Same as the session share except the flag passed to
                                            // shareUrl2WeChat is true.
                                            private void shareToWeChatTimeline(String url, String title, String description, Bitmap bitmap, String callback, View view) {
                                                if (WeChatUtil.INSTANCE.shareUrl2WeChat(url, true, title, description, bitmap, activity)) {
                                                    shareDialog.dismissAllowingStateLoss();
                                                    invokeJsCallback(callback, 0, "");
                                                } else {
                                                    GallanorToast.toast(activity.getString(R.string.wechat_not_install));
                                                    shareDialog.dismissAllowingStateLoss();
                                                }
                                            }

                                            @Override
                                            public void onCreateBodyView(View bodyView) {
                                                // Both rows come from the dialog_wechat_share
                                                // layout; each click shares the already loaded
                                                // bitmap, so no second image load happens.
                                                LinearLayout llWeChat = bodyView.findViewById(R.id.ll_session);
                                                LinearLayout llGroup = bodyView.findViewById(R.id.ll_time_line);
                                                llWeChat.setOnClickListener(view ->
                                                        shareToWeChatSession(shareUrl, title, description, resource, "shareWebPageCallback",view));
                                                llGroup.setOnClickListener(view ->
                                                        shareToWeChatTimeline(shareUrl, title, description, resource, "shareWebPageCallback",view));
                                            }
                                        })

                                        .setNegative(activity.getString(R.string.button_cancel), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show();
                    }
                });

            }
        });
    }

    /**
     * 打开文档预览
     *
     */
    @JavascriptInterface
    public void goDocPreview(String message) {
        LogUtils.w(TAG, "goDocPreview:"+message);
        Gson gson = new Gson();
        // Same {url, type, fileName} shape as share, but nothing is downloaded here; the values go
        // straight to the preview activity.
        JsShareFileEntity shareFileEntity = gson.fromJson(message, new TypeToken<JsShareFileEntity>() {}.getType());
        String fileUrl = shareFileEntity.getUrl();
        String fileType = shareFileEntity.getType();
        String fileName = shareFileEntity.getFileName();
        if(TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(fileType)) {
            invokeJsCallback("goDocPreviewCallback",-1,"params is null");
            return;
        }
        activity.startActivity(Ofc2HtmlPreviewActivity.createIntent(activity, fileUrl, fileName, fileType));
        // Success is reported as soon as the preview activity is started, before it has loaded the
        // document.
        invokeJsCallback("goDocPreviewCallback",0,"");
    }

    /**
     * 打开对应功能的拍照页面
     *
     */
    @JavascriptInterface
    public void takePhoto(String params) {
        LogUtils.w(TAG, "takePhoto:"+params);
        // A null parse result is reported as -1 before the function code is read.
        JsTakePhotoEntity entity = JsonUtil.parseJson(params, JsTakePhotoEntity.class);
        if(entity == null) {
            invokeJsCallback("takePhotoCallback",-1,"params is null");
            return;
        }
        // Maps the page's function code to the value the camera service expects: 1 to 50, 2 to 40,
        // 3 to 31 and 4 to 32.
        int function = entity.getFunction();
        int value = 0;
        switch (function) {
            case 1: {
                value = 50;
                break;
            }
            case 2: {
                value = 40;
                break;
            }
            case 3: {
                value = 31;
                break;
            }
            case 4: {
                value = 32;
                break;
            }
        }
        // Any other code, including 0, leaves value at 0 and is reported as -2; for example
        // function 5 never reaches the camera.
        if(value == 0) {
            invokeJsCallback("takePhotoCallback",-2,"unsupported function");
            return;
        }
        //打开对应功能的相机
        RouterUtil.getCameraScanService().openFunctionCamera(ActivityStack.getCurrentActivity(), value);
    }

    /**
     * 刷新会员信息
     */
    @JavascriptInterface
    public void updateVipInfo(String jsInfo) {
        LogUtils.w(TAG, "updateVipInfo:"+jsInfo);
        // The page's argument is only logged; the VIP check runs with a null callback, so nothing
        // is reported back to the page.
        RouterUtil.getMiUserCenterService().checkVipAsync(null);
    }

    @JavascriptInterface
    public void getDevice() {
        LogUtils.w(TAG, "getDevice");
        // Results come back through getDeviceList's callback and are then injected into the page
        // as a single-quoted string argument to getDeviceCallback.
        this.getDeviceList(new Callback<List<JsDeviceEntity>>() {
            @Override
            public void onFailed(String errorMsg) {
                // Failures are turned into the error entity from getErrorJsResultEntity with a
                // fixed message; the error text from the device list is not passed on.
                String data = new Gson().toJson(getErrorJsResultEntity("获取设备出错"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:getDeviceCallback('" + data + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.w(value);
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccess(List<JsDeviceEntity> result) {
                // On success the page receives code 0, an empty message and the device list, with
                // the current device first, as the data field.
                JsResultEntity resultEntity = new JsResultEntity();
                resultEntity.setCode(0);
                resultEntity.setMessage("");
                resultEntity.setData(result);
                String jsData = new Gson().toJson(resultEntity);

                LogUtils.w("jsData:" + jsData);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:getDeviceCallback('" + jsData + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.w(value);
                            }
                        });
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public String getSignature(String signJson) {
        LogUtils.w(TAG, "getSignature:"+signJson);
        // Runs synchronously and returns its JSON to the page; the signature is built from the
        // stored account id, unionid and token plus the url and method in the page's JSON.
        MiUserInfoEntity userInfo = AccountManager.getUserInfo();
        String id = userInfo.getId() ;
        String unionid = userInfo.getUnionid();
        String token = userInfo.getToken();
        AuthEntity authEntity = new AuthEntity(id, unionid, token);
        SignBean object = new Gson().fromJson(signJson, SignBean.class);
        SignatureEntity signatureEntity = null;
        JsResultEntity resultEntity = new JsResultEntity();
        try {
            // Any exception from the signature manager is swallowed, leaving signatureEntity null.
            signatureEntity = SignatureManager.INSTANCE.getSignatureWithAuthEntity(authEntity.getToken(), authEntity.getId(), authEntity.getUnionid(), object.getUrl(), object.getMethod());//通过获取的用户信息来获取签名
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-null signature gives code 0 with the entity as data; a null one becomes the error
        // entity with "get signature failed".
        if(signatureEntity != null) {
            resultEntity.setCode(0);
            resultEntity.setMessage("");
            resultEntity.setData(signatureEntity);
        } else {
            resultEntity = getErrorJsResultEntity("get signature failed");
        }
        String data = new Gson().toJson(resultEntity);
        LogUtils.e( "jsdata :" + data);
        return data;
    }

    /**
     * 跳转微页面
     *
     * @param jsonStr 格式 {"url": "", "params":{}}
     */
    @JavascriptInterface
    public void navigateTo(String jsonStr) {
        LogUtils.w(TAG, "navigateTo:"+jsonStr);
        Gson gson = new Gson();
        // Parses {url, params}; the url is a route key and params carries extra values such as the
        // target page URL.
        JsJsNavigateToEntity jsJsNavigateToEntity = gson.fromJson(jsonStr, new TypeToken<JsJsNavigateToEntity>() {
        }.getType());
        // Several keys, the xueersi page, paper reduction and image upload, all open the same
        // Orion home; a url matching no key does nothing and sends no callback.
        if (jsJsNavigateToEntity.getUrl().equals(URL_XUEERSI_PAGE)) {
            LogUtils.e("open xueersi page");
            RouterUtil.getOrionService().openOrionHome();
        } else if(jsJsNavigateToEntity.getUrl().equals(URL_OPEN_WINDOW)){
            // Opens the routed web view with params.url under "intent_key_web_url", so the
            // open/openWindow route needs a params object with a url.
            ARouter.getInstance().build("/mibase/activity/WebViewActivity").withString("intent_key_web_url", jsJsNavigateToEntity.getParams().getUrl()).navigation();
        } else if(jsJsNavigateToEntity.getUrl().equals(URL_VERSION_INFO)){
            ARouter.getInstance().build("/usercenter/SoftWareVersionActivity").navigation();
        } else if(jsJsNavigateToEntity.getUrl().equals(URL_PAPER_REDUCTION)) {
            //打印、试卷无损打印
            RouterUtil.getOrionService().openOrionHome();
        } else if(jsJsNavigateToEntity.getUrl().equals(URL_IMAGE_UPLOAD)) {
            RouterUtil.getOrionService().openOrionHome();
        } else if(jsJsNavigateToEntity.getUrl().equals(URL_PREPARE_LESSON)) {
            //打开备课
            RouterUtil.getOrionService().openPreLessonCamera();
        }
    }

    /**
     * 跳转AI点读
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void navigateToDaKaYing(String jsonStr) {
        LogUtils.w(TAG, "navigateToDaKaYing:"+jsonStr);
        Gson gson = new Gson();
        // Expects {url, params} where params holds bookId, orderId and pageId; a null entity or
        // null params is reported as -1 before any SDK call.
        JsJsNavigateToDaKaYingEntity jsJsNavigateToDaKaYingEntity = gson.fromJson(jsonStr, new TypeToken<JsJsNavigateToDaKaYingEntity>() {
        }.getType());
        if (jsJsNavigateToDaKaYingEntity == null) {
            invokeJsCallback("navigateToDaKaYingCallback", -1, "params is null");
            return;
        }
        JsJsNavigateToDaKaYingEntity.ParamsBean params = jsJsNavigateToDaKaYingEntity.getParams();
        if (params == null) {
            invokeJsCallback("navigateToDaKaYingCallback", -1, "params is null");
            return;
        }
        // bookId is read once and used by the open, update, medal and report branches; the study
        // guide branch uses orderId instead.
        String bookId = params.getBookId();
        // Each branch reports 0 on success and its own negative code on failure so the page can
        // tell which action failed: study guide -2, open book -3, update book -4, medal page -5,
        // learning report -6; a url matching no key sends no callback.
        if(jsJsNavigateToDaKaYingEntity.getUrl().equals(URL_DIYI_STUDY_GUIDE)) {
            //开启课前指导功能
            DySdkManager.getInstance().enterStudyGuide(params.getOrderId(), new StudyGuideListener() {
                @Override
                public void onStudyGuideFailure(int errorCode, String errorMsg) {
                    //课前指导模式页面进入失败。errorCode和errorMsg为失败原因
                    LogUtils.e(TAG, "onStudyGuideFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                    invokeJsCallback("navigateToDaKaYingCallback", -2, "errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                }

                @Override
                public void onStudyGuideSuccess() {
                    //课前指导模式页面进入成功
                    LogUtils.w(TAG, "onStudyGuideSuccess");
                    invokeJsCallback("navigateToDaKaYingCallback", 0, "");
                }
            });
        } else if(jsJsNavigateToDaKaYingEntity.getUrl().equals(URL_DIYI_OPEN_BOOK)) {
            //打开书
            OpenBookListener openBookListener = new OpenBookListener() {
                @Override
                public void onOpenBookFailure(int errorCode, String errorMsg) {
                    //进入书失败，errorCode：错误码，errorMsg：错误信息
                    LogUtils.e(TAG, "onOpenBookFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                    invokeJsCallback("navigateToDaKaYingCallback", -3, "errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                }

                @Override
                public void onOpenBookSuccess() {
                    //打开书成功
                    LogUtils.w(TAG, "onOpenBookSuccess");
                    invokeJsCallback("navigateToDaKaYingCallback", 0, "");
                }


                @Override
                public void onPurchase(String orderId) {
                    LogUtils.w(TAG, "onPurchase:" + orderId);
                    // The purchase page URL is the home service's base study URL plus a fixed
                    // order path and query string.
                    String diYiOrderUrl = RouterUtil.getMiHomeService().getBaseStudyUrl() + "/orion/dakaying/order?_ht_hideNav=true&_ht_navColor=f7f7f7&from=dakaying";
                    //跳转至购买页面
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("intent_key_web_url", diYiOrderUrl);
                    activity.startActivity(intent);
                }

                @Override
                public void onBookExit(int position) {
                    //退出书，position：当前页面position
                    LogUtils.w(TAG, "onBookExit:" + position);
                }
            };
            // The book is opened at bookId, with pageId from the page passed as the section id.
            OpenBookParams openBookParams = new OpenBookParams();
            openBookParams.setBookId(bookId);
            openBookParams.setSectionId(params.getPageId());
            DySdkManager.getInstance().openBook(openBookParams, openBookListener);
        } else if(jsJsNavigateToDaKaYingEntity.getUrl().equals(URL_DIYI_UPDATE_BOOK)) {
            //更新书
            DySdkManager.getInstance().updateBook(bookId, new UpdateBookListener() {
                @Override
                public void onUpdateFailure(int errorCode, String errorMsg) {
                    LogUtils.e(TAG, "onUpdateFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                    invokeJsCallback("navigateToDaKaYingCallback", -4, "errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                }

                @Override
                public void onUpdateSuccess() {
                    //更新书成功
                    LogUtils.w(TAG, "onUpdateSuccess");
                    invokeJsCallback("navigateToDaKaYingCallback", 0, "");
                }
            });
        } else if(jsJsNavigateToDaKaYingEntity.getUrl().equals(URL_DIYI_MEDAL_PAGE)) {
            //打开徽章页面
            DySdkManager.getInstance().openMedalPageWithBookId(bookId, new PageLifeListener() {
                @Override
                public void onCompleteBlock(Boolean success, String errorMsg) {
                    //success是否成功完成。如果是true则代表成功完成。false则失败返回结果。errorMsg是存在错误
                    LogUtils.w(TAG, "openMedalPageWithBookId->onCompleteBlock:" + success + "  errorMsg:" + errorMsg);
                    // Success arrives as a boxed Boolean and is tested directly; false reports -5
                    // with the SDK error text.
                    if(success) {
                        invokeJsCallback("navigateToDaKaYingCallback", 0, "");
                    } else {
                        invokeJsCallback("navigateToDaKaYingCallback", -5, "  errorMsg:" + errorMsg);
                    }
                }

                @Override
                public void onBackBlock() {
                    //页面点击返回键
                    LogUtils.w(TAG, "openMedalPageWithBookId->onBackBlock");
                }
            });
        } else if(jsJsNavigateToDaKaYingEntity.getUrl().equals(URL_DIYI_LEARN_REPORT)) {
            //打开学习报告页面
            DySdkManager.getInstance().openLearningReportWithBookId(bookId, new PageLifeListener() {
                @Override
                public void onCompleteBlock(Boolean success, String errorMsg) {
                    //success是否成功完成。如果是true则代表成功完成。false则失败返回结果。errorMsg是存在错误。
                    LogUtils.w(TAG, "openLearningReportWithBookId->onCompleteBlock:" + success + "  errorMsg:" + errorMsg);
                    // Same handling as the medal page, but a false result is reported as -6.
                    if(success) {
                        invokeJsCallback("navigateToDaKaYingCallback", 0, "");
                    } else {
                        invokeJsCallback("navigateToDaKaYingCallback", -6, "  errorMsg:" + errorMsg);
                    }
                }

                @Override
                public void onBackBlock() {
                    //页面点击返回键。
                    LogUtils.w(TAG, "openLearningReportWithBookId->onBackBlock");
                }
            });
        }
    }

    /**
     *   接收H5传来的文件（base64数据或url）并下载，同时上报学习内容附加数据extraData
     */
    @JavascriptInterface
    public void transferFile(String result) {
        LogUtils.w(TAG, "transferFile: jsonStr = " + result);
        // The collect event is recorded before the JSON is parsed, so it counts every call,
        // including ones that fail later.
        DataCollectAgent.onEvent("HT_XES_Print");
        Gson gson = new Gson();

        // The same JSON is parsed twice: once into the entity for the file fields and once as a
        // tree so extraData can be read whatever its type.
        JsTransferFileEntity jsTransferFileEntity = gson.fromJson(result, JsTransferFileEntity.class);

        JsonObject jsonObject = JsonParser.parseString(result).getAsJsonObject();

        // extraData is optional; when present its JSON text goes to the learning service, and when
        // absent the learning service is not called.
        if (jsonObject.has("extraData")) {
            JsonElement extraData = jsonObject.get("extraData");
            String extraStr;

            // A non-object value is logged as unexpected but still forwarded as its JSON text; for
            // example "extraData": "x" is forwarded as "x" including its quote marks.
            if (!extraData.isJsonObject()) {
                LogUtils.e("学习内容上报数据类型异常");
                extraStr = extraData.toString();
            } else {
                extraStr = extraData.getAsJsonObject().toString();
            }
            LogUtils.w("extraData:" + extraStr);
            RouterUtil.getLearningService().setExtraData(extraStr);
        } else {
            LogUtils.w("extraData is null");
        }

        DocumentDownloader documentDownloader = new DocumentDownloader();

        // For type "file", data must hold at least one comma; only the text after the first comma
        // and before any second one is passed on as base64, for example "prefix,payload" gives
        // "payload", and the downloader is told mode 2.
        if (jsTransferFileEntity.getType().equals("file")) {
            String[] files = jsTransferFileEntity.getData().split(",");
            String fileBase64 = files[1];
            documentDownloader.startDownload(activity, fileBase64, 2, jsTransferFileEntity.getFileName(), jsTransferFileEntity.getFileType());
        } else {
            // Any other type passes data whole with mode 1.
            documentDownloader.startDownload(activity, jsTransferFileEntity.getData(), 1, jsTransferFileEntity.getFileName(), jsTransferFileEntity.getFileType());
        }
    }

    /**
     * Fetches all devices and turns each into a JsDeviceEntity of id, model and name, with the
     * current device moved to the front.
     */
    public void getDeviceList(Callback<List<JsDeviceEntity>> callback) {
        DeviceListUtil.getAllDeviceList(new Callback<DeviceListEntity>() {
            @Override
            public void onSuccess(DeviceListEntity deviceListEntity) {
                // Read once per result; if no current device is set, the list keeps the server
                // order.
                MiDeviceEntity item = ModuleConfig.getCurrentDevice();
                List<JsDeviceEntity> entityList = new ArrayList<>();
                // A null or empty device list still calls onSuccess, with an empty list.
                if (deviceListEntity.getList() != null && deviceListEntity.getList().size() > 0) {
                    for (MiDeviceEntity device : deviceListEntity.getList()) {
                        //当前设备排在首位
                        if (item != null && item.getDeviceId().equals(device.getDeviceId())) {
                            // A device whose id matches the current one is inserted at index 0, so
                            // for [A, B, C] with current B the result is [B, A, C].
                            entityList.add(0, new JsDeviceEntity(device.getDeviceId(), device.getDeviceModel(), device.getDeviceName()));
                        } else{
                            entityList.add(new JsDeviceEntity(device.getDeviceId(), device.getDeviceModel(), device.getDeviceName()));

                        }
                    }
                }
                callback.onSuccess(entityList);
            }

            @Override
            public void onFailed(@NonNull String errorMsg) {
                // The error message is passed to the caller unchanged.
                callback.onFailed(errorMsg);
            }
        });

    }
}
