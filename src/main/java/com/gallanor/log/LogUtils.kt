/*
 * A process-wide logging front end over the orhanobut Logger. init must run first, since v,
 * getLogPath and getLogFiles read the lateinit sLogConfig and throw before it is set. init clears
 * Logger's adapters, prunes old files in the log directory, then adds a pretty console adapter and
 * a disk adapter that writes through TxtLoggerStrategy on its own HandlerThread. Every level
 * method and alias forwards to the one LogImpl in logStrategy, which flattens the object and calls
 * Logger.
 */
package com.gallanor.log

import android.os.HandlerThread
import com.gallanor.log.bean.LogConfig
import com.gallanor.log.bean.LogDataEntity
import com.gallanor.log.itf.LogStrategy
import com.gallanor.log.utils.LogToFile
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.gallanor.logger.TxtLoggerStrategy
import java.io.File

/**
 * 日志
 * 开发者能够自己设置默认Tag
 * 开发者能够自定义传入Tag
 * 日志记录方法调用栈
 * 格式化各种数据结构
 * 自定义核心库
 * 日志保存到文件
 */
object LogUtils {
    /**
     * Replaced by each init call, which then rebuilds both adapters from the new values.
     */
    lateinit var sLogConfig: LogConfig
    val logStrategy: LogStrategy = LogImpl()
    private var writerThread: HandlerThread? = null

    @JvmStatic
    @Synchronized
    fun init(config: LogConfig) {
        sLogConfig = config
        LogToFile.setConfig(sLogConfig)
        // Clearing first keeps one console and one disk adapter after a repeated init, but
        // anything logged during pruning, such as the empty-directory error, is sent while no
        // adapter is installed.
        Logger.clearLogAdapters()
        val saveTime = sLogConfig.saveTime
        // A negative saveTime skips pruning. With the 48-hour default of 172,800,000 ms, a file
        // changed 50 hours ago (180,000,000 ms) is deleted; one changed exactly 48 hours ago is
        // kept.
        if (saveTime >= 0) {
            getLogFiles()?.forEach {
                if (isDelete(it.lastModified, saveTime)) {
                    // Any entry in the directory is a candidate, not only log files, and delete's
                    // Boolean result is ignored, so an entry that can't be removed stays silently.
                    File(it.filePath).delete()
                }
            }
        }
        outputConfig()
        saveLogConfig()
    }

