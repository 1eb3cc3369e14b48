package com.garrora.monkey.lib_sdk;

import android.content.Context;

import java.util.ArrayList;

/**
 * What the host app does for the correction SDK: membership pages and state, learning
 * templates, permission answers and printing of attachments.
 */
public interface IPageCorrectionListener {
    boolean isXiaoMiVip();

    void goToOpenVipPage(Context context);

    void goToVipProfilePage(Context context);

    void goToLearningTemplate(Context context);

    void captureAuthorized(Boolean authorized);

    void storageAuthorized(Boolean authorized);

    void attachmentPrinting(Context context, ArrayList<String> fileList);
}
