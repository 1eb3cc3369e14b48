package com.mi.print.host;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * A new app process for a test: the startup provider runs the manifest's initializers as Android
 * does at process start (Robolectric keeps static state between tests, so the record of what
 * already ran is cleared first). ARouter finds its route tables by scanning the APK's dex files,
 * which Robolectric has none of; like a release build started again at the same version, it reads
 * the map that it cached of that scan, which is written here.
 */
public final class AppProcess {
    private AppProcess() {
    }

    public static void start() {
        try {
            Application app = RuntimeEnvironment.getApplication();
            Set<String> routes = new HashSet<>();
            // The test classes have a folder of this package too: read every folder of it.
            for (java.net.URL url : java.util.Collections.list(
                    AppProcess.class.getClassLoader().getResources("com/alibaba/android/arouter/routes"))) {
                for (String name : new File(url.toURI()).list()) {
                    if (name.startsWith("ARouter$$")) {
                        routes.add("com.alibaba.android.arouter.routes." + name.replace(".class", ""));
                    }
                }
            }
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes).putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
            java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Robolectric.setupContentProvider(InitializationProvider.class, "com.mi.print.androidx-startup");
            try {
                ARouter.getInstance();
                // ARouter keeps the map of an earlier start in this JVM: load the cached one into it too.
                LogisticsCenter.init(app, DefaultPoolExecutor.getInstance());
                // and it starts screens from the app it was initialised with: this process's app now.
                java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                        .getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, app);
            } catch (InitException notYet) {
                ARouter.init(app);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper while the app's background work (HTTP calls, downloads) goes on, until
     * done holds or five seconds passed.
     */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
