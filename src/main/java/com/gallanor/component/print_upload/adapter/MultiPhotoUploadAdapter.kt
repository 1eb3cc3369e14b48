/*
 * RecyclerView adapter that shows the upload progress of each photo and starts the uploads itself
 * when rows are bound. Uploads go through PrintUploadViewModel.uploadFileToFds. Its callbacks
 * update the bean's status, then redraw through withRow, which finds the holder currently bound to
 * that bean, because holders are recycled while uploads run. An identity set of running uploads
 * stops a rebind from starting a second upload of the same bean. The listener learns each finished
 * upload, with its adapter position and whether it was a retry.
 */
package com.gallanor.component.print_upload.adapter

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.component.print_upload.common.UploadPhotoBean
import com.gallanor.component.print_upload.common.UploadStatus
import com.gallanor.component.print_upload.ui.ActivityMainUpload
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.ItemRvPhotoUploadingBinding
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.image.load
import com.gallanor.foundation.thread.runOnUiThread
import com.gallanor.foundation.view.onSingleClick
import com.gallanor.foundation.view.hide
import com.gallanor.foundation.view.show
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding

import java.io.File
import java.util.Collections
import java.util.IdentityHashMap

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MultiPhotoUploadAdapter :
    BaseQuickAdapter<UploadPhotoBean, MultiPhotoUploadAdapter.PhotoUploadHolder>(R.layout.item_rv_photo_uploading) {

    private val logTag: String = "MultiPhotoUploadAdapter"

    /**
     * Called when an upload succeeds or fails, and when a bean that is already UPLOAD_SUCCESS is
     * bound.
     */
    var uploadStatusListener : UploadStatusListener? = null

    /**
     * Membership is by reference, not equals, so two beans with equal fields are tracked apart. A
     * bean is added when its upload starts and removed on success or failure.
     */
    private val runningUploads: MutableSet<UploadPhotoBean> =
        Collections.newSetFromMap(IdentityHashMap<UploadPhotoBean, Boolean>())
    /**
     * Maps each bean to the holder last bound to it. convert removes the holder's old entry first,
     * so a recycled holder belongs to one bean at a time.
     */
    private val boundHolders = IdentityHashMap<UploadPhotoBean, PhotoUploadHolder>()

    /**
     * Posts to the UI thread and runs the block on the bean's current holder. If the bean is not
     * bound at that moment, the update is dropped and only the bean's fields keep the new state.
     */
    private fun withRow(item: UploadPhotoBean, block: PhotoUploadHolder.() -> Unit) = runOnUiThread {
        boundHolders[item]?.block()
    }

    inner class PhotoUploadHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemRvPhotoUploadingBinding by ViewHolderViewBinding(ItemRvPhotoUploadingBinding::class.java)

        /**
         * Resolved on first access from the top activity, which must be an ActivityMainUpload at
         * that point, so every holder shares that activity's view model.
         */
        val viewModel: PrintUploadViewModel by lazy {
            (ActivityStack.topActivity() as ActivityMainUpload).run {
                ViewModelProvider(this).get(PrintUploadViewModel::class.java)
            }
        }

        fun loadIcon(url: String) {
            binding.photoIcon.load(url)
        }

        fun setProgress(progress: Int) {
            binding.uploadProgress.setProgress(progress)
        }

        /**
         *界面显示状态更新
         */
        fun updateStatus(status: UploadStatus): Job = MainScope().launch {
            when (status) {
                UploadStatus.NOT_START -> { //默认状态
                    binding.uploadProgress.show()
                    binding.uploadProgress.setColor(
                        shadowColor = R.color.color_upload_shadow
                    )
                    binding.uploadProgress.setProgress(0)
                    binding.uploadStateIcon.hide()
                }
                UploadStatus.UPLOADING -> {
                    binding.uploadProgress.show()
                    binding.uploadStateIcon.hide()
                }
                UploadStatus.JOB_SUCCESS, UploadStatus.UPLOAD_SUCCESS -> {
                    binding.uploadProgress.hide()
                    binding.uploadStateIcon.show()
                    // The activated flag is what tells the success look of the icon apart from the
                    // failure look.
                    binding.uploadStateIcon.setActivated(true)
                }
                UploadStatus.JOB_FAILED, UploadStatus.UPLOAD_FAILED -> {
                    binding.uploadProgress.hide()
                    binding.uploadStateIcon.show()
                    binding.uploadStateIcon.setActivated(false)
                }
                else -> {}
            }
        }
    }

    private fun startUpload(
        holder: PhotoUploadHolder,
        item: UploadPhotoBean,
        isRetry: Boolean = false,
    ) {
        // If the file does not exist, nothing happens: the status is unchanged, the bean is not
        // tracked and the listener is not called.
        File(item.filePath).run {
            if (exists()) {
                // The bean is marked before the request so a rebind during the upload sees it and
                // only redraws.
                runningUploads.add(item)
                holder.viewModel.uploadFileToFds(this, object : CommonUploadFileListener {
                    override fun onProgress(progress: Int) {
                        // Only a report below 1, such as an initial 0, switches to UPLOADING and
                        // redraws the status; later reports move the bar only.
                        if (progress < 1) {
                            item.status = UploadStatus.UPLOADING
                            withRow(item) { updateStatus(item.status) }
                        }
                        withRow(item) { setProgress(progress) }
                    }
                    override fun onFailed(msg: String?) {
                        // The bean is untracked before the listener runs, so a later bind can
                        // start it again.
                        runningUploads.remove(item)
                        item.status = UploadStatus.UPLOAD_FAILED
                        withRow(item) { updateStatus(item.status) }
                        uploadStatusListener?.onItemStatusChanged(
                            holder.absoluteAdapterPosition,
                            item,
                            isRetry
                        )
                    }
                    override fun onSuccess(downloadUrl: String) {
                        runningUploads.remove(item)
                        item.status = UploadStatus.UPLOAD_SUCCESS
                        item.uploadUrl = downloadUrl
                        withRow(item) { updateStatus(item.status) }
                        uploadStatusListener?.onItemStatusChanged(
                            holder.absoluteAdapterPosition,
                            item,
                            isRetry
                        )
                        // The shared page count grows by one per successful upload; failures leave
                        // it unchanged.
                        holder.viewModel.pageCount++
                    }
                }, lifecycleOwner = holder.binding.root.findViewTreeLifecycleOwner())

            }
        }
    }

    /**
     *重新开始上传
     */
    private fun restartUpload(
        holder: PhotoUploadHolder,
        item: UploadPhotoBean,
    ) {
        LogUtils.log(logTag, "重新开始:${item.toString()}")
        // The status is reset and redrawn first, so the row shows an empty bar before the retry
        // reports progress.
        item.status = UploadStatus.NOT_START
        holder.updateStatus(item.status)
        startUpload(holder, item, isRetry = true)
    }

    override fun convert(holder: PhotoUploadHolder, item: UploadPhotoBean) {
        // Dropping this holder from the map values clears its link to whatever bean it showed
        // before.
        boundHolders.values.remove(holder)
        boundHolders[item] = holder
        holder.loadIcon(url = item.filePath)
        // Binding drives the uploads. A bind with UPLOADING starts an upload unless one is running, and
        // UPLOAD_FAILED restarts automatically. UPLOAD_SUCCESS is only reported, with isRetry
        // false.
        when (item.status) {
            UploadStatus.NOT_START -> {
                holder.updateStatus(UploadStatus.NOT_START)
            }
            UploadStatus.UPLOADING -> {
                // A running upload is only redrawn here; its callbacks keep updating the row
                // through withRow.
                if (item in runningUploads) {
                    holder.updateStatus(item.status)
                } else {
                    startUpload(holder, item)
                }
            }
            // The status views are not redrawn in this branch; only the listener is told.
            UploadStatus.UPLOAD_SUCCESS -> {
                uploadStatusListener?.onItemStatusChanged(
                    holder.absoluteAdapterPosition,
                    item,
                    false
                )
            }
            UploadStatus.UPLOAD_FAILED -> {
                restartUpload(holder, item)
            }
            UploadStatus.JOB_FAILED -> {
                holder.updateStatus(item.status)
            }
            else -> {}
        }
        // The handler is replaced on each bind and checks the status at click time, so only a bean
        // that is UPLOAD_FAILED at that moment retries.
        holder.binding.uploadStateIcon.onSingleClick {
            if (item.status == UploadStatus.UPLOAD_FAILED) {
                restartUpload(holder, item)
            }
        }

    }

    /**
     * The position passed is read from the holder when the callback fires.
     */
    interface UploadStatusListener {
        fun onItemStatusChanged(position: Int, item: UploadPhotoBean, isRetry: Boolean)
    }
}
