/*
 * Keeps a process-wide deque of live Activity instances, oldest at the head and newest at the
 * tail, and uses it to navigate, finish and query screens. Callers register instances with
 * addActivityToStack and drop them with popActivityToStack, and the other members treat the tail
 * as the current activity. Most finish helpers only call finish(); apart from the backTo loops,
 * removal from the deque is left to popActivityToStack.
 */
package com.gallanor.foundation.app

import android.app.Activity
import android.content.Intent
import com.gallanor.log.LogUtils
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

object ActivityStack {

    private val TAG = "ActivityStackManager"

    /**
     * The deque is created on first use under a lock. LinkedBlockingDeque is thread-safe and its
     * iterators are weakly consistent, so the forEach loops below do not throw if entries are
     * removed while they run.
     */
    private val activityStack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LinkedBlockingDeque<Activity>() }

    internal fun addActivityToStack(activity: Activity) {
        LogUtils.w(TAG, "offer() -> ${activity.javaClass.name}")
        // Appends at the tail, so the newest registration becomes currentActivity.
        activityStack.offer(activity)
        print()
    }

    internal fun popActivityToStack(activity: Activity) {
        LogUtils.w(TAG, "pop() -> ${activity.javaClass.name}")
        // Removes by equality wherever the instance sits, not only at the tail; an unregistered
        // instance leaves the deque unchanged.
        activityStack.remove(activity)
    }

    /**
     * Logs the oldest and newest entries only in debuggable builds, then returns ActivityStack
     * itself through apply.
     */
    fun print() = apply {
        if (isAppDebug) {
            LogUtils.d(TAG, "print: ${activityStack.peekFirst()}, ->  ${activityStack.peekLast()}")
        }
    }

    /**
     * 获取当前栈顶的Activity
     * 注意：LinkedBlockingDeque线程已同步
     */
    @JvmStatic
    val currentActivity: Activity?
        get() = activityStack.peekLast()


    @JvmStatic
    fun gotoActivity(intent: Intent) {
        // Does nothing when no activity is registered, because a launch needs a live activity to
        // start from.
        currentActivity?.run {
            startActivity(intent)
        }
    }


    @JvmStatic
    fun gotoActivity(activityClass: Class<*>) {
        currentActivity?.run {
            LogUtils.w(TAG, "gotoActivity -> ${activityClass.name}")
            val intent = Intent(this, activityClass)
            startActivity(intent)
        }
    }


    @JvmStatic
    fun gotoActivityForResult(intent: Intent, requestCode: Int) {
        // The result is delivered to whichever activity is on top at call time.
        currentActivity?.startActivityForResult(intent, requestCode)
    }

    /**
     * 将指定的Activity退出回到指定的activity前
     *
     * @param activityClass
     */
    @JvmStatic
    fun backToBeforeActivity(activityClass: Class<*>) {
        LogUtils.w(TAG, "backToBeforeActivity :${activityClass.name}")
        // Returns at once if no instance of the class is registered. Otherwise it pops and
        // finishes from the tail until the top is of that exact class, then pops and finishes that
        // one too. For example, with [A, B, C, D], backToBeforeActivity(B) finishes D, C and B,
        // leaving A on top.
        if (isInsideActivity(activityClass)) {
            var act: Activity? = null
            // 依次结束栈顶的Activity，直到栈顶为指定的Activity
            while (true) {
                val top = activityStack.peekLast()
                if (top?.javaClass === activityClass) {
                    break
                } else {
                    act = activityStack.pollLast()
                    act?.apply {
                        LogUtils.w(TAG, "backToActivity -> finish -> ${javaClass.name}")
                        finish()
                    }
                }
            }

            if (activityStack.isNotEmpty())
                activityStack.pollLast()?.finish()
        }
    }


    /**
     * 将指定的Activity退出回到指定的activity
     *
     * @param activityClass
     */
    @JvmStatic
    fun backToActivity(activityClass: Class<*>) {
        LogUtils.w(TAG, "backToActivity :${activityClass.name}")
        // Uses the same walk as backToBeforeActivity but keeps the match. With [A, B, C, D],
        // calling backToActivity(B) finishes D and C and leaves B on top. When no instance is
        // registered, it starts one from the current activity instead.
        if (isInsideActivity(activityClass)) {
            var act: Activity? = null
            // 依次结束栈顶的Activity，直到栈顶为指定的Activity
            while (true) {
                val top = activityStack.peekLast()
                if (top?.javaClass === activityClass) {
                    break
                } else {
                    act = activityStack.pollLast()
                    act?.apply {
                        LogUtils.w(TAG, "backToActivity -> finish -> ${javaClass.name}")
                        finish()
                    }

                }
            }
        } else {
            gotoActivity(activityClass)
        }
    }


    /**
     * 退出Application
     * 关闭所有的Activity
     * System.exit(0)
     * 杀掉进程
     */
    @JvmStatic
    fun exitApp() {
        LogUtils.w(TAG, "exitApp()")
        // The task is moved to the background first, then every entry is finished before the
        // process ends with status 0.
        moveTask2Back()
        finishAllActivity()
        exitProcess(0)
    }

    /**
     * 查看当前栈顶是否为指定的Activity
     *
     * @param cls
     * @return true代表是，false代表不是
     */
    @JvmStatic
    fun isCurrentActivity(cls: Class<*>): Boolean {
        // Returns false when the stack is empty, because null never equals cls.
        return currentActivity?.javaClass == cls
    }


    /**
     * 判断当前的Activity栈内的某一Activity是否存在
     *
     * @param clazz
     * @return true代表存在，false代表不存在
     */
    @JvmStatic
    fun isInsideActivity(clazz: Class<*>): Boolean {
        val isInside = activityStack.any { it.javaClass == clazz }
        LogUtils.w(TAG, "isInsideActivity:  ${clazz.name}   ->  $isInside")
        return isInside
    }


    /**
     * 移除所有的activity
     */
    @JvmStatic
    fun finishAllActivity() {
        LogUtils.w(TAG, "finishAllActivity()")
        // Calls finish() on every entry but removes none; each entry stays in the deque until
        // popActivityToStack is called for it.
        activityStack.forEach {
            it.finish()
        }
    }


    /**
     * 移除指定的Activity
     *
     * @param cls
     */
    @JvmStatic
    fun finishActivity(cls: Class<*>) {
        activityStack.forEach {
            if (it.javaClass == cls) {
                LogUtils.w(TAG, "finishActivity :$it")
                if (!it.isFinishing)
                    it.finish()
            }
        }
    }

    @JvmStatic
    fun isSecondLastActivityMatch(vararg cls: Class<*>): Boolean {
        // Index size - 2 is the entry just below the top, so with [A, B, C] it picks B.
        if (activityStack.size < 2) {
            return false
        }
        return cls.contains(activityStack.toTypedArray()[activityStack.size - 2].javaClass)
    }

    /**
     * 移除指定的Activity
     */
    @JvmStatic
    fun finishActivity(vararg cls: Class<*>) {
        activityStack.forEach {
            if (cls.contains(it.javaClass)) {
                LogUtils.w(TAG, "finishActivity :$it")
                if (!it.isFinishing)
                    it.finish()
            }
        }
    }

    /**
     * 移除除了指定Activity外的所有的Activity
     */
    @JvmStatic
    fun finishOtherActivity(vararg activitys: Class<*>) {
        activityStack.forEach {
            // The current top is always kept, even when its class is not listed.
            if (!activitys.contains(it.javaClass) && it != this.currentActivity) {
                LogUtils.w(TAG, "finishOtherActivity :$it")
                if (!it.isFinishing)
                    it.finish()
            }
        }
    }


    /**
     * 结束当前的Activity
     */
    @JvmStatic
    fun finishCurrent() {
        currentActivity?.run {
            LogUtils.w(TAG, "finishCurrentActivity :${javaClass.name}")
            if (!isFinishing)
                finish()
        }
    }


    /**
     * 将所有的activity退出后重新打开一个指定的activity
     *
     * @param activityClass
     */
    @JvmStatic
    fun finishAllAndRestart(activityClass: Class<*>) {
        LogUtils.w(TAG, "finsihAllAndRestart()")
        // The launch happens first, from the current top, while a live activity still exists.
        // After that, every entry whose class is not exactly activityClass is finished, including
        // the one that made the launch. Registered instances of activityClass are left running.
        gotoActivity(activityClass)
        activityStack.forEach { activity ->
            if (activity.javaClass !== activityClass) {
                activity.finish()
            }
        }
    }

    @JvmStatic
    fun moveTask2Back() {
        currentActivity?.moveTaskToBack(true)
    }

    @JvmStatic
    fun checkAllActivity() {
        activityStack.forEach {
            LogUtils.e(TAG, "checkAllActivity :$it")
        }
    }

    /** The same as currentActivity, for callers that ask for it as a function. */
    @JvmName("currentActivityOrNull")
    fun getCurrentActivity(): Activity? = currentActivity

    @JvmStatic
    fun getTopActivity(): Activity? = currentActivity

    @JvmStatic
    fun topActivity(): Activity? = currentActivity

    @JvmStatic
    fun getInstance(): ActivityStack = this

    @JvmStatic
    fun startActivity(intent: Intent) = gotoActivity(intent)

    @JvmStatic
    fun startActivity(activityClass: Class<*>) = gotoActivity(activityClass)

    /**
     * backTo, popToActivity and finishUntil all forward to backToActivity, so they also start the
     * activity when it is absent.
     */
    @JvmStatic
    fun backTo(activityClass: Class<*>) = backToActivity(activityClass)

    @JvmStatic
    fun popToActivity(activityClass: Class<*>) = backToActivity(activityClass)

    @JvmStatic
    fun finishUntil(activityClass: Class<*>) = backToActivity(activityClass)

    @JvmStatic
    fun finishAll() = finishAllActivity()

    @JvmStatic
    fun finishAllActivities() = finishAllActivity()
}
