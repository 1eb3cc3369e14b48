/*
 * Picks the runtime permission names for reading media. It uses the separate image and video
 * permissions only when both the device and the app's target SDK are Android 13 (TIRAMISU) or
 * newer. Otherwise it uses the older external storage read or write permission. The Activity
 * overload merges both media picks and adds camera and microphone when asked.
 */
package com.jalrorix.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object StorageAdapterUtil {

    const val TAG = "StorageAdapterUtil"

    /**
     * 获取下名称
     */
    fun getTipName(): String {
        return "手机存储"
    }

    /**
     * 获取下名称
     */
    fun getSpecificName(): String {
        return "存储权限"
    }

    const val PERMISSION_IMAGES = Manifest.permission.READ_MEDIA_IMAGES
    const val PERMISSION_VIDEO = Manifest.permission.READ_MEDIA_VIDEO

    /**
     * 获取动态权限：图片和视频
     */
    fun getSpecificPermission(context: Context,isHighImage: Boolean = true, isLowRead: Boolean = true): String {
        // Both checks matter: a device on Android 13 running an app with an older target SDK still
        // gets the external storage permissions.
        return if (
            getTargetSdkVersion(context) >= Build.VERSION_CODES.TIRAMISU &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            if (isHighImage) {
                PERMISSION_IMAGES
            } else {
                PERMISSION_VIDEO
            }
        } else {
            if (isLowRead) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
    }

    /** Storage permissions for images and videos, with the camera and the microphone when asked. */
    fun getSpecificPermission(activity: Activity, hasCamera: Boolean, hasRecorder: Boolean): Array<String> {
        // On Android 13 or newer this yields both images and video. Below that, both calls keep
        // isLowRead true and return READ_EXTERNAL_STORAGE, so distinct leaves a single entry.
        val list = listOf(getSpecificPermission(activity, isHighImage = true), getSpecificPermission(activity, isHighImage = false))
            .distinct().toMutableList()
        if (hasCamera) list.add(Manifest.permission.CAMERA)
        if (hasRecorder) list.add(Manifest.permission.RECORD_AUDIO)
        return list.toTypedArray()
    }

    /**
     * 获取目标SdkVersion
     */
    fun getTargetSdkVersion(context: Context): Int {
        val pm: PackageManager = context.packageManager
        val applicationInfo =
            pm.getPackageInfo(context.packageName, 0).applicationInfo
        val targetSdkVersion: Int = applicationInfo.targetSdkVersion
        return targetSdkVersion
    }

}
