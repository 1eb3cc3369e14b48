/*
 * Routed page service that passes photo-preview opening and the after-print back step to the
 * PageController singleton. The preview response callback starts null and is only stored here, for
 * other code to set and invoke, and init does nothing.
 */
package com.gallanor.page

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.PageService

@Route(path = "/page/PageService")
class PageServiceImpl : PageService {

    override var photoPreviewResponse: ((ArrayList<String>,Int) -> Unit)? = null

    override fun openPhotoPreview(imageList: ArrayList<String>, type:Int) {
        PageController.getInstance().openPhotoPreview(imageList, type)
    }

    override fun closeAfterPrint(): Boolean {
        return PageController.getInstance().backToPhotoPreview()
    }

    override fun init(context: Context?) {

    }
}
