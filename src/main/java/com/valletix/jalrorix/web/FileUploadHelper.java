/*
 * Shared upload state: the subscription and the result URL that the upload callbacks set and
 * clear.
 */
package com.valletix.jalrorix.web;

import io.reactivex.disposables.Disposable;

public final class FileUploadHelper {

    Disposable disposable;

    String url;

    public interface UploadListener {
        void onFailure(String msg);

        void onSuccess(String url);
    }
}
