/*
 * Shows a non-cancelable dialog with two buttons, where each button closes the dialog and then
 * runs an optional callback. The showDialog factory stores the callbacks, applies the style and
 * shows the dialog in one call.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.common.ui.fragment.OffsetDialogFragment

class RecognitionErrorDialog : OffsetDialogFragment() {
    /**
     * These are set only by showDialog. When one is null, its button only dismisses the dialog.
     */
    private var mOkClickListener: Runnable? = null
    private var mCancelClickListener: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.correction_dialog_error, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val up = view.findViewById<TextView>(R.id.tv_ok)
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)

        // The dialog is dismissed before the callback runs, so the callback never runs while the
        // dialog is still in its open state.
        up.setOnClickListener {
            dismiss()
            mOkClickListener?.run()
        }
        cancel.setOnClickListener{
            dismiss()
            mCancelClickListener?.run()
        }

    }

    /**
     * This is a plain Dialog that uses the theme given to setStyle in showDialog, so
     * STYLE_NO_TITLE and dialog_default_style apply here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

    companion object {
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager?, okListener: Runnable? = null, cancelListener: Runnable? = null): RecognitionErrorDialog {
            return RecognitionErrorDialog().apply {
                mOkClickListener = okListener
                mCancelClickListener = cancelListener
                // With isCancelable false, back presses and outside touches do not close the
                // dialog, so only the two buttons can close it.
                isCancelable = false
                setStyle(STYLE_NO_TITLE, R.style.dialog_default_style)
                // If fragmentManager is null, the configured instance is still returned but is
                // never shown.
                fragmentManager?.let { show(it, null) }
            }
        }
    }
}
