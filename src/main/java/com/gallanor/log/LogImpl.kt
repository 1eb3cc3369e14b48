package com.gallanor.log

import com.gallanor.log.itf.LogStrategy
import com.orhanobut.logger.Logger

class LogImpl : LogStrategy {
    /**
     * Verbose日志
     *
     * @param obj 日志输出内容
     */
    override fun v(obj: Any?) {
        // Unlike the other no-tag overloads, this one reads the configured tag. LogUtils.init must
        // run first, or reading sLogConfig throws.
        flattenData(android.util.Log.VERBOSE, LogUtils.sLogConfig.tag, obj)
    }

    /**
     * 公开方法
     *
     *
     * Verbose日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    override fun v(tag: String?, obj: Any?) {
        flattenData(android.util.Log.VERBOSE, tag, obj)
    }

    /**
     * Debug日志
     *
     * @param obj 日志输出内容
     */
    override fun d(obj: Any?) {
        // The empty tag means showLog adds no prefix.
        flattenData(android.util.Log.DEBUG, "", obj)
    }

    /**
     * Debug日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    override fun d(tag: String?, obj: Any?) {
        flattenData(android.util.Log.DEBUG, tag, obj)
    }

    /**
     * Info日志
     *
     * @param obj 日志输出内容
     */
    override fun i(obj: Any?) {
        flattenData(android.util.Log.INFO, "", obj)
    }

    /**
     * Info日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    override fun i(tag: String?, obj: Any?) {
        flattenData(android.util.Log.INFO, tag, obj)
    }

    /**
     * Warn日志
     *
     * @param obj 日志输出内容
     */
    override fun w(obj: Any?) {
        flattenData(android.util.Log.WARN, "", obj)
    }

    /**
     * Warn日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    override fun w(tag: String?, obj: Any?) {
        flattenData(android.util.Log.WARN, tag, obj)
    }

    /**
     * Error日志
     *
     * @param obj 日志输出内容
     */
    override fun e(obj: Any?) {
        flattenData(android.util.Log.ERROR, "", obj)
    }

    /**
     * Error日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    override fun e(tag: String?, obj: Any?) {
        flattenData(android.util.Log.ERROR, tag, obj)
    }

    /**
     * Json格式日志输出
     *
     * @param obj 日志输出内容
     */
    override fun json(obj: Any?) {
        // 8 = Json输出级别
        flattenData(8, "", obj)
    }

    /**
     * A null obj logs nothing. A collection gives one line per element, and a map one line per
     * entry. Anything else is logged once as a whole.
     */
    private fun flattenData(logLevel: Int, tag: String?, obj: Any?) {
        if (obj == null) {
            return
        }
        if (obj is Collection<*>) {
            val collection = obj
            for (o in collection) {
                // A null element still logs, as the text "null".
                showLog(logLevel, tag, o.toString())
            }
        } else if (obj is Map<*, *>) {
            for ((key, value) in obj) {
                // For example, the entry a=1 logs as "key:a  value:1".
                showLog(logLevel, tag, "key:" + key + "  value:" + value)
            }
        } else {
            if (obj is String) {
                showLog(logLevel, tag, obj)
            } else {
                showLog(logLevel, tag, obj.toString())
            }
        }
    }

    private fun showLog(logLevel: Int, tag: String?, msg: String) {
        var _msg = msg
        // The prefix is added only for a non-empty tag. For example, tag "Net" with msg "ok" gives
        // "Net -> ok".
        if (tag != null && tag.isNotEmpty()) {
            _msg = "$tag -> $msg"
        }

        // The value 8 lies outside the android.util.Log priorities (2 to 7), so it cannot clash
        // with them. Any level not listed here is dropped with no output.
        // Logging waits while LogUtils.init swaps the log adapters on another thread.
        synchronized(LogUtils::class.java) { when (logLevel) {
            // 8 = Json输出级别
            8 -> Logger.json(_msg)
            android.util.Log.VERBOSE -> Logger.v(_msg)
            android.util.Log.DEBUG -> Logger.d(_msg)
            android.util.Log.INFO -> Logger.i(_msg)
            android.util.Log.WARN -> Logger.w(_msg)
            android.util.Log.ERROR -> Logger.e(_msg)
        } }
    }
}
