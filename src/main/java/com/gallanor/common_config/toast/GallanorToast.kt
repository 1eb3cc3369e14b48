/*
 * Shows app-wide styled toasts. Every toast overload funnels into the five-argument toast, which
 * drops null or empty text, logs the text, then shows it at once or after a Timer delay.
 * showSysToast cancels the previous toast, builds a text view and shows a new Toast inside
 * mainThread. shownToast holds the current toast strongly and _toast weakly, both pointing at the
 * same instance.
 */
package com.gallanor.common_config.toast

import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.gallanor.common_config.R
import com.gallanor.foundation.app.application
import com.gallanor.foundation.app.context
import com.gallanor.foundation.colors
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.thread.mainThread
import com.gallanor.log.LogUtils
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * 自定义Toast
 */
object GallanorToast {

    /**
     * Held weakly; the latest Toast is also kept in [shownToast] so it can still be cancelled.
     */
    private var _toast: WeakReference<Toast?>? = null

    /**
     * This strong reference keeps the latest toast reachable, so the weak getter still resolves
     * and the next call can cancel it.
     */
    private var shownToast: Toast? = null

    /**
     * Yields null before the first toast or if the weak reference was cleared; showSysToast shows
     * through this getter.
     */
    private val toast: Toast?
        get() = if (_toast == null) null else _toast!!.get()

    /**
     * 用于显示只在debug模式可见的信息
     */
    @JvmStatic
    fun debugToast(str: Any?) {
        // The debuggable flag is checked on every call, so builds without FLAG_DEBUGGABLE drop the
        // message silently.
        val info = application.getPackageManager()
            .getApplicationInfo(application.packageName, 0)

        if (info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) toast(str)
    }

    @JvmStatic
    fun toast(str: Any?) {
        // Uses zero delay and bottom gravity, leaving y at the full overload's 200 dp default.
        toast(str, Toast.LENGTH_SHORT, 0L, Gravity.BOTTOM)
    }

    @JvmStatic
    fun toast(str: Any?, duration: Int = Toast.LENGTH_SHORT) {
        // Gravity.BOTTOM is an Int, not the Long delay, so this resolves to the three-argument
        // overload.
        toast(str, duration, Gravity.BOTTOM)
    }

    @JvmStatic
    fun toast(str: Any? = null, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) {
        toast(str, duration, 0L, gravity)
    }

    /**
     * 用于显示
     * [str] 字符串
     * [duration] 持续时间，可选 android.widget.Toast.LENGTH_SHORT ，android.widget.Toast.LENGTH_LONG默认短
     * [delay] 延迟显示
     * [gravity] 坐标[android.view.Gravity.TOP, Gravity.CENTER_VERTICAL, BOTTOM]
     * [y] 距离位置
     */
    @JvmStatic
    fun toast(
        str: Any? = null,
        duration: Int = Toast.LENGTH_SHORT,
        delay: Long = 0,
        gravity: Int = Gravity.BOTTOM,
        y: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            200f, Resources.getSystem().displayMetrics
        ).toInt()
    ) {
        if (str == null) return

        // An Int goes to getStrings; any other non-String uses toString, so 42L shows as "42".
        val showText = when (str) {
            is String -> str
            is Int -> getStrings(str)
            else -> str.toString()
        }

        // Shows nothing for an empty String or for a null or empty getStrings result.
        if (showText.isNullOrEmpty()) return
        LogUtils.d(
            "toast -> $showText"
        )
        // A nonzero delay calls showSysToast from the Timer's own thread rather than the caller's.
        if (delay != 0L) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                /**
                 * The action to be performed by this timer task.
                 */
                override fun run() {
                    showSysToast(showText, duration, gravity, y)
                    // Cancelling after the single run ends the Timer's thread; otherwise each
                    // delayed toast would leave an idle thread behind.
                    timer.cancel()
                }
            }, delay)
        } else showSysToast(showText, duration, gravity, y)
    }

    private fun showSysToast(
        text: String,
        duration: Int,
        gravity: Int,
        y: Int
    ): Boolean = mainThread {
        // Cancelling the old toast first makes a quick second call replace the visible message
        // instead of queueing behind it.
        shownToast?.cancel()
        _toast = null

        shownToast = Toast(context)
        _toast = WeakReference<Toast?>(shownToast)

        val view = AppCompatTextView(context)
        view.setTextColor(R.color.white.colors)
        // Sizes are converted from dp with system display metrics. At density 2.0, width spans 260
        // to 520 px and height spans 90 to 140 px.
        view.maxWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            260f, Resources.getSystem().displayMetrics
        ).toInt()
        view.minWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            130f, Resources.getSystem().displayMetrics
        ).toInt()
        view.maxHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            70f, Resources.getSystem().displayMetrics
        ).toInt()
        view.minHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            45f, Resources.getSystem().displayMetrics
        ).toInt()
        // The textSize setter takes scaled pixels, so 14 follows the user's font scale.
        view.textSize = 14f
        view.setBackgroundResource(R.drawable.common_toast_back)
        view.gravity = Gravity.CENTER
        // Long text stops at two lines with an ellipsis, and the 70 dp maxHeight also bounds the
        // box.
        view.maxLines = 2
        view.ellipsize = TextUtils.TruncateAt.END
        // Padding is 15 dp on the left and right and 10 dp on the top and bottom.
        view.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f, Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f, Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, Resources.getSystem().displayMetrics
            ).toInt()
        )
        view.text = text
        view.alpha = 0.9f
        // shownToast, set just above, keeps the instance from being cleared, so this weak read
        // finds it.
        toast?.let {
            it.view = view
            // y offsets from the gravity edge: with BOTTOM and the default, the toast sits 200 dp
            // above the bottom, and x stays 0.
            it.setGravity(gravity, 0, y)
            it.duration = duration
            it.show()
        }
    }
}
