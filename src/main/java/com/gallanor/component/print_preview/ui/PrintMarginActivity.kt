/*
 * Screen for choosing whether printing uses margins, passed in and returned as the
 * INTENT_KEY_WITH_MARGIN boolean. openPrintMargin starts it for a result. initData reads the extra
 * into withMargin, defaulting to true, and initView shows it on the radio buttons; the radio group
 * listener then keeps withMargin current. Save sets RESULT_OK with the value before going back,
 * while Cancel goes back without a result.
 */
package com.gallanor.component.print_preview.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityPrintMarginBinding
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.view.click
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class PrintMarginActivity : BaseComponentActivity(R.layout.print_preview_activity_print_margin) {
    private val binding: PrintPreviewActivityPrintMarginBinding by ActivityViewBinding(PrintPreviewActivityPrintMarginBinding::class.java, this)

    private var withMargin = true

    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.color.white, true, R.color.common_back_grey, true)
        withMargin = intent.getBooleanExtra("INTENT_KEY_WITH_MARGIN", true)

        initView()
    }

    private fun initView() {
        binding.printMarginToolbar.run {
            titleBarTitle.text = getString(R.string.set_margin_sub)
            tvLeft.visibility = View.VISIBLE
            tvLeft.text = getString(R.string.button_cancel)
            tvLeft.click {
                onBackPressed()
            }
            titleBarNext.visibility = View.VISIBLE
            ivReturn.visibility = View.GONE
            ivNext.visibility = View.GONE
            tvNext.visibility = View.GONE
            tvRight.visibility = View.VISIBLE
            tvRight.text = getString(R.string.btn_save)
            tvRight.click {
                val intent = Intent()
                intent.putExtra("INTENT_KEY_WITH_MARGIN", withMargin)
                // setResult must run before onBackPressed finishes the activity, or the caller
                // gets no result.
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        }
        // The buttons are set before the group listener is attached, so these assignments do not
        // pass through it.
        binding.rbWithMargin.isChecked = withMargin
        binding.rbWithoutMargin.isChecked = !withMargin

        // Any checked id other than rbWithMargin, such as rbWithoutMargin, sets withMargin to
        // false.
        binding.rgMargin.setOnCheckedChangeListener { _, checkedId ->
            withMargin = checkedId == binding.rbWithMargin.id
        }
    }

    companion object {
        fun openPrintMargin(withMargin: Boolean) {
            Intent(ActivityStack.getCurrentActivity(), PrintMarginActivity::class.java).apply {
                putExtra("INTENT_KEY_WITH_MARGIN", withMargin)
            }.also {
                ActivityStack.gotoActivityForResult(it, PrintPreviewActivity.requestCodePrintMargin)
            }
        }
    }
}
