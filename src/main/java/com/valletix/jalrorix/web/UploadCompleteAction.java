/*
 * When the upload stream completes, logs and hands the listener whatever URL the result event left
 * on the helper.
 */
package com.valletix.jalrorix.web;

import android.util.Log;

import com.jalrorix.util.LogUtil;

import io.reactivex.functions.Action;

final class UploadCompleteAction implements Action {

    final FileUploadHelper helper;
    final FileUploadHelper.UploadListener listener;

    UploadCompleteAction(FileUploadHelper helper, FileUploadHelper.UploadListener listener) {
        this.helper = helper;
        this.listener = listener;
    }


    @Override
    public void run() throws Exception {
        LogUtil.log("FileUploadHelper", Log.DEBUG, "onComplete");
        if (listener != null) {
            listener.onSuccess(helper.url);
        }
        // The URL is cleared afterwards so a later upload cannot report this one's address.
        helper.url = null;
    }
}
