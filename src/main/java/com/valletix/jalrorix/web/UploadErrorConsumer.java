/*
 * Handles an upload error: evicts the cached token for these params, passes the error text to the
 * listener if one is set, and logs the failure with the file name.
 */
package com.valletix.jalrorix.web;

import com.jalrorix.util.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

final class UploadErrorConsumer implements Consumer<Throwable> {
    final FileUploadHelper uploader;
    final HashMap params;
    final FileUploadHelper.UploadListener listener;
    final String fileName;


    UploadErrorConsumer(FileUploadHelper uploader, HashMap params, FileUploadHelper.UploadListener listener,
                        String fileName) {
        this.uploader = uploader;
        this.params = params;
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The cache call comes before the listener, so it has already run by the time onFailure is
        // called.
        jalrorix.oss.OssTokenCache.getInstance().evict(params);
        if (listener != null) {
            listener.onFailure(throwable.toString());
        }
        LogUtil.error("FileUploadHelper", null, "Failed to upload" + fileName + "--" + throwable.toString());
    }
}
