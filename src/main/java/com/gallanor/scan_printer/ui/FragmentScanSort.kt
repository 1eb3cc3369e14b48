/*
 * Shows the scanned images held by the activity-scoped ScanViewModel in a three-column grid that
 * the user reorders by dragging, through ItemTouchHelper and SortItemTouchCallback. The adapter is
 * built on viewModel.scannedImageList. A tips banner is tinted per app type and can be dismissed.
 * Leaving by either the toolbar return button or system back posts true on the
 * "EVENT_REFRESH_SCAN_DATA" bus before navigating up.
 */
package com.gallanor.scan_printer.ui

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.colorOf
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.hide
import com.gallanor.foundation.view.singleClick
import com.gallanor.scan_printer.R
import com.gallanor.scan_printer.common.adapter.ScanSortAdapter
import com.gallanor.scan_printer.common.adapter.SortItemTouchCallback
import com.gallanor.scan_printer.databinding.ScanFragmentSortBinding
import com.gallanor.scan_printer.vm.ScanViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding

internal class FragmentScanSort : BaseComponentFragment(R.layout.scan_fragment_sort) {
    private val binding: ScanFragmentSortBinding by FragmentViewBinding(ScanFragmentSortBinding::class.java, this)
    private lateinit var mAdapter: ScanSortAdapter
    private lateinit var mRvImageViews: RecyclerView
    /**
     * activityViewModels gives every fragment of the host activity the same ScanViewModel
     * instance, so the list shown here is the one shared with them.
     */
    private val viewModel: ScanViewModel by activityViewModels()

    override suspend fun initData() {
        // System back takes the same route as the toolbar return button, so the refresh event is
        // posted whichever way the user leaves.
        initBackDispatcher {
            refreshAndNavigateUp()
        }
    }

    override suspend fun initView() {

        setAppToolbar(binding.scanSortToolbar.root)
        binding.scanSortToolbar.run {
            titleBarTitle.text = getString(R.string.set_quality_order)
            titleBarReturn.singleClick {
                refreshAndNavigateUp()
            }
        }

        //按应用类型设置排序提示的配色和关闭图标
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                binding.layoutSortTips.setLayoutBackground(colorOf(R.color.main_green_alpha2))
                binding.tvTips.setTextColor(colorOf(R.color.main_green))
                binding.ivSortCancel.setImageResource(R.drawable.scan_jiyin_sort_close)
            }
            AppType.XiaoMi -> {
                binding.layoutSortTips.setLayoutBackground(colorOf(R.color.mi_btn_blue_alpha))
                binding.tvTips.setTextColor(colorOf(R.color.mi_btn_blue))
                binding.ivSortCancel.setImageResource(R.drawable.scan_mi_sort_close)
            }
            else -> {}
        }
        binding.ivSortCancel.singleClick {
            binding.layoutSortTips.hide()
        }

         mRvImageViews = binding.tvScannedFiles
         // Three images per row.
         mRvImageViews.layoutManager = GridLayoutManager(context,3)

         val list = viewModel.scannedImageList
         mAdapter = ScanSortAdapter(list)
         mRvImageViews.adapter = mAdapter

         // The callback gets the adapter, and attaching the helper to the grid lets it handle drag
         // gestures on the grid's items.
         val  callback = SortItemTouchCallback(mAdapter)
         val touchHelper = ItemTouchHelper(callback)
         touchHelper.attachToRecyclerView(mRvImageViews)

    }

    private fun refreshAndNavigateUp() {
        // This is posted before navigateUp, so the event is sent while this fragment is still on
        // the back stack.
        LiveDataBus.with<Boolean>("EVENT_REFRESH_SCAN_DATA").post(true)
        navigateUp()
    }


}
