/*
 * Keeps a list of weak references to activities in creation order, fed by lifecycle callbacks that
 * init registers, so callers can get the newest or second-newest activity or find one by simple
 * class name. It also holds the Application and stores or reads a grade item as JSON in shared
 * preferences. init must run first: it creates the list. getTopActivity and getPreviousActivity
 * return null without it, while addActivity, removeActivity and findActivityIndex use the list
 * directly.
 */
package com.jalrorix.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jalrorix.commonlib.model.SysConfig;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//Activity 栈管理
public final class ActivityTracker {
    /**
     * Null until init; the last entry is the newest activity. Weak references do not keep a
     * destroyed activity in memory, though an entry whose referent was collected stays in the list
     * until removeActivity matches it.
     */
    private static List<WeakReference<Activity>> activityRefs;
    /**
     * Only the created and destroyed events are used, so the list follows activity creation and
     * destruction and nothing else.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {   // 监听Activity 的生命周期

        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            addActivity(activity);
        }

        public void onActivityDestroyed(@NonNull Activity activity) {
            removeActivity(activity);
        }

        public void onActivityStarted(@NonNull Activity activity) {
        }

        public void onActivityResumed(@NonNull Activity activity) {
        }

        public void onActivityPaused(@NonNull Activity activity) {
        }

        public void onActivityStopped(@NonNull Activity activity) {
        }

        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    };
    @SuppressLint({"StaticFieldLeak"})
    private static Application application;
    /**
     * A repeated init unregisters the callbacks before registering them again, so they are never
     * added to the application twice.
     */
    private static boolean registered = false;

    //如果activityRefs不为空，判断大于1的时候返回倒数第二个Activity
    public static Activity getPreviousActivity() {
        if (activityRefs != null && activityRefs.size() > 1) {
            // Example: with entries [A, B, C], size 3 gives index 1, so B is returned; a collected
            // referent yields null.
            WeakReference<Activity> activityReference = (WeakReference) activityRefs.get(activityRefs.size() - 2);
            return activityReference != null ? (Activity) activityReference.get() : null;
        } else {
            return null;
        }
    }

    //如果activityRefs不为空，判断大于0的时候返回最后一个Activity
    public static Activity getTopActivity() {
        if (activityRefs != null && activityRefs.size() > 0) {
            // Index size - 1 is the most recently created activity still listed.
            WeakReference<Activity> activityReference = (WeakReference) activityRefs.get(activityRefs.size() - 1);
            return activityReference != null ? (Activity) activityReference.get() : null;
        } else {
            return null;
        }
    }

    //保存 年级数据
    public static void saveGradeItem(Context ctx, SysConfig.GradeItem item) {
        String json = new Gson().toJson(item);
        // The same preference file name and key are read back by getGradeItem.
        PreferenceUtil.getInstance(ctx).getSharedPrefs("sp_select_grade_item").edit().putString("sp_select_grade_item", json).apply();
    }

    public static List<WeakReference<Activity>> getActivities() {
        return activityRefs;
    }

    //获取 年级数据
    public static SysConfig.GradeItem getGradeItem(Context ctx) {
        SharedPreferences sharedPreferences = PreferenceUtil.getInstance(ctx).getSharedPrefs("sp_select_grade_item");
        // The empty default means nothing has been saved yet.
        String gradeItemStr = sharedPreferences.getString("sp_select_grade_item", "");
        if (!TextUtils.isEmpty(gradeItemStr)) {
            SysConfig.GradeItem gradeItem = null;
            try {
                // If parsing fails, gradeItem stays null, so callers get null both when nothing is
                // stored and when the stored text cannot be read.
                gradeItem = new Gson().fromJson(gradeItemStr, SysConfig.GradeItem.class);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(null, null, new StringBuilder().append("dev 年级选择数据转化异常 Exception = ").append(e.toString()).append("    gradeItemStr =  ").append(gradeItemStr).toString());
            }
            return gradeItem;
        } else {
            return null;
        }
    }

    public static void removeActivity(Activity activity) {
        // Matches by identity and removes only the first match. The break is needed because
        // removing from the list inside a for-each makes the next iteration throw
        // ConcurrentModificationException.
        for (WeakReference activityRef : activityRefs) {
            if (activityRef.get() == activity) {
                activityRefs.remove(activityRef);
                break;
            }
        }
    }

    /**
     * Compares simple class names, so same-named classes from different packages match the first
     * one found. Cleared references are skipped. Returns the index counted from the oldest entry,
     * or -1.
     */
    public static int findActivityIndex(String activityName) {
        for (int i = 0; i < activityRefs.size(); i++) {
            WeakReference<Activity> activityWeakReference = activityRefs.get(i);
            if (activityWeakReference.get() != null) {
                if (TextUtils.equals(activityWeakReference.get().getClass().getSimpleName(), activityName)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 添加Activity
    public static void addActivity(Activity activity) {
        WeakReference<Activity> reference = new WeakReference<Activity>(activity);
        activityRefs.add(reference);
    }

    /**
     * 初始化工具类
     *
     * @param app 应用
     */
    public static void init(Application app) {
        // Only the first call stores the application and creates the list; later calls keep both,
        // even if a different app is passed.
        if (application == null) {
            application = app;
            activityRefs = new ArrayList<>();
        }

        if (registered) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registered = true;
    }

    // 获取当前 ({@link Application})
    public static Application getApplication() {
        if (application != null) return application;
        // Thrown whenever init has not run yet.
        throw new NullPointerException("u should init first");
    }
}
