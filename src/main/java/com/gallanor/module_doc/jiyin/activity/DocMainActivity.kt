/*
 * Acts as the document module's entry screen, wiring each button to a destination in initData. The
 * phone-documents button asks for storage read and write permission and opens ActivityPhoneDoc
 * only when every requested permission is granted. The album button opens the photo picker and
 * passes the picked image's file path on through RouterUtil.docPickService. The third-party app
 * buttons each open ActivityCommonlyApp with a package name from ThirdAppUtils, and the link-print
 * button opens ActivityExternalLinkDoc.
 */
package com.gallanor.module_doc.jiyin.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.api.PhotoPickApi
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.permission.itf.MultiPermissionListener
import com.gallanor.common_config.permission.requestPermissionsWithDialog
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.arguments.PickPhotoEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.file.FileOperateUtil
import com.gallanor.foundation.view.gone
import com.gallanor.foundation.view.singleClick
import com.gallanor.foundation.view.visible
import com.gallanor.module_doc.R
import com.gallanor.module_doc.databinding.ActivityDocMainBinding
import com.gallanor.module_doc.utils.ThirdAppUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class DocMainActivity: BaseComponentActivity(R.layout.activity_doc_main) {

    private val binding: ActivityDocMainBinding by ActivityViewBinding(ActivityDocMainBinding::class.java, this)

    /**
     * 打开图片选择器
     */
    private fun openPhotoPicker() {
        // Asks the picker for an image sized 1200 by 1800.
        val entity = PickPhotoEntity().apply {
            imageWidth = 1200
            imageHeight = 1800
        }
        PhotoPickApi.startModuleActivity(entity, object: PhotoPickApi.PhotoPickModuleCallback {
            override fun onResult(activity: Activity?, result: PhotoPickModuleResultEntity?) {
                // Only the first picked Uri is converted to a file path, which is wrapped in
                // DocModuleResultEntity for the callback held by RouterUtil.docPickService.
                val imageUri = result?.uriList?.get(0)
                val imagePath = FileOperateUtil.uriToFile(imageUri)?.absolutePath
                // The safe calls mean nothing is delivered when docPickService or its
                // pickedResponse callback is null.
                RouterUtil.docPickService?.apply {
                    pickedResponse?.invoke(DocModuleResultEntity(imagePath))
                }
            }
        })
    }

    /**
     * 打开常用App页
     * @param appPackageName String
     */
    private fun launchCommonlyApp(appPackageName: String) {
        startActivity(ActivityCommonlyApp.createIntent(this, appPackageName))
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        //初始化状态栏
        initStatusBar(
            R.color.common_back_grey,
            true,
            R.color.common_back_grey,
            navigationBarDark = true
        )
        binding.titleBar.titleBarTitle.text = getString(R.string.home_navi_doc_title)
        binding.titleBar.titleBarReturn.singleClick {
            finish()
        }
        binding.btnPhoneDoc.singleClick {
            requestPermissionsWithDialog(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), object : MultiPermissionListener{
                override fun onPermissionResult(isAllGranted: Boolean, permissionsGranted: MutableList<String>, permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                    // A partial or permanent denial does nothing, and the lists of granted and
                    // denied permissions are not read.
                    if (isAllGranted) {
                        ActivityPhoneDoc.launch()
                    }
                }
            })
        }
        binding.btnPhoneAblum.singleClick {
            openPhotoPicker()
        }
        // The album button is hidden on APRICOT devices and shown on every other device type, so
        // its click handler above can fire only on those other devices.
        when(ModuleConfig.deviceType) {
            DeviceType.APRICOT -> {
                binding.btnPhoneAblum.gone()
            }
            else -> {
                binding.btnPhoneAblum.visible()
            }
        }
        // Each third-party app button opens the same ActivityCommonlyApp screen and differs only
        // in the package name passed to createIntent.
        binding.btnWechat.singleClick {
            launchCommonlyApp(ThirdAppUtils.wechatPackageName)
        }
        binding.btnQq.singleClick {
            launchCommonlyApp(ThirdAppUtils.qqPackageName)
        }
        binding.btnDingtalk.singleClick {
            launchCommonlyApp(ThirdAppUtils.dingTalkPackageName)
        }
        binding.btnWps.singleClick {
            launchCommonlyApp(ThirdAppUtils.wpsPackageName)
        }
        binding.btnBaiduCloud.singleClick {
            launchCommonlyApp(ThirdAppUtils.baiduNetDiskPackageName)
        }
        // Unlike the app buttons, this one starts ActivityExternalLinkDoc directly with an
        // explicit Intent.
        binding.btnLinkPrint.singleClick {
            startActivity(Intent(this, ActivityExternalLinkDoc::class.java))
        }
    }



}
