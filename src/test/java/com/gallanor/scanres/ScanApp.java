package com.gallanor.scanres;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The app started as the system starts it, with its router set up. ARouter finds its route tables by
 * scanning the APK's dex files, which Robolectric has none of; like a release build that starts
 * again at the same version, it reads the map that it cached of that scan.
 */
public final class ScanApp {
    private ScanApp() {
    }

    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Set<String> routes = new HashSet<>();
        File dir = new File(ScanApp.class.getClassLoader().getResource("com/alibaba/android/arouter/routes").toURI());
        for (String name : dir.list()) {
            routes.add("com.alibaba.android.arouter.routes." + name.replace(".class", ""));
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        SharedPreferences.Editor cache = app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit();
        cache.putStringSet("ROUTER_MAP", routes).putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.mi.print.androidx-startup");
        try {
            ARouter.getInstance();
            // ARouter keeps the map of an earlier start in this JVM: load the cached one into it too.
            LogisticsCenter.init(app, DefaultPoolExecutor.getInstance());
        } catch (InitException notYet) {
            ARouter.init(app);
        }
        return app;
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo of a light card lying on a dark table, as a JPEG. */
    public static byte[] cardPhoto(int width, int height, int cardColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 30, 30));
        Paint paint = new Paint();
        paint.setColor(cardColor);
        canvas.drawRect(width * 0.1f, height * 0.32f, width * 0.9f, height * 0.68f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
