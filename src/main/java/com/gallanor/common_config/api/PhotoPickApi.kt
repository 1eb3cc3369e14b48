/*
 * Launches the photo picking and camera screens through ARouter and relays their outcome to a
 * caller-supplied callback. The two module-style entry points store the callback in a shared
 * static field and set isFinish to false. The for-result entry sets isFinish to true, leaves the
 * stored callback as it is, and returns its result through the requestCode instead. The picker
 * path first asks for external storage read and write permissions and navigates only once both are
 * granted, while the camera path navigates directly. moduleResult forwards whatever it receives to
 * the most recently stored callback.
 */
package com.gallanor.common_config.api

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.common_config.permission.itf.MultiPermissionListener
import com.gallanor.common_config.permission.requestPermissionsWithDialog
import com.gallanor.comres.entity.arguments.PickPhotoEntity
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity
import com.gallanor.foundation.app.ActivityStack

object PhotoPickApi {

    /**
     * Holds the callback from the last module-style start. Each such call overwrites it and
     * nothing here clears it, so moduleResult reaches whichever caller started most recently.
     * Volatile makes a write on one thread visible to readers on other threads.
     */
    @Volatile
    private var sModuleCallback: PhotoPickModuleCallback? = null

    interface PhotoPickModuleCallback {
        fun onResult(activity: Activity?, photoPickModuleResultEntity: PhotoPickModuleResultEntity?)
    }

    /**
     * 模块调用结果
     */
    @JvmStatic
    fun moduleResult(
        activity: Activity?, entity: PhotoPickModuleResultEntity?
    ) {
        // Does nothing when no callback has been registered yet.
        sModuleCallback?.onResult(activity, entity)
    }

    /**
     * 请求权限弹窗，授权后启动选图界面
     *
     * @param activity    与requestCode同时不为null时带requestCode启动
     * @param requestCode startModuleActivityForResult不为null 其他为null
     */
    private fun requestDialog(
        entity: PickPhotoEntity, activity: Activity? = null, requestCode: Int? = null
    ) {
        (ActivityStack.topActivity() as FragmentActivity).requestPermissionsWithDialog(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            object : MultiPermissionListener {
                override fun onPermissionResult(
                    isAllGranted: Boolean,
                    granted: MutableList<String>,
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {
                    // If either permission is refused, nothing is launched and no callback fires.
                    if (isAllGranted) {
                        // A result-returning launch needs both values; a requestCode with a null
                        // activity falls back to a plain navigation, so no result comes back.
                        if (activity != null && requestCode != null) {
                            ARouter.getInstance().build("/photo_pick/PickPhotoActivity")
                                .withParcelable("intent_key_pick_photo_params", entity)
                                .navigation(activity, requestCode)
                        } else {
                            ARouter.getInstance().build("/photo_pick/PickPhotoActivity")
                                .withParcelable("intent_key_pick_photo_params", entity)
                                .navigation()
                        }
                    }
                }
            }
        )
    }

    /**
     * 启动拍照界面(模块调用)
     */
    @JvmStatic
    fun startCameraActivity(
        entity: PickPhotoEntity, moduleCallback: PhotoPickModuleCallback?
    ) {
        sModuleCallback = moduleCallback
        entity.isFinish = false
        // Skips the permission dialog that the picker path goes through.
        ARouter.getInstance().build("/photo_pick/PhotoPickCameraActivity")
            .withParcelable("intent_key_pick_photo_params", entity).navigation()
    }

    /**
     * 启动模块界面(模块调用)
     */
    @JvmStatic
    fun startModuleActivity(
        entity: PickPhotoEntity, moduleCallback: PhotoPickModuleCallback?
    ) {
        sModuleCallback = moduleCallback
        entity.isFinish = false
        // requestDialog casts ActivityStack's top activity to FragmentActivity, so this must be
        // called while a FragmentActivity is on top or the cast throws. Navigation happens later,
        // inside the permission result.
        requestDialog(entity)
    }

    /**
     * 启动模块界面，并通过requestCode返回结果
     */
    @JvmStatic
    fun startModuleActivityForResult(
        entity: PickPhotoEntity, activity: Activity?, requestCode: Int
    ) {
        // Unlike the module-style starts, this entry does not touch sModuleCallback, so any
        // previously stored callback stays in place.
        entity.isFinish = true
        requestDialog(entity, activity, requestCode)
    }
}
