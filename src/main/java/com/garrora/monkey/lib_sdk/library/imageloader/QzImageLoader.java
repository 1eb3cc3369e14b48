/*
 * Static entry point that holds one process-wide loader engine and hands out a fresh request
 * builder per call. init must run before loadImageBitmap or loadImageFile, which throw when no
 * engine is set, while loadImage installs a Glide engine on first use.
 */
package com.garrora.monkey.lib_sdk.library.imageloader;

import android.content.Context;

import androidx.annotation.CheckResult;

import com.garrora.monkey.lib_sdk.library.imageloader.engine.IQzImageLoader;
import com.garrora.monkey.lib_sdk.library.imageloader.engine.glide.GlideImageLoader;
import com.garrora.monkey.lib_sdk.utils.AppUtils;

public class QzImageLoader {
    private static IQzImageLoader sJzbImageLoader;

    public static void init(Context context, IQzImageLoader jzbImageLoader) {
        // The engine is initialized before it is stored, so if its init throws, the previously
        // stored engine stays in place.
        jzbImageLoader.init(context);
        sJzbImageLoader = jzbImageLoader;
    }

    @CheckResult
    public static IQzImageLoaderBuild loadImage(Context context, String url) {
        // The lazy fallback initializes with AppUtils.getContext() rather than the caller's
        // context, which is still passed to getBuild below.
        if (sJzbImageLoader == null) {
            //try default glide
            QzImageLoader.init(AppUtils.getContext(), new GlideImageLoader());
        }
        return sJzbImageLoader.getBuild(context, url);
    }

    @CheckResult
    public static IQzImageLoaderBuild loadImageBitmap(Context context, String url) {
        if (sJzbImageLoader == null) {
            throw new RuntimeException("no init IQzImageLoader");
        }
        return sJzbImageLoader.getBuild(context, url).asBitmap();
    }

    @CheckResult
    public static IQzImageLoaderBuild loadImageFile(Context context, String url) {
        if (sJzbImageLoader == null) {
            throw new RuntimeException("no init IQzImageLoader");
        }
        return sJzbImageLoader.getBuild(context, url).asFile();
    }

    private QzImageLoader() {
        //no instance
    }
}
