/*
 * Bridges the record widget's events to the page and the audio scorer. Start, stop and cancel send
 * a dy_eval_status command as JSON through the fragment's appJS, then call into the activity's
 * scoring methods. Stop and cancel also show a loading message. Widget height changes are
 * forwarded the same way. A finished evaluation is uploaded through the activity's
 * audioFileUploadHelper, and the result JSON is then pushed to the page whether or not the upload
 * succeeds.
 */
package com.valletix.jalrorix.web

import android.net.Uri
import android.util.Log
import com.brirafen.core_evaluation.bean.EvalResult
import com.google.gson.Gson
import com.jalrorix.commonlib.fragment.AbsFragment
import com.jalrorix.commonlib.model.CmdAudioScore
import com.jalrorix.commonlib.view.RecordViewContainer
import com.jalrorix.util.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class SimpleWebViewActivityRecordCallback(
    val activity: SimpleWebViewActivity,
    val fragment: AbsFragment,
    val score: CmdAudioScore
) : RecordViewContainer.RecordCallback {

    /**
     * The flag is stored before the engine is cancelled, so the activity can tell a user cancel
     * from a silent one when the result comes back.
     */
    override fun cancel(showtoast: Boolean) { //点击了取消,重新录制
        activity.userCanceled = showtoast
        fragment.showLoading("正在处理...")
        var map = java.util.HashMap<String, String>()
        map.put("command", "dy_eval_status")
        map.put("status", "stop")
        fragment.appJS(Gson().toJson(map))
        //取消发送音频结果
        (activity).cancelEngine()
    }

    /**
     * The height goes out as a number, e.g. {"command":"postwidgetheight","height":320}.
     */
    override fun onSizeChanged(size: Int) {
        var map = java.util.HashMap<String, Any>()
        map.put("command", "postwidgetheight")
        map.put("height", size)
        fragment.appJS(Gson().toJson(map))
    }

    /**
     * The page is told about the start first. The cancel flag from any earlier attempt is reset
     * before scoring begins.
     */
    override fun start() {
        var map = java.util.HashMap<String, String>()
        map.put("command", "dy_eval_status")
        map.put("status", "start")
        fragment.appJS(Gson().toJson(map))
        activity.userCanceled = false
        activity.onStartAudioScore(score)
    }

    override fun stop() {
        fragment.showLoading("正在处理...")
        var map = java.util.HashMap<String, String>()
        map.put("command", "dy_eval_status")
        map.put("status", "stop")
        fragment.appJS(Gson().toJson(map))
        activity.onStopAudioScore()
    }

    /**
     * Does nothing when the activity has no upload helper, or when the local file cannot be
     * resolved or does not exist. In those cases the listener below is never called.
     */
    override fun uploadEvalResult(result: EvalResult, userid: Int) {
        val HOME_TAG = "SimpleWebViewActivity"
        if (activity.audioFileUploadHelper != null) {
            val localPath = result.localpath

            // Both branches send the whole result to the page. Only success replaces audiopath
            // with the uploaded path first, so a failed upload reports whatever audiopath the
            // result already had.
            val callback = object : FileUploadHelper.UploadListener {
                override fun onSuccess(audiopath: String) {
                    LogUtil.log(HOME_TAG, Log.VERBOSE, "uploadEvalResult onUploadSuccess")
                    result.audiopath = audiopath
                    result?.let {
                        val json = Gson().toJson(result)
                        fragment.appJS(json)
                        return
                    }
                    LogUtil.error(HOME_TAG, null, "Failed to appJS,result is null!!!")

                }

                override fun onFailure(errmsg: String?) {
                    LogUtil.log(
                        HOME_TAG,
                        Log.VERBOSE,
                        "uploadEvalResult onUploadFail,error : " + errmsg
                    )
                    result?.let {
                        val json = Gson().toJson(result)
                        fragment.appJS(json)
                        return
                    }
                    LogUtil.error(HOME_TAG, null, "Failed to appJS,result is null!!!")

                }
            }

            val params = java.util.HashMap<String, String>()
            // Passed to the token request as objectKey, so the upload lands under this folder.
            val folderPath = "sdk/question_bank_eval"// 上传的路径
            params["objectKey"] = folderPath

            val filepath: String?
            try {
                val uri = Uri.parse(localPath)
                filepath = uri.path
            } catch (e: Exception) {
                LogUtil.error("FileUploadHelper", null, "Failed to upload,e:" + e.toString())
                return
            }
            val file = File(filepath)
            if (!file.exists()) {
                return
            }

            // Any upload still in flight is disposed and cleared before a new one is stored, so
            // only the latest subscription delivers to its consumers.
            if (null != activity.audioFileUploadHelper!!.disposable && !activity.audioFileUploadHelper!!.disposable.isDisposed()) {
                activity.audioFileUploadHelper!!.disposable.dispose()
                activity.audioFileUploadHelper!!.disposable = null
            }
            // The token request runs on the io scheduler and feeds the object key and upload
            // steps. The result, error and completion consumers run on the main thread, and the
            // error and completion consumers hold the listener above.
            activity.audioFileUploadHelper!!.disposable =
                jalrorix.oss.OssTokenCache.getInstance().getDyToken(params)
                    .subscribeOn(Schedulers.io())
                    .map(ObjectKeyFunction(activity.audioFileUploadHelper!!, file))
                    .flatMap(OssUploadFunction(activity.audioFileUploadHelper!!, activity))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        OssResultConsumer(activity.audioFileUploadHelper!!),
                        UploadErrorConsumer(
                            activity.audioFileUploadHelper!!,
                            params,
                            callback,
                            localPath
                        ),
                        UploadCompleteAction(
                            activity.audioFileUploadHelper!!,
                            callback
                        )
                    )
        }
    }
}
