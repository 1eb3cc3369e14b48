/*
 * Shows each PhotoPreviewData as a list row: an image loaded from the item's file path, drawn on a
 * backing view of fixed size. convert calls initPaperSize before bindImage on purpose, because
 * initPaperSize stores the item whose isGray flag bindImage reads; calling them the other way
 * round reads an unset lateinit and throws. The backing size comes only from the screen width, not
 * from the item's paperSize. Every holder is marked non-recyclable before binding.
 */
package com.gallanor.component.print_preview.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.common.PhotoPreviewData
import com.gallanor.component.print_preview.databinding.PrintPreviewItemPhotoPreviewBinding
import com.gallanor.foundation.app.application
import com.gallanor.foundation.image.addGrayFilter
import com.gallanor.foundation.image.loadImage
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding

class PhotoPreviewAdapter :
    BaseQuickAdapter<PhotoPreviewData, PhotoPreviewAdapter.PhotoPreviewHolder>(R.layout.print_preview_item_photo_preview) {

    private val TAG: String = "PhotoPreviewAdapter"

    override fun convert(holder: PhotoPreviewHolder, item: PhotoPreviewData) {
        holder.setIsRecyclable(false)
        holder.initPaperSize(item)
        holder.bindImage(item.filePath)
    }

    inner class PhotoPreviewHolder(view: View) : BaseViewHolder(view) {

        val binding: PrintPreviewItemPhotoPreviewBinding by ViewHolderViewBinding(PrintPreviewItemPhotoPreviewBinding::class.java)

        // Screen width minus a 60dp margin
        internal val maxWidth: Float by lazy {
            // App resources give the pixel width, while system metrics convert the 60dp. At 1080px
            // wide and density 3 the result is 1080 - 180 = 900. Lazy, so it is computed once per
            // holder.
            application.resources.displayMetrics.widthPixels -
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        60f,
                        (Resources.getSystem().displayMetrics)
                    )
        }
        /**
         * Fixed 2:3 ratio, so 900 gives 1350.
         */
        private val maxHeight: Float by lazy { maxWidth * 1.5f }


        /**
         * Assigned only in initPaperSize, so bindImage must run after it.
         */
        private lateinit var item: PhotoPreviewData

        fun bindImage(url: String) {
            LogUtils.w("bindImage", url)
            binding.itemPreviewPhoto.loadImage(url)
            binding.itemPreviewPhoto.addGrayFilter(item.isGray)
        }


        fun initPaperSize(item: PhotoPreviewData) {
            this.item = item
            val layoutParams = binding.itemPreviewPhotoBack.layoutParams

            // toInt truncates, so 900.7 becomes 900.
            layoutParams.width = (maxWidth).toInt()
            layoutParams.height = (maxHeight).toInt()

            // These values are read back from the same layoutParams object only for the log line.
            val w = binding.itemPreviewPhotoBack.layoutParams.width
            val h = binding.itemPreviewPhotoBack.layoutParams.height
            LogUtils.w(TAG, "initPaperSize:$absoluteAdapterPosition, item:$item,  width:$w  height:$h")
        }
    }
}
