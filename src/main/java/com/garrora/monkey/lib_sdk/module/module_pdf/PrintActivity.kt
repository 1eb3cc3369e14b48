/*
 * Previews a PDF and sends print requests, acting as the view half of a presenter/view pair with
 * PrintPresenter. The presenter is built from the intent's bundle and pushes title, subject, unit,
 * use count, PDF source and loading/content/error state back through the PrintView methods. Clicks
 * on the back arrow, the unit label and the print button route through onNoDoubleClick to the
 * presenter. The unit label and the chosen unit are also reported as events through SensorsHelper.
 * The state-switching methods and showPdfFromPath post their work to the UI thread, so the
 * presenter can call them from other threads.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.SensorsHelper
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseActivity
import com.garrora.monkey.lib_sdk.module.module_pdf.customview.PDFView
import com.garrora.monkey.lib_sdk.module.module_pdf.customview.PdfMultiStateView
import com.garrora.monkey.lib_sdk.module.module_pdf.dialog.CustomPdfDialog
import com.garrora.monkey.lib_sdk.module.module_pdf.dialog.UnitChoiceDialog
import com.garrora.monkey.lib_sdk.module.module_pdf.entity.ExerciseUnitEntity

class PrintActivity : BaseActivity<PrintPresenter>(), PrintView {
    var multiStateView: PdfMultiStateView? = null
    var btnPrint: Button? = null
    override fun createPresenter(): PrintPresenter {
        // The Bundle is read from the "key_bundle" extra and passed on as is, so it is null when
        // the intent lacks that extra.
        return PrintPresenter(intent.getBundleExtra("key_bundle"))
    }

    override fun setLayoutId(): Int {
        return R.layout.monkey_sdk_pdf_act_print
    }

    override fun initUIAndData(bundle: Bundle?) {
        val button = findViewById<Button>(R.id.btnPrint)
        btnPrint = button
        button?.setOnClickListener(this)
        val view = findViewById<PdfMultiStateView>(R.id.msvState)
        multiStateView = view
        // On retry the activity asks the presenter to run initPdf again. The presenter then drives
        // the loading, content or error state itself.
        view?.setRetryAction { mPresenter?.initPdf() }
        // The unit label tvTitleRight gets this listener only in setUiType for type 2, so that
        // branch of onNoDoubleClick is reachable only then.
        ivTitleBack.setOnClickListener(this)
    }

    override fun onNoDoubleClick(v: View?) {
        // When v is null, id is null and none of the branches match, so the click does nothing.
        val id = v?.id
        if (id == R.id.ivTitleBack) {
            finish()
        } else if (id == R.id.tvTitleRight) {
            // The unit chooser opens only after the presenter holds exerciseUnits; until then a
            // tap does nothing.
            if (mPresenter!!.exerciseUnits != null) {
                val arrayMap = ArrayMap<String?, Any?>()
                arrayMap.put("FileID", mPresenter!!.saFileId)
                // The type code maps to the event's filetype: "1" gives arithmetic, "2" gives
                // paperset and "3" gives paper. A null or any other type leaves filetype out,
                // because equals on a null String? returns false.
                if (mPresenter?.type.equals("1")) {
                    arrayMap.put("filetype", "arithmetic")
                } else if (mPresenter?.type.equals("2")) {
                    arrayMap.put("filetype", "paperset")
                } else if (mPresenter?.type.equals("3")) {
                    arrayMap.put("filetype", "paper")
                }
                SensorsHelper.onCommonEvent("copr_classSelecetClick", arrayMap)
                val dialog = UnitChoiceDialog(this)
                dialog.createDialog(mPresenter!!.exerciseUnits!!,
                        object : UnitChoiceDialog.OnChoiceDialogListener{
                            // The chosen unit id is handed to the presenter. A second event is
                            // then sent whose FileID is the unit's jyyId rather than saFileId,
                            // together with the unit name.
                            override fun onEnter(unitId: Int, jyyId: String, unitName: String) {
                                mPresenter?.selectExerciseUnit(unitId)
                                val arrayMap = ArrayMap<String?, Any?>()
                                arrayMap.put("FileID", jyyId)
                                if (mPresenter?.type.equals("1")) {
                                    arrayMap.put("filetype", "arithmetic")
                                } else if (mPresenter?.type.equals("2")) {
                                    arrayMap.put("filetype", "paperset")
                                } else if (mPresenter?.type.equals("3")) {
                                    arrayMap.put("filetype", "paper")
                                }
                                arrayMap.put("SelectContent", unitName)
                                SensorsHelper.onCommonEvent("copr_classSelSubClick", arrayMap)
                            }
                        },
                )
            }
        } else if (id == R.id.btnPrint) {
            // When the checkbox is hidden, false is always passed, so any checked state it still
            // holds never reaches checkPrintPdf.
            if (findViewById<CheckBox>(R.id.cbBothPrint).visibility == View.GONE) {
                mPresenter?.checkPrintPdf(false)
            } else {
                mPresenter?.checkPrintPdf(findViewById<CheckBox>(R.id.cbBothPrint).isChecked)
            }
        }
    }

    override fun setSubject(subject: String) {
        val textView = findViewById<TextView>(R.id.tvPdfTitle)
        textView?.text = subject
    }

    /**
     * This does not post to the UI thread or switch to the content state, unlike showPdfFromPath.
     */
    override fun showPdfFromUrl(url: String) {
        val pdfView = findViewById<PDFView>(R.id.pdfView)
        pdfView.showPdfFromUrl(url)
    }

    /**
     * The file is loaded on the UI thread and the view then switches to content. The nested
     * runOnUiThread inside toContent runs immediately, because this code is already on the UI
     * thread.
     */
    override fun showPdfFromPath(filePath: String) {
        runOnUiThread {
            val pdfView = findViewById<PDFView>(R.id.pdfView)
            pdfView.showPdfFromPathNew(filePath)
            toContent()
        }
    }

    override fun toContent() {
        runOnUiThread {
            // msvState is looked up again here rather than read from the multiStateView field.
            val multiStateView = findViewById<PdfMultiStateView>(R.id.msvState)
            multiStateView?.toContent()
        }
    }

    override fun toError() {
        runOnUiThread {
            val multiStateView = findViewById<PdfMultiStateView>(R.id.msvState)
            multiStateView?.toError()
        }
    }

    override fun toLoading() {
        runOnUiThread {
            val multiStateView = findViewById<PdfMultiStateView>(R.id.msvState)
            multiStateView?.toLoading()
        }
    }

    override fun setTitle(title: String) {
        tvTitleTitle?.text = title
    }

    /**
     * Type 1 hides the checkbox, the left action layout and the unit label, and sets a fixed
     * title. Types 2 and 3 show either tvOpenVip or tvBothPrint, depending on the presenter's VIP
     * flag, and only type 2 makes the unit label visible and clickable. Any other value changes
     * nothing.
     */
    override fun setUiType(type: Int) {
        if (type == 1) {
            findViewById<CheckBox>(R.id.cbBothPrint).visibility = View.GONE
            tvTitleTitle?.text = "天天口算"
            findViewById<LinearLayout>(R.id.layoutActionLeft).visibility = View.GONE
            tvTitleRight.setOnClickListener(null)
            tvTitleRight.visibility = View.GONE
        } else if (type == 2) {
            // A null presenter is treated the same as a non-VIP user, so the open-VIP prompt is
            // shown.
            if (mPresenter != null && mPresenter!!.isXiaoMiVip) {
                findViewById<TextView>(R.id.tvOpenVip).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tvBothPrint).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvOpenVip).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tvBothPrint).visibility = View.GONE
            }
            tvTitleRight.setOnClickListener(this)
            tvTitleRight.visibility = View.VISIBLE
        } else if (type == 3) {
            if (mPresenter != null && mPresenter!!.isXiaoMiVip) {
                findViewById<TextView>(R.id.tvOpenVip).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tvBothPrint).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvOpenVip).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tvBothPrint).visibility = View.GONE
            }
            tvTitleRight.setOnClickListener(null)
            tvTitleRight.visibility = View.GONE
        }
    }

    /**
     * unitList is not read. The label shows the presenter's current unit, and it keeps its old
     * text when there is no current unit.
     */
    override fun showUnitInfo(unitList: List<ExerciseUnitEntity>?) {
        val entity = mPresenter?.getCurrentExerciseUnit()
        if (entity != null) {
            tvTitleRight.text = entity.name
        }
    }

    override fun attachmentPrinting(arrayListOf: ArrayList<String?>) {
        // The path list is passed together with this activity to the TMOPhotoCorrectionManager
        // singleton, which handles the printing.
        TMOPhotoCorrectionManager.getInstance().attachmentPrinting(this, arrayListOf)
    }

    override fun setUseCount(useCountStr: String) {
        val view = findViewById<TextView>(R.id.tvPdfUseCount)
        view?.text = useCountStr
    }

    override fun turnToOpenVipPage() {
        TMOPhotoCorrectionManager.getInstance().goToOpenVipPage(this)
    }

    /**
     * The dialog's confirm action maps to okAction and its cancel action maps to cancelAction.
     */
    override fun showDialog(title: String, okAction: Runnable, cancelAction: Runnable) {
        val choiceDialog = CustomPdfDialog(this)
        choiceDialog.createDialog(title, object : CustomPdfDialog.OnChoiceDialogListener {
            override fun onEnter() {
                okAction?.run()
            }

            override fun onCancel() {
                cancelAction?.run()
            }
        })
    }
}
