/*
 * Uploads one local file to one of several storage back ends chosen by a ServiceType, after an
 * init call has stored the path, options and listener in mutable fields. upload first checks that
 * the file exists and ties cancellation to the owner's lifecycle. OSS then uploads directly, while
 * KS3, FDS and MI_FDS first request a presigned URL and upload to it from the success callback.
 * Results reach the caller only through the stored listener, and callbacks read the fields at the
 * time they run, so init must come before upload.
 */
package com.gallanor.htnetwork.utils.uploader

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.thread.mainThread
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.htnetwork.entity.PreSignKS3
import com.gallanor.htnetwork.entity.PresignedUrlEntity
import com.gallanor.log.LogUtils
import com.gallanor.network.base.Callback
import com.gallanor.network.itf.UploadProgressListener
import java.io.File

class CommonFileUploadUtil : Uploader {
    /**
     * Owner requested by the latest init; observedOwner records the one actually holding
     * lifeObserver, so the next registration can detach from it first.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var filePath = ""
    private var type: ServiceType = ServiceType.OSS
    private var model: String = ""
    private var bucketName = ""
    private var use2 = ""
    private var listener: CommonUploadFileListener? = null
    private var uid: String = ""
    /**
     * The full init restores 172800 when given null; only the MI_FDS presign requests read this
     * value.
     */
    private var expiration = 172800L
    private var observedOwner: LifecycleOwner? = null
    /**
     * Destroying the observed owner calls cancel, which stops the back end for the current type
     * and drops the listener.
     */
    private val lifeObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            cancel()
        }
    }

    internal val TAG = "CommonFileUploadUtil"

    /**
     * Branches on the type stored by the last init, so after a new init with another type it
     * cancels the new back end. Clearing listener afterward stops later listener?. calls in this
     * class from reaching the caller.
     */
    override fun cancel() {
        when (type) {
            ServiceType.OSS -> {
                OssFileUtil.cancel()
            }
            ServiceType.KS3 -> {
                KS3Util.cancel()
            }
            ServiceType.FDS -> {
                FdsUtil.cancel()
            }
            ServiceType.MI_FDS -> {
                MiFdsUtil.cancel()
            }
            else-> {}
        }
        listener = null
    }

    /**
     * Requests only a presigned URL, with no upload, but still registers the lifecycle observer;
     * types other than FDS and MI_FDS never call callback.
     */
    fun getPresignedUrl(type: ServiceType, fileName: String, sha1: String, model: String, uid: String?, use2: String, callback: Callback<HtResponseEntity<PresignedUrlEntity>>) {
        initLifeObserver()
        when (type) {
            ServiceType.FDS -> {
                getPresignedUrlFromFDS(fileName, sha1, model, uid, use2, callback)
            }
            ServiceType.MI_FDS -> getPresignedUrlFromMiFDS(fileName, sha1, use2, callback)
            else -> {
            }
        }

    }

    override fun init(
        type: ServiceType,
        filePath: String,
        model: String?,
        bucketName: String?,
        use2: String?,
        uid: String?,
        expiration: Long?,
        listener: CommonUploadFileListener?,
        lifecycleOwner: LifecycleOwner?
    ): Uploader {
        this.type = type
        this.filePath = filePath
        // Each null option is replaced by a fixed default; for example, a null uid becomes "0"
        // rather than the field's empty initial value.
        this.model = model ?: "martell"
        this.bucketName = bucketName ?: "gallanor-hiot"
        this.use2 = use2 ?: "print_file"
        this.uid = uid?: "0"
        this.expiration = expiration ?: 172800L
        this.listener = listener
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun upload() {
        val file = File(filePath)
        // A missing file fails synchronously through listener, before any observer is registered
        // or any request is sent.
        if (!file.exists()) {
            listener?.onFailed("file not exists")
            return
        }

        LogUtils.d(TAG, "filePath:${file.absolutePath}")

        // A single observer is kept on the current owner and triggers cancel on destroy.
        initLifeObserver()
        when (type) {
            ServiceType.OSS -> {
                uploadOSS()
            }
            ServiceType.KS3 -> {
                uploadKS3()
            }
            ServiceType.FDS -> {
                uploadFDS()
            }
            ServiceType.MI_FDS -> {
                uploadMiFDS()
            }
        }
    }

    /**
     * Leaves type and every other option unchanged, so on a fresh instance upload goes to OSS with
     * an empty uid and use2.
     */
    override fun init(filePath: String, listener: CommonUploadFileListener?): Uploader {
        this.filePath = filePath
        this.listener = listener
        return this
    }


    /**
     * Leaves model, bucketName, use2 and expiration untouched, so on a fresh instance an FDS
     * upload sends an empty model and an empty use2.
     */
    override fun init(
        type: ServiceType,
        filePath: String,
        uid: String,
        listener: CommonUploadFileListener?,
        lifecycleOwner: LifecycleOwner?
    ): Uploader {
        this.type = type
        this.filePath = filePath
        this.uid = uid
        this.listener = listener
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    private fun getFileName(): String {
        return FileUtils.getFileName(filePath)
    }


    /**
     * A null uid is sent as an empty string here, while the full init stores "0".
     */
    private fun getPresignedUrlFromFDS(fileName: String, sha1: String, model: String, uid: String?, use2: String, callback: Callback<HtResponseEntity<PresignedUrlEntity>>) {
        FdsUtil.getPreSignedUrl(fileName, sha1, model, uid?: "", use2, callback)
    }

    private fun getPresignedUrlFromMiFDS(fileName: String, sha1: String, use2: String, callback: Callback<HtResponseEntity<PresignedUrlEntity>>) {
        // Reads the stored expiration field, not a parameter, so the most recent init decides its
        // value.
        MiFdsUtil.getPreSignedUrl(fileName, sha1, use2, expiration, callback)
    }

    // Cancels the running upload once the lifecycle owner is destroyed
    private fun initLifeObserver(): Boolean {
        // Runs on the main thread, because androidx Lifecycle requires observers to be added and
        // removed there. Removing from observedOwner first keeps at most one registration. A null
        // lifecycleOwner detaches the old owner and watches nothing new.
        return mainThread {
            observedOwner?.lifecycle?.removeObserver(lifeObserver)
            lifecycleOwner?.lifecycle?.addObserver(lifeObserver)
            observedOwner = lifecycleOwner
        }
    }

    private fun uploadFDS() {
        // Both the file name and the SHA-1 of the whole file are computed before the presign
        // request is sent.
        FdsUtil.getPreSignedUrl(getFileName(), FileUtils.fileToSHA1(filePath), model, uid, use2, object : Callback<HtResponseEntity<PresignedUrlEntity>>() {
            override fun onFailed(error: String?) {
                listener?.onFailed(error)
            }

            override fun onSuccess(response: HtResponseEntity<PresignedUrlEntity>?) {
                // Only code 0 with a result counts as success. Anything else, including a null
                // response, goes to onFailed with the response message, which may be null.
                if (response != null && response.code == 0 && response.result != null) {
                    FdsUtil.upload(filePath, response.result!!.presigned_url, listener)
                } else {
                    onFailed(response?.message)
                }
            }

        })
    }

    private fun uploadMiFDS() {
        MiFdsUtil.getPreSignedUrl(getFileName(), FileUtils.fileToSHA1(filePath), use2, expiration, object : Callback<HtResponseEntity<PresignedUrlEntity>>() {
            override fun onFailed(error: String?) {
                listener?.onFailed(error)
            }

            override fun onSuccess(response: HtResponseEntity<PresignedUrlEntity>?) {
                if (response != null && response.code == 0 && response.result != null) {
                    // Unlike FDS, this also passes the presign result's download_url to the
                    // upload.
                    MiFdsUtil.upload(filePath, response.result!!.presigned_url, response.result!!.download_url, listener)
                } else {
                    onFailed(response?.message)
                }
            }

        })
    }

    private fun uploadOSS() {
        OssFileUtil.upload(File(filePath), uid, useto = use2, listener = listener)
    }

    private fun uploadKS3() {
        KS3Util.getPreSignUrl(getFileName(), model, bucketName, object :
            Callback<PreSignKS3>() {
            override fun onSuccess(t: PreSignKS3?) {
                // A missing presign result reports a fixed failure message instead of uploading.
                if (t?.result != null) {
                    KS3Util.upload(
                        t.result.url,
                        filePath,
                        object : UploadProgressListener {
                            override fun onProgress(
                                currentBytes: Long,
                                contentLength: Long,
                                progress: Int
                            ) {
                                LogUtils.d(TAG, "KS3 progress:${progress}")
                                // Only the integer progress is forwarded; the byte counts stay in
                                // this callback.
                                listener?.progress(progress)
                            }
                        }, object :
                            Callback<HtResponseEntity<Any>>() {
                            override fun onFailed(error: String?) {
                                LogUtils.d(TAG, "KS3 FAILED")
                                listener?.onFailed(error)
                            }

                            override fun onSuccess(entity: HtResponseEntity<Any>?) {
                                LogUtils.d(TAG, "KS3 Success")
                                // The URL given to onSuccess is built from the presign key and the
                                // bucket name, not taken from the upload response.
                                val downloadUrl = KS3Util.getDownloadUrl(t.result.key, bucketName)
                                listener?.onSuccess(downloadUrl)
                            }
                        })
                } else {
                    listener?.onFailed("预签名失败")
                }
            }

            override fun onFailed(error: String?) {
                listener?.onFailed(error)
            }
        })
    }

    companion object {
        /**
         * 5 × 365 × 24 × 3600 = 157680000, which is five 365-day years counted in seconds.
         */
        const val expiresInTime = 5 * 365 * 24 * 3600L
    }

}
