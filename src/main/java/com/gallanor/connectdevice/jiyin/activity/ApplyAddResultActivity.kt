/*
 * Shows the result of adding a printer or asking for the right to use one, and lets the user retry
 * when it failed. openConnectResult packs a ConnectResult state and an optional printer and device
 * into an Intent, initData reads them back, and initView wires the buttons before drawing the
 * first state. The retry buttons call HiotDeviceManager, and each callback ends in updateState.
 * updateState redraws the screen and rewrites mState, which the button handlers read at click
 * time, so a retry changes what the same buttons do next.
 */
package com.gallanor.connectdevice.jiyin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.common.ConnectResult
import com.gallanor.connectdevice.databinding.ActivityApplyAddResultBinding
import com.gallanor.connectdevice.jiyin.PrinterWrapper
import com.gallanor.connectdevice.jiyin.entity.ApplyShareBean
import com.gallanor.connectdevice.jiyin.entity.AutoShareResult
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.click
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toInvisible
import com.gallanor.foundation.view.toVisible
import com.gallanor.hiotservice.api.HiotDeviceManager
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ApplyAddResultActivity :
    BaseComponentActivity(R.layout.activity_apply_add_result) {

    companion object {
        const val EXTRA_STATE = "EXTRA_STATE"
        const val EXTRA_DEVICE = "EXTRA_DEVICE"
        const val EXTRA_SUCCESS_DEVICE = "EXTRA_SUCCESS_DEVICE"
        /**
         * The current activity from ActivityStack is the Intent's context. The printer and the
         * shared device are put only when non-null. The retry paths read the printer back from
         * EXTRA_DEVICE, while the device info card reads EXTRA_SUCCESS_DEVICE.
         */
        fun openConnectResult(
            state: ConnectResult, device: PrinterWrapper? = null,
            shareDevice: AutoShareResult.Device? = null,
        ) {
            val intent = Intent(ActivityStack.getCurrentActivity(), ApplyAddResultActivity::class.java)
            intent.putExtra(EXTRA_STATE, state)
            if (null != device) {
                intent.putExtra(EXTRA_DEVICE, device)
            }
            shareDevice?.let {
                intent.putExtra(EXTRA_SUCCESS_DEVICE, it)
            }
            ActivityStack.gotoActivity(intent)
        }
    }
    private val binding by ActivityViewBinding(ActivityApplyAddResultBinding::class.java, this)
    /**
     * Starts as CONNECT_SUCCESS and is replaced by initData, then by each updateState coroutine
     * when it runs.
     */
    private var mState: ConnectResult = ConnectResult.CONNECT_SUCCESS
    private var mDeviceInfo: AutoShareResult.Device? = null
    private var mPrinterWrapper: PrinterWrapper? = null
    override suspend fun initData(savedInstanceState: Bundle?) {
        // If the extras or the state key are missing, the cast yields null and the screen falls
        // back to CONNECT_SUCCESS.
        mState = intent.extras?.get(EXTRA_STATE) as ConnectResult? ?: ConnectResult.CONNECT_SUCCESS
        mDeviceInfo = intent.getParcelableExtra(EXTRA_SUCCESS_DEVICE)
        mPrinterWrapper = intent.getParcelableExtra(EXTRA_DEVICE)
        LogUtils.d(
            TAG,
            "initExtra: mState = $mState, mDeviceInfo = $mDeviceInfo, mPrinterWrapper = $mPrinterWrapper"
        )
        // Runs after all three fields are read, so the first updateState sees the passed device
        // and state.
        initView()
    }
    private fun initView() {
        initStatusBar(isDark = true)
        binding.connectResultToolbar.run {
            titleBarTitle.text = getString(R.string.add_device_title)
            titleBarReturn.toInvisible()
        }

        // These texts are only defaults; updateState overwrites the texts and visibility of the
        // buttons for each state.
        binding.layoutCdButton.run {
            btnAllText.text = getString(R.string.go_home)
            btnLeftText.text = getString(R.string.button_home)
            btnRightText.text = getString(R.string.send_request_again)
            btnLeft.click {
                finish()
            }
            // CONNECT_FAILED retries the auto-share, and APPLY_FAILED sends the use request again.
            // In the two success states the button does nothing, and updateState hides it there
            // anyway.
            btnRight.click {
                if (mState == ConnectResult.CONNECT_FAILED) {
                    applicationAddDevice()
                } else if (mState == ConnectResult.APPLY_FAILED) {
                    applicationRightOfUse()
                }
            }
            // In CONNECT_SUCCESS the device id is posted even when mDeviceInfo is null, in which
            // case a null id goes out after the error log. Then the home service is asked to
            // return home with 0. In the failed states this button is hidden and does nothing.
            btnAll.click {
                if (mState == ConnectResult.APPLY_SUCCESS) {
                    finish()
                } else if (mState == ConnectResult.CONNECT_SUCCESS) {
                    if (null == mDeviceInfo) {
                        LogUtils.e(TAG, "mDeviceInfo is null")
                    }
                    LiveDataBus.with<String>("REFRESH_HOME_DEVICE_ID").postData(mDeviceInfo?.deviceId)
                    RouterUtil.getHomeService()?.returnHome(0)
                }
            }
        }
        updateState(mState)
    }
    /**
     * MainScope runs the block on the main dispatcher, so the IotCallback methods can call this
     * and still touch views. mState changes only when the coroutine runs, not at the moment of the
     * call.
     */
    private fun updateState(state: ConnectResult) = MainScope().launch {
        mState = state
        LogUtils.d(TAG, "updateState: mState = $mState")
        when(state) {
            ConnectResult.CONNECT_SUCCESS -> {
                // 刷新成功布局信息
                binding.ivDefaultState.setImageResource(R.drawable.jiyin_icon_printer_state_success)
                binding.tvStateTitle.setText(R.string.toast_add_device)
                binding.tvStateSubtitle.setText(R.string.add_successfully_go_home)
                binding.layoutCdButton.btnLeft.toGone()
                binding.layoutCdButton.btnRight.toGone()
                binding.layoutCdButton.btnAll.toVisible()
                binding.layoutCdButton.btnAllText.setText(R.string.equipment_home)
                // The device card is shown only when device data exists. Otherwise it keeps
                // whatever visibility it already has, while the three other states set it
                // invisible.
                if (null != mDeviceInfo) {
                    binding.lltDeviceInfo.visibility = View.VISIBLE
                    binding.tvDeviceName.text = mDeviceInfo!!.name
                    binding.ivModelLogo.loadImage(mDeviceInfo!!.iconUrl)
                }
            }

            ConnectResult.CONNECT_FAILED -> {
                // 刷新失败布局信息
                binding.ivDefaultState.setImageResource(R.drawable.jiyin_icon_apply_device_error)
                binding.tvStateTitle.setText(R.string.add_error)
                binding.tvStateSubtitle.setText(R.string.ensure_network_normal)

                binding.layoutCdButton.run {
                    btnAll.toGone()
                    btnLeft.toVisible()
                    btnLeftText.text = getString(R.string.button_back)
                    btnRight.toVisible()
                    btnRightText.text = getString(R.string.button_retry)
                }
                binding.lltDeviceInfo.toInvisible()
            }

            ConnectResult.APPLY_SUCCESS -> {
                // 刷新成功布局信息
                binding.ivDefaultState.setImageResource(R.drawable.jiyin_icon_apply_device_success)
                binding.tvStateTitle.setText(R.string.request_sent)
                binding.tvStateSubtitle.setText(R.string.sent_add_device_request)
                binding.layoutCdButton.run {
                    btnAllText.text = getString(R.string.button_back)
                    btnAll.toVisible()
                    btnLeft.toGone()
                    btnRight.toGone()
                }
                binding.lltDeviceInfo.toInvisible()
            }

            ConnectResult.APPLY_FAILED -> {
                // 更新失败布局信息
                binding.ivDefaultState.setImageResource(R.drawable.jiyin_icon_apply_device_error)
                binding.tvStateTitle.setText(R.string.send_request_error)
                binding.tvStateSubtitle.setText(R.string.ensure_network_normal)
                binding.layoutCdButton.run {
                    btnAll.toGone()
                    btnLeft.toVisible()
                    btnRight.toVisible()
                    btnLeftText.text =getString(R.string.button_back)
                    btnRightText.text = getString(R.string.send_request_again)
                }
                binding.lltDeviceInfo.toInvisible()
            }

            else -> {
            }
        }
    }
    private fun applicationAddDevice() {
        LogUtils.d(TAG, "applicationAddDevice: ")
        showLoading()
        // The auto-share request is keyed by the printer's MAC address. Any transport failure maps
        // to CONNECT_FAILED with no toast, unlike the apply path.
        HiotDeviceManager.autoShareDevice(mPrinterWrapper!!.device!!.mac, object :IotCallback<HtResponseEntity<AutoShareResult>> {
            override fun onFailure(code: Int, error: String) {
                LogUtils.d(TAG, "applicationAddDevice onFailure: code = $code, error = $error")
                dismissLoading()
                updateState(ConnectResult.CONNECT_FAILED)
            }
            override fun onSuccess(bean: HtResponseEntity<AutoShareResult>?) {
                dismissLoading()
                // Success needs both code 0 and a non-null result. The returned device is stored
                // so that the card and the later btnAll click use it, and a refresh of the home
                // list is posted at once. For example, code 0 with a null result still shows
                // CONNECT_FAILED.
                if (bean?.code == 0 && bean.result != null) {
                    mDeviceInfo = bean.result!!.device
                    LiveDataBus.with<String>("REFRESH_HOME_DEVICE_ID").postData(mDeviceInfo?.deviceId)
                    updateState(ConnectResult.CONNECT_SUCCESS)
                } else {
                    updateState(ConnectResult.CONNECT_FAILED)
                }

            }

        })
    }
    private fun applicationRightOfUse() {
        LogUtils.d(TAG, "applicationRightOfUse: ")
        showLoading()
        // Sends the printer's MAC and its uid to ask for the right to use the device. The result
        // only moves the screen between APPLY_SUCCESS and APPLY_FAILED.
        HiotDeviceManager.applyShareDevice(
            mPrinterWrapper!!.device!!.mac, mPrinterWrapper!!.uid,
            object :IotCallback<HtResponseEntity<ApplyShareBean>>{
                override fun onFailure(code: Int, error: String) {
                    dismissLoading()
                    LogUtils.d(TAG, "applicationRightOfUse onFailure: error = $error , code = $code")
                    // An empty server message falls back to the network-disconnected text, so the
                    // toast is never blank.
                    GallanorToast.toast(error.ifEmpty { getString(R.string.net_disconnect_txt) })
                    updateState(ConnectResult.APPLY_FAILED)

                }
                override fun onSuccess(t: HtResponseEntity<ApplyShareBean>?) {
                    dismissLoading()
                    // A null response or a non-zero code counts as failure, even though the
                    // request itself arrived.
                    if (t?.code == 0) {
                        updateState(ConnectResult.APPLY_SUCCESS)
                    } else {
                        // Reuses the failure path with -1 and an empty message. The user therefore
                        // sees the network-disconnected toast and APPLY_FAILED, and dismissLoading
                        // runs a second time.
                        onFailure(-1, "")
                    }
                }
            }
        )
    }
}
