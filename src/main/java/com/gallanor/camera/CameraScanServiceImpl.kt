/*
 * Registers with ARouter a CameraScanService that opens the scan, trim and function-camera screens
 * through the CameraScanController singleton. Both camera entry points first ask
 * EasyPermissionUtil for camera permission and start the controller only inside its callback;
 * trimming makes no such request. The three callbacks are only stored here.
 */
package com.gallanor.camera

import android.content.Context
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.permission.EasyPermissionUtil
import com.gallanor.common_config.service.component.CameraScanService
import com.gallanor.comres.entity.CropTransformEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.foundation.app.ActivityStack

@Route(path = "/camera_scan/CameraScanService")
class CameraScanServiceImpl : CameraScanService {
    override var printResponse: ((DocModuleResultEntity) -> Unit)? = null
    override var trimResponse: ((String, Array<Point>, Int) -> Unit)? = null
    override var backHomeResponse: ((Context) -> Unit)? = null
    override fun openCameraScan(context: Context) {
        // The activity on top of ActivityStack must be a non-null FragmentActivity, because the
        // cast throws otherwise; the context argument goes only to the controller.
        EasyPermissionUtil.requestCameraPermission(
            ActivityStack.getCurrentActivity() as FragmentActivity
        ) {
            CameraScanController.getInstance().startCameraScan(context)
        }
    }

    override fun init(context: Context?) {
    }

    override fun openTrim(context: Context, entity: CropTransformEntity) {
        CameraScanController.getInstance().startTrimImage(context,entity)
    }

    override fun openFunctionCamera(context: Context, funcType: Int) {
        EasyPermissionUtil.requestCameraPermission(
            ActivityStack.getCurrentActivity() as FragmentActivity
        ) {
            CameraScanController.getInstance().startCamera(context, funcType)
        }
    }
}
