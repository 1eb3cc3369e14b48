/*
 * Tracks open activities in one static stack shared by every caller, newest on top. HTBaseActivity
 * pushes each activity in onCreate and removes it in onDestroy. Other code uses the manager to
 * look up an activity by class, or to finish the top one, one class, all of them, or all but the
 * reserved or primary ones. getInstance must run before any instance method because it creates the
 * stack; only getActivityByClass checks for a missing stack.
 */
package com.gallanor.ginger.common.common;

import android.app.Activity;

import com.gallanor.mibase.utils.Common;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps a stack of the app's open activities.
 */
public final class ActivityManager {

    /**
     * instance
     */
    private static ActivityManager instance;

    /**
     * Static, so every instance and the static lookup share one stack; it stays null until
     * getInstance first runs.
     */
    private static Stack<Activity> activities;

    /**
     * private constructor
     */
    private ActivityManager() {
    }

    /**
     * use the singleton to export instance of ActivityManager
     *
     * @return instance
     */
    public static ActivityManager getInstance() {
        if (null == instance) {
            instance = new ActivityManager();
        }
        if (null == activities) {
            activities = new Stack<>();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public Activity getTopActivity() {
        // Stack.lastElement throws NoSuchElementException when no activity is registered.
        return activities.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (null != activity && activities.contains(activity)) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public void finishActivityByClass(Class<?> clazz) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches the exact class, so subclasses of clazz are skipped; only the first match,
            // counted from the bottom of the stack, is finished.
            if (activity.getClass().equals(clazz)) {
                finishActivity(activity);
                // Returning at once matters: finishActivity just removed an element, and advancing
                // this iterator afterwards would throw ConcurrentModificationException.
                return;
            }
        }
    }

    public static Activity getActivityByClass(Class<?> clazz) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().equals(clazz)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public void finishAllActivities() {
        int size = activities.size();
        // Walks from top to bottom finishing each activity without removing it, then empties the
        // stack in one step.
        for (int i = size - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void finishTopActivity() {
        Activity activity = activities.lastElement();
        finishActivity(activity);
    }

    public <T extends HTBaseActivity> void finishAllExceptReserved() {
        // The index runs downward, so removing the current element does not shift the entries
        // still to visit.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            String classname = activity.getClass().getName();
            if (classname.equals(Common.RESERVED_ACTIVITY_NAME) ||
                    classname.equals(Common.PRIMARY_ACTIVITY_NAME)) {
                continue;
            }
            activity.finish();
            activities.remove(activity);
        }
    }

    public <T extends HTBaseActivity> void finishAllExceptPrimary() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity == null) {
                continue;
            }
            String classname = activity.getClass().getName();
            if (classname.equals(Common.PRIMARY_ACTIVITY_NAME)) {
                continue;
            }
            activity.finish();
            activities.remove(activity);
        }
    }

    /**
     * Drops the entry without finishing it; HTBaseActivity calls this from onDestroy, when the
     * activity is already closing.
     */
    public void removeActivity(Activity activity) {
        if (null != activity && activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
