/*
 * Asks for a presigned URL for the file and passes the result on to the caller. A failure is
 * logged and reported as null, so null can mean either a failure or a successful reply with no
 * data.
 */
package com.gallanor.orion.vm

import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.communication.utils.http.OrionInterfaceUtils
import com.gallanor.comres.entity.OrionUploadResult
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.log.LogUtils
import java.io.File

class OrionUploadViewModel : BaseViewModel() {
    private val TAG = "OrionUploadViewModel"
    fun uploadOrionFile(file: File, onResponse:(OrionUploadResult?)->Unit){
        OrionInterfaceUtils.getPresignedUrl(file, object:HtCallback<OrionUploadResult>(){
            override fun onFailure(code: Int, error: String) {
                LogUtils.d(TAG, "uploadFile onFailed $error")
                onResponse(null)
            }

            override fun onResult(data: OrionUploadResult?) {
                LogUtils.d(TAG, "uploadFile onSuccess $data")
                onResponse(data)
            }

        })
    }
}
