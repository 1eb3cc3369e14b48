package com.gallanor.htnetwork.callback;

/**
 * Outcome of a file upload: the download URL of the uploaded file, or why it failed; progress in
 * percent while it runs. progress, onUploadProgress and onProgress are one report under three
 * names: override whichever.
 */
public interface CommonUploadFileListener {
    void onSuccess(String downloadUrl);

    void onFailed(String msg);

    default void progress(int progress) {
        onUploadProgress(progress);
    }

    default void onUploadProgress(int progress) {
        onProgress(progress);
    }

    default void onProgress(int progress) {
    }
}
