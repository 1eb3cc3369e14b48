/*
 * Implements the callbacks TMOPhotoCorrectionManager makes back into the app after XueersiHelper
 * registers it. The permission callbacks report a granted camera or storage permission to
 * PermissionReporter, and the printing callback downloads the given PDF URLs. The VIP callbacks
 * answer membership with a synchronous check while refreshing it asynchronously at most once per
 * 30 seconds, and both navigation callbacks open the user center's VIP page. The only state is the
 * time of the last asynchronous refresh.
 */
package com.gallanor.learn.xueersi;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.permission.PermissionReporter;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.IUserCenterService;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.learn.web.LearnWebUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.mibase.web.DocumentDownloader;
import com.garrora.monkey.lib_sdk.IPageCorrectionListener;

import java.util.ArrayList;

public class XueersiPageCorrectionImpl implements IPageCorrectionListener {

    private static final String TAG = "<learn> XueersiPageCorrectionImpl";

    /**
     * Wall-clock milliseconds of the last checkVipAsync call; starting at 0 means the first
     * isXiaoMiVip call always triggers one.
     */
    private long lastVipCheckTime = 0;

    @Override
    public void captureAuthorized(Boolean authorized) {
        LogUtils.debug(TAG, "captureAuthorized: authorized = " + authorized);
        // authorized is a boxed Boolean that the if unboxes; only true leads to a report, and a
        // denial is just logged.
        if (authorized) {
            PermissionReporter.reportPermission(
                    ApplicationKt.getApplication(), Manifest.permission.CAMERA);
        }
    }

    @Override
    public void storageAuthorized(Boolean authorized) {
        LogUtils.debug(TAG, "storageAuthorized: anthorized = " + authorized);
        if (authorized) {
            PermissionReporter.reportPermission(
                    ApplicationKt.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void attachmentPrinting(Context context, ArrayList<String> pdfUrls) {
        LogUtils.debug(TAG, "attachmentPrinting: ");
        // A null or empty list downloads nothing and only logs a warning.
        if (pdfUrls != null && !pdfUrls.isEmpty()) {
            DocumentDownloader downloader = new DocumentDownloader();
            downloader.downloadFiles(context, pdfUrls, 1, "pdf");
        } else {
            LogUtils.warn(TAG, "attachmentPrinting: pdfUrls is empty");
        }
    }

    @Override
    public boolean isXiaoMiVip() {
        // The returned value comes from this synchronous check; the asynchronous refresh below
        // does not change this call's result.
        boolean isVip = RouterUtil.getMiUserCenterService().checkXueersiVipSync();
        LogUtils.debug(TAG, "isXiaoMiVip: isXiaoMiVip = " + isVip);
        // Throttles refreshes. With lastVipCheckTime at 100000 ms, a call at 125000 (25 s later)
        // skips the refresh, while one at 130001 runs it and moves the mark to 130001.
        if (System.currentTimeMillis() - lastVipCheckTime > 30 * 1000) {
            lastVipCheckTime = System.currentTimeMillis();
            LogUtils.debug(TAG, "isXiaoMiVip: checkVipAsync");
            RouterUtil.getMiUserCenterService().checkVipAsync(null);
        }
        return isVip;
    }

    @Override
    public void goToVipProfilePage(Context context) {
        LogUtils.debug(TAG, "goToVipProfilePage: ");
        IUserCenterService service = RouterUtil.getMiUserCenterService();
        if (service != null) {
            // The context is cast to FragmentActivity, so callers must pass one or a
            // ClassCastException follows; goToOpenVipPage opens the same vip center.
            service.startVipCenter((FragmentActivity) context);
        }
    }

    @Override
    public void goToOpenVipPage(Context context) {
        LogUtils.debug(TAG, "goToOpenVipPage: ");
        IUserCenterService service = RouterUtil.getMiUserCenterService();
        if (service != null) {
            service.startVipCenter((FragmentActivity) context);
        }
    }

    @Override
    public void goToLearningTemplate(Context context) {
        LogUtils.debug(TAG, "goToLearningTemplate: ");
        // context is not used; the page is opened from the URL LearnWebUtils supplies.
        MiRouterManager.startWebPage(LearnWebUtils.getLearningTemplateUrl());
    }

}
