/*
 * Callback contract reporting a finished file path or an error code with message.
 */
package com.gallanor.ginger.download;

public interface DownLoadCallBack {

    void onSuccess(String filePath);

    void onFail(int errorCode, String msg);
}
