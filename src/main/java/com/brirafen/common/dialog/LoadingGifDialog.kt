/*
 * Shows a full-width loading dialog with an animated image and a line of text.
 * showLoadingGifDialog creates a LoadingDialog, sets whether it can be cancelled, stores an
 * optional cancel listener and shows the dialog. onStart later attaches that listener to the
 * underlying Dialog.
 */
package com.brirafen.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brirafen.tools.image.load
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewHolder
import diyi.book.R

object LoadingGifDialog {

    /**
     * The text is held in a property rather than in the arguments Bundle, which newInstance leaves
     * empty.
     */
    class LoadingDialog(var text: String? = null) : BaseNiceDialog(){
        private var onCancelListener: DialogInterface.OnCancelListener? = null

        companion object{
            @JvmStatic
            fun newInstance(text:String) = LoadingDialog(text).apply {
                arguments = Bundle()
            }
        }
        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
            holder.getView<ImageView>(R.id.loading_anim).load(R.drawable.loading_anim)
            holder.getView<TextView>(R.id.loading_text).text = text

        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        }

        override fun intLayoutId(): Int {
            return R.layout.core_common_dy_dialog_simple_gif_loading
        }
        /**
         * Runs on every start, so the listener must be stored before the dialog starts. A null
         * listener is not attached.
         */
        override fun onStart() {
            super.onStart()
            if (onCancelListener != null) {
                dialog!!.setOnCancelListener(onCancelListener)
            }
        }

        fun setCancelListener(listener: DialogInterface.OnCancelListener?): LoadingDialog {
            onCancelListener = listener
            return this
        }


    }

    /**
     * showCancel goes to setCancelable and decides whether the dialog can be cancelled. The zero
     * dim amount leaves the screen behind it undimmed.
     */
    @JvmStatic
    fun showLoadingGifDialog(
        activity: FragmentActivity,text:String="",showCancel:Boolean,listener: DialogInterface.OnCancelListener?=null
    ): LoadingDialog {
        val loadGifDialog = LoadingDialog.newInstance(text)
        loadGifDialog.setCancelable(showCancel)
        return loadGifDialog.setCancelListener(listener)
            .setOutCancel(false)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(0)
            .setDimAmount(0f)
            .show(activity.supportFragmentManager) as LoadingDialog
    }


}
