/*
 * Drives one evaluation engine and enforces a time limit on each evaluation. initEvaluation must
 * run first to create the EvalEngine and store the evaluation type. startEvaluation then stops any
 * running session and computes a timeout from the text. It schedules a main-thread message that
 * stops the engine when it fires, picks evaluation and server types for the content, and starts
 * the engine on a new audio file. stopEvaluation and cancelEvaluationTimeOut drop the pending
 * timeout.
 */
package com.brirafen.core_evaluation

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.Toast

import com.brirafen.core_evaluation.EvaluationTools.EVAL_TYPE_SENT_CN
import com.brirafen.core_evaluation.chivox.EvaluationUtil
import com.brirafen.core_evaluation.engine.EvalEngine
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.net.NetworkUtil
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.FileUtil
import com.brirafen.tools.utils.LOG

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlin.math.max
import kotlin.math.min

import jalrorix.sdk.SdkConfig;

/**
 * Description: 评测调解器
 */
class NewEvaluationMediator(
    private val evaluationCallback: EvalEngine.EvalListener?,
    private val evaluationUtil: EvaluationUtil?,
    private val isEnglishLesson: Boolean
) {
    private val TAG = "NewEvaluationMediator"
    private var engineStopped = false
    private var engineCanceled = false
    /**
     * Only initEvaluation sets this, not setEvalType, so the timeout formula follows the init type
     * even when startEvaluation switches the engine to raw_cn or word_alpha. While it is empty,
     * the English formula is used.
     */
    private var eval_type = ""

    /**
     * Holds the last computed timeout, which is the delay of the timeout message and the value of
     * maxEvaluationDuration, and stays 0 until calculateTimeoutMillis runs.
     */
    private var timeOutMillis = 0L

    private var voiceEngineContext: EvalEngine? = null

    /**
     * Each call names a new .wav file in the app cache directory after a random UUID, so sessions
     * do not overwrite each other's recordings.
     */
    private fun createAudioPath(): String {
        val timeStamp: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        val audioFile = File(
            FileUtil.getFileCacheDir(ActivityUtil.application),
            "_" + UUID.randomUUID() + ".wav"
        )
        return audioFile.absolutePath
    }

    private val MSG_EVAL_TIMEOUT = 1

    private val messageCallback = Handler.Callback { msg ->
        when (msg.what) {
            MSG_EVAL_TIMEOUT -> {
                stopEngine()
                true
            }
            else -> false
        }
    }

    /**
     * Bound to the main looper, so the timeout stop runs on the main thread whichever thread
     * scheduled it.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper(), messageCallback)

    /**
     * 计算评测超时时间
     */
    fun calculateTimeoutMillis(
        evaluationContent: String,
        defaultDuration: Long,
        timeNeedDouble: Boolean
    ): Long {
        val content = evaluationContent.replace("\n", " ")
        val maxTimeMillis: Long
        val minTimeMillis: Long
        val realTimeMillis: Long
        if (EVAL_TYPE_SENT_CN == eval_type) {//中文
            minTimeMillis = 2000L
            maxTimeMillis = 300000L
            // Example: 10 Chinese characters give 2000 + 10 × 500 = 7000 ms, and 10 English words
            // give 2500 + 10 × 1000 = 12500 ms.
            realTimeMillis =
                minTimeMillis + content.length * 500L
        } else {//英文
            minTimeMillis = 2500L
            maxTimeMillis = 120000L
            realTimeMillis =
                minTimeMillis + content.split(" ").size * 1000L
        }
        // defaultDuration + 2 acts as a floor and the type's maximum as a ceiling. Doubling
        // happens after the clamp, so an English timeout can reach 240000 ms.
        timeOutMillis = min(maxTimeMillis, max(realTimeMillis, defaultDuration + 2))
        if (timeNeedDouble) {
            timeOutMillis *= 2
        }
        if (SdkConfig.DEBUG) {
            Toast.makeText(
                ActivityUtil.application,
                "评测时长：${timeOutMillis / 1000.0}",
                Toast.LENGTH_SHORT
            ).show()
        }
        return timeOutMillis
    }

    /**
     * 初始化评测引擎
     */
    fun initEvaluation(evalType: String, engineType: String) {
        // An empty evalType keeps the previously stored type, and an empty engineType falls back
        // to offline_xs.
        if (!TextUtils.isEmpty(evalType)) {
            eval_type = evalType
        }
        var type = engineType
        if (TextUtils.isEmpty(type)) {
            type = "offline_xs"
        }
        // Failures are only logged. If the EvalEngine constructor throws, voiceEngineContext
        // keeps its previous value.
        try {
            voiceEngineContext = EvalEngine(type)
            ActivityUtil.application
            voiceEngineContext?.initEngine(
                ActivityUtil.application,
                eval_type,
                "12",
                evaluationCallback
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.e(e, "init engine failed")
        }
    }

    /**
     * Removing first leaves at most one pending timeout, counted from this call.
     */
    fun resetTimeoutMessage() {
        //移除之前的消息
        handler?.removeMessages(MSG_EVAL_TIMEOUT)
        //重新开始计时
        handler?.sendEmptyMessageDelayed(MSG_EVAL_TIMEOUT, timeOutMillis)
    }

    /**
     * 获取最大评测时长(单位：毫秒)
     */
    val maxEvaluationDuration: Long
        get() = timeOutMillis

    /**
     * 释放评测引擎（暂为空实现）
     */
    fun releaseEngine() {
    }

    /**
     * 设置评测类型
     */
    fun setEvalType(evalType: String?) {
        voiceEngineContext?.setEvalType(evalType)
    }

    fun setServerType(engineType: String) {
        // Online maps to 0, mixed maps to 2, and any other string, including offline_xs, maps to
        // 1.
        val serverType: Int = if ("online_xs" == engineType) {//在线
            0
        } else if ("mix_xs" == engineType) {//混合
            2
        } else {//离线
            1
        }
        voiceEngineContext?.setServerType(serverType)
    }

    fun startEngine(
        text: String?,
        timeOutMillis: Long,
        wavFilePath: String?,
        outputPhones: Boolean,
        coreType: String,
        mixedType: Int
    ) {
        startEngine(text, timeOutMillis, wavFilePath, false, false, 0, outputPhones, coreType, mixedType)
    }

    fun startEngine(
        text: String?,
        timeOutMillis: Long,
        wavFilePath: String?,
        useCustomEngine: Boolean,
        customAnalysis: Boolean,
        customRecordTimeout: Long,
        outputPhones: Boolean,
        coreType: String,
        mixedType: Int
    ) {
        voiceEngineContext?.startEval(text, wavFilePath, timeOutMillis, coreType)
        engineStopped = false
        engineCanceled = false
    }

    fun startEvaluation(
        evaluationContent: String,
        duration: Long,
        timeNeedDouble: Boolean = false,
        outputPhones: Boolean,
        coreType: String,
        mixedType: Int
    ) {
        // Stopping first also clears every handler message, so a timeout from an earlier session
        // cannot stop this one. Empty text returns only after that stop, leaving nothing running.
        stopEvaluation()
        if (TextUtils.isEmpty(evaluationContent)) {
            LOG.w(TAG, "startEvaluation evaluationContent is empty")
            return
        }
        calculateTimeoutMillis(
            evaluationContent,
            duration,
            timeNeedDouble
        )
        // This must follow calculateTimeoutMillis, because the delay it reads is the timeOutMillis
        // just stored.
        resetTimeoutMessage()
        //获取音频路径
        val audioPath = createAudioPath()
        //判断并替换alpha点阵
        var isAlpha = false
        var newEvaluationContent = evaluationContent
        if (isEnglishLesson) {
            // Content counts as alpha only when isAlpha accepts it and the replace-then-convert
            // chain yields non-empty text. Otherwise the original text is evaluated as an English
            // sentence.
            if (evaluationUtil != null) {
                val alpha = EvaluationUtil.isAlpha(evaluationContent)
                if (alpha) {
                    EvaluationUtil.updateSourceMap(evaluationContent)
                    val replace = evaluationUtil.replaceAlpha(evaluationContent)
                    val finalResult = evaluationUtil.convertAlpha(replace)
                    // 仅在转换成功时按 alpha 处理
                    if (!TextUtils.isEmpty(finalResult)) {
                        isAlpha = alpha
                        newEvaluationContent = finalResult
                    }
                }
            }
            if (isAlpha) {
                setEvalType("word_alpha")
                setServerType("online_xs")
            } else {
                setEvalType(EvaluationTools.EVAL_TYPE_SENT_EN)
                val netState = NetworkUtil.isNetworkConnected
                // When connected, the server type is set to mixed.
                if (!netState) {
                    setServerType("offline_xs")
                    CommonLogger.commonLogger(TAG, "设置离线")
                } else {
                    setServerType("mix_xs")
                    CommonLogger.commonLogger(TAG, "设置混合")
                }
            }
        } else {
            setServerType("online_xs")
            // Chinese lessons always use the online server, and isRaw chooses raw_cn instead of
            // phrases_cn.
            if (EvaluationUtil.isRaw(evaluationContent)) {
                setEvalType("raw_cn")
            } else {
                setEvalType(EvaluationTools.EVAL_TYPE_SENT_CN)
            }
        }
        LOG.i(TAG, "startEvaluation evaluationContent :$newEvaluationContent,timeOutMillis : $timeOutMillis,alpha : $isAlpha")
        // The engine receives 0 as its own timeout, so the limit here comes from the handler
        // message scheduled above.
        startEngine(
            newEvaluationContent,
            0L,
            audioPath,
            outputPhones,
            coreType,
            mixedType
        )
    }

    fun stopEngine() {
        engineStopped = true
        voiceEngineContext?.stopEval()
    }

    /**
     * 取消\停止评测\
     */
    fun stopEvaluation() {
        // removeCallbacksAndMessages(null) clears every pending message and callback on this
        // handler, not only the timeout.
        stopEngine()
        handler?.removeCallbacksAndMessages(null)
    }

    fun cancelEvaluationTimeOut() {
        // Unlike stopEvaluation, this leaves the engine running, drops only the timeout message
        // and calls the engine's cancelTimeout.
        handler?.removeMessages(MSG_EVAL_TIMEOUT)
        voiceEngineContext?.let { it.cancelTimeout() }
    }
}
