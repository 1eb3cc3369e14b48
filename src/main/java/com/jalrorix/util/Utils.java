package com.jalrorix.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brirafen.tools.app.ActivityUtil;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Screen, score, user and app helpers of the book libraries.
 */
public class Utils {

    /** Star ratings in half steps, from none to three stars. */
    public enum STAR_STATUS {STAR0, STAR05, STAR10, STAR15, STAR20, STAR25, STAR30}

    private static final Utils INSTANCE = new Utils();
    private static long lastClickTime;

    public static Utils getInstance() {
        return INSTANCE;
    }

    public static Context getAppContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Context app() {
        return ActivityUtil.application;
    }

    // ---- sizes ----

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpFloatToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Width and height of the app window in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Width and height of the whole display, system bars included. */
    public static int[] getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getRealSize(p);
        return new int[]{p.x, p.y};
    }

    public static int getStatusBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getNavBarHeight(context);
    }

    private static int getDimenByName(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** True when the real display is taller than the app window plus the status bar. */
    public static boolean hasNavigationBar(Activity activity) {
        return getRealScreenSize(activity)[1] - getScreenSize(activity)[1] - getStatusBarHeight(activity) > 0;
    }

    public static boolean isNavBarShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 && hasNavigationBar(activity);
    }

    /** True when the display has a cutout (notch) at the window's edge. */
    public static boolean hasNotch(Activity activity) {
        android.view.WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** True when the window lays its content beside the notch (the notch area is not blacked out). */
    public static boolean isNotchVisible(Activity activity) {
        return activity.getWindow().getAttributes().layoutInDisplayCutoutMode
                != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }

    /** A large screen (sw >= 600dp) counts as a pad. */
    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when the system navigates by gestures (no navigation buttons). */
    public static boolean hasGesture(Context context) {
        return android.provider.Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
    }

    public static boolean isDarkMode() {
        return (app().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isPhone(Context context) {
        return !isPad(context);
    }

    // ---- toasts, clicks ----

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /** True when called again within 500 ms of the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The URL with its path and query percent-encoded (resource names may hold spaces or Chinese). */
    public static String formatUrl(String url) {
        okhttp3.HttpUrl parsed = url == null ? null : okhttp3.HttpUrl.parse(url);
        return parsed == null ? url : parsed.toString();
    }

    /** A click that other code handled counts for isFastClick() too. */
    public static synchronized void recordClick() {
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /** A user action (such as opening a panel) counts as the last click. */
    public static void notifyUserAction() {
        recordClick();
    }

    /** True when called within 500 ms of the given time of the last click. */
    public static boolean isFastClick(long lastClickTime) {
        return System.currentTimeMillis() - lastClickTime < 500;
    }

    /** Milliseconds as "mm:ss" ("h:mm:ss" from an hour on). */
    public static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return seconds >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Bytes as "12.3KB", "4.5MB" … */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        String[] units = {"KB", "MB", "GB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The current time as "yyyyMMdd_HHmmss", for file names. */
    public static String getTimeStamp() {
        return formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss");
    }

    // ---- user, device, app ----

    /** Whether a user is signed in to the book SDK. */
    public static boolean checkLogin() {
        return !getUserId().isEmpty();
    }

    /** Whether the libraries know the application (the SDK set it up). */
    public static boolean isInitialized() {
        return ActivityUtil.application != null;
    }

    /** Takes the application from the activity tracker when the SDK has not set it. */
    public static void init() {
        if (ActivityUtil.application == null) {
            ActivityUtil.application = com.jalrorix.tools.ActivityTracker.getApplication();
        }
    }

    /** The device and app facts a page asks for ("querysys"), as JSON. */
    public static String getSysInfo(Context context) {
        java.util.Map<String, Object> info = new java.util.LinkedHashMap<>();
        int[] size = getScreenSize(context);
        info.put("model", android.os.Build.MODEL);
        info.put("brand", android.os.Build.BRAND);
        info.put("os", "android");
        info.put("os_version", android.os.Build.VERSION.RELEASE);
        info.put("app_version", getVersionName(context));
        info.put("version_code", getVersionCode(context));
        info.put("screen_width", size[0]);
        info.put("screen_height", size[1]);
        info.put("is_pad", isPad(context));
        info.put("userid", getUserId());
        return new Gson().toJson(info);
    }

    /** The default preferences, which PreferenceUtil writes too. */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext(context));
    }

    /** The user id the SDK was started with (SDKTokenUtil.saveThirdUserId stores it). */
    public static String getUserId() {
        return getLoginUserId(app());
    }

    public static String getLoginUserId(Context context) {
        return prefs(context).getString("SDK_THIRD_USER_ID", "");
    }

    /** The signed-in user id as a number (what UtkUtils makes a token of), 0 when there is none. */
    public static long getUtkSource(Context context) {
        try {
            return Long.parseLong(getLoginUserId(context));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String getEvaluationUserId() {
        return getUserId();
    }

    /** Fails (through ActivityTracker) when the SDK has not been initialised. */
    public static void checkSdkState() {
        app();
    }

    public static String getCacheKey(Context context) {
        return getLoginUserId(context);
    }

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getFallbackStringValue() {
        return "";
    }

    public static long getFallbackLongValue() {
        return 0L;
    }

    public static String getPasterKeyPrefix() {
        return getUserId() + "_";
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static Drawable getAppIcon(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True for contexts that wrap another one, such as a themed wrapper around an activity. */
    public static boolean isWrappedContext(Context context) {
        return context instanceof ContextWrapper && !(context instanceof Activity)
                && !(context instanceof android.app.Application) && !(context instanceof android.app.Service);
    }

    /** The test environment is chosen by the API host in the "pref_env_type" preference. */
    public static boolean isTestEnvironment(Context context) {
        return prefs(context).getString("pref_env_type", "jalrorix.com").contains("test");
    }

    /** The pre-release environment is chosen by the API host in the "pref_env_type" preference. */
    public static boolean isPreEnvironment(Context context) {
        return prefs(context).getString("pref_env_type", "jalrorix.com").contains("pre");
    }

    // ---- scores ----

    public static int getPassScore() {
        return 60;
    }

    public static int getTwoStarScore() {
        return 60;
    }

    public static int getThreeStarScore() {
        return 85;
    }

    public static int getExcellentScore() {
        return 85;
    }

    public static int getGoodScore() {
        return 60;
    }

    public static int getFineScore() {
        return 85;
    }

    public static int getScoreAnimMin() {
        return 34;
    }

    public static int getScoreAnimFull() {
        return 100;
    }

    public static int getNamiheScoreAnimMin() {
        return 0;
    }

    public static int getNamiheScoreAnimFull() {
        return 100;
    }

    /** Half-star steps from 0 to 3 stars; a passing score (60) is two stars. */
    public static STAR_STATUS getStarStatus(double score) {
        if (score >= 85) return STAR_STATUS.STAR30;
        if (score >= 75) return STAR_STATUS.STAR25;
        if (score >= 60) return STAR_STATUS.STAR20;
        if (score >= 45) return STAR_STATUS.STAR15;
        if (score >= 34) return STAR_STATUS.STAR10;
        if (score > 0) return STAR_STATUS.STAR05;
        return STAR_STATUS.STAR0;
    }

    /** The star level as the label the views switch on ("0星", "半星", "1星", "1星半" … "3星"). */
    public static String getStarLevel(double score) {
        switch (getStarStatus(score)) {
            case STAR30: return "3星";
            case STAR25: return "2星半";
            case STAR20: return "2星";
            case STAR15: return "1星半";
            case STAR10: return "1星";
            case STAR05: return "半星";
            default: return "0星";
        }
    }

    public static String getNamiheStarLevel(double score) {
        return getStarLevel(score);
    }

    public static String getStarText(int score) {
        return getStarLevel(score);
    }

    /** The lowest score whose second star is full (STAR20). */
    public static int getSecondStarScore() {
        return 60;
    }

    /** The lowest score whose third star is full (STAR30). */
    public static int getThirdStarScore() {
        return 85;
    }

    // ---- parsing, formatting ----

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /** A version name as a number of its digits: "3.5.0" is 350 (0 when it has none). */
    public static int versionToInt(String version) {
        String digits = version == null ? "" : version.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** Parses an ISO-8601 UTC time such as "2024-01-02T03:04:05Z" to epoch millis, 0 when it fails. */
    public static long parseUtcTime(String time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(time).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" in local time, or an ISO-8601 UTC time, to epoch millis. */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return parseUtcTime(time);
        }
    }

    public static <T> T parseJsonFile(File file, Class<T> cls) {
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, cls);
        } catch (Exception e) {
            LogUtil.error(null, e, "parseJsonFile " + file);
            return null;
        }
    }
}
