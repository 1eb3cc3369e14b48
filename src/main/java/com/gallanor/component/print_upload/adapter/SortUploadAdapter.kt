/*
 * Shows a reorderable list of files to upload, and drives each file's upload from the row that
 * displays it. Binding a row in UPLOADING state starts that item's upload once: the view model
 * first returns a response with a url and key, then HttpClient sends the file to that url and
 * reports progress and a final result. Upload state lives on each SortUploadBean. boundHolders
 * maps each bean to the holder now showing it, so callbacks repaint the right row on the UI
 * thread. Callers learn outcomes through the two listeners and query the list with canStartUpload,
 * allUploadsFailed and hasAllResults.
 */
package com.gallanor.component.print_upload.adapter

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.component.print_upload.common.SortUploadBean
import com.gallanor.component.print_upload.common.SortUploadStatus
import com.gallanor.component.print_upload.common.SortUploadStatus.SORT
import com.gallanor.component.print_upload.common.SortUploadStatus.UPLOADING
import com.gallanor.component.print_upload.common.SortUploadStatus.UPLOAD_FAILED
import com.gallanor.component.print_upload.common.SortUploadStatus.UPLOAD_SUCCESS
import com.gallanor.component.print_upload.ui.ActivityMainUpload
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.ItemSortUploadBinding
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.image.load
import com.gallanor.foundation.thread.runOnUiThread
import com.gallanor.foundation.view.hide
import com.gallanor.foundation.view.show
import com.gallanor.log.LogUtils
import com.gallanor.scanres.adapter.ItemTouchStatus
import com.gallanor.network.HttpClient
import com.gallanor.network.base.Callback
import com.gallanor.network.itf.UploadProgressListener
import com.gallanor.network.setting.UploadSetting
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding

import java.io.File
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Implements ItemTouchStatus so a drag helper can reorder rows through onItemMove and onItemClear.
 */
