/*
 * Shows reset instructions for a device model as a web page and lets the user move on to device
 * discovery only after ticking a confirmation box. start passes the product id and model as intent
 * extras. The model chooses the page URL, and the product id is handed to DiscoverDeviceActivity
 * when the next button is pressed.
 */
package com.gallanor.connectdevice.jiyin.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.databinding.ActivityDeviceResetJiyinBinding
import com.gallanor.connectdevice.jiyin.Constant
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.view.click
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlin.jvm.JvmStatic

/**
 * 设备重置
 */
class DeviceResetActivity : BaseComponentActivity(R.layout.activity_device_reset_jiyin) {
    private val binding by ActivityViewBinding(ActivityDeviceResetJiyinBinding::class.java, this)

    /**
     * Read from the intent the first time it is used, during initView; a missing extra becomes an
     * empty string rather than null.
     */
    private val productId: String by lazy {
        intent.getStringExtra(EXTRA_PRODUCT_ID) ?: ""
    }

    private val model: String by lazy {
        intent.getStringExtra(EXTRA_MODEL) ?: ""
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(true)
        initView()
    }

    private fun initView() {
        binding.run {
            deviceResetWebview.settings.apply {
                // Scripts and DOM storage are turned on so the loaded page can run its own
                // JavaScript and use local storage.
                javaScriptEnabled = true
                domStorageEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // A wide viewport with overview mode makes the page open zoomed out to fit the
                // screen width.
                loadWithOverviewMode = true
                setSupportZoom(true)
                useWideViewPort = true
            }
           LogUtils.d(TAG, "model:${model},pid:${productId}")

            val url = Constant.getDeviceRestUrl(model)
            LogUtils.d(TAG, url)
            deviceResetWebview.loadUrl(url)

            // The next button follows the checkbox, so it can only be pressed while the box is
            // ticked.
            readConfirm.setOnCheckedChangeListener { _, isChecked ->
                nextBtn.isEnabled = isChecked
            }

            nextBtn.click {
                DiscoverDeviceActivity.open(productId)
            }

            resetToolbar.run {
                titleBarTitle.text = getString(R.string.reset_device_network)
                titleBarReturn.click {
                    onBackPressed()
                }
            }
        }

    }



    companion object {
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_MODEL = "model"
        @JvmStatic
        fun start(productId: String?, model: String?) {
            // The activity currently on top serves as the Intent context. Null arguments are
            // stored as null extras, which the lazy fields turn into empty strings.
            ActivityStack.gotoActivity(Intent(ActivityStack.getCurrentActivity(), DeviceResetActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
                putExtra(EXTRA_MODEL,model)
            })
        }
    }
}
