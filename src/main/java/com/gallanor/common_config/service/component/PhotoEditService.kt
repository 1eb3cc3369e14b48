/*
 * Entry to the photo editor: each open method starts one editing screen, and its result returns
 * through the matching nullable response property.
 */
package com.gallanor.common_config.service.component

import android.graphics.Point
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.CardType
import com.gallanor.comres.entity.CropTransformEntity
import com.gallanor.comres.entity.FilterType

interface PhotoEditService : IProvider {
    fun openPhotoEdit(filePath: String)
    fun openVisaPhotoEdit(filePath: String, cardType: CardType)
    fun openDocFilter(filePath: String, filterType: FilterType)
    fun openCropTransform(entity: CropTransformEntity)

    /**
     * Passes the output path, the corner points used and an int result type.
     */
    var cropTransformResponse: ((resultPath: String, corners: Array<Point>, resultType: Int) -> Unit)?
    var docFilterResponse: ((resultPath: String, filterType: FilterType) -> Unit)?
    var photoEditResponse: ((resultPath: String) -> Unit)?

}
