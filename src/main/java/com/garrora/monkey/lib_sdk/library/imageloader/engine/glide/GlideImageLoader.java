/*
 * Glide-backed engine whose init does no setup; the work lives in the builders it creates.
 */
package com.garrora.monkey.lib_sdk.library.imageloader.engine.glide;

import android.content.Context;

import com.garrora.monkey.lib_sdk.library.imageloader.IQzImageLoaderBuild;
import com.garrora.monkey.lib_sdk.library.imageloader.engine.IQzImageLoader;

public class GlideImageLoader implements IQzImageLoader {
    @Override
    public void init(Context context) {

    }

    @Override
    public IQzImageLoaderBuild getBuild(Context context, String url) {
        // A new builder per call keeps the options of one request out of the next.
        return new GlideQzImageLoaderBuild(context, url);
    }
}
