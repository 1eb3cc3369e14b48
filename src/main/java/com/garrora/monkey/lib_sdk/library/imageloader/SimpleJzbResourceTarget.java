/*
 * No-op implementation of every QzResourceTarget callback, so callers can subclass it and override
 * only the callbacks they need, for example onResourceArrive alone.
 */
package com.garrora.monkey.lib_sdk.library.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class SimpleJzbResourceTarget<T> implements QzResourceTarget<T> {
    @Override
    public void onLoadStarted(@Nullable Drawable arg0) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable arg0) {

    }

    @Override
    public void onResourceArrive(T resource) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable arg0) {

    }

    @Override
    public void onDestroy() {

    }
}
