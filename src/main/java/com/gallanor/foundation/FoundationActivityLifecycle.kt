/*
 * Application-wide lifecycle callback that keeps ActivityStack in step with activity creation and
 * destruction, and logs every lifecycle event at warning level under the activity's simple class
 * name. FoundationInit registers it on the Application so that it sees every activity created
 * afterwards.
 */
package com.gallanor.foundation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.log.LogUtils

class FoundationActivityLifecycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Added at creation rather than at start, so paused or stopped activities stay on the
        // stack until they are destroyed.
        ActivityStack.addActivityToStack(activity)
        LogUtils.w(activity::class.java.simpleName, "onActivityCreated $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Also reached when the system recreates an activity on a configuration change, after
        // which onActivityCreated adds the new instance.
        ActivityStack.popActivityToStack(activity)
        LogUtils.w(activity::class.java.simpleName, "onActivityDestroyed $activity")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.w(activity::class.java.simpleName, "onActivityPaused $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        LogUtils.w(activity::class.java.simpleName, "onActivityResumed $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtils.w(activity::class.java.simpleName, "onActivitySaveInstanceState $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.w(activity::class.java.simpleName, "onActivityStarted $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.w(activity::class.java.simpleName, "onActivityStopped $activity")
    }
}
