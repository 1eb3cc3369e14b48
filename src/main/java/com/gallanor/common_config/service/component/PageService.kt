/*
 * Opens a photo preview for a list and type, and returns a list and type through
 * photoPreviewResponse.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import java.util.ArrayList

interface PageService : IProvider {
    fun openPhotoPreview(imageList: ArrayList<String>, type: Int)

    fun closeAfterPrint(): Boolean

    var photoPreviewResponse: ((imageList: ArrayList<String>, type: Int) -> Unit)?
}
