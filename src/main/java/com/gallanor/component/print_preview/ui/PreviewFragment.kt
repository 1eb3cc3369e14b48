/*
 * Shows a document's pages in a horizontal list that snaps one page at a time, with a page-number
 * indicator and an optional delete button. initData reads the preview entity from the fragment
 * arguments, hands it to the view model and observes docItemList, refilling the adapter on each
 * emission. The print-setting setters write the new value into every adapter item, then call
 * notifyDataSetChanged, which redraws and reports the page count to the listener. currentPosition
 * is shared by the scroll listener, the delete handler and the data observer, and setItemSelected
 * turns it into indicator text and a listener callback.
 */
package com.gallanor.component.print_preview.ui

import android.content.pm.ApplicationInfo
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.adapter.PreviewAdapter
import com.gallanor.component.print_preview.databinding.PrintPreviewFragmentDocPreviewBinding
import com.gallanor.component.print_preview.itf.PreviewCommonInterface
import com.gallanor.component.print_preview.itf.PreviewFragmentListener
import com.gallanor.component.print_preview.vm.PreviewViewModel
import com.gallanor.comres.entity.DocumentPreviewEntity
import com.gallanor.comres.entity.PrintScale
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.PaperSize
import com.gallanor.foundation.getColors
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.application
import com.gallanor.foundation.view.click
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class PreviewFragment : BaseComponentFragment(R.layout.print_preview_fragment_doc_preview),PreviewCommonInterface {

    private val binding: PrintPreviewFragmentDocPreviewBinding by FragmentViewBinding(PrintPreviewFragmentDocPreviewBinding::class.java, this)

    private val viewModel:PreviewViewModel by viewModels()

    private var previewFragmentListener: PreviewFragmentListener? = null

    /**
     * The adapter is built on first access and receives isPdf as read from previewEntity at that
     * moment; the constructor argument is not read again when updatePDF or updateImageFile later
     * change isPdf.
     */
    private val previewAdapter: PreviewAdapter by lazy {
        PreviewAdapter(viewModel.previewEntity.isPdf)
    }

    override suspend fun initView() {
        binding.apply {

            rvPreview.layoutManager =  LinearLayoutManager(rvPreview.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            // PagerSnapHelper makes each fling settle on exactly one page, so the snap view below
            // identifies the page on screen.
            val helper = PagerSnapHelper()
            helper.attachToRecyclerView(rvPreview)

            rvPreview.adapter = previewAdapter
            rvPreview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // onScrolled fires many times during one swipe, so the position is compared
                    // with currentPosition and setItemSelected runs only when the snapped page
                    // actually changes.
                    val snapView = helper.findSnapView(rvPreview.layoutManager)
                    if (rvPreview.layoutManager != null && snapView != null) {
                        val position = (rvPreview.layoutManager as LinearLayoutManager).getPosition(snapView!!)
                        if (currentPosition != position){
                            currentPosition = position
                            LogUtils.d(TAG, "当前是第"+position+"页")
                            setItemSelected(currentPosition)
                        }
                    }
                }
            })
            // The listener removes itself on its first call, so loadCompleted is reported once
            // even though layouts repeat.
            rvPreview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    LogUtils.w(TAG, "loadCompleted")
                    previewFragmentListener?.loadCompleted()
                    rvPreview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // 不可删除时隐藏删除按钮
            ivDelete.isVisible = viewModel.previewEntity.isDeletable
            ivDelete.click {
                LogUtils.w(TAG, "删除按钮: $currentPosition")
                if (viewModel.previewEntity.isScanPreview) {
                    // For scan previews the dialog also gets a second callback, which posts a
                    // replace event carrying the current index instead of removing anything.
                    viewModel.showDeleteDialog({
                        // The event carries the index before removal. Once the item is removed,
                        // the same index points at the following page, or at the new last page.
                        LiveDataBus.with("EVENT_BUS_DELETED_PIC").postData(currentPosition)
                        previewAdapter.removeAt(currentPosition)
                        // Clamping keeps the index inside the shrunken list: with 3 pages and
                        // index 2 deleted, itemCount becomes 2 and the index becomes 1; deleting
                        // the only page gives -1, which coerceAtLeast raises to 0.
                        currentPosition = currentPosition.coerceAtMost(previewAdapter.itemCount - 1).coerceAtLeast(0)
                        setItemSelected(currentPosition)
                    }, {
                        LiveDataBus.with("EVENT_BUS_REPLACE_PIC").postData(currentPosition)
                    })
                } else {
                    viewModel.showDeleteDialog({
                        LiveDataBus.with("EVENT_BUS_DELETED_PIC").postData(currentPosition)
                        previewAdapter.removeAt(currentPosition)
                        currentPosition = currentPosition.coerceAtMost(previewAdapter.itemCount - 1).coerceAtLeast(0)
                        setItemSelected(currentPosition)
                    })
                }
            }

            // 主题换肤
            when (ModuleConfig.appType) {
                // Only these two app types restyle the page indicator; every other type keeps the
                // layout's own styling.
                AppType.XiaoMi -> {
                    binding.tvPageNum.setBackgroundResource(R.drawable.common_preview_indicator_back_mi)
                    binding.tvPageNum.setTextColor(getColors(R.color.white))
                }
                AppType.JiYin -> {
                    binding.tvPageNum.setBackgroundResource(R.drawable.common_preview_indicator_back_jiyin)
                    binding.tvPageNum.setTextColor(getColors(R.color.common_text_color))
                }
                else -> {
                }
            }
        }
    }

    override suspend fun initData() {

        val entity: DocumentPreviewEntity? = arguments?.getParcelable("intent_key_preview_data")

        // The entity is logged only when the running app has its debuggable flag set.
        if ((application.packageManager.getApplicationInfo(application.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            LogUtils.d(TAG, "预览参数:$entity")
        }

        // Without an entity the host activity is finished and no observer is registered.
        if (entity ==null) {
            LogUtils.e(TAG, "initData -> 预览参数为空")
            ActivityStack.finishCurrent()
            return
        }

        viewModel.previewEntity = entity
        LogUtils.e("previewEntity==>"+viewModel.previewEntity )
        viewModel.checkFile()

        // The observer is tied to this fragment's lifecycle; currentPosition is not reset here, so
        // the indicator keeps the page index held before the reload.
        viewModel.docItemList.observe(this) { list ->
            previewAdapter.setList(list)
            setItemSelected(currentPosition)
        }

    }

    /**
     * Zero-based index of the page on screen, written by the scroll listener and the delete
     * handler.
     */
    internal var currentPosition = 0

    /**
     * Every print-setting setter ends here, so the listener receives the current item count after
     * each change.
     */
    override fun notifyDataSetChanged() {
        previewAdapter.notifyDataSetChanged()
        previewFragmentListener?.onSizeChanged(previewAdapter.itemCount)
    }

    /**
     * setItemSelected shows the given position in the indicator but reports currentPosition to the
     * listener, and currentPosition changes only once the scroll listener sees the new snap view.
     */
    override fun scrollTo(position: Int) {
        binding.rvPreview.scrollToPosition(position)
        setItemSelected(position)
    }

    /**
     * The entity is replaced and checkFile is run again on it; the adapter content is not touched
     * here.
     */
    override fun setData(documentPreviewEntity: DocumentPreviewEntity) {
        viewModel.previewEntity = documentPreviewEntity
        viewModel.checkFile()
    }

    /**
     * The gray flag is stored on each item, so it also applies to items already bound once they
     * are redrawn.
     */
    override fun setGray(gray: Boolean) {
        previewAdapter.data.forEach {
            it.isGray = gray
        }
        notifyDataSetChanged()
    }


    /**
     * The indicator is one-based over the adapter's count: position 0 with 5 pages shows "1/5".
     */
    fun setItemSelected(position: Int) {
        binding.tvPageNum.text = "${(position+1).toString()}/${pageCount}"
        previewFragmentListener?.onScrolled(currentPosition)
    }

    override fun setPaperType(paperSize: PaperSize) {
        LogUtils.v(TAG,"setPaperType $paperSize")
        previewAdapter.data.forEach {
            it.paperSize = paperSize
        }
        notifyDataSetChanged()
    }

    override fun setPrintDirection(direction: Int) {
        previewAdapter.data.forEach {
            it.printDirection = direction
        }
        notifyDataSetChanged()
    }

    override fun setPrintScale(printScale: PrintScale) {
        previewAdapter.data.forEach {
            it.printScale = printScale
        }
        notifyDataSetChanged()
    }

    override fun setWithMargin(isMargin: Boolean) {
        previewAdapter.data.forEach {
            it.withMargin = isMargin
        }
        notifyDataSetChanged()
    }

    override fun updateImageFile(fileList: List<String>) {
        // The gray mode is read from the first item currently shown and copied into the entity, so
        // a new file list keeps the current gray setting; with no items it falls back to false.
        var isG:Boolean = false
        if (previewAdapter != null) {
            if (previewAdapter.data.isNotEmpty()) {
                isG = previewAdapter.data.get(0).isGray
            }
        }
        var previewEntity = viewModel.previewEntity
        previewEntity.imageList = fileList
        previewEntity.isPdf = false
        previewEntity.isGray = isG

        viewModel.checkFile()
    }

    override fun updatePDF(filePath: String) {
        // Same gray carry-over as updateImageFile, but the entity is switched to PDF mode with the
        // new path before checkFile runs again.
        var isG:Boolean = false
        if (previewAdapter != null) {
            if (previewAdapter.data.isNotEmpty()) {
                isG = previewAdapter.data.get(0).isGray
            }
        }
        LogUtils.d(TAG, "updatePDF isG = $isG")
        var previewEntity = viewModel.previewEntity
        previewEntity.pdfPath = filePath
        previewEntity.isPdf = true
        previewEntity.isGray = isG

        viewModel.checkFile()
    }

    override val pageCount: Int
        get() = previewAdapter.itemCount

    // The rotation is taken from the first page only; an empty list gives 0.
    override val rotate: Int
        get() = previewAdapter.data.firstOrNull()?.rotate ?: 0

    /**
     * Passing null removes the listener; every callback uses a safe call, so the fragment then
     * reports nothing.
     */
    override fun setPreviewListener(previewFragmentListener: PreviewFragmentListener?) {
        this.previewFragmentListener = previewFragmentListener;
    }

}
