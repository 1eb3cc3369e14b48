/*
 * Entry to the photo picker: openPhotoPick and openCamera take the same PickPhotoEntity, and
 * results return with the calling Activity through nullable callbacks.
 */
package com.gallanor.common_config.service.component

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.JsOrionUploadResult
import com.gallanor.comres.entity.arguments.PickPhotoEntity
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity

/**
 * @功能：图片选择入口
 */
interface PhotoPickService : IProvider {
    fun openPhotoPick(entity: PickPhotoEntity)

    fun openCamera(entity: PickPhotoEntity)

    /**
     * Receives the hosting Activity together with the pick result.
     */
    var photoPickResponse: ((fragmentActivity: Activity, result: PhotoPickModuleResultEntity) -> Unit)?

    var photoPickForResultResponse: ((fragmentActivity: Activity, result: PhotoPickModuleResultEntity) -> Unit)?

    /** The upload results of the photo sort screen (OrionPhotoSortFragment), in the sorted order. */
    var orionResponse: ((List<JsOrionUploadResult>) -> Unit)?

    fun closeAfterPrint(): Boolean
}
