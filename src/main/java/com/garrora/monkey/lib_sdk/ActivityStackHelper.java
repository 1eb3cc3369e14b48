/*
 * Keeps MsdkActivityManager in step with the app's screens. It pushes each activity when it is
 * created and removes it when it is destroyed, ignoring every other lifecycle event. Activities
 * created before bind is called are never pushed.
 */
package com.garrora.monkey.lib_sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Records the app's screens in MsdkActivityManager as they open and close.
 */
public class ActivityStackHelper {
    /**
     * Each call registers a further set of callbacks, so every activity is then pushed once per
     * call.
     */
    public static void bind(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed at creation, before the activity starts or resumes.
                MsdkActivityManager.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removed on destroy, whatever the order in which activities close.
                MsdkActivityManager.getInstance().remove(activity);
            }
        });
    }
}