    /**
     * 默认打印出config设置的参数
     */
    private fun outputConfig() {
        val formatStrategy: PrettyFormatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(sLogConfig.threadInfo)
            .methodCount(sLogConfig.methodCount)
            .methodOffset(sLogConfig.methodOffset)
            .tag(sLogConfig.tag)
            .build()
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    /**
     * 保存日志
     */
    private fun saveLogConfig() {
        val path = getLogPath()
        // Each init stops the previous writer thread and starts a new one named after the log path.
        writerThread?.quitSafely()
        val handlerThread =
            HandlerThread("AndroidFileLogger.$path")
        handlerThread.start()
        writerThread = handlerThread
        // The handler gets the new thread's looper, the path and maxBytes, 10,485,760 by default,
        // so the messages it handles run on that thread.
        val handler: TxtLoggerStrategy.WriteHandler =
            TxtLoggerStrategy.WriteHandler(
                handlerThread.looper, path, sLogConfig.maxBytes
            )
        val strategyTxt = TxtLoggerStrategy(handler, sLogConfig.level)
        val formatStrategy = CsvFormatStrategy.newBuilder()
            .logStrategy(strategyTxt)
            .tag(sLogConfig.tag)
            .build()
        Logger.addLogAdapter(DiskLogAdapter(formatStrategy))
    }

    @JvmStatic
    fun getLogPath(): String {
        return sLogConfig.logPath
    }

    @JvmStatic
    fun getLogFiles(): List<LogDataEntity>? {
        return getLogFiles(sLogConfig.logPath)
    }

    private fun getLogFiles(path: String): List<LogDataEntity>? {
        // listFiles is null when the path is missing, isn't a directory or can't be read; an
        // existing empty directory yields an empty list instead.
        val listFiles = File(path).listFiles()
        if (listFiles == null) {
            e("空目录")
            return null
        }
        val dataList = ArrayList<LogDataEntity>()
        for (file in listFiles) {
            // File.lastModified gives 0 if the entry vanished or can't be read, so init then
            // treats it as old enough to delete.
            dataList.add(LogDataEntity(file.lastModified(), file.absolutePath))
        }
        return dataList
    }

    private fun isDelete(createTime: Long, saveTime: Long): Boolean {
        val current = System.currentTimeMillis()
        return current - createTime > saveTime
    }

    /**
     * Json格式日志输出
     *
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun json(obj: Any?) {
        // LogImpl sends this at its private level 8 to Logger.json with no tag prefix; a
        // collection becomes one entry per element.
        logStrategy.json(obj)
    }

    /**
     * Verbose日志
     *
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun v(obj: Any?) {
        // Only this one-argument form prefixes the configured tag: with tag App, v("x") logs "App
        // -> x" while d("x") logs just "x".
        logStrategy.v(obj)
    }

    /**
     * Verbose日志（带TAG）
     *
     * @param tag 自定义TAG
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun v(tag: String?, obj: Any?) {
        logStrategy.v(tag, obj)
    }

    /**
     * Debug日志
     *
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun d(obj: Any?) {
        logStrategy.d(obj)
    }

    /**
     * 公开方法
     *
     *
     * Debug日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun d(tag: String?, obj: Any?) {
        logStrategy.d(tag, obj)
    }

    /**
     * Info日志
     *
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun i(obj: Any?) {
        logStrategy.i(obj)
    }

    /**
     * Info日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun i(tag: String?, obj: Any?) {
        logStrategy.i(tag, obj)
    }

    /**
     * Warn日志
     *
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun w(obj: Any?) {
        logStrategy.w(obj)
    }

    /**
     * Warn日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun w(tag: String?, obj: Any?) {
        logStrategy.w(tag, obj)
    }

    /**
     * Error日志
     *
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun e(obj: Any?) {
        // A Map becomes one entry per pair, as key:k  value:v; a null obj logs nothing.
        logStrategy.e(obj)
    }

    /**
     * Error日志（带TAG）
     *
     * @param tag 日志标签
     * @param obj 日志输出内容
     */
    @JvmStatic
    fun e(tag: String?, obj: Any?) {
        logStrategy.e(tag, obj)
    }

    // The same levels under the other names that callers use.
    @JvmStatic fun debug(obj: Any?) = d(obj)
    @JvmStatic fun debug(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun log(obj: Any?) = d(obj)
    @JvmStatic fun log(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun print(obj: Any?) = d(obj)
    @JvmStatic fun print(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun logMessage(obj: Any?) = d(obj)
    @JvmStatic fun logMessage(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun trace(obj: Any?) = d(obj)
    @JvmStatic fun trace(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun logWithTag(obj: Any?) = d(obj)
    @JvmStatic fun logWithTag(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun printWithTag(obj: Any?) = d(obj)
    @JvmStatic fun printWithTag(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun debugWithTag(obj: Any?) = d(obj)
    @JvmStatic fun debugWithTag(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun logTagged(obj: Any?) = d(obj)
    @JvmStatic fun logTagged(tag: String?, obj: Any?) = d(tag, obj)
    @JvmStatic fun info(obj: Any?) = i(obj)
    @JvmStatic fun info(tag: String?, obj: Any?) = i(tag, obj)
    @JvmStatic fun logInfo(obj: Any?) = i(obj)
    @JvmStatic fun logInfo(tag: String?, obj: Any?) = i(tag, obj)
    @JvmStatic fun warn(obj: Any?) = w(obj)
    @JvmStatic fun warn(tag: String?, obj: Any?) = w(tag, obj)
    /**
     * logDetail and logTrace also reach v, so their one-argument forms carry the configured tag;
     * trace goes to d instead.
     */
    @JvmStatic fun verbose(obj: Any?) = v(obj)
    @JvmStatic fun verbose(tag: String?, obj: Any?) = v(tag, obj)
    @JvmStatic fun logVerbose(obj: Any?) = v(obj)
    @JvmStatic fun logVerbose(tag: String?, obj: Any?) = v(tag, obj)
    @JvmStatic fun logDetail(obj: Any?) = v(obj)
    @JvmStatic fun logDetail(tag: String?, obj: Any?) = v(tag, obj)
    @JvmStatic fun logTrace(obj: Any?) = v(obj)
    @JvmStatic fun logTrace(tag: String?, obj: Any?) = v(tag, obj)
    @JvmStatic fun error(obj: Any?) = e(obj)
    @JvmStatic fun error(tag: String?, obj: Any?) = e(tag, obj)
    @JvmStatic fun logError(obj: Any?) = e(obj)
    @JvmStatic fun logError(tag: String?, obj: Any?) = e(tag, obj)
    @JvmStatic fun printError(obj: Any?) = e(obj)
    @JvmStatic fun printError(tag: String?, obj: Any?) = e(tag, obj)
}
