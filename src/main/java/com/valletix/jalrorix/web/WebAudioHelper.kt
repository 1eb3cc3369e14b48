/*
 * Translates page commands into calls on the shared EvalManager speech evaluation engine. init
 * builds the engine and installs a callback that turns engine events into maps with a result_type
 * key, sent through the supplied function. start_eval_engine checks the record permission, then
 * starts evaluation with a timeout computed from the content. end_eval_engine notifies the
 * callback and stops the engine. init has to run first, because the start and end commands use the
 * engine and callback it stores on the singleton.
 */
package com.valletix.jalrorix.web

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.brirafen.core_evaluation.EvalCallback
import com.brirafen.core_evaluation.EvalListenerAdapter
import com.brirafen.core_evaluation.EvalManager
import com.brirafen.core_evaluation.EvaluationTools
import com.brirafen.core_evaluation.bean.AudioEvaluationBean
import com.brirafen.core_evaluation.bean.EvalResult
import com.brirafen.core_evaluation.chivox.EvaluationUtil
import com.brirafen.core_evaluation.engine.EvalEngine
import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.PermissionUtil
import com.brirafen.tools.utils.StringUtil
import com.brirafen.tools.utils.getJsonObjectOrNull
import com.brirafen.tools.utils.getStringOrEmpty
import com.google.gson.JsonObject

/**
 * 注册录音功能
 */
object WebAudioHelper {

    const val TAG = "WebAudioHelper"


    /**
     * 获取音频时长
     * @param url
     * @return 音频时长
     */
    private fun getAudioTime(url: String): Double {
        // Returns 0.0 for an empty path, missing duration metadata or any retriever error. The
        // retriever is released in every case.
        if (TextUtils.isEmpty(url)) {
            return 0.0
        }
        val path = if (url.startsWith("file://")) {
            url.replace("file://", "")
        } else {
            url
        }
        val mmr = MediaMetadataRetriever()
        val duration = try {
            mmr.setDataSource(path)
            val durationStr =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: return 0.0
            durationStr.toInt()
        } catch (ex: Exception) {
            "------getAudioTime---exception------msg:" + ex.message
            return 0.0
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }
        // The metadata is in milliseconds, so 2500 becomes 2.5 seconds.
        return (duration / 1000.0)
    }

    /**
     * 结束评测引擎
     * command = end_eval_engine
     */
    fun command_end_eval_engine(jsonObject: JsonObject) {
        val instance = EvalManager.getInstance()
        // The callback is told about the stop before the engine stops. Without init, no callback
        // exists and only the engine call runs.
        if (null != instance.callback) {
            instance.callback.onStop()
        }
        instance.isRecording = true
        instance.engine.stopEval()
    }

    /**
     * 开始评测引擎
     *
     * command = start_eval_engine
     */
    fun command_start_eval_engine(
        jsonObject: JsonObject,
        activity: Activity
    ) {
        // Without the record permission, a request is made and evaluation starts only from the
        // granted callback. A refusal starts nothing.
        if (PermissionUtil.checkPermission(android.Manifest.permission.RECORD_AUDIO)) {
            commandStartEvalEngineInvoke(jsonObject)
        } else {
            PermissionUtil.requestPermission(
                activity,
                object : PermissionUtil.GrantedCallback {
                    override fun action() {
                        commandStartEvalEngineInvoke(jsonObject)
                    }
                },
                android.Manifest.permission.RECORD_AUDIO
            )
        }
    }

    /**
     * Requires a params object, since a missing one throws. The content is stored on the singleton
     * before the timeout is derived from it.
     */
    private fun commandStartEvalEngineInvoke(jsonObject: JsonObject) {
        val params = jsonObject["params"].asJsonObject
        val content = params.getStringOrEmpty("content")
        val bean = AudioEvaluationBean()
        bean.content = content
        val instance = EvalManager.getInstance()
        instance.content = bean.content
        // Falls back to the evalText that init stored from the page's type.
        val evalType =
            if (TextUtils.isEmpty(bean.type)) instance.evalText else bean.type
        val text = instance.content
        val time = EvaluationTools.calculateTimeoutMillis(text,0,false,evalType);
        if (null != instance.callback) {
            // The callback receives the timeout in milliseconds. onStart in init sends it in whole
            // seconds, e.g. 15000 becomes 15.
            instance.callback.onStart(time)
        }
        instance.engine.startEval(text, null, time, "")
        instance.isRecording = false
        instance.isEvaluating = false
    }

    /**
     * 销毁评测引擎
     *
     * command = destory_eval_engine
     */
    fun command_destory_eval_engine(jsonObject: JsonObject) {
        val instance = EvalManager.getInstance()
    }

