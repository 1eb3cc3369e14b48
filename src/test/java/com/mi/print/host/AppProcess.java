package com.mi.print.host;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/**
 * A new app process for a test: the startup provider runs the manifest's initializers as Android
 * does at process start (Robolectric keeps static state between tests, so the record of what
 * already ran is cleared first).
 */
public final class AppProcess {
    private AppProcess() {
    }

    public static void start() {
        try {
            java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "com.mi.print.androidx-startup");
    }
}
