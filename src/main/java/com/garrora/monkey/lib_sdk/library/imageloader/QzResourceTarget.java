package com.garrora.monkey.lib_sdk.library.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * 图片资源加载结果回调接口
 *
 */
public interface QzResourceTarget<T> {
    void onLoadStarted(@Nullable Drawable arg0);

    void onLoadFailed(@Nullable Drawable arg0);

    /**
     * Receives the loaded resource. Its runtime type follows asBitmap or asFile on the request and
     * is not checked against T.
     */
    void onResourceArrive(T resource);

    /**
     * Called when the resource we were loading may have been freed and should not be used.
     * Subclasses should close the resource if they have a reference to it, but should not access or
     * preform operations with the object after this method is called.
     */
    void onLoadCleared(@Nullable Drawable arg0);

    /**
     * It's called when activity or fragment was destroyed
     */
    void onDestroy();
}
