/*
 * Callbacks the print presenter uses to drive its screen: labels, unit list, VIP page, PDF display
 * and printing, with further members inherited from BaseView and PdfMultiStateListener.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf

import com.garrora.monkey.lib_sdk.common.ui.view.BaseView
import com.garrora.monkey.lib_sdk.module.module_pdf.customview.PdfMultiStateListener
import com.garrora.monkey.lib_sdk.module.module_pdf.entity.ExerciseUnitEntity

interface PrintView : BaseView, PdfMultiStateListener {

    fun setUiType(type: Int)
    fun showDialog(title: String, okAction: Runnable,cancelAction:Runnable)
    fun turnToOpenVipPage()
    fun setUseCount(useCountStr : String)
    fun showUnitInfo(unitList: List<ExerciseUnitEntity>?)
    fun setSubject(subject: String)
    fun setTitle(title: String)
    fun showPdfFromPath(filePath:String)
    fun showPdfFromUrl(url: String)
    /**
     * The list may hold a null answer URL.
     */
    fun attachmentPrinting(arrayListOf: ArrayList<String?>)
}
