/*
 * Shows a one-button dialog on the current activity that states the maximum document size and page
 * count. Every overload ends in the five-parameter version. Passing a listener makes the dialog
 * non-dismissable; without one, it can be dismissed.
 */
package com.gallanor.comres.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.gallanor.circledialog.CircleDialog
import com.gallanor.comres.R
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.application
import com.gallanor.foundation.getStrings

object CommonDialog {
    fun showMaxDocDialog() {
        showMaxDocDialog(20, 50)
    }

    fun showMaxDocDialog(maxSize: Int, maxPages: Int) {
        showMaxDocDialog(maxSize, maxPages, null, cancelable = true, canceledOnTouchOutside = true)
    }

    /**
     * With a listener, the user must press OK, and that press runs the listener.
     */
    fun showMaxDocDialog(maxSize: Int, maxPages: Int, listener: View.OnClickListener?) {
        showMaxDocDialog(
            maxSize,
            maxPages,
            listener,
            cancelable = false,
            canceledOnTouchOutside = false
        )
    }

    fun showMaxDocDialog(
        maxSize: Int,
        maxPages: Int,
        listener: View.OnClickListener? = null,
        cancelable: Boolean = true,
        canceledOnTouchOutside: Boolean = true
    ) {
        // The limits are converted to strings and filled into the placeholders of the format
        // resource.
        val circleDialog = CircleDialog.Builder(getFragmentActivity())
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setText(
                application.getString(
                    R.string.xh_app_dialog_text_dp_check_document_limit,
                    maxSize.toString(),
                    maxPages.toString()
                )
            )
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok), listener)
            .setCancelable(cancelable)
            .setCanceledOnTouchOutside(canceledOnTouchOutside)
        circleDialog
            .show()
    }

    private fun getFragmentActivity(): FragmentActivity {
        // The cast fails at runtime if the current activity is null or is not a FragmentActivity.
        return ActivityStack.getCurrentActivity() as FragmentActivity
    }
}
