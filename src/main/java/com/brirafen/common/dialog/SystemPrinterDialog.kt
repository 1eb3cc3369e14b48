/*
 * Fetches a printer list from a remote API and then either shows a bottom-sheet dialog that offers
 * those printers plus a system-print option, or goes straight to Android's print framework.
 * getInfoToSystemPrinter runs the request on an IO thread and handles the result on the main
 * thread, handing off to showSystemPrinter when the list has entries and to systemPrint when it
 * does not. systemPrint chooses a PrintDocumentAdapter from the source tag and gives the PDF path
 * to PrintManager. A tap on a listed printer does not print; it posts that printer's action on
 * EventBus and leaves the dialog open.
 */
package com.brirafen.common.dialog

import android.content.Context
import android.print.PrintManager

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.api.SellPrinterApi
import com.brirafen.common.bean.SystemPrinterInfo
import com.brirafen.common.dialog.adapter.MakePaperPrinterAdapter
import com.brirafen.common.dialog.adapter.FilePrintDocumentAdapter
import com.brirafen.lib_net.model.BookApiBaseModel
import com.jalrorix.commonlib.dialog.JalrorixNiceDialog
import com.jalrorix.commonlib.event.ActionEvent
import com.jalrorix.tools.ThinkingAnalyticsHelper
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder

import diyi.book.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers

import android.widget.ImageView

import org.greenrobot.eventbus.EventBus

import java.util.HashMap

/**
 *<p>描述:系统打印机弹窗</p>
 */
object SystemPrinterDialog {
    /**
     * Source tags passed as `from`; in systemPrint only FROM_WRONG changes which print adapter is
     * used.
     */
    const val FROM_WRONG = "from_wrong"//错题本打印
    const val FROM_WRONG_SHARE = "from_share_wrong_question"//错题本分享打印
    const val FROM_SMART_EXERCISE = "from_smart_exercise"//智能练习打印

    /**
     * Runs each time the dialog view is converted and only flushes the analytics helper.
     */
    private fun trackEnterEvent() {
        val args = HashMap<String, String>()
        args["page"] = "打印机弹窗"
        ThinkingAnalyticsHelper.flush()
    }

    /**
     * Called with the button label before the system-print action runs.
     */
    private fun trackEvent(btnName: String) {
        val args = HashMap<String, String>()
        args["page"] = "打印机弹窗"
        args["button"] = btnName
        ThinkingAnalyticsHelper.flush()
    }

    /**
     * A null path makes no request at all, and every print started from here is tagged
     * FROM_SMART_EXERCISE, so it always gets FilePrintDocumentAdapter.
     */
    fun getInfoToSystemPrinter(path: String?, activity: AppCompatActivity) {
        path?.let { it ->
            ApiHandler.getBaseApi(SellPrinterApi::class.java).sellPrintersRx()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BookApiBaseModel<List<SystemPrinterInfo>>>() {
                        override fun onNext(info: BookApiBaseModel<List<SystemPrinterInfo>>) {
                            // Only the "SUCC" retcode leads anywhere; any other retcode, and any
                            // error, ends with no dialog and no print job.
                            if ("SUCC" == info.retcode) {
                                val printerDataList = info.data
                                // A null or empty list skips the picker and opens the system print
                                // flow directly.
                                if (printerDataList != null && printerDataList.size > 0) {
                                    showSystemPrinter(activity, it, FROM_SMART_EXERCISE, printerDataList)
                                } else {
                                    systemPrint(activity, it, FROM_SMART_EXERCISE)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
        }
    }

    /**
     * The context is cast to AppCompatActivity when the dialog is shown, so any other Context type
     * throws ClassCastException there.
     */
    fun showSystemPrinter(context: Context, pdfFilePath: String, from: String, printerDataList: List<SystemPrinterInfo>) {
        JalrorixNiceDialog.newInstance()
                .setLayoutId(R.layout.system_printer_dialog_layout)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        //这里直接进行holder的操作
                        trackEnterEvent()
                        val closeIV = holder.getView<ImageView>(R.id.closePrintDialog)
                        val systemPrintCl = holder.getView<ConstraintLayout>(R.id.systemPrint)
                        val rvPrintOrder = holder.getView<RecyclerView>(R.id.printerRecycleView)
                        rvPrintOrder.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val systemPrinterAdapter = SystemPrinterAdapter(printerDataList)
                        rvPrintOrder.adapter = systemPrinterAdapter
                        systemPrinterAdapter.setOnItemClickListener { _, _, position ->
                            "item 点击$position"
                            // Posts the tapped entry's action as a string; for example, tapping
                            // position 2 posts printerDataList[2].action.toString(), and the
                            // dialog stays open.
                            EventBus.getDefault().post(ActionEvent(printerDataList.get(position).action.toString()))
                        }
                        systemPrintCl.setOnClickListener {
                            trackEvent("系统打印机")
                            // The dialog is dismissed before the print job starts, so the print UI
                            // does not open behind the sheet; allowing state loss avoids an
                            // IllegalStateException if the activity state was already saved.
                            dialog.dismissAllowingStateLoss()
                            systemPrint(context, pdfFilePath, from)
                        }
                        closeIV.setOnClickListener {
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .setAnimStyle(R.style.SystemDialogEnterExitAnimation)
                .show((context as AppCompatActivity).supportFragmentManager)
    }

    /**
     * Only FROM_WRONG uses MakePaperPrinterAdapter. Every other value, FROM_WRONG_SHARE included,
     * gets FilePrintDocumentAdapter.
     */
    fun systemPrint(context: Context, pdfFilePath: String, from: String) {
        // The print service is looked up from the same context that showed the dialog.
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter =
                if (FROM_WRONG == from) {
                    MakePaperPrinterAdapter(pdfFilePath)
                } else {
                    FilePrintDocumentAdapter(pdfFilePath)
                }
        // The job name is fixed, and null attributes let the print UI pick its own defaults.
        printManager.print("打印PDF文档", printAdapter, null)
    }
}
