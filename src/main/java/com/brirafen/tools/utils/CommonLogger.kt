/*
 * Writes tagged, labelled trace messages. Each logging method sends one line through Logger.e
 * under the CommonLogger tag, with a fixed label naming the kind of event. Vararg arguments are
 * rendered by contentToString, so ("a", "b") appears as "[a, b]".
 */
package com.brirafen.tools.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 方便关键信息打印工具类
 */
object CommonLogger {
    const val TAG = "CommonLogger"

    fun classEnter(className: String) {
        Logger.e(TAG, "进入类-->$className")
    }

    fun classEnterArgs(className: String, vararg arg: String) {
        Logger.e(TAG, "进入类-->$className,参数-->${arg.contentToString()}")
    }

    fun classExit(className: String) {
        Logger.e(TAG, "退出类-->$className")
    }

    fun commonLogger(vararg arg: String) {
        Logger.e(TAG, "---->${arg.contentToString()}")
    }

    fun elseExecute(vararg arg: String) {
        Logger.e(TAG, "else执行-->${arg.contentToString()}")
    }

    fun exceptionCatch(vararg arg: String) {
        Logger.e(TAG, "异常捕获-->${arg.contentToString()}")
    }

    fun functionEnter(functionName: String, vararg arg: String) {
        Logger.e(TAG, "执行方法-->$functionName,参数-->${arg.contentToString()}")
    }

    fun functionExecute(vararg arg: String) {
        Logger.e(TAG, "函数执行过程-->${arg.contentToString()}")
    }

    fun ifExecute(vararg arg: String) {
        Logger.e(TAG, "if执行-->${arg.contentToString()}")
    }

    fun netRequest(path: String, vararg arg: String) {
        Logger.e(TAG, "Request请求地址--> $path，网络请求入参-->${arg.contentToString()}")
    }

    fun netResponse(path: String, vararg arg: String) {
        Logger.e(TAG, "Response请求地址--> $path，网络请求响应-->${arg.contentToString()}")
    }

    fun userClick(clickName: String, vararg arg: String) {
        Logger.e(TAG, "点击事件 $clickName ，参数-->${arg.contentToString()}")
    }

    fun whenExecute(name: String, vararg arg: String) {
        Logger.e(TAG, "when语句 $name 执行，数据-->${arg.contentToString()}")
    }

    @SuppressLint("SimpleDateFormat")
    fun dateCurrentFormat(): String? {
        val time = System.currentTimeMillis()
        val date = Date(time)
        return SimpleDateFormat("yyyyMMdd").format(date)
    }

    fun stackTraceElement(vararg arg: String) {
        val builder = StringBuilder()
        builder.append(arg.contentToString())
        // The date is appended directly after the closing bracket of the arguments, with no space
        // between them.
        builder.append(dateCurrentFormat())
        builder.append("\n")
        // The array holds the current thread's frames, including this method and its callers, and
        // each frame is printed on its own line.
        val stackTraceElements = Thread.currentThread().stackTrace
        for (stackTraceElement in stackTraceElements) {
            builder.append(stackTraceElement.toString())
            builder.append("\n")
        }
        Logger.e(TAG, "---->$builder")
    }
}
