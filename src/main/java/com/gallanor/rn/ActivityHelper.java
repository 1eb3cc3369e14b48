package com.gallanor.rn;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class ActivityHelper {
    private static ActivityHelper instance;
    private static Stack<Activity> activityStack;

    private ActivityHelper() {}

    /**
     * Also creates the stack, so every instance method can assume it is non-null once an instance
     * has been obtained here.
     */
    public static ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        return instance;
    }

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finish activity.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack.contains(activity)) {
                activity.finish();
                this.removeActivity(activity);
            }
        }
    }

    /**
     * Finish activity by class.
     */
    public void finishActivityByClass(Class<?> clazz) {
        for (Activity activity: activityStack) {
            if (activity.getClass().equals(clazz)) {
                // Stops after the first match because finishActivity removes from the stack, and
                // iterating on would throw ConcurrentModificationException. The oldest matching
                // activity is the one finished.
                this.finishActivity(activity);
                break;
            }
        }
    }

    /**
     * Finish all activities.
     */
    public void finishAll() {
        // Remove from top of stack
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity == null) {
                continue;
            }
            activity.finish();
        }
        // Cleared after the loop rather than removing inside it, so the indices stay valid while
        // walking down.
        activityStack.clear();
    }

    /**
     * Finish all activities above special activity.
     * if activity are not contains ,finish all activities.
     */
    public void finishAbove(Activity activity) {
        // Remove from top of stack.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity current = activityStack.get(i);
            if (current == null) {
                continue;
            }
            // The given activity stays and only those above it are finished. If it is not in the
            // stack, everything is finished.
            if (current.equals(activity)) {
                break;
            } else {
                current.finish();
                this.removeActivity(current);
            }
        }
    }

    /**
     * Finish all activities above special activity.
     * if activity are not contains ,finish all activities.
     */
    @SuppressWarnings("rawtypes")
    public void finishAboveClass(Class clazz) {
        // Remove from top of stack.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity == null) {
                continue;
            }

            // Stops at the topmost activity of this class and keeps it. If none matches,
            // everything is finished.
            if (activity.getClass().equals(clazz)) {
                break;
            } else {
                activity.finish();
                this.removeActivity(activity);
            }
        }
    }

    /**
     * Finish all activities from the top of stack to special activity.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void finishUpToClass(Class clazz) {
        // Remove from top of stack, and if encounter the designated
        // class, stop.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity == null) {
                continue;
            }
            activity.finish();
            this.removeActivity(activity);

            // Unlike finishAboveClass, the matching activity is finished too before stopping.
            if (activity.getClass().equals(clazz)) {
                break;
            }
        }
    }

    public Activity getActivity(Class<?> clazz) {
        if (activityStack != null) {
            for (Activity activity: activityStack) {
                // Returns the oldest instance of the class, or null if there is none.
                if (activity.getClass().equals(clazz)) {
                    return activity;
                }
            }
        }

        return null;
    }

    /**
     * Get activities.
     */
    public List<Activity> getActivities() {
        List<Activity> activities = new ArrayList<Activity>();
        Objects.requireNonNull(activityStack, "activityStack is null");
        // Callers get a copy, so changing the returned list does not touch the stack.
        activities.addAll(activityStack);
        return activities;
    }

    /**
     * Get top activity.
     */
    public Activity getTopActivity() {
        // Throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * Remove activity from stack.
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }
}
