/*
 * Uploads clock-in images and videos to OSS storage and removes or aborts them there, running each
 * RxJava call on an IO thread and handling results on the main thread. Images go through a
 * one-shot upload, and the local file is deleted after success. Videos use a resumable upload
 * whose Disposable is kept in updateDisposableTask, so a new video upload or a stop first cancels
 * the running one. ossSendVideo records the object key and file name it used, and stopUploadFile
 * reads them back to abort that same multipart upload, so a stop is meant to follow a send. Object
 * keys take the form prefix/yyyy/MM/dd/Android, with a file name made of the suffix, a random UUID
 * and the file extension.
 */
package diyi.book.clockIN

import android.annotation.SuppressLint
import android.content.Context

import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.extension.getFileExtension
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.Logger
import com.brirafen.tools.utils.StringUtil
import com.brirafen.tools.utils.UserUtils

import core.oss.tools.OssLubanImageUploadUtil
import core.oss.tools.OssResumeUploadHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import jalrorix.commonlib.event.OssEvent
import jalrorix.commonlib.model.OssModuleUploadBaseModel

object ResumableUploadHelper {

    private const val TAG = "ResumableUploadHelper"

    /**
     * Holds only the video upload subscription; the image upload, delete and abort subscriptions
     * are never stored here.
     */
    var updateDisposableTask: Disposable? = null

    /**
     * Set by ossSendVideo and read by stopUploadFile, and never cleared, so a later stop with no
     * new send reuses the last video's values.
     */
    private var lastVideoObjKeyName: String? = null

    private var lastVideoFileName: String? = null

    val OBJ_KEY_VIDEOS = "sdk/videos/dy_clockin"

    val OBJ_KEY_IMAGES = "sdk/imgs/dy_clockin"

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; no method in this object reads it.
     */
    val FILE_MAX = 50L * 1024L * 1024L

    /**
     * 停止当前上传任务
     */
    fun cancelDisposable() {
        // Disposes and nulls the field only while the task is still live; an already disposed task
        // stays referenced.
        updateDisposableTask?.let { task ->
            if (!task.isDisposed) {
                updateDisposableTask?.dispose()
                updateDisposableTask = null
            }
        }
    }

