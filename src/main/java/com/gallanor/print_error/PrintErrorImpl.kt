/*
 * Routes printer error reports to the user. A spec error code is resolved to an ErrorInfoEntity.
 * Errors of the alert type are shown as a warning, and all others open ErrorMiPrintActivity over
 * the current activity. HP status objects are first turned into a spec code by Hp2SpecUtils, so
 * both entry paths meet in the same openError.
 */
package com.gallanor.print_error

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.PrintErrorService
import com.gallanor.comres.entity.ErrorInfoEntity
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.print_error.ui.ErrorMiPrintActivity
import com.gallanor.print_error.utils.ErrorMiInfoUtils
import com.gallanor.print_error.utils.Hp2SpecUtils

@Route(path = "/print_error/PrintErrorService")
class PrintErrorImpl : PrintErrorService{

    private var context: Context? = null
    private val TAG = "PrintErrorImpl"

    override fun init(context: Context) {
        this.context = context
    }


    override fun openError(errorEntity: PrinterStateAlertEntity, deviceType: DeviceType, jobType: Int) {
        val errorInfo = getErrorInfo(
                errorEntity.code,
                deviceType,
                jobType
        )
        // The isAlert flag of the looked-up info picks the path. The warning path gets only the
        // code, device type and job type, not the whole alert entity.
        if (errorInfo.isAlert) {
            ErrorMiInfoUtils.showWaring(errorEntity.code, deviceType, jobType)
        } else {
            val intent = Intent(ActivityStack.getCurrentActivity(), ErrorMiPrintActivity::class.java)
            // The alert entity, device type and job type travel as extras under these string keys,
            // so the screen that reads them must use the same keys.
            intent.putExtra("INTENT_KEY_ERROR_ALERT", errorEntity)
            intent.putExtra("INTENT_KEY_ERROR_DEVICE_TYPE", deviceType)
            intent.putExtra("INTENT_KEY_ERROR_JOB_TYPE", jobType)
            ActivityStack.gotoActivity(intent)
        }
    }

    override fun openError(hpStatusEntity: HpStatusEntity, deviceType: DeviceType) {

        // The HP path always uses job type 0. A code of -1, from an unsupported device or an
        // unknown state, is still passed on unchanged.
        openError(PrinterStateAlertEntity(Hp2SpecUtils.getErrorCode(hpStatusEntity, deviceType)), deviceType, 0)

    }

    override fun getErrorInfo(code: Int, deviceType: DeviceType, jobType: Int): ErrorInfoEntity = ErrorMiInfoUtils.getErrorInfo(
            code,
            deviceType,
            jobType
    )

    override fun hp2specCode(hpStatusEntity: HpStatusEntity, deviceType: DeviceType): Int {
        return Hp2SpecUtils.getErrorCode(hpStatusEntity, deviceType)
    }
}
