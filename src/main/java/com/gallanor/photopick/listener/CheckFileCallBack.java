/*
 * Callback run by checkPickedFiles once the picked files may be used.
 */
package com.gallanor.photopick.listener;

public interface CheckFileCallBack {
    void onFilesChecked();
}