    /**
     * 按路径中对象前缀之后的部分删除OSS上的文件
     */
    fun deleteFile(path: String, isVideo: Boolean) {
        if (!StringUtil.stringIsNotEmpty(path)) {
            return
        }
        val objKey = if (isVideo) {
            OBJ_KEY_VIDEOS
        } else {
            OBJ_KEY_IMAGES
        }
        if (!path.contains(objKey)) {
            return
        }
        // For the path "x/sdk/imgs/dy_clockin/a/b.jpg", split gives ["x/", "/a/b.jpg"], so the key
        // is "/a/b.jpg". Only the second piece is used, so any text after a repeated prefix is
        // dropped.
        val split = path.split(objKey)
        val key = if (split.size > 1) split[1] else ""
        if (!StringUtil.stringIsNotEmpty(key)) {
            return
        }
        // The subscription is not kept, so this delete cannot be cancelled, and a failure is only
        // logged.
        OssResumeUploadHelper.uploadFileToDelete(ActivityUtil.requireApplication(), objKey, key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    Logger.e("deleteFile ==upload==success=netUrl==")
                }
            ) { throwable ->
                if (throwable is Throwable) {
                    Logger.e("deleteFile 断点续传上传异常：" + throwable.message)
                } else {
                    Logger.e("deleteFile 断点续传上传异常：" + throwable)
                }
            }

    }

    /**
     * 上传图片
     */
    @SuppressLint("CheckResult")
    fun ossSendImage(
        path: String, objKeySuffix: String?,
        failCallback: (() -> Unit)? = {},
        successCallback: ((String) -> Unit)?
    ) {

        // An empty path or a missing file returns silently, and neither callback is called.
        if (!StringUtil.stringIsNotEmpty(path)) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        com.jalrorix.util.Utils.getUserId()
        // A null objKeySuffix becomes the text "null" in the template. The extension is appended
        // straight after the UUID, with no separator added here.
        val fileName = "${objKeySuffix}${UUID.randomUUID()}${file.getFileExtension()}"
        // The date uses slashes, so each day becomes its own folder level under the prefix.
        val time = SimpleDateFormat("yyyy/MM/dd", java.util.Locale.CHINA).format(Date())
        val objKeyName = "${OBJ_KEY_IMAGES}/${time}/Android"
        CommonLogger.commonLogger("ossSendImage------->", path)
        OssLubanImageUploadUtil.uploadFileToOss(
            ActivityUtil.requireApplication(), path,
            OssModuleUploadBaseModel(), objKeyName, fileName
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseModel: OssModuleUploadBaseModel ->
                Logger.e(" ossSendImage ==upload==success=netUrl==" + baseModel.netUrl)
                // The local source file is removed only on success; after a failure it stays on
                // disk.
                if (file.exists()) file.delete()
                if (successCallback != null) {
                    val answer = baseModel.netUrl
                    successCallback(answer);
                }
            })
            { throwable: Throwable ->
                if (failCallback != null) {
                    failCallback()
                }
                Logger.e("ossSendImage 图片上传异常：" + throwable.message)
            }
    }

    /**
     * 上传视频文件
     */
    @SuppressLint("CheckResult")
    fun ossSendVideo(
        path: String, objKeySuffix: String?, context: Context,
        failCallback: (() -> Unit)?,
        progressCallback: ((currentValue: Long, totalValue: Long) -> Unit)?,
        successCallback: ((String) -> Unit)?
    ) {
        if (!StringUtil.stringIsNotEmpty(path)) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        com.jalrorix.util.Utils.getUserId()
        CommonLogger.commonLogger("ossSendVideo------->", path)
        // Any earlier video upload is cancelled before the new one starts, so only one video
        // subscription is tracked at a time.
        cancelDisposable()
        val fileName = "${objKeySuffix}${UUID.randomUUID()}${file.getFileExtension()}"
        val time = SimpleDateFormat("yyyy/MM/dd", java.util.Locale.CHINA).format(Date())
        val objKeyName = "${OBJ_KEY_VIDEOS}/${time}/Android"
        // The names are saved before the upload starts, so a stop issued during the upload targets
        // this object.
        lastVideoObjKeyName = objKeyName
        lastVideoFileName = fileName
        updateDisposableTask =
            OssResumeUploadHelper.uploadFileToResumeOss(
                ActivityUtil.requireApplication(), path,
                OssModuleUploadBaseModel(), objKeyName, fileName
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseModel: OssModuleUploadBaseModel ->
                    Logger.e("ossSendVideo ==upload==success=netUrl==" + baseModel.netUrl)
                    // The stream emits several events. PROGRESS events feed progressCallback and a
                    // RESULT event delivers the URL, and the success log runs for every event.
                    if (baseModel.type == OssEvent.OssEventType.RESULT) {
                        if (successCallback != null) {
                            val answer = baseModel.netUrl
                            successCallback(answer);
                        }
                    } else {
                        if (baseModel.type == OssEvent.OssEventType.PROGRESS) {
                            if (progressCallback != null) {
                                progressCallback(baseModel.current, baseModel.total);
                            }
                        }
                    }

                }) { throwable: Throwable ->
                    if (throwable.message != "1001") {
                        Logger.e("ossSendVideo zipAlreadyImage---->" + throwable)
                        Logger.e("ossSendVideo 错题上传异常：" + throwable.message)
                    }
                    if (failCallback != null) {
                        failCallback()
                    }
                    Logger.e("ossSendVideo 断点续传上传异常：" + throwable.message)
                }

    }

    /**
     * 停止上传，中止OSS上的分片上传
     */
    fun stopUploadFile(path: String, objKeySuffix: String?) {
        if (!StringUtil.stringIsNotEmpty(path)) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        // The local subscription is cancelled before the multipart upload is aborted on the
        // server.
        cancelDisposable()
        com.jalrorix.util.Utils.getUserId()
        // If no video has been sent, this falls back to a fresh random name and today's folder.
        val fileName = lastVideoFileName ?: "${objKeySuffix}${UUID.randomUUID()}${file.getFileExtension()}"
        val time = SimpleDateFormat("yyyy/MM/dd", java.util.Locale.CHINA).format(Date())
        val objKeyName = lastVideoObjKeyName ?: "${OBJ_KEY_VIDEOS}/${time}/Android"
        CommonLogger.commonLogger("stopUploadFile fileName $fileName ")
        // The upload id is read from shared state in OssResumeUploadHelper, not from anything
        // stored in this object.
        OssResumeUploadHelper.uploadFileToResumeOssAbortMultipart(
            ActivityUtil.requireApplication(),
            OssResumeUploadHelper.uploadId, objKeyName, fileName
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    Logger.e("stopUploadFile ==upload==success=netUrl==")
                }
            ) { throwable ->
                if (throwable is Throwable) {
                    Logger.e("stopUploadFile 断点续传上传异常：" + throwable.message)
                } else {
                    Logger.e("stopUploadFile 断点续传上传异常：" + throwable)
                }
            }

    }
}
