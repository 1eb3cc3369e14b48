/*
 * Tracks live activities and gives each FragmentActivity a reusable result launcher, driven by
 * Application lifecycle callbacks. initApplication stores the Application. On creation, an
 * activity is pushed onto a shared stack and, if it is a FragmentActivity, gets a launcher keyed
 * by its identity hash. On destruction, both steps are undone. The companion state is static, so
 * every instance shares one stack and one map.
 */
package com.brirafen.tools.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import com.brirafen.tools.utils.KeyboardUtil
import com.brirafen.tools.utils.LOG
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Stack

open class ActivityUtil :  Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * Entries are pushed in creation order, so the top is the newest live activity, not
         * necessarily the resumed one. Soft references let the collector clear entries under
         * memory pressure.
         */
        private val activityList = Stack<SoftReference<Activity>>()
        /**
         * Returns null on an empty stack. A non-null result may still hold a cleared referent, so
         * callers must check get().
         */
        fun topActivityRef(): SoftReference<Activity>? {
            return if (activityList.empty()) null else {
                activityList.peek()
            }
        }

        /**
         * Set by initApplication. Reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var application: Application

        /**
         * 获取全局ApplicationContext
         * 必须在 [initApplication()] 方法之后使用
         */
        fun requireApplication(): Application {
            return application
        }

         /**
          * Keyed by System.identityHashCode of the activity as a string. The value is weak, so
          * get() can return null.
          */
         internal val resultLauncherMap: MutableMap<String, WeakReference<ActivityResultContract<Intent, ActivityResult>> > = mutableMapOf()
    }
    private val TAG: String = "ActivityUtil"


    /**
     * Removes only the first reference whose referent equals activity. The break stops the Stack
     * iterator from continuing after a removal, which would throw ConcurrentModificationException.
     */
    private fun removeActivity(activity: Activity) {
        KeyboardUtil.hideSoftKeyBoard(activity)
        for (activityRef in activityList) {
            if (activityRef.get() == activity) {
                activityList.remove(activityRef)
                break
            }
        }
    }

    fun initApplication(application: Application):ActivityUtil {
        ActivityUtil.application = application
        return  this
    }
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        //打印日志
        LOG.d(TAG, "onActivityCreated:" + activity + ",bundle:" + bundle)
        addActivity(activity)
        // Registration happens here because androidx rejects registerForActivityResult once the
        // lifecycle has reached STARTED.
        if(activity is FragmentActivity){
            val weakReference = WeakReference(ActivityResultContract(activity,
                ActivityResultContracts.StartActivityForResult()));
            resultLauncherMap[System.identityHashCode(activity).toString()] = weakReference
        }

    }

    private fun addActivity(activity: Activity) {
        activityList.push(SoftReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        LOG.d(TAG, "onActivityResumed:" + activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        LOG.d(TAG, "onActivityDestroyed:" + activity)
        removeActivity(activity)
        if(activity is FragmentActivity){
            val localID = System.identityHashCode(activity).toString()
            // If the weak reference was cleared, unregister is skipped and only the map entry is
            // removed.
            resultLauncherMap[localID]?.get()?.unregister()
            resultLauncherMap.remove(localID)
        }
    }

    /**
     * Registers one launcher up front and lets each launch supply its callback. A result goes to
     * the callback from the most recent launch.
     */
    class ActivityResultContract<I, O> {
        private var activityResultCallback: ActivityResultCallback<O>? = null //调用launch后才非空
        private val launcher: ActivityResultLauncher<I>

        constructor(activityResultCaller: ActivityResultCaller, activityResultContract: androidx.activity.result.contract.ActivityResultContract<I, O>) {
            launcher = activityResultCaller.registerForActivityResult(activityResultContract) { o: O ->
                activityResultCallback?.onActivityResult(o)
            }
        }

        fun launch(input: I, activityResultCallback: ActivityResultCallback<O>?) {
            this.activityResultCallback = activityResultCallback
            launcher.launch(input)
        }

        fun unregister() {
            launcher.unregister()
            activityResultCallback = null
        }

        @Throws(Throwable::class)
        protected fun finalize() {

        }
    }
}
