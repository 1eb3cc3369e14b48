/*
 * Turns a PrinterStatusEntity into display text and a coarse severity level, and checks alert
 * lists for given error codes. getStatusText picks a string from the state code, from the
 * sub-state for working (40), or from the first error alert for error (60). It then may replace
 * that string with the first warning alert's title while the printer is in a calm state. Codes
 * outside the fixed tables are resolved through RouterUtil.printErrorService using
 * ModuleConfig.deviceType, and give empty or unchanged text when either is missing. The HP
 * overloads compare string status codes, and the consumables check gets its code list from the
 * plugin found for DeviceType.GINGER's model.
 */
package com.gallanor.common_config.util

import com.gallanor.common_config.R
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.ErrorInfoEntity
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.getStrings
import com.gallanor.log.LogUtils

import kotlin.jvm.JvmStatic

object PrinterStatusUtil {
        @JvmStatic
        @JvmOverloads
        fun getStatusText(printerStatusEntity: PrinterStatusEntity, own: Boolean = true): String {
            // State codes read here: -3 connecting, -2 offline, 10 init, 20 idle, 30 sleep, 40
            // working, 50 deep sleep, 60 error; any other value shows the connecting text.
            val statusCode = printerStatusEntity.printerStateEntity.statusCode
            var printerStatus: String
            var statusBeanList: Array<PrinterStateAlertEntity>
            when (statusCode) {
                -3 ->
                    printerStatus = getStrings(R.string.homepage_status_connecting)
                -2 ->
                    printerStatus = getStrings(R.string.printer_status_offling)
                10 ->
                    printerStatus = getStrings(R.string.printer_status_init)
                20 ->
                    printerStatus = getStrings(R.string.printer_status_idle)
                30 ->
                    printerStatus = getStrings(R.string.printer_status_sleep)
                40 -> {
                    // the working sub-state decides the text
                    printerStatus = when (printerStatusEntity.printerSubStateEntity.code) {
                        3001 -> {
                            if (own) {
                                getStrings(R.string.printer_status_printing)
                            }
                            else{
                                getStrings(R.string.printer_status_printing)
                            }
                        }
                        // Several sub-states share a string: 3001 and 3009 both show printing, and
                        // 3008, 3010 and 3011 all show alignment.
                        3002 ->
                            getStrings(R.string.file_transferring)
                        3003 ->
                            getStrings(R.string.printer_status_scanning)
                        3004 ->
                            getStrings(R.string.printer_status_copying)
                        3005 ->
                            getStrings(R.string.printer_status_head_cleaning)
                        3006 ->
                            getStrings(R.string.printer_status_canceling)
                        3007 ->
                            getStrings(R.string.fw_title)
                        3008 ->
                            getStrings(R.string.printer_status_aligment)
                        3009 ->
                            getStrings(R.string.printer_status_printing)
                        3010 ->
                            getStrings(R.string.printer_status_aligment)
                        3011 ->
                            getStrings(R.string.printer_status_aligment)
                        3012 ->
                            getStrings(R.string.scan_waiting)
                        3013 ->
                            getStrings(R.string.copy_waiting)
                        3014 ->
                            getStrings(R.string.file_renderring)
                        else -> {
                            // A sub-state code not listed above, such as 3015, falls back to the
                            // generic working text.
                            getStrings(R.string.homepage_status_working)
                        }
                    }
                }
                50 ->
                    printerStatus = getStrings(R.string.printer_status_deep_sleep)
                60 -> {
                    // A null or empty error list returns "" at once, so the warning override below
                    // never runs for the error state.
                    statusBeanList = printerStatusEntity.errorAlerts ?: return ""
                    if (statusBeanList.isEmpty()) {
                        return ""
                    }
                    // Only the first error alert decides the text, even when more are present.
                    val code = statusBeanList[0].code
                    // Branches are tried in order. For example, 3105 falls in 3101..3120 and gives
                    // the system error title, and 5404 shows the same paper-short text as 5304.
                    // Code 5405 matches nothing listed, so it goes to the service lookup.
                    printerStatus = when (code) {
                        1 -> {
                            getStrings(R.string.doc_loadfail_txt)
                        }
                        2, 4 -> {
                            getStrings(R.string.system_error_title)
                        }
                        5304 -> {
                            getStrings(R.string.paper_short_title)
                        }
                        5501 -> {
                            getStrings(R.string.device_door_open_title)
                        }
                        2401 -> {
                            getStrings(R.string.error_opc_not_installed_title)
                        }
                        2402 -> {
                            getStrings(R.string.opc_incompatible_title)
                        }
                        in 3101..3120 -> {
                            getStrings(R.string.system_error_title)
                        }
                        5401 -> {
                            getStrings(R.string.OOP_title)
                        }
                        5402, 5403 -> {
                            getStrings(R.string.paper_jam_sub)
                        }
                        5404 -> {
                            getStrings(R.string.paper_short_title)
                        }
                        in 5406..5409 -> {
                            getStrings(R.string.paper_jam_sub)
                        }
                        else -> {
                            // Without a device type the text is empty. A missing service, a null
                            // lookup result or a null title also gives "".
                            val mDeviceType = ModuleConfig.deviceType
                            if (mDeviceType == null) {
                                ""
                            } else {
                                RouterUtil.printErrorService
                                    ?.getErrorInfo(code,
                                        mDeviceType, printerStatusEntity.jobType)?.title ?: ""
                            }
                        }
                    }
                }
                else ->
                    printerStatus = getStrings(R.string.homepage_status_connecting)
            }
            // A null warning list keeps the text chosen above.
            statusBeanList = printerStatusEntity.warningAlerts ?: return printerStatus
            val printerState = printerStatusEntity.printerStateEntity.statusCode
            // Warnings only override the text in the calm states 10, 20, 30 and 50. For example,
            // state 20 with a warning whose looked-up title is found shows that title instead of
            // the idle text. If the lookup yields nothing, the idle text stays.
            if (statusBeanList.isNotEmpty() && (printerState == 20 || printerState == 30 || printerState == 10 || printerState == 50) && statusBeanList.isNotEmpty()) {
                val error = statusBeanList[0]
                val mDeviceType = ModuleConfig.deviceType
                var errorInfo: ErrorInfoEntity? = null
                if (mDeviceType != null) {
                    errorInfo = RouterUtil.printErrorService
                        ?.getErrorInfo(error.code, mDeviceType,printerStatusEntity.jobType)
                }
                printerStatus = errorInfo?.title?.toString() ?: printerStatus
            }
            return printerStatus
        }

