/*
 * Shows a bottom-anchored, full-width confirmation dialog with a title and close and enter
 * buttons, and reports the choice to an OnChoiceDialogListener. createDialog must be called first:
 * it stores the listener, inflates the layout, sets the title and shows the dialog. onClick then
 * forwards the tap and dismisses.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.monkey.lib_sdk.R

class CustomPdfDialog @JvmOverloads constructor(context: Context) :
    Dialog(context, R.style.common__dialog_bottom_dialog), View.OnClickListener {

    var listener: OnChoiceDialogListener? = null

    var rvContent: RecyclerView? = null

    var adapter: UnitChoiceAdapter? = null

    //创建dialog
    fun createDialog(title: String, listener: OnChoiceDialogListener): CustomPdfDialog {
        this.listener = listener
        setContentView(R.layout.monkey_sdk_pdf_dialog_custom)

        findViewById<TextView>(R.id.tvTitle).text = title

        findViewById<View>(R.id.rlClose).setOnClickListener(this)
        findViewById<View>(R.id.rlEnter).setOnClickListener(this)

        //设置window属性
        val window = window
        // Throws if the dialog has no window; the window calls below depend on it being non-null.
        window!!
        window.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        show()
        return this
    }

    override fun onClick(v: View?) {
        val id = v?.id

        if (id == R.id.rlClose) {
            listener?.onCancel()
            dismiss()
            // The listener is cleared after dismissing, so a repeated tap reaches no callback; the
            // enter branch does the same.
            listener = null
        } else if (id == R.id.rlEnter) {
            listener?.onEnter()
            dismiss()
            listener = null
        }
    }

    interface OnChoiceDialogListener {
        fun onEnter()
        fun onCancel()
    }
}
