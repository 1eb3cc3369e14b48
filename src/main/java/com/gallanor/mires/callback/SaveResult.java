/*
 * Carries the outcome of a save as a success flag, the saved file path and a message, and is built
 * through fail or success.
 */
package com.gallanor.mires.callback;

import android.text.TextUtils;

public class SaveResult {

    public boolean success;
    public String savePath;
    public String msg;
    private String sharePath;

    public SaveResult(boolean success, String savePath, String msg) {
        this.success = success;
        this.savePath = savePath;
        this.msg = msg;
    }

    public static SaveResult fail(String msg) {
        return new SaveResult(false, null, msg);
    }

    public static SaveResult success(String savePath) {
        return new SaveResult(true, savePath, null);
    }

    public String getSharePath() {
        // An unset or empty share path falls back to savePath, and setSharePath(null) stores "",
        // so that case falls back too.
        return TextUtils.isEmpty(sharePath) ? savePath : sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath == null ? "" : sharePath;
    }
}
