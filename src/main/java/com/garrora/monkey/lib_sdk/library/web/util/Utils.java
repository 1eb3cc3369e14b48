/*
 * Measures the screen and the navigation bar for window layout, and applies the shared WebView
 * configuration. getNavigationBarRealHeight chains hasNavigationBar, isNavigationBarShow and
 * getNavigationBarHeight. hasNavigationBar reads a system resource flag that the qemu.hw.mainkeys
 * property can override. isNavigationBarShow checks the visibility of the bar's background view,
 * and getNavigationBarHeight reads the system dimension. AndroidBug5497Workaround subtracts the
 * resulting height from the root view height. The variants ending in 2 and 3 check the same thing
 * by other means and are not part of that chain.
 */
package com.garrora.monkey.lib_sdk.library.web.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class Utils {

    /**
     * Reads the full display height, including system bars, by calling Display.getRealMetrics
     * through reflection. It returns 0 if the call fails, including when a null window manager
     * leaves display null.
     */
    private static int getAbsoluteHeight(Context context) {
        int realHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * get navigation bar height
     *
     * @param context 上下文
     * @return 导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension by name and returns 0 when the platform has none. The
        // value is the configured size, whether or not the bar is currently shown.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId != 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 获取实际显示的导航栏高度
     *
     * @param context 上下文
     * @return 导航栏存在且显示时返回其高度，否则返回 0
     */
    public static int getNavigationBarRealHeight(Context context) {
        // Both checks must pass; otherwise the result is 0 and callers subtract nothing.
        if (!hasNavigationBar(context)) {
            return 0;
        }
        if (!isNavigationBarShow(context)) {
            return 0;
        }
        return getNavigationBarHeight(context);
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics gives the app's display area, which can be smaller than the real metrics that
        // getAbsoluteHeight reads.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        // getIdentifier returns 0 when the resource is absent, which leaves the result false.
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The system property overrides the resource: "1" forces false and "0" forces true.
            // Any other value, or a reflection failure, keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;

    }

    public static boolean hasNavigationBar2(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // A difference in either dimension counts as a bar. For example, a real size of 1080x2340
        // against a usable 1080x2210 gives true.
        return realSize.y != size.y || realSize.x != size.x;
    }

    /**
     * 判断导航栏是否隐藏
     *
     * @param activity Activity
     * @return true 显示 ；  false 隐藏
     */
    public static boolean isNavigationBarShow(Activity activity) {
        // When no view with this id exists in the Activity's hierarchy, the bar counts as hidden.
        View decorView = activity.findViewById(android.R.id.navigationBarBackground);
        if (decorView == null) {
            return false;
        }
        int visibility = decorView.getVisibility();
        return (visibility != View.GONE) && (visibility != View.INVISIBLE);
    }

    /**
     * 判断导航栏是否隐藏
     *
     * @param activity Activity
     * @return true 显示 ；  false 隐藏
     */
    public static boolean isNavigationBarShow2(@NonNull Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        boolean result = false;
        int num = viewGroup.getChildCount();
        for (int i = 0; i < num; i++) {
            View childView = viewGroup.getChildAt(i);
            final int id = childView.getId();
            // Children without an id are skipped because getResourceEntryName needs a valid
            // resource id.
            if (id != View.NO_ID) {
                String resourceEntryName = activity.getResources().getResourceEntryName(id);
                if ("navigationBarBackground".equals(resourceEntryName) && childView.getVisibility() == View.VISIBLE) {
                    result = true;
                    break;
                }
            }
        }
        // A visible background view still counts as hidden when SYSTEM_UI_FLAG_HIDE_NAVIGATION is
        // set on the decor view.
        if (result) {// 有虚拟按键才需要判断是否显示
            int uiOptions = viewGroup.getSystemUiVisibility();
            result = (uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
        return result;
    }


    /**
     * 判断导航栏是否隐藏
     *
     * @param context 上下文
     * @return true 显示 ；  false 隐藏
     */
    public static boolean isNavigationBarShow3(@NonNull final Context context) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            Window w = activity.getWindow();
            View decorView = w.getDecorView();
            int orientation = context.getResources().getConfiguration().orientation;
            // In landscape, content as wide as the real screen means there is no side bar. In
            // portrait, a visible frame reaching the real bottom means there is no bottom bar; for
            // example, real height 2340 with frame bottom 2210 gives true.
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                final View contentView = decorView.findViewById(android.R.id.content);
                if (realSize.x == contentView.getWidth()) {
                    return false;
                }
            } else {
                final Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                if (rect.bottom == realSize.y) {
                    return false;
                }
            }
            return true;
        }
        // A non-Activity context gives false here, unlike isNavigationBarShow(Context), which
        // returns true.
        return false;
    }

    /**
     * 设置 webView 属性
     *
     * @param ac        上下文
     * @param webView   WebView
     * @param cleanView 是否不使用缓存
     */

    public static void setWebSetting(Context ac, WebView webView, boolean cleanView) {
        // Returning true consumes every long click, so the WebView's own long-press handling is
        // never reached.
        webView.setOnLongClickListener(v -> true);
        WebSettings webSettings = webView.getSettings();
        // A fixed 100% text zoom keeps page text from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Compatibility mode lets HTTPS pages load some HTTP subresources instead of blocking all
        // of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Without cleanView, the cache mode is left at its default.
        if (cleanView) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // The base is read from the WebView's current user agent. This method should therefore run
        // once per WebView, or the app parts are appended again.
        String userAgent = JSUtils.getUserAgent(ac, webSettings);
        // 拼装解析 UA 字段内容
        webSettings.setUserAgentString(userAgent);
    }

    /**
     * 判断导航栏是否显示
     *
     * @param context 上下文
     * @return 非 Activity 时默认返回 true
     */
    public static boolean isNavigationBarShow(Context context) {
        // Activities use the view-based check, and any other context is treated as showing the
        // bar. In that case getNavigationBarRealHeight returns the full bar height whenever a bar
        // exists.
        if (context instanceof Activity) {
            return isNavigationBarShow((Activity) context);
        }
        return true;
    }
}
