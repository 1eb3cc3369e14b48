/*
 * Carries the outcome of a save. success(path) sets a path and no message, and fail(msg) sets a
 * message and no path, so callers check success before reading savePath.
 */
package com.gallanor.mibase.entity;

public class SaveResult {
    public boolean success;
    public String savePath;
    public String msg;

    public SaveResult(boolean success, String savePath, String msg) {
        this.success = success;
        this.savePath = savePath;
        this.msg = msg;
    }

    public static SaveResult fail(String msg) {
        return new SaveResult(false, null, msg);
    }

    public static SaveResult success(String path) {
        return new SaveResult(true, path, null);
    }
}
