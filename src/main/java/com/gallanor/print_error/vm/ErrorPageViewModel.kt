/*
 * Turns the current printer alert into display settings for the error page, and polls the printer
 * while that page is open. buildErrorPageInfo reads alertCode, runs a chain of private apply steps
 * and adds the title. Each step branches on ModuleConfig.deviceType and the code, and writes one
 * set of fields into the same ErrorPageInfo. A separate coroutine loop fetches printer status
 * every three seconds and posts a flag to statusLiveData. recoverDevice restarts that loop once
 * the resume call succeeds.
 */
package com.gallanor.print_error.vm

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.PrinterStatusUtil
import com.gallanor.comres.entity.EmptyEntity
import com.gallanor.comres.entity.ErrorPageInfo
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.hiotservice.api.HiotMethodApi
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.print_error.R
import com.gallanor.print_error.ui.ErrorVideoActivity
import com.gallanor.print_error.utils.ErrorInfoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ErrorPageViewModel : BaseViewModel() {

    /**
     * Set by the caller before buildErrorPageInfo or openErrorVideo; while null, every mapping
     * below works on code -1.
     */
    var alertEntity: PrinterStateAlertEntity? = null

    /**
     * Posts true when the polled status level is 1, 2 or 4, and false for any other level or when
     * the resume call fails; posted from background threads via postValue.
     */
    val statusLiveData = MutableLiveData<Boolean>()

    /**
     * Holds at most one polling coroutine; setDevicePolling cancels it before replacing or
     * clearing it.
     */
    private var devicePollingJob: Job? = null
    /**
     * -1 matches none of the listed codes, so each mapping takes its fallback branch, e.g. the
     * normal icon and red background on LAGER.
     */
    val alertCode: Int
        get() = alertEntity?.code ?: -1

    /**
     * 错误icon
     */
    private fun applyErrorIcon(info: ErrorPageInfo, errorCode: Int): ErrorPageInfo {
        var errorIcon: Int

        // ROSEMARY and unlisted device types return early and leave errorIcon as the ErrorPageInfo
        // was created; the other types test conditions top to bottom and take the first match.
        when (ModuleConfig.deviceType) {
            DeviceType.LAGER, DeviceType.MARTELL-> {
                // LAGER and MARTELL share mipmap icons, e.g. code 3 (in 1 to 4) gives the normal
                // icon, 2100 (in 2019 to 2402) the drum icon, and 5501 the front-door icon.
                errorIcon = if ((errorCode >= 1 && errorCode < 5) || (errorCode in 2006..2015) || errorCode in 3101..3120 || errorCode in 5402..5403 || errorCode in 5406..5409 || errorCode == 6001 || errorCode == 6002) {
                    R.mipmap.print_flow_error_normal
                } else if ((errorCode in 2019..2402) || (errorCode in 5301..5304)) {
                    R.mipmap.print_flow_error_selenium_drum
                } else if (errorCode == 5401) {
                    R.mipmap.print_flow_error_paper_empty
                } else if (errorCode == 5404 || errorCode == 5502 || errorCode == 5601 || errorCode == 5602 || errorCode == 5603) {
                    R.mipmap.print_flow_error_paper_error
                } else if (errorCode == 5501) {
                    R.mipmap.print_flow_error_front_door_open
                } else {
                    R.mipmap.print_flow_error_normal
                }
            }
            DeviceType.ROSEMARY -> {
                return info
            }
            DeviceType.APRICOT -> {
                // APRICOT uses drawables, e.g. code 2007 gives the black-ink icon, 2033 the
                // all-heads icon, and 5402 (in 5401 to 5404) the low-paper icon.
                errorIcon = if ((errorCode in 1..4) || errorCode == 2301 || (errorCode in 5301..5305) || (errorCode in 5601..5603) || (errorCode in 6001..6002) || (errorCode in 7001..7002)) {
                    R.drawable.icon_apricot_error_normal
                } else if (errorCode == 2006 || errorCode == 2012 || errorCode == 2015 || errorCode == 2019 || errorCode == 2029 || (errorCode in 2030..2038)) {
                    R.drawable.icon_apricot_error_head_all
                } else if (errorCode == 2007) {
                    R.drawable.icon_apricot_error_lack_ink_black
                } else if (errorCode == 2008) {
                    R.drawable.icon_apricot_error_lack_ink_color
                } else if (errorCode == 2010 || errorCode == 2013 || errorCode == 2027) {
                    R.drawable.icon_apricot_error_head_black
                } else if (errorCode == 2011 || errorCode == 2014 || errorCode == 2028) {
                    R.drawable.icon_apricot_error_head_color
                } else if ((errorCode in 2101..2115) || (errorCode in 2201..2215) || errorCode == 2009) {
                    R.drawable.icon_apricot_error_lack_ink_all
                } else if (errorCode == 5502) {
                    R.drawable.icon_apricot_error_door_open
                } else if (errorCode in 5401..5404) {
                    R.drawable.icon_apricot_error_paper_less
                } else {
                    R.drawable.icon_apricot_error_normal
                }
            }
            DeviceType.LAMBIC -> {
                // LAMBIC: 2004, 2401 and 2407 share the OPC icon, and 3101, 3104 and any unlisted
                // code get the normal icon.
                errorIcon = if (errorCode == 2004 || errorCode == 2401 || errorCode == 2407) {
                    R.drawable.icon_lambic_error_opc
                } else if (errorCode == 3101 || errorCode == 3104) {
                    R.drawable.icon_lambic_error_normal
                } else if (errorCode == 5401) {
                    R.drawable.icon_lambic_error_paper_less
                } else if (errorCode == 5403) {
                    R.drawable.icon_lambic_error_paper_clock
                } else if (errorCode == 5501) {
                    R.drawable.icon_lambic_error_open_top_door
                } else {
                    R.drawable.icon_lambic_error_normal
                }
            }
            else -> {
                return info
            }
        }

        info.errorIcon = errorIcon
        return info
    }

    /**
     *  错误页面背景 check
     */
    private fun applyErrorBackground(
        info: ErrorPageInfo,
        errorCode: Int
    ): ErrorPageInfo {
        var errorBack: Int

        // Only LAGER can get the yellow background, for 5404, 5501, 5502 and 5601 to 5603; every
        // other device and code, including -1, gets red.
        errorBack = if (ModuleConfig.deviceType == DeviceType.LAGER) {
            if (errorCode == 5404 || errorCode == 5501 || errorCode == 5502) {
                R.mipmap.print_flow_error_yellow_bg
            } else when (errorCode) {
                5601, 5602, 5603 -> R.mipmap
                    .print_flow_error_yellow_bg
                else -> R.mipmap.print_flow_error_red_bg
            }
        } else {
            R.mipmap.print_flow_error_red_bg
        }

        info.errorBack = errorBack

        return info
    }

    /**
     * 知道了按钮显示逻辑 check
     */
    private fun applyKnowButtonVisibility(
        info: ErrorPageInfo,
        errorCode: Int
    ): ErrorPageInfo {
        val deviceType: DeviceType? = ModuleConfig.deviceType

        // lager  martell  lambic 显示【知道了】
        if (deviceType == DeviceType.LAGER || deviceType == DeviceType.MARTELL || deviceType == DeviceType.LAMBIC ||
            (errorCode >= 1 && errorCode < 5) || (errorCode >= 2006 && errorCode < 2016) || errorCode == 2019 || (errorCode >= 2027 && errorCode < 2039) || (errorCode >= 2101 && errorCode < 2116) || (errorCode >= 2201 && errorCode < 2216) || errorCode == 2301 || (errorCode >= 5301 && errorCode < 5304) || errorCode == 5502 || (errorCode >= 6001 && errorCode < 6003) || (errorCode >= 7001 && errorCode < 7003)
        ) {
            info.knowButtonVisibility = View.VISIBLE
        } else if (deviceType == DeviceType.APRICOT
            || deviceType == DeviceType.ROSEMARY
        ) {
            // APRICOT and ROSEMARY only hide the button for 5304, 5401 to 5404 and 5601 to 5603;
            // for other codes the field keeps whatever value the ErrorPageInfo already had.
            if (errorCode == 5304 || (errorCode >= 5401 && errorCode < 5405) || (errorCode >= 5601 && errorCode < 5604)) {
                info.knowButtonVisibility = View.GONE
            }
        } else {
            // 其他机型显示
            info.knowButtonVisibility = View.VISIBLE
        }

        return info
    }

    /**
     *  错误页面视频button显示逻辑
     */
    private fun applyVideoTextVisibility(
        info: ErrorPageInfo,
        errorCode: Int
    ): ErrorPageInfo {
        val deviceType: DeviceType? = ModuleConfig.deviceType

        //  打印机需要视频讲解的错误码 需要显示按钮
        val bShow = when (deviceType) {
            DeviceType.LAGER, DeviceType.MARTELL -> (errorCode in 2401..2402) || errorCode == 5401 || errorCode == 5402 || errorCode == 5403 || errorCode == 5406 || errorCode == 5407 || errorCode == 5408 || errorCode == 5409

            DeviceType.APRICOT -> (errorCode in 2007..2009) || (errorCode in 2201..2215) || errorCode == 5403
            DeviceType.LAMBIC -> errorCode == 2004 || errorCode == 2401 || errorCode == 2407 || errorCode == 5401 || errorCode == 5403
            else -> false
        }
        if (bShow) {
            info.videoTextVisibility = View.VISIBLE
        } else {
            info.videoTextVisibility = View.GONE
        }

        return info
    }

    /**
     * 连系售后服务button显示逻辑
     */
    private fun applyConnectServiceTextVisibility(
        info: ErrorPageInfo,
        errorCode: Int
    ): ErrorPageInfo {
        val deviceType: DeviceType? = ModuleConfig.deviceType

        //  打印机需要联系售后的错误码 需要显示按钮
        val bShow = when (deviceType) {
            DeviceType.LAGER -> !(errorCode == 1 || errorCode == 2 || errorCode == 4)
            DeviceType.MARTELL -> !(errorCode in 1..4)
            DeviceType.ROSEMARY -> true
            DeviceType.APRICOT -> !((errorCode in 2006..2009) || (errorCode in 2013..2038) || errorCode == 2301 || (errorCode in 5301..5303))
            DeviceType.LAMBIC -> true
            else -> true
        }
        if (bShow) {
            info.connectServiceTextVisibility = View.GONE
        } else {
            info.connectServiceTextVisibility = View.VISIBLE
        }

        return info
    }

    /**
     * 拨打客服电话
     */
    fun dialServiceHotline() {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself;
        // nothing starts if there is no top activity.
        val intent = Intent(Intent.ACTION_DIAL)
        var hotline = ""
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                hotline = "12345678"
            }
            AppType.XiaoMi -> {
                hotline = "4000000000"
            }
            else -> {
            }
        }
        intent.data = Uri.parse("tel:$hotline")
        ActivityStack.getTopActivity()?.startActivity(intent)
    }

    /**
     * 设备状态轮询
     */
    @Synchronized
    fun setDevicePolling(isPolling: Boolean) {
        // Cancelling first keeps a single loop running when polling is turned on twice;
        // @Synchronized stops two threads from each launching one.
        if (isPolling) {
            devicePollingJob?.cancel()
            devicePollingJob = viewModelScope.launch(Dispatchers.IO) {
                while (true) {
                    // 用户未登录，不进行设备请求
                    if (RouterUtil.loginService?.userLogged != true) {
                        return@launch
                    }

                    val deviceInfo = HiotMethodApi.fetchPrinterStatus(
                        ModuleConfig.pkey,
                        ModuleConfig.deviceId,
                        ModuleConfig.deviceModel
                    )
                    // A null status result posts nothing, but the loop still waits and retries.
                    deviceInfo?.let { it ->
                        val status = PrinterStatusUtil.getStatusLevel(it)
                        if (status == 1 || status == 2 || status == 4) {
                            statusLiveData.postValue(true)
                        } else {
                            statusLiveData.postValue(false)
                        }
                    }
                    // delay suspends, so cancelling the job stops the loop here or at the next
                    // suspension point.
                    delay(3000)
                }
            }

        } else {
            devicePollingJob?.cancel()
            devicePollingJob = null
        }
    }


    /**
     * Each apply step changes info in place, so their return values are not needed; they write
     * separate fields, so their order does not change the result.
     */
    fun buildErrorPageInfo(): ErrorPageInfo {
        val errorCode = alertCode
        val info = ErrorPageInfo()

        applyErrorIcon(info, errorCode)
        applyErrorBackground(info, errorCode)
        applyKnowButtonVisibility(info, errorCode)
        applyVideoTextVisibility(info, errorCode)
        applyConnectServiceTextVisibility(info, errorCode)

        // The title comes from the same code and device type as the icon, so a -1 code still asks
        // ErrorInfoUtil for a text.
        info.errorTitle = ErrorInfoUtil.getErrorTextInfo(
            errorCode,
            ModuleConfig.deviceType
        )

        return info
    }

    fun openErrorVideo() {
        // The current alert goes to the video screen under the key INTENT_KEY_ERROR_ALERT, which
        // the screen must read back under the same key.
        val intentError = Intent(ActivityStack.getTopActivity(), ErrorVideoActivity::class.java)
        intentError.putExtra("INTENT_KEY_ERROR_ALERT", alertEntity)
        ActivityStack.startActivity(intentError)
    }

    /**
     * 知道了
     */
    fun recoverDevice() {
        // Asks the printer to resume. On success, polling restarts so statusLiveData reports the
        // new state; on failure, the error text is toasted and false is posted.
        HiotMethodApi.resumePrinter(
            ModuleConfig.pkey,
            ModuleConfig.deviceId,
            ModuleConfig.deviceModel,
            object : IotCallback<EmptyEntity>() {
                override fun onSuccess(t: EmptyEntity?) {
                    setDevicePolling(true)
                }

                override fun onFailure(code: Int, error: String?) {
                    GallanorToast.toast(error)
                    statusLiveData.postValue(false)
                }
            })
    }


    override fun onCleared() {
        super.onCleared()
        // Stops polling when the ViewModel is cleared; viewModelScope also cancels its coroutines
        // at this point.
        setDevicePolling(false)
    }
}
