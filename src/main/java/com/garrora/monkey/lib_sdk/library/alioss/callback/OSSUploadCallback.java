/*
 * Upload callback: success delivers the resulting URL, failure an error number and tag.
 */
package com.garrora.monkey.lib_sdk.library.alioss.callback;

public interface OSSUploadCallback {
    void onUploadFileSuccess(String ossUrl);

    void onUploadFileFailed(int errorNumber, String tag);
}
