package com.mi.print.host;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouteTables;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * A new app process for a test: the startup provider runs the manifest's initializers as Android
 * does at process start (Robolectric keeps static state between tests, so the record of what
 * already ran is cleared first). The route tables are joined by name as the app's init does; the
 * map that ARouter caches of its dex scan is written empty for this version, so that it scans none.
 */
public final class AppProcess {
    private AppProcess() {
    }

    /** What the app threw and did not catch on its threads since this test's process began. */
    static final java.util.List<AssertionError> CRASHES = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Fails the test with the first exception that would have stopped the app. */
    public static void checkNoCrash() {
        if (!CRASHES.isEmpty()) {
            throw CRASHES.get(0);
        }
    }

    public static void start() {
        try {
            Application app = RuntimeEnvironment.getApplication();
            deviceIdentity();
            // the installer gives an installed app its native library folder (Robolectric leaves none)
            app.getApplicationInfo().nativeLibraryDir = app.getApplicationInfo().dataDir + "/lib";
            // a new process has no activities: forget those that an earlier test left on the app's stack,
            java.lang.reflect.Field stack = com.gallanor.foundation.app.ActivityStack.class.getDeclaredField("activityStack$delegate");
            stack.setAccessible(true);
            ((java.util.Collection<?>) ((kotlin.Lazy<?>) stack.get(com.gallanor.foundation.app.ActivityStack.INSTANCE)).getValue()).clear();
            // nor the events that its bus kept for later observers (sticky posts)
            java.lang.reflect.Field channels = com.gallanor.foundation.other.bus.LiveDataBus.class.getDeclaredField("channels");
            channels.setAccessible(true);
            ((java.util.Map<?, ?>) channels.get(null)).clear();
            RouteTables.join();
            Set<String> routes = new HashSet<>();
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
                // and it starts screens from the application it was given then: give it this one.
                java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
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
     * What each test's new process starts without, reset before Robolectric makes its application
     * (registered as a Robolectric plugin in META-INF/services): the app's singletons are static
     * and outlive the test that filled them, while the host's clocks start anew with each test.
     */
    public static final class NewProcess implements org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            try {
                // the app's uncaught exceptions on any thread, which on a phone stop it: the app's crash handler hands them on here.
                // An HTTP answer to an earlier test's process may still come in on the shared HTTP threads: the host uninstalled
                // that process's package, so its look-up of its own package fails. That process is gone; it does not stop this one.
                // (Its classes may be another sandbox's, of a test with another configuration: the class is known by its name.)
                CRASHES.clear();
                Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
                    if (!(crash.getClass().getName().equals("android.content.pm.PackageManager$NameNotFoundException")
                            && RuntimeEnvironment.getApplication().getPackageName().equals(crash.getMessage()))) {
                        CRASHES.add(new AssertionError("the app stopped: " + crash + " on " + thread.getName(), crash));
                    }
                });
                // the log library's outputs: each test's process runs the app's log set-up anew (it clears and adds them)
                // while threads of an earlier test's process may still log through them, as a device's single set-up is not
                org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getStaticField(
                        com.orhanobut.logger.Logger.class, "printer"), "logAdapters", new java.util.concurrent.CopyOnWriteArrayList<>());
                hideNonSdkFields();
                // the host's switch for binding the manifest's services, which the app host turns on
                System.clearProperty("robolectric.bindRealServices");
                // the last click: an earlier test's clock ran ahead of this one's, so each click looked too fast
                org.robolectric.util.ReflectionHelpers.setStaticField(com.jalrorix.util.Utils.class, "lastClickTime", 0L);
                // the book SDK's activity tracker: it keeps the first test's application and its screens
                org.robolectric.util.ReflectionHelpers.setStaticField(com.jalrorix.tools.ActivityTracker.class, "application", null);
                org.robolectric.util.ReflectionHelpers.setStaticField(com.jalrorix.tools.ActivityTracker.class, "activityRefs", null);
                org.robolectric.util.ReflectionHelpers.setStaticField(com.jalrorix.tools.ActivityTracker.class, "registered", false);
                // the book SDK's singletons: its preferences keep the application they were first asked
                // with, its database manager the session of that one's database
                org.robolectric.util.ReflectionHelpers.setStaticField(com.jalrorix.util.PreferenceUtil.class, "instance", null);
                org.robolectric.util.ReflectionHelpers.setStaticField(com.jalrorix.greendao.DaoManager.class, "instance", null);
                // the app's event channels: an earlier test's screens, never closed, stay subscribed to them
                java.lang.reflect.Field channels = com.gallanor.foundation.other.bus.LiveDataBus.class.getDeclaredField("channels");
                channels.setAccessible(true);
                ((java.util.Map<?, ?>) channels.get(null)).clear();
                // the event bus: an earlier test's book pages stay subscribed and answer this one's follow-read with their tracks
                org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
                // the marketing items that an earlier start found playable
                org.robolectric.util.ReflectionHelpers.setStaticField(com.gallanor.marketing.MktController.class, "instance", null);
                // the pop-up notices that an earlier start found playable, and whether its start may show one
                org.robolectric.util.ReflectionHelpers.setStaticField(com.gallanor.baping.BapController.class, "instance", null);
                org.robolectric.util.ReflectionHelpers.setStaticField(com.gallanor.baping.BapController.class, "enabled", false);
                // the LAN printer's status helper counts unanswered polls for the whole process: an earlier test's count
                // toward offline would make this one's printer offline at once. The helper exists only once the device
                // search does (which its making asks for, with the application, not yet made here)
                if (org.robolectric.util.ReflectionHelpers.getStaticField(com.gallanor.hpbase.utils.HpFindDeviceManager.class, "instance") != null) {
                    org.robolectric.util.ReflectionHelpers.setStaticField(com.gallanor.hpbase.utils.HPStatusHelper.class, "failedCount", 0);
                    org.robolectric.util.ReflectionHelpers.setStaticField(com.gallanor.hpbase.utils.HPStatusHelper.class, "firstFailureTime", 0L);
                    org.robolectric.util.ReflectionHelpers.setField(com.gallanor.hpbase.utils.HPStatusHelper.instance, "lastStatus", null);
                }
                // the printers' plugin configuration that an earlier test's main screen loaded (or set)
                org.robolectric.util.ReflectionHelpers.setField(com.gallanor.plugin.PluginConfig.INSTANCE, "currentConfig", null);
                // the rows of an earlier test's device: the database manager keeps the DAOs it first opened
                for (java.lang.reflect.Field field : com.gallanor.data_base.kernal.DataBaseManger.class.getDeclaredFields()) {
                    field.setAccessible(true);
                    if (field.get(null) instanceof kotlin.Lazy && ((kotlin.Lazy<?>) field.get(null)).isInitialized()) {
                        Object dao = ((kotlin.Lazy<?>) field.get(null)).getValue();
                        ((androidx.room.RoomDatabase) org.robolectric.util.ReflectionHelpers.getField(dao, "database")).clearAllTables();
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The end of a test's app process. The host calls the application's onTerminate as each test ends, before it resets
     * the device for the next test's process (registered in robolectric.properties). On a phone the work that the app
     * started ends with its process; here it would run on into the next test's. So its bound services and its timers
     * (java.util.Timer's) end first, then its HTTP calls, with their callbacks on the HTTP threads, are waited for while
     * this process's state still stands (up to ten seconds, until no call has run for a tenth of a second), and then its
     * RxJava timers end. What the calls hand on to the main thread goes with the process, as the host's reset empties
     * its queue. What that work throws fails this test.
     */
    @org.robolectric.annotation.Implements(Application.class)
    public static class End extends org.robolectric.shadows.ShadowApplication {
        @org.robolectric.annotation.Implementation
        protected void onTerminate() {
            endBoundServices();
            endTimers();
            long quietSince = System.currentTimeMillis();
            for (long until = quietSince + 10_000; System.currentTimeMillis() < until
                    && System.currentTimeMillis() - quietSince < 100; ) {
                if (inHttpCall()) {
                    quietSince = System.currentTimeMillis();
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
            checkNoCrash();
        }

        /** Ends each timer as its cancel does: its tasks are dropped and its thread ends. */
        private static void endTimers() {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().equals("java.util.TimerThread")) {
                    Object queue = org.robolectric.util.ReflectionHelpers.getField(thread, "queue");
                    synchronized (queue) {
                        org.robolectric.util.ReflectionHelpers.setField(thread, "newTasksMayBeScheduled", false);
                        org.robolectric.util.ReflectionHelpers.callInstanceMethod(queue, "clear");
                        queue.notify();
                    }
                }
            }
        }

        /** Whether a thread is in an HTTP call: OkHttp's, Retrofit's (with what its answer's observers do there) or the platform's. */
        private static boolean inHttpCall() {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().startsWith("okhttp3.internal.connection.RealCall")
                            || frame.getClassName().startsWith("retrofit2.")
                            || frame.getClassName().equals("sun.net.www.protocol.http.HttpURLConnection")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The services that the test's screens bound and left bound: their polling went on, on
     * threads of their own, and posted that test's printer states into the next one.
     */
    private static void endBoundServices() {
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        if (instrumentation != null) {
            Object bound = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(instrumentation), "realBoundServices");
            java.util.Map<?, ?> records = org.robolectric.util.ReflectionHelpers.getField(bound, "records");
            for (Object record : records.values()) {
                // the device service's device-list polling runs in a scope of its own that the service's end leaves
                // running: it stops as at sign-out
                for (Object binder : ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(record, "binders")).values()) {
                    if (binder instanceof com.gallanor.device_service.service.DeviceManageService.DeviceManageServiceBinder) {
                        org.robolectric.util.ReflectionHelpers.callInstanceMethod(binder, "pollingDeviceList",
                                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false));
                    }
                }
                if (org.robolectric.util.ReflectionHelpers.getField(record, "service") != null) { // created
                    org.robolectric.util.ReflectionHelpers.callInstanceMethod(record, "unbindAndDestroy");
                }
            }
            records.clear();
        }
    }

    /**
     * Android shows an app's reflection only the SDK fields of a framework class (hidden-API
     * rules); the JVM shows all. Gson of a GallanorDevice reflects into its NsdServiceInfo field's
     * type: through the hidden ones (its Network, that one's URL connection pool) it reached JDK
     * internals that Java 17 closes, and then FileDescriptor's cleaner, whose class and superclass
     * both name a field "next", which Gson refuses. The JVM's own field filter hides NsdServiceInfo's
     * non-SDK fields as Android does.
     */
    private static void hideNonSdkFields() throws ReflectiveOperationException {
        // named here: reading them through getDeclaredFields would cache the unfiltered answer
        Set<String> hidden = Set.of("mServiceName", "mServiceType", "mSubtypes", "mTxtRecord", "mHostAddresses",
                "mHostname", "mPort", "mPublicKey", "mNetwork", "mInterfaceIndex", "mExpirationTime");
        hide(NsdServiceInfo.class, hidden);
        // Gson of the book's beans reflects into their Bitmap fields: the hidden WeakReference of the
        // bitmap's hardware buffer leads into java.lang.ref, which Java 17 closes.
        hide(android.graphics.Bitmap.class, Set.of("mHardwareBuffer"));
    }

    private static void hide(Class<?> type, Set<String> hidden) throws ReflectiveOperationException {
        try {
            Class.forName("jdk.internal.reflect.Reflection").getMethod("registerFieldsToFilter", Class.class, Set.class)
                    .invoke(null, type, hidden);
        } catch (java.lang.reflect.InvocationTargetException alreadyHidden) {
            // this sandbox's class was filtered by an earlier start
        }
    }

    /** The device's Android ID, which a device always has and the host's framework leaves unset. */
    public static void deviceIdentity() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "host-android-id");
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
        checkNoCrash();
    }
}
