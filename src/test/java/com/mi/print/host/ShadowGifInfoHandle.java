package com.mi.print.host;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The GIF library decodes in its native library, built for Android devices only: on the JVM it
 * loads none, and a GIF resource does not open, so a GIF view shows the resource as a plain
 * image, as it does with any image it cannot read as a GIF.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor descriptor) throws IOException {
        throw new IOException("no GIF decoder on the host");
    }
}
