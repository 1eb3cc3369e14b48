package com.garrora.monkey.lib_sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the app, newest last, as ActivityStackHelper records them. A web page can
 * close several at once with backWithStack.
 */
public class MsdkActivityManager {
    private static final MsdkActivityManager INSTANCE = new MsdkActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static MsdkActivityManager getInstance() {
        return INSTANCE;
    }

    synchronized void push(Activity activity) {
        activities.add(activity);
    }

    synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes the newest count screens: "success" when done; "finish" when that would close every
     * screen, so the caller closes just its own; an error text for a count below one.
     */
    public synchronized String backWithStack(int count) {
        if (count < 1) {
            return "stack count error";
        }
        if (count >= activities.size()) {
            return "finish";
        }
        for (int i = 0; i < count; i++) {
            activities.get(activities.size() - 1 - i).finish();
        }
        return "success";
    }
}
