/*
 * Sets out the contract for a file uploader. Callers configure it through one init overload and
 * then call upload, and they may call cancel afterwards. Each init returns the Uploader, so these
 * calls can be chained.
 */
package com.gallanor.htnetwork.utils.uploader

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.htnetwork.callback.CommonUploadFileListener

/**
 * 上传文件工具接口类，使用规则及步骤请 @see 参照具体实现
 */
interface Uploader {

    /**
     * The default lifecycleOwner requires the current activity to be a FragmentActivity; if it is
     * not, or is null, the cast throws.
     */
    fun init(
        type: ServiceType,
        filePath: String,
        uid: String,
        listener: CommonUploadFileListener?,
        lifecycleOwner: LifecycleOwner? = ActivityStack.currentActivity as FragmentActivity): Uploader

    fun init(
        type: ServiceType,
        filePath: String,
        model: String?,
        bucketName: String?,
        use2: String?,
        uid: String?,
        expiration: Long?,
        listener: CommonUploadFileListener?,
        lifecycleOwner: LifecycleOwner? = ActivityStack.currentActivity as FragmentActivity
    ): Uploader

    /**
     * This overload takes only the file and listener, leaving the service type and other settings
     * to the implementation.
     */
    fun init(filePath: String, listener: CommonUploadFileListener?): Uploader

    fun upload()

    fun cancel()
}