    /**
     * 初始化引擎
     *
     * "params":{
    "content":"content",//评测内容
    "type":"paragraph",//评测类型，无法根据coreType判断时使用
    "coreType":"en.sent.score",//coretype，英文句子或单词是phrases，中文词语是word_cn
    "enginetype":"online_xs",//引擎类型，不传默认offline_xs
    "activityid":"activityid"//用户id
    }
     */
    fun init(context: Context, jsonObject: JsonObject,sendMessageCommandCallBack: ((HashMap<String, Any>) -> Unit)? = null) {
        // A missing params object leaves every field null.
        val type = jsonObject.getJsonObjectOrNull("params")?.getStringOrEmpty("type")
        val coreType = jsonObject.getJsonObjectOrNull("params")?.getStringOrEmpty("coreType")
        val enginetype = jsonObject.getJsonObjectOrNull("params")?.getStringOrEmpty("enginetype")
        val content = jsonObject.getJsonObjectOrNull("params")?.getStringOrEmpty("content")
        val userid = jsonObject.getJsonObjectOrNull("params")?.getStringOrEmpty("activityid")
        val bean = AudioEvaluationBean()
        bean.type = type
        bean.coreType = coreType
        bean.enginetype = enginetype
        bean.content = content
        bean.userid = userid
        val instance = EvalManager.getInstance()
        // Each handler builds a fresh map and passes it to sendMessageCommandCallBack. When no
        // function was supplied, events are dropped.
        instance.callback = object : EvalCallback {
            override fun onStart(time: Long) {
                "---------onStart----------time:${time / 1000}"
                val sendStatus = HashMap<String, Any>()
                sendStatus["result_type"] = "start_eval"
                sendStatus["status"] = 1
                sendStatus["state"] = true
                sendStatus["eval_duration"] = time / 1000
                sendMessageCommandCallBack?.invoke(sendStatus)
            }

            fun onEvalDuration(time: Long) {

                val sendStatus = HashMap<String, Any>()
                sendStatus["result_type"] = "eval_duration"
                sendStatus["duration"] = time / 1000
                if (null != sendMessageCommandCallBack) {
                    sendMessageCommandCallBack?.invoke(sendStatus)
                }
            }

            override fun onResult(result: EvalResult) {
                "---------onResult----------$result"
                // Results without a local audio path are not sent at all.
                if (StringUtil.stringIsNotEmpty(result.localpath)) {
                    val sendResult = HashMap<String, Any>()
                    sendResult["result_type"] = "success"
                    result.flutter_localpath = result.localpath
                    result.audio_duration = getAudioTime(result.localpath)
                    sendResult["data"] = result
                    // The round trip through Gson turns the EvalResult inside the map into plain
                    // maps and values.
                    val map = GsonUtil.parseJsonString(
                        GsonUtil.createGsonString(sendResult),
                        HashMap::class.java
                    )
                    map?.let {
                        if (null != sendMessageCommandCallBack) {
                            sendMessageCommandCallBack?.invoke(it as HashMap<String, Any>)
                        }
                    }
                }
            }

            override fun onStop() {
                val sendStatus = HashMap<String, Any>()
                sendStatus["result_type"] = "end_eval"
                sendStatus["status"] = 1
                sendMessageCommandCallBack?.invoke(sendStatus)
            }

            override fun onCancel() {
                val sendStatus = HashMap<String, Any>()
                sendStatus["result_type"] = "cancel"
                sendMessageCommandCallBack?.invoke(sendStatus)
            }

            override fun onInitResult(success: Boolean) {
                "---------onInitResult----------success:$success"
                val sendStatus = HashMap<String, Any>()
                if (success) {
                    sendStatus["result_type"] = "engine_init_success"
                } else {
                    sendStatus["result_type"] = "exception"
                }
                sendMessageCommandCallBack?.invoke(sendStatus)
            }
        }
        instance.content = bean.content
        instance.evalText = bean.type
        val evalListener = EvalListenerAdapter(instance, bean)
        // Business type 2 always means word. Otherwise the coreType prefix decides: en.sent.score
        // gives phrases, another en type without sent or word gives paragraph, a cn type
        // containing word gives word_cn, and other cn content gives raw_cn or phrases_cn. Any
        // other coreType leaves the value null.
        var evalType: String? = null
        if (2 == bean.businessType) {
            evalType = "word"
        } else {
            if (!TextUtils.isEmpty(bean.coreType)) {
                if (bean.coreType.startsWith("en")) {
                    if (bean.coreType.contains("sent") || bean.coreType.contains("word")) {
                        evalType = "phrases"
                    } else {
                        evalType = "paragraph"
                    }
                } else if (bean.coreType.startsWith("cn")) {
                    if (bean.coreType.contains("word")) {
                        evalType = "word_cn"
                    } else {
                        if (EvaluationUtil.isRaw(bean.content)) {
                            evalType = "raw_cn"
                        } else {
                            evalType = "phrases_cn"
                        }
                    }
                }
            }
        }
        // No match falls back to the page's type.
        if (evalType == null) {
            evalType = bean.type
        }
        // An empty engine type defaults to offline_xs.
        val type1 = if (TextUtils.isEmpty(bean.enginetype)) "offline_xs" else bean.enginetype
        // An empty result keeps whatever evalType the singleton had from an earlier init.
        if (!TextUtils.isEmpty(evalType)) {
            instance.evalType = evalType
        }
        // Failures are printed and reported through onInitResult(false). If the constructor
        // throws, instance.engine keeps its previous value.
        try {
            instance.engine = EvalEngine(type1)
            instance.engine.initEngine(context, instance.evalType, bean.userid, evalListener)
        } catch (e: Exception) {
            e.printStackTrace()
            instance.callback.onInitResult(false)
        }
    }
}
