/*
 * Builds log messages from a fixed label, an optional name (class, method, click, branch or
 * request path) and the passed arguments, then passes each message to LogUtil.log under TAG with
 * null as the second argument. Every vararg method first renders its arguments with
 * Arrays.toString, so they appear bracketed and comma-separated, and null entries print as null.
 * The object keeps no state, so calls may come in any order.
 */
package com.jalrorix.util

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

@SuppressLint("SimpleDateFormat")
object CommonLogger {

     fun classEnter(className : String) {
        LogUtil.log(TAG, null, "进入类-->$className")
    }

     fun classExit(className : String) {
        LogUtil.log(TAG, null, "退出类-->$className")
    }

     fun classEnterArgs(className : String,vararg arg: String?) {
         // The local val shadows the vararg array. For example, classEnterArgs("Main", "a", null)
         // logs Main followed by [a, null], and a call with no arguments shows [].
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "进入类-->$className,参数-->$arg")
    }

     fun functionEnter(functionName : String,vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "执行方法-->$functionName,参数-->$arg")
    }

     fun userClick(clickName: String,vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "点击事件 $clickName ，参数-->$arg")
    }

     fun ifExecute(vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "if执行-->$arg")
    }

     fun elseExecute(vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "else执行-->$arg")
    }

     fun whenExecute(name: String, vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "when语句 $name 执行，数据-->$arg")
    }

     fun functionExecute(vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "函数执行过程-->$arg")
    }

     fun commonLogger(vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "---->$arg")
    }

     fun exceptionCatch(vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "异常捕获-->$arg")
    }

     fun netRequest(path: String,vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "Request请求地址--> $path，网络请求入参-->$arg")
    }

     fun netResponse(path: String,vararg arg : String?) {
         val arg: String = Arrays.toString(arg)
         LogUtil.log(TAG, null, "Response请求地址--> $path，网络请求响应-->$arg")
    }

     fun stackTraceElement(vararg arg: String?) {
         val builder: StringBuilder = StringBuilder()
         val arg: String = Arrays.toString(arg)
         builder.append(arg)
         // No separator is added here, so the eight-digit date follows straight after the closing
         // bracket of the arguments.
         builder.append(dateCurrentFormat())
         builder.append("\n")
         // The stack starts with the frames of getStackTrace and of this method, so the caller's
         // frames come after them, one per line.
         for (itemInfo in Thread.currentThread().stackTrace) {
             builder.append(itemInfo.toString())
             builder.append("\n")
         }
         LogUtil.log(TAG, null, "---->$builder")
    }

     /**
      * A new formatter is built on each call, using the default locale and time zone; yyyyMMdd
      * gives eight digits with no separators.
      */
     fun dateCurrentFormat() : String? {
        val currentTime : Long = System.currentTimeMillis()
        return SimpleDateFormat("yyyyMMdd").format(Date(currentTime))
    }

    const val TAG = "CommonLogger"
}
