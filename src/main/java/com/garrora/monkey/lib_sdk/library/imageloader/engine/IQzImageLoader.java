/*
 * Pluggable loader engine: init it once with a context, then getBuild creates one builder per
 * image URL.
 */
package com.garrora.monkey.lib_sdk.library.imageloader.engine;

import android.content.Context;

import com.garrora.monkey.lib_sdk.library.imageloader.IQzImageLoaderBuild;

public interface IQzImageLoader {
    void init(Context context);


    IQzImageLoaderBuild getBuild(Context context, String url);
}
