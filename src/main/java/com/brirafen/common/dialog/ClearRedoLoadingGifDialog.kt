/*
 * Shows a full-width loading dialog with no background dimming, and on dismiss swaps the running
 * animation for a success image for one second before it really closes. showLoadingGifDialog
 * builds a LoadingDialog, sets whether it can be cancelled, stores the cancel listener and shows
 * it through the activity's fragment manager. convertView loads both drawables and hides the end
 * view. onStart attaches the stored listener to the underlying Dialog. dismiss only does the swap
 * once convertView has set both views.
 */
package com.brirafen.common.dialog

import android.content.DialogInterface.OnCancelListener
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.image.load
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewHolder
import diyi.book.R

object ClearRedoLoadingGifDialog {

    class LoadingDialog : BaseNiceDialog() {

        companion object

        /**
         * Both views are assigned only in convertView, so dismiss checks that they are initialized
         * before touching them.
         */
        private lateinit var imageView: ImageView
        private lateinit var imageViewEnd: ImageView
        /**
         * Kept here until onStart, when the Dialog object exists to receive it; while it is null,
         * no cancel listener is attached.
         */
        private var onCancelListener: OnCancelListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.apply {
            }

        }

        override fun intLayoutId() = R.layout.core_common_dy_dialog_clear_redo_gif_loading


        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
            imageView = holder.getView(R.id.loading_anim)
            imageView.load(R.drawable.loading_anim_clear)
            imageViewEnd = holder.getView(R.id.loading_anim_end)
            imageViewEnd.load(R.drawable.loading_anim_clear_success)
            // The end view starts hidden; dismiss later shows it in place of the main animation.
            imageViewEnd.letGone()
        }

        override fun onStart() {
            super.onStart()
            if (onCancelListener!=null) {
                dialog!!.setOnCancelListener(onCancelListener)
            }
        }

        /**
         * Returns this so the call can chain with the builder setters in showLoadingGifDialog.
         */
        fun setCancelListener(listener: OnCancelListener?): LoadingDialog {
            onCancelListener = listener
            return this
        }

        // Show the finished animation for a second before actually closing
        override fun dismiss() {
            // Before convertView has run there are no views to swap, so close straight away.
            if (!::imageView.isInitialized || !::imageViewEnd.isInitialized) {
                super.dismiss()
                return
            }
            imageView.letGone()
            imageViewEnd.letVisible()
            // The real close is posted on the view and runs after 1000 ms;
            // dismissAllowingStateLoss lets it go ahead even if the activity's state was saved
            // during that second.
            imageView.postDelayed({ super.dismissAllowingStateLoss() },1000)
        }


    }

    @JvmStatic
    fun showLoadingGifDialog(activity: FragmentActivity, showCancel:Boolean,onCancelListener: OnCancelListener?):LoadingDialog {
        val bundle = Bundle()
        val niceDialog = LoadingDialog();
        niceDialog.arguments = bundle
        // When showCancel is false, a back press does not cancel the dialog, so the listener set
        // below is not triggered that way.
        niceDialog.isCancelable = showCancel
        // show returns the base dialog type, so the cast gives the caller a LoadingDialog again.
        return niceDialog.setCancelListener(onCancelListener)
            .setOutCancel(false)
            .setWidth(MATCH_PARENT)
            .setHeight(0)
            .setDimAmount(0f)
            .show((activity.supportFragmentManager)) as LoadingDialog
    }

}
