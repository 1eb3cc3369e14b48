/*
 * Shows a single-choice dialog that asks how a document should be printed. On confirm, it hands
 * the document and the chosen PrintType to the print-preview service. It also records analytics
 * events when the dialog is shown and when either button is pressed. The selection state lives in
 * the object: the dialog's selection callback writes a temporary index, and only the positive
 * button copies it into the confirmed index. That confirmed index picks from mPrintType, so
 * mPrintType and mPrintTypeString must stay in the same order.
 */
package com.gallanor.mibase.utils

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.gallanor.circledialog.CircleDialog
import com.gallanor.circledialog.res.values.SubtitleChoiceLine
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor
import com.gallanor.collect.DataCollectAgent
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.type.PrintType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.other.JsonUtil
import com.gallanor.log.LogUtils
import com.gallanor.mibase.R
import com.gallanor.mires.entity.sensors.SensorsConstant
import com.gallanor.mires.entity.sensors.function.PopupClick
import com.gallanor.mires.entity.sensors.function.PopupShow

object LagerDeviceHelper {
    private var mSelectPrintType = 0 // 选择的出印类型
    private var mSelectPrintTypeTemp = 0 // 用于记录多选题的临时选择类型
    /**
     * Kept position-aligned with mPrintTypeString: index 0 is IMMEDIATELY_PRINT and index 1 is
     * SCAN_PRINT, so a dialog position maps straight to a type.
     */
    private val mPrintType = arrayListOf(PrintType.IMMEDIATELY_PRINT, PrintType.SCAN_PRINT)
    /**
     * The labels are resolved once, when the object is first initialised. Each line pairs a title
     * string with a subtitle string.
     */
    private val mPrintTypeString = arrayListOf(
        SubtitleChoiceLine(getStrings(R.string.xh_app_doc_print_button_print_now), getStrings(R.string.button_print_succeed_txt)),
        SubtitleChoiceLine(getStrings(R.string.button_scan_print_secure), getStrings(R.string.button_scan_print_secure_txt))
    )

    /**
     * 点击出印时弹出选择（直接出印、扫码出印）
     */
    @JvmStatic
    fun choicePrintType(entity: DocModuleResultEntity, isDeviceCode : Boolean = false) {
        // Both indices are reset on every call so that a previous dialog's choice does not carry
        // over. If the user confirms without changing the selection, index 0 (IMMEDIATELY_PRINT)
        // is used.
        mSelectPrintType = 0
        mSelectPrintTypeTemp = 0
        // Requires the current activity to be a FragmentActivity. The cast throws for anything
        // else, including null.
        val activity = ActivityStack.getCurrentActivity() as FragmentActivity

        CircleDialog.Builder(activity)
            .setTitle(getStrings(com.gallanor.component.print_preview.R.string.toast_print_type_sub))
            .setSingleChoiceItems(mPrintTypeString, object : SingleChoiceProcessor() {
                override fun onItemSelectChanged(position: Int) {
                    LogUtils.e("position = $position")
                    // Only the temporary index changes here, so cancelling leaves the confirmed
                    // index at its reset value of 0.
                    mSelectPrintTypeTemp = position
                }
            })
            .setPositive(getStrings(com.gallanor.component.print_preview.R.string.button_confirm)
                , { _: View? ->
                    mSelectPrintType = mSelectPrintTypeTemp
                    LogUtils.e("mPrintType[mSelectPrintType] = ${mPrintType[mSelectPrintType]}")
                        // isDeviceCode chooses which preview-service method receives the document.
                        // The service reference is nullable, so if it is absent nothing opens, but
                        // the click is still recorded below.
                        if(isDeviceCode){
                            RouterUtil.printPreviewService?.showDeviceCode(entity, mPrintType[mSelectPrintType])
                        }else {
                            RouterUtil.printPreviewService?.showDocPreview(entity, mPrintType[mSelectPrintType])
                        }
                    popupClick(false, entity.getFilePath())
                })
            .setNegative(getStrings(R.string.button_cancel),
                { view: View? ->
                    popupClick(true, entity.getFilePath())
                }).show()
        // The show event is sent as soon as show() returns, not on any user action. It carries an
        // empty second field and the file extension of the document.
        DataCollectAgent.onEventWithLabel(
            "PopupShow",
            JsonUtil.toJson(
                PopupShow(
                    SensorsConstant.DOCUMENT_PICK_ACTIVITY_URL, "", FileUtils.getFileExtension(entity.getFilePath()),
                    getStrings(R.string.toast_print_type_sub)
                )
            )
        )
    }


    /**
     * Sends one PopupClick event whose button label is the cancel or the confirm string, chosen by
     * cancel. Every other field is the same in both branches.
     */
    private fun popupClick(cancel: Boolean, filePath: String) {
        if (cancel) {
            DataCollectAgent.onEventWithLabel(
                "PopupClick", JsonUtil.toJson(
                    PopupClick(
                        SensorsConstant.DOCUMENT_PICK_ACTIVITY_URL,
                        getStrings(R.string.button_cancel),
                        "",
                        FileUtils.getFileExtension(filePath),
                        "",
                        getStrings(R.string.toast_print_type_sub)
                    )
                )
            )
        } else {
            DataCollectAgent.onEventWithLabel(
                "PopupClick", JsonUtil.toJson(
                    PopupClick(
                        SensorsConstant.DOCUMENT_PICK_ACTIVITY_URL,
                        getStrings(R.string.button_confirm),
                        "",
                        FileUtils.getFileExtension(filePath),
                        "",
                        getStrings(R.string.toast_print_type_sub)
                    )
                )
            )
        }
    }
}
