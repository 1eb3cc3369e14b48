/*
 * One routed object serves as both the photo-edit service and the image-edit service. Each open
 * call passes its arguments to the PhotoEditController singleton. The response callbacks start
 * null and are only stored here for other code to set and invoke. For image editing, call
 * onEditCallback before open; otherwise an edit result only finishes the current activity and is
 * dropped.
 */
package com.gallanor.photo_edit

import android.content.Context
import android.graphics.Point
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.ImageEditService
import com.gallanor.common_config.service.component.PhotoEditService
import com.gallanor.comres.entity.CardType
import com.gallanor.comres.entity.CropTransformEntity
import com.gallanor.comres.entity.FilterType
import com.gallanor.foundation.app.ActivityStack

@Route(path = "/photo_edit/PhotoEditService")
class PhotoEditServiceImpl : PhotoEditService, ImageEditService {

    override var docFilterResponse: ((String, FilterType) -> Unit)? = null
    override var cropTransformResponse: ((String, Array<Point>, Int) -> Unit)? = null
    override var photoEditResponse: ((String) -> Unit)? = null
    override var imageEditCallback: ((filePath: String) -> Unit)? = null

    /**
     * Returns this so a caller can chain the two calls, as in onEditCallback { path -> ...
     * }.open(path).
     */
    override fun onEditCallback(edit: (filePath: String) -> Unit): ImageEditService {
        imageEditCallback = edit
        return this
    }

    /** The photo editor as image editor: its result closes it and goes to the edit callback. */
    override fun open(filePath: String) {
        // Replaces any photoEditResponse set earlier, so after open() every photo-edit result goes
        // through this path, including edits started through openPhotoEdit directly. The activity
        // is finished even when imageEditCallback is null.
        photoEditResponse = {
            ActivityStack.finishCurrent()
            imageEditCallback?.invoke(it)
        }
        openPhotoEdit(filePath)
    }

    override fun init(context: Context?) {

    }

    override fun openDocFilter(filePath: String, filterType: FilterType) {
        PhotoEditController.getInstance().startDocFilter(filePath, filterType)
    }

    override fun openCropTransform(entity: CropTransformEntity) {
        PhotoEditController.getInstance().startCropTransform(entity)
    }

    override fun openPhotoEdit(filePath: String) {
        PhotoEditController.getInstance().startPhotoEdit(filePath)
    }

    override fun openVisaPhotoEdit(filePath: String, cardType: CardType) {
        PhotoEditController.getInstance().startVisaPhotoEdit(filePath, cardType)
    }

}
