/*
 * Routed photo-pick service that passes album opening, camera opening and the after-print back
 * step to the PhotoPickController singleton. Its three result callbacks start null and are only
 * stored here, for other code to set and invoke. init does nothing, and closeAfterPrint returns
 * the controller's boolean unchanged.
 */
package com.gallanor.photopick

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.PhotoPickService
import com.gallanor.comres.entity.JsOrionUploadResult
import com.gallanor.comres.entity.arguments.PickPhotoEntity
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity

@Route(path = "/photo_pick/PhotoPickService")
class PhotoPickImpl : PhotoPickService {

    override var photoPickResponse: ((Activity,PhotoPickModuleResultEntity) -> Unit)? = null
    override var photoPickForResultResponse: ((Activity,PhotoPickModuleResultEntity) -> Unit)? = null
    override var orionResponse: ((List<JsOrionUploadResult>) -> Unit)? = null

    override fun openPhotoPick(entity: PickPhotoEntity) {
        PhotoPickController.getInstance().openAlbum(entity)
    }

    override fun openCamera(entity: PickPhotoEntity) {
        PhotoPickController.getInstance().openCamera(entity)
    }

    override fun closeAfterPrint(): Boolean {
        return PhotoPickController.getInstance().backIfInPickPage()
    }

    override fun init(context: Context?) {

    }
}