class SortUploadAdapter : BaseQuickAdapter<SortUploadBean, SortUploadAdapter.SortUploadHolder>(R.layout.item_sort_upload), ItemTouchStatus {
    private val tag = "SortUploadAdapter"
    var uploadStatusListener: UploadStatusListener? = null
    var deleteListener: DeleteListener? = null
    /**
     * Holds the beans whose upload is in flight. The set compares by reference, so two beans that
     * are equal by equals() are tracked separately, and the synchronizedSet wrapper serializes add
     * and remove calls.
     */
    private val uploadingItems = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<SortUploadBean, Boolean>()))
    /**
     * Maps each bean to the holder it was last bound to. It is read and written only in convert
     * and inside withRow's UI-thread block, and each holder appears in at most one entry.
     */
    private val boundHolders = IdentityHashMap<SortUploadBean, SortUploadHolder>()

    interface UploadStatusListener {
        fun onUploadResult(position: Int, item: SortUploadBean, success: Boolean)
    }

    interface DeleteListener {
        fun onListEmpty()
    }

    /**
     * For example, with [A,B,C,D] and a move from 1 to 3, the loop swaps (1,2) and then (2,3),
     * giving [A,C,D,B]. C and D each shift up one place. Returning true accepts the move.
     */
    override fun onItemMove( fromPosition: Int, toPosition: Int): Boolean {
        LogUtils.d(tag, "ScanSortAdapter onItemMove fromPosition = $fromPosition" +
                " toPosition = $toPosition")
        // Move the item step by step so the order of the others is kept
        if( fromPosition < toPosition ){
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(data, i, i + 1);
                ++i
            }

        }else{
            var i = fromPosition

            while (i > toPosition) {
                Collections.swap(data, i, i - 1);
                --i
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Rebinds every visible row after a drag, so convert runs again and boundHolders matches the
     * new positions.
     */
    override fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        notifyDataSetChanged()
    }

    /**
     * Inner class, so it can reach the adapter's data, its notify calls and deleteListener.
     */
    inner class SortUploadHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemSortUploadBinding by ViewHolderViewBinding(ItemSortUploadBinding::class.java)
        /**
         * Resolved on first use from the top activity, which must then be an ActivityMainUpload or
         * the cast throws. The provider returns one activity-scoped instance that every holder
         * shares.
         */
        val viewModel by lazy {
            ViewModelProvider(ActivityStack.currentActivity as ActivityMainUpload).get(PrintUploadViewModel::class.java)
        }

        fun loadIcon(url: String) {
            binding.photoIcon.show()
            binding.photoIcon.load(url)
        }

        /**
         * Posted to the UI thread, so upload callbacks on other threads may call it. SORT and
         * UPLOAD_SUCCESS hide the progress bar and use grey and blue strokes. UPLOADING and
         * UPLOAD_FAILED reset the bar to 0 and show it; only failure also shows uploadState and a
         * red stroke. Any other status leaves the views unchanged.
         */
        fun updateStatus(status: SortUploadStatus) = runOnUiThread {
            when (status) {
                SORT -> {
                    binding.uploadProgress.hide()
                    binding.uploadState.hide()
                    binding.stroke.run {
                        show()
                        setBackgroundResource(R.drawable.bg_upload_view_stroke_grey)
                    }
                }
                UPLOADING -> {
                    binding.uploadProgress.run {
                        setColor(R.color.transparent,R.color.color_upload_shadow)
                        setProgress(0)
                        show()
                    }
                    binding.uploadState.hide()
                    binding.stroke.run {
                        show()
                        setBackgroundResource(R.drawable.bg_upload_view_stroke_grey)
                    }
                }
                UPLOAD_SUCCESS -> {
                    binding.uploadProgress.hide()
                    binding.uploadState.hide()
                    binding.stroke.run {
                        show()
                        setBackgroundResource(R.drawable.bg_upload_view_stroke_blue)
                    }
                }
                UPLOAD_FAILED -> {
                    binding.uploadProgress
                        .run {
                            setColor(R.color.transparent,R.color.color_upload_shadow)
                            setProgress(0)
                            show()
                        }
                    binding.uploadState.show()
                    binding.stroke.run {
                        show()
                        setBackgroundResource(R.drawable.bg_upload_view_stroke_red)
                    }
                }
                else -> {}
            }
        }

        fun setProgress(progress: Int) = runOnUiThread {
            binding.uploadProgress.setProgress(progress)
        }

        /**
         * Refreshes the whole list after removal, and tells deleteListener once no items remain.
         */
        fun removeItem(item: SortUploadBean) {
            data.remove(item)
            notifyDataSetChanged()
            if(data.isEmpty()) {
                deleteListener?.onListEmpty()
            }
        }
    }

    /**
     * Runs on every bind, including rebinds after notifyDataSetChanged or scrolling.
     */
    override fun convert(holder: SortUploadHolder, item: SortUploadBean) {
        LogUtils.verbose(tag, "convert: ${holder.absoluteAdapterPosition} -- ${item.status}")
        // A recycled holder may still be mapped to the bean it showed before. Dropping that entry
        // stops withRow calls for the old bean from repainting this row.
        boundHolders.values.remove(holder)
        boundHolders[item] = holder
        holder.run {
            loadIcon(item.filePath)
            // Replaced on each bind, so the click always removes the bean currently shown in this
            // row.
            binding.uploadDelete.setOnClickListener {
                removeItem(item)
            }

            // An item bound in UPLOADING starts its upload here unless one is already running, so
            // its status must be set before the row is bound.
            updateStatus(item.status)
            when(item.status){
                // add returns false when the bean is already uploading, so rebinding the same bean
                // never starts a second upload.
                UPLOADING -> if (uploadingItems.add(item)) startUpload(holder, item)
                else -> {}
            }
        }
    }

    /**
     * Looks up the holder when the block runs on the UI thread, not when it is posted. If the bean
     * is no longer bound, the block is skipped.
     */
    private fun withRow(item: SortUploadBean, block: SortUploadHolder.() -> Unit) = runOnUiThread {
        boundHolders[item]?.block()
    }

    /**
     * Returns false while any item is still SORT or UPLOADING. For example, [UPLOAD_SUCCESS,
     * UPLOAD_FAILED] gives true and [UPLOAD_SUCCESS, SORT] gives false. An empty list gives true.
     */
    fun canStartUpload(): Boolean {
        data.forEach { bean ->
            if(bean.status == SORT || bean.status == UPLOADING) {
                return false
            }
        }
        return true
    }

    /**
     * Each way this can end removes the bean from uploadingItems, sets its status, repaints its
     * row and calls uploadStatusListener. Only success stores a result.
     */
    private fun startUpload(holder: SortUploadHolder, item: SortUploadBean) {
        val file = File(item.filePath)
        if (file.exists()) {
            holder.viewModel.uploadToOrion(file) {
                LogUtils.info(tag, "uploadOrionFile onResponse:${holder.absoluteAdapterPosition}  --  $it")
                // A null response, or one with an empty url or key, counts as a failure, and no
                // HTTP upload is made.
                if (it == null || it.url.isEmpty() || it.key.isEmpty()) {
                    uploadingItems.remove(item)
                    item.status = UPLOAD_FAILED
                    withRow(item) { updateStatus(UPLOAD_FAILED) }
                    uploadStatusListener?.onUploadResult(holder.absoluteAdapterPosition, item, false)
                } else {
                    HttpClient.upload(object : UploadSetting() {
                        override fun url() = it.url

                        override fun filePath() = file.absolutePath
                    }, object : UploadProgressListener{
                        override fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {
                            // A progress below 1 marks the start of sending. The row is switched
                            // to UPLOADING, which resets the bar to 0, before the progress value
                            // is applied.
                            if(progress < 1) {
                                item.status = UPLOADING
                                withRow(item) { updateStatus(UPLOADING) }
                            }
                            item.progress = progress
                            withRow(item) { setProgress(progress) }
                        }

                    }, object : Callback<Any>(){
                        override fun onFailed(message: String?) {
                            LogUtils.verbose(tag, "uploadFile onFailed: $message")
                            LogUtils.info(tag, "文件上传失败：${holder.absoluteAdapterPosition}")
                            uploadingItems.remove(item)
                            item.status = UPLOAD_FAILED
                            withRow(item) { updateStatus(UPLOAD_FAILED) }
                            uploadStatusListener?.onUploadResult(holder.absoluteAdapterPosition, item, false)

                        }

                        override fun onSuccess(t: Any?) {
                            LogUtils.verbose(tag, "uploadFile onSuccess: $t")
                            LogUtils.info(tag, "文件上传成功：${holder.absoluteAdapterPosition}")
                            item.status = UPLOAD_SUCCESS
                            // Stores the view-model response that held the url and key, not the
                            // HTTP body t. hasAllResults checks this field.
                            item.result = it
                            uploadingItems.remove(item)
                            withRow(item) { updateStatus(UPLOAD_SUCCESS) }
                            uploadStatusListener?.onUploadResult(holder.absoluteAdapterPosition, item, true)
                        }
                    })
                }
            }
        }
        else {
            LogUtils.info(tag, "上传文件不存在：${holder.absoluteAdapterPosition}" +
                    "  file:${file.absolutePath}")
            uploadingItems.remove(item)
            item.status = UPLOAD_FAILED
            holder.updateStatus(UPLOAD_FAILED)
            uploadStatusListener?.onUploadResult(holder.absoluteAdapterPosition, item, false)
        }
    }

    /**
     * Returns true only if every item is UPLOAD_FAILED. An empty list also returns true.
     */
    fun allUploadsFailed(): Boolean {
        data.forEach {
            if(it.status != UPLOAD_FAILED) {
                return false
            }
        }
        return true
    }

    // True when every item has an upload result
    fun hasAllResults(): Boolean {
        // In this adapter, only the upload success path sets result, so any failed item keeps this
        // false. An empty list gives true.
        data.forEach {
            if(it.result == null)
                return false
        }
        return true
    }

}
