/*
 * ARouter-routed JigsawService: openJigsaw hands off to the JigsawController singleton's
 * startPhotoPick, init does nothing, and the jigsawResponse callback stays null until a caller
 * sets it.
 */
package com.gallanor.jigsaw

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.JigsawService

@Route(path = "/jigsaw/JigsawService")
class JigsawServiceImpl : JigsawService {
    override fun init(context: Context?) {

    }

    override fun openJigsaw() {
        JigsawController.getInstance().startPhotoPick()
    }

    override var jigsawResponse: ((FragmentActivity, String) -> Unit)? = null
}
