/*
 * Adjusts the status bar of an Activity's window. The public methods set system UI visibility
 * flags and the status bar color on the window and its decor view. The private helpers reach MIUI
 * and Flyme window flags through reflection and swallow failures. The ROM checks run once at class
 * load, and their results are kept in static booleans.
 */
package com.norlatix.sdk.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtils {

    /**
     * The two modes are separate bits, 1 and 2; setTranslucentStatusMode treats only the exact
     * value 1 as light.
     */
    public static final int FLAG_WINDOW_TRANSLUCENT_STATUS_LIGHT = 1;
    public static final int FLAG_WINDOW_TRANSLUCENT_STATUS_DARK = 1 << 1;

    private static final String TAG = "StatusBarUtils";
    private static final boolean sIsMiui6Later = isMIUI6Later();
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final boolean sIsColorOS_3 = isColorOS_3();
    private static final boolean sIsFlyme4Later = isFlyme4Later();

    private static boolean isColorOS_3() {
        boolean isColorOs3 = false;
        try {
            // SystemProperties is a hidden framework class, so its static get(String) is found and
            // called by reflection.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", new Class[] {String.class});
            String version = (String) method.invoke(null, new Object[] {KEY_VERSION_OPPO});
            version = version.replaceAll("[vV]", "");
            // Example: a property of V5.2 becomes 5.2, and its first digit 5 gives true. An empty
            // value makes substring throw, which is caught and gives false.
            int major = Integer.parseInt(version.substring(0, 1));

            isColorOs3 = major >= 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isColorOs3;
    }

    private static boolean isFlyme4Later() {
        // Requires the MEIZU brand, plus a Flyme_OS_4 marker in the fingerprint or incremental
        // version, or a case-insensitive pattern match on Build.DISPLAY.
        return "MEIZU".equalsIgnoreCase(Build.BRAND.trim())
                && (Build.FINGERPRINT.contains("Flyme_OS_4") || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme_OS_[4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find());
    }

    /**
     * 设置 miui6 状态栏深色模式
     */
    private static void setMIUI6StatusBarDarkMode(Activity activity, boolean darkMode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // darkModeFlag is always the second argument; the first is the flag in dark mode and 0
            // otherwise.
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏半透明 True or False
     */
    private static void setMIUI6StatusBarTranslucent(Activity activity, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (on) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // getAttributes returns the window's params object; writing it back with setAttributes is
        // what makes the window apply the changed flag.
        window.setAttributes(layoutParams);
    }

    /**
     * 通过反射的方式来兼容 魅族 Flyme 4.0+
     *
     * @param darkMode false：状态栏字体为亮色，true，状态栏字体为暗色
     */
    private static void setStatusBarDarkModeForFlyme4(Activity activity, boolean darkMode) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit comes from a static field, hence the null target, while meizuFlags is read
            // and written on this window's params instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkMode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    public static void setStatusColor(Activity activity, boolean fullTransparent, boolean displayLightStyle, int color) {
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to have an effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = fullTransparent ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0;
        if (displayLightStyle) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // setSystemUiVisibility replaces the whole flag set, so visibility flags set earlier on
        // the decor view are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(fullTransparent ? Color.TRANSPARENT : color);
    }

    public static void setSystemUiVisibility(Activity activity, int vis) {
        activity.getWindow().getDecorView().setSystemUiVisibility(vis);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
    }

    public static void setTranslucentStatusMode(Activity activity, int flag) {
        // Example: flag 1 gives a fully transparent bar with LIGHT_STATUS_BAR set; flag 2, or 3
        // with both bits, gives the transparent bar without it.
        StatusBarUtils.setStatusColor(activity,
                true, flag == FLAG_WINDOW_TRANSLUCENT_STATUS_LIGHT, Color.TRANSPARENT);
    }

    /**
     * 设置状态栏透明
     */
    public static void setTranslucentStatusBarBelowM(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out behind the status bar, which the
        // transparent color then shows through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getSystemUiVisibility(Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    /**
     * 是否miui6及以后版本
     */
    private static boolean isMIUI6Later() {
        // A missing property falls back to 0, which yields false.
        return SystemProperties.getInt("ro.miui.ui.version.code", 0) >= 6;
    }

}