        /**
         * Level for the offline state -2. The levels rise from ready (1) to offline (4).
         */
        const val LEVEL_OFFLINE = 4
        /**
         * 异常级别
         */
        const val LEVEL_ERROR = 3
        /**
         * 打印级别
         */
        const val LEVEL_PROCESSING = 2
        /**
         * 正常状态
         */
        const val LEVEL_READY = 1

        /**
         * 获取状态级别
         */
        @JvmStatic
        fun getStatusLevel(printerStatusEntity: PrinterStatusEntity): Int {
            // Only 60, 40 and -2 get their own level. Connecting (-3) and any unknown code count
            // as ready.
            return when (printerStatusEntity.printerStateEntity.statusCode) {
                60 -> return LEVEL_ERROR
                40 -> return LEVEL_PROCESSING
                -2 -> return LEVEL_OFFLINE
                else -> return LEVEL_READY
            }
        }

        /**
         * Returns true only when the state is error (60) and some non-null error alert carries
         * exactly errorCode. Each false outcome is logged with its reason.
         */
        @JvmStatic
        fun containSpecifiedError(printerStatusEntity: PrinterStatusEntity, errorCode: Int): Boolean {
            val printerEntity = printerStatusEntity.printerStateEntity ?: run {
                LogUtils.e("isContainErrorCode, printerStateEntity is null")
                return false
            }

            if (printerEntity.statusCode != 60) {
                LogUtils.d("isContainErrorCode, printerStateEntity.statusCode is not PRINTER_STATE_ERROR")
                return false
            }

            val errorEntity = printerStatusEntity.errorAlerts ?: run {
                LogUtils.e("isContainErrorCode, errorEntity is null")
                return false
            }

            if (errorEntity.isEmpty()) {
                LogUtils.e("isContainErrorCode, errorEntity is empty")
                return false
            }

            // Unlike getStatusText, this scans every alert, not just the first.
            for (error in errorEntity) {
                error?.let {
                    if (error.code == errorCode) {
                        return true
                    }
                }
            }
            LogUtils.e("isContainErrorCode, not find errorCode = $errorCode")
            return false
        }

        /**
         * Matches errorCode against each non-null entry's statusLevelCode by string equality.
         * Unlike the overload above, it does not check the printer state first.
         */
        @JvmStatic
        fun containSpecifiedError(hpStatusEntity: HpStatusEntity, errorCode: String): Boolean {
            val errorEntity = hpStatusEntity.printerStates ?: run {
                LogUtils.e("isContainErrorCode, errorEntity is null")
                return false
            }

            if (errorEntity.isEmpty()) {
                LogUtils.e("isContainErrorCode, errorEntity is empty")
                return false
            }

            for (error in errorEntity) {
                error?.let {
                    if (error.statusLevelCode == errorCode) {
                        return true
                    }
                }
            }
            LogUtils.e("isContainErrorCode, not find errorCode = $errorCode")
            return false
        }

        /**
         * The code list comes from the plugin registered for DeviceType.GINGER's model. When the
         * plugin service or plugin is absent, the list stays null and the result is false.
         */
        @JvmStatic
        fun containIncompatibleConsumablesError(hpStatusEntity: HpStatusEntity, colorMode: String): Boolean {
            var incompatableArrayList: List<String>? = null
            RouterUtil.pluginService?.findPluginByModel(DeviceType.GINGER.model)?.let {
                incompatableArrayList = it.consumablesAlert
            }
            return containSpecifiedError(hpStatusEntity, incompatableArrayList, colorMode)
        }

        /**
         * Returns false when printerStates is null or empty, or when errorList is null.
         */
        @JvmStatic
        fun containSpecifiedError(hpStatusEntity: HpStatusEntity, errorList: List<String>?, colorMode: String): Boolean {
            val errorEntity = hpStatusEntity.printerStates ?: run {
                LogUtils.e("isContainErrorCode, errorEntity is null")
                return false
            }

            if (errorEntity.isEmpty()) {
                LogUtils.e("isContainErrorCode, errorEntity is empty")
                return false
            }

            errorList?.let {
                for (code in errorList) {
                    for (error in errorEntity) {
                        error?.let {
                            if (error.statusLevelCode == code) {
                                // For Black or CyanMagentaYellow, a matching state is not enough:
                                // errorDetails must also hold an entry whose errorName is the code
                                // and whose marker color equals colorMode. For example, with
                                // colorMode "Black" and the only detail marked
                                // "CyanMagentaYellow", the search goes on and may end false. Any
                                // other colorMode returns true on the first state match.
                                if (colorMode == "Black" || colorMode == "CyanMagentaYellow") {
                                    val errorDetails = hpStatusEntity.errorDetails
                                    if (errorDetails != null) {
                                        for (state in errorDetails) {
                                            state?.let {
                                                if (state.errorName == code && state.alertDetailsMarkerColor == colorMode) {
                                                    return true
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no listed code matched, or when no detail passed the color check.
            return false
        }

}
