/*
 * Builds a non-cancelable loading dialog that plays a GIF and stretches its window over the whole
 * screen when shown.
 */
package com.quavatec.os.app.baselib.base

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import diyi.book.R

class BaseLoadingDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.BaseLoadingDialog) :
    Dialog(context, themeResId) {
    companion object {
        fun create(context: Context): BaseLoadingDialog {
            val baseLoadingDialog = BaseLoadingDialog(context)
            baseLoadingDialog.setContentView(R.layout.base_loading_dialog)
            baseLoadingDialog.setCanceledOnTouchOutside(false)
            // Neither back presses nor outside touches dismiss it, so code must call dismiss.
            baseLoadingDialog.setCancelable(false)
            val imageView = baseLoadingDialog.findViewById<ImageView>(R.id.iv_loading)

            // Glide decodes the resource as a GIF and animates it in the ImageView from the
            // inflated layout.
            Glide.with(context).asGif().load(R.mipmap.loading_anim).into(imageView)
            return baseLoadingDialog
        }
    }

    override fun onStart() {
        super.onStart()
        // Window size is reapplied on every start, making the dialog fill the screen's width and
        // height.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }
}
