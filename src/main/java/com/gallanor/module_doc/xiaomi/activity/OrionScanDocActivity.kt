/*
 * Shows the scanned image files that MiScanFileUtils returns, lets the user tick entries, and
 * posts the ticked file paths on a LiveDataBus event before closing. initData calls initView,
 * which launches a main-thread coroutine that shows a one-time tip and wires the toolbar, bottom
 * buttons and list. initData then loads the files on the IO dispatcher and fills the adapter. The
 * selectedFile list is the shared state: checkbox clicks add or remove paths, the clear button
 * empties it, and the complete button posts it. The toolbar title and the clear button's enabled
 * state follow its size.
 */
package com.gallanor.module_doc.xiaomi.activity

import android.os.Bundle
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.getResString
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.hide
import com.gallanor.foundation.view.show
import com.gallanor.foundation.view.singleClick
import com.gallanor.module_doc.R
import com.gallanor.module_doc.adapter.DocumentScannedAdapter
import com.gallanor.module_doc.databinding.DocActivityOrionScanBinding
import com.gallanor.module_doc.entity.ScannedFileInfoEntity
import com.gallanor.module_doc.xiaomi.MiScanFileUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrionScanDocActivity : BaseComponentActivity(R.layout.doc_activity_orion_scan) {
    private val binding by ActivityViewBinding(DocActivityOrionScanBinding::class.java, this)
    private val scannedAdapter: DocumentScannedAdapter by lazy {
        DocumentScannedAdapter(
            R.layout.doc_layout_document_scanned_item
        ).apply {
            animationEnable = true
        }
    }

    /**
     * Holds every loaded entry; it is filled in initData and handed to the adapter through
     * setList.
     */
    private val scannedImageFile: MutableList<ScannedFileInfoEntity> by lazy { arrayListOf() }
    /**
     * File paths of ticked entries in tick order; remove drops only the first matching path.
     */
    private val selectedFile: MutableList<String> by lazy { arrayListOf() }

    /**
     * The flag is written as false before the dialog is built, so the tip shows at most once for
     * the APP MMKV store, even if the dialog never appears.
     */
    private fun showPdfTipOnce() {
        val type = MMKV_TYPE.APP
        val isNeedShow =
            MMKVUtil.getMMKV(type).getBoolean("KEY_ORION_DIALOG_SELECT_SCAN_PHOTO", true) == true
        if (isNeedShow) {
            MMKVUtil.getMMKV(type).put("KEY_ORION_DIALOG_SELECT_SCAN_PHOTO", false)
            CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
                .setTitle(getResString(R.string.tip_title))
                .setText(getResString(R.string.tips_not_support_pdf))
                .setCancelable(false)
                .setPositive(getResString(com.gallanor.comres.R.string.xh_app_dialog_button_ok), null)
                .show()
        }
    }

    /**
     * initView only launches a coroutine, so its view setup is queued on the main dispatcher
     * rather than finished before the file load starts.
     */
    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(true, light = true)
        initView()

        // The scan query runs off the main thread. addAll appends, so a second run of initData
        // would add the same files again.
        withContext(Dispatchers.IO) {
            scannedImageFile.addAll(MiScanFileUtils.getScannedImageFile())
        }
        scannedAdapter.setList(scannedImageFile)

        // An empty result hides the bottom button bar and shows the empty layout instead.
        if (scannedImageFile.isNotEmpty()) {
            binding.bottomBtnLayout.root.show()
            binding.emptyLayout.root.hide()
        } else {
            binding.bottomBtnLayout.root.hide()
            binding.emptyLayout.root.show()
        }
    }

    private fun initView() = lifecycleScope.launch(Dispatchers.Main) {
        showPdfTipOnce()

        setAppToolbar(binding.toolbarOrionDocumentScanned.root)
        binding.toolbarOrionDocumentScanned.run {
            root.setBackgroundColor(getResColor(R.color.transparent))

            titleBarTitle.text = getString(R.string.title_recent_scan)
            titleBarReturn.singleClick {
                finish()
            }

            titleBarNext.hide()
        }

        binding.bottomBtnLayout.run {
            btnAll.hide()
            btnRight.show()
            btnRight.text = getString(R.string.button_complete)

            btnLeft.show()
            btnLeft.text = getString(R.string.clear_selected)
        }

        // Clearing resets the checked flag on every adapter entity and restores the default title.
        // notifyDataSetChanged rebinds all rows so their checkboxes redraw unticked.
        binding.bottomBtnLayout.btnLeft.singleClick {
            selectedFile.clear()
            scannedAdapter.data.forEach { f -> f.setChecked(false) }
            binding.bottomBtnLayout.btnLeft.isEnabled = false
            binding.toolbarOrionDocumentScanned.titleBarTitle.text = getString(R.string.title_recent_scan)
            scannedAdapter.notifyDataSetChanged()
        }
        binding.bottomBtnLayout.btnRight.singleClick {
            // The complete button is never disabled, so it can post an empty path list.
            LiveDataBus.with("EVENT_ORION_ADD_SELECTEDD_FILE").post(selectedFile)
            finish()
        }

        binding.rvOrionDocumentScanned.run {
            layoutManager = LinearLayoutManager(context)

            scannedAdapter.run {
                addChildClickViewIds(R.id.scanned_checkbox)
                // The CheckBox has already toggled when this runs, so isChecked is the new state.
                // For example, ticking two rows sets the title from title_select_scan with 2.
                // Unticking both restores title_recent_scan and disables the clear button.
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.scanned_checkbox) {
                        val data = adapter.getItem(position) as ScannedFileInfoEntity
                        if ((view as CheckBox).isChecked) {
                            selectedFile.add(data.filePath)
                        } else {
                            selectedFile.remove(data.filePath)
                        }
                    }

                    binding.bottomBtnLayout.btnLeft.isEnabled = selectedFile.isNotEmpty()
                    binding.toolbarOrionDocumentScanned.titleBarTitle.text =
                        if (selectedFile.isEmpty())
                            getString(R.string.title_recent_scan)
                        else getString(R.string.title_select_scan, selectedFile.size)
                }
            }

            // The adapter is attached only after the child-click ids and listener are registered.
            adapter = scannedAdapter
        }
    }
}
