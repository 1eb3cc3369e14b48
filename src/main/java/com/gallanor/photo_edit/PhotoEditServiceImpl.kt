package com.gallanor.photo_edit

import android.content.Context
import android.graphics.Point
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.PhotoEditService
import com.gallanor.comres.entity.CardType
import com.gallanor.comres.entity.CropTransformEntity
import com.gallanor.comres.entity.FilterType

@Route(path = "/photo_edit/PhotoEditService")
class PhotoEditServiceImpl : PhotoEditService {

    override var docFilterResponse: ((String, FilterType) -> Unit)? = null
    override var cropTransformResponse: ((String, Array<Point>, Int) -> Unit)? = null
    override var photoEditResponse: ((String) -> Unit)? = null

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
