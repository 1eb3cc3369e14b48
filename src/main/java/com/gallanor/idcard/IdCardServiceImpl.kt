/*
 * ARouter service at /idcard/IdCardService that opens the ID card camera after a camera permission
 * request on the top activity. init does nothing, and both callback properties start as null.
 */
package com.gallanor.idcard

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.permission.EasyPermissionUtil
import com.gallanor.common_config.service.component.IdCardService
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.foundation.app.ActivityStack

@Route(path = "/idcard/IdCardService")
class IdCardServiceImpl : IdCardService {
    override var printResponse: ((result: DocModuleResultEntity) -> Unit)? = null

    override fun init(context: Context?) {
    }

    override fun openIdCard(context: Context) {
        val currentActivity: Activity? = ActivityStack.getCurrentActivity()
        // The top activity must be a FragmentActivity, or this cast throws; the camera itself is
        // started with the passed context.
        EasyPermissionUtil.requestCameraPermission(currentActivity as FragmentActivity) {
            IdCardController.getInstance().startIdCamera(context)
        }
    }

    override var backHomeResponse: ((context: Context) -> Unit)? = null
}
