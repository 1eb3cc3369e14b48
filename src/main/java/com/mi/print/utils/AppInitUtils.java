package com.mi.print.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouteTables;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.common_config.util.WeChatUtil;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.miotservice.MiotOpenTask;
import com.mi.print.BuildConfig;
import com.umeng.commonsdk.UMConfigure;

import cn.norvavio.moffice.sdk.WpsSdk;
import jalrorix.sdk.DySdkManager;
import jalrorix.sdk.PrintListener;

/**
 * The privacy agreement, and the start-up work that waits for it. Once the user has agreed, the
 * SDKs of the app are started here: at app start (MiHomeInit) or right after agreeing
 * (PrivacyAuthActivity).
 */
public class AppInitUtils {
    private static final String SP_FILE = "share_preferences_file";
    private static final String KEY_AGREE_PRIVACY = "share_preferences_agree_ht_privacy";

    private static final PrintListener PRINT_BOOK_PAGE = (pdfPath, bookId) ->
            RouterUtil.getPrintPreviewService().showDocPreview(new DocModuleResultEntity(pdfPath));

    public static boolean isPrivacyAgreed() {
        return (boolean) new SharedPreferencesHelper(SP_FILE).get(KEY_AGREE_PRIVACY, false);
    }

    public static boolean isAgreePrivacy() {
        return isPrivacyAgreed();
    }

    public static void initAll(Context context) {
        Application application = (Application) context.getApplicationContext();
        // Routes of every module, for ARouter navigation and services.
        RouteTables.join();
        ARouter.init(application);
        // The IoT service: the splash screen waits for its bind broadcast and retries on failure.
        new MiotOpenTask(application).execute();
        // The document SDK, and with it the Component router modules.
        WpsSdk.getInstance().init(application, BuildConfig.WPS_SDK_APP_ID, BuildConfig.WPS_SDK_APP_SECRET);
        // Statistics: pre-initialised at start, fully initialised only after the agreement.
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        // WeChat's SDK: the web pages' share to WeChat goes through it.
        WeChatUtil.INSTANCE.init("YOUR_WECHAT_APP_ID");
        // The book SDK, for the study pages' book calls: for the signed-in user (sign-in hands it
        // the new id), else for this device.
        MiUserInfoEntity user = AccountManager.getUserInfo();
        DySdkManager.getInstance().init(application, BuildConfig.DY_SDK_APP_ID, BuildConfig.DY_SDK_APP_KEY,
                user != null && user.getId() != null ? user.getId() : com.jalrorix.util.PreferenceUtil.getDeviceId2(application));
        // A book page that the reader's print preview sends goes to the app's own print preview.
        DySdkManager.getInstance().registerPrintHandler(PRINT_BOOK_PAGE);
        // Still to join here as its code comes into the build: the push registration (the push
        // SDK's client is not in the build).
    }
}
