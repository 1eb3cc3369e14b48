/*
 * Lets the user switch multi-page merging of a PDF on or off, choose two or four pages per sheet,
 * and returns that choice to the caller. The caller passes a NupBean extra holding the file path,
 * the previous on/off flag and the previous type. initData copies these into the mutable active
 * and nupType fields. initView then wires the switch, the two checkboxes and the toolbar buttons.
 * Save compares the edited state with the original extra: an unchanged state finishes with no
 * result, turning merging off returns a bean with no path, and turning it on runs startNup, which
 * writes a new temp PDF and returns its path with RESULT_OK.
 */
package com.gallanor.component.print_preview.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.common.NupBean
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityNupBinding
import com.gallanor.component.print_preview.utils.FourUpUtils
import com.gallanor.component.print_preview.utils.TwoUpUtils
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.view.click
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrintNupActivity : BaseComponentActivity(R.layout.print_preview_activity_nup) {

    companion object {
        /**
         * These plain vals are the only two values that nupType is compared against when choosing
         * the merge utility.
         */
        val NUP_TYPE_2_IN_1 = 1
        val NUP_TYPE_4_IN_1 = 2

        /**
         * Launches from whatever activity ActivityStack reports as current, and the result comes
         * back under PrintPreviewActivity.requestCodePrintNup.
         */
        fun openPrintNup(filePath: String?, active: Boolean, nupType: Int?) {
            val intent = Intent(ActivityStack.getCurrentActivity(), PrintNupActivity::class.java)
            intent.putExtra("INTENT_KEY_NUP_BEAN", NupBean(filePath, active, nupType))
            ActivityStack.gotoActivityForResult(intent, PrintPreviewActivity.requestCodePrintNup)
        }
    }

    private val binding: PrintPreviewActivityNupBinding by ActivityViewBinding(PrintPreviewActivityNupBinding::class.java, this)

    /**
     * Holds the working on/off state changed by the switch, while oldActive keeps the value from
     * the intent for comparison on save.
     */
    private var active = false

    /**
     * Re-reads the parcelable extra on every access and yields null if the bean is missing.
     */
    private val filePath: String?
        get() {
            val bean = intent.getParcelableExtra<NupBean>("INTENT_KEY_NUP_BEAN")
            return bean?.filePath
        }

    private val oldActive: Boolean
        get() {
            val bean = intent.getParcelableExtra<NupBean>("INTENT_KEY_NUP_BEAN")
            return bean?.active ?: false
        }

    /**
     * Falls back to 2-in-1 when the extra or its type is null, the same default initData uses for
     * nupType.
     */
    private val oldNupType: Int
        get() {
            val bean = intent.getParcelableExtra<NupBean>("INTENT_KEY_NUP_BEAN")
            return bean?.nupType ?: NUP_TYPE_2_IN_1
        }


    private var nupType = NUP_TYPE_2_IN_1

    private fun initView() {
        // The initial state is applied before the listeners below are attached, so setting
        // isChecked here fires no callback.
        if (active) {
            binding.switchNup.isChecked = true
            binding.nupTypes.visibility = View.VISIBLE
            refreshCheckButton()
        } else {
            binding.switchNup.isChecked = false
            binding.nupTypes.visibility = View.GONE
        }

        binding.switchNup.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                LogUtils.d(TAG, "多页合并被打开")
                active = true
                binding.nupTypes.visibility = View.VISIBLE
                refreshCheckButton()
            } else {
                LogUtils.d(TAG, "多页合并被关闭")
                active = false
                binding.nupTypes.visibility = View.GONE
            }
        }

        binding.printNupToolbar.titleBarTitle.text = getString(R.string.print_flow_multi_page_merge)
        binding.printNupToolbar.tvLeft.visibility = View.VISIBLE
        binding.printNupToolbar.tvLeft.text = getString(R.string.button_cancel)
        binding.printNupToolbar.tvLeft.click {
            finish()
        }

        // 下一步
        binding.printNupToolbar.titleBarNext.visibility = View.VISIBLE
        binding.printNupToolbar.ivReturn.visibility = View.GONE
        binding.printNupToolbar.ivNext.visibility = View.GONE
        binding.printNupToolbar.tvNext.visibility = View.GONE
        binding.printNupToolbar.tvRight.visibility = View.VISIBLE
        binding.printNupToolbar.tvRight.text = getString(R.string.btn_save)

        binding.printNupToolbar.tvRight.click {

            LogUtils.d(
                TAG,
                "oldActive = " + oldActive + ", active = " + active + ", oldNupType = " + oldNupType + ", nupType = " + nupType
            )

            // Finishing without setResult gives the caller RESULT_CANCELED. For example, opened
            // active with 2-in-1 and saved with 4-in-1: the types differ, so both tests fail and
            // merging runs.
            if (
                (!oldActive && !active) ||
                (oldActive && active && oldNupType == nupType)
            ) {
                // 不做任何处理
                finish()
            } else {
                if (!active) {
                    // A null path, with the type reset to 2-in-1, tells the caller that merging is
                    // now off.
                    val bean = NupBean(null, active, NUP_TYPE_2_IN_1)
                    val intent = Intent()
                    intent.putExtra("INTENT_KEY_NUP_BEAN", bean)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // 执行合并逻辑，如果合并成功，需要返回文件路径
                    startNup()
                }
            }


        }

        // refreshCheckButton unchecks the other box, which fires that box's listener with
        // isChecked false; that branch only logs, so there is no loop.
        binding.nupCheckbox2In1.setOnCheckedChangeListener { _, isChecked ->
            LogUtils.d(TAG, "第一个按钮被点击")
            if (isChecked) {
                nupType = NUP_TYPE_2_IN_1
                refreshCheckButton()
            } else {
                LogUtils.d(TAG, "不发生变化")
            }
        }

        binding.nupCheckbox4In1.setOnCheckedChangeListener { _, isChecked ->
            LogUtils.d(TAG, "第二个按钮被点击")
            if (isChecked) {
                nupType = NUP_TYPE_4_IN_1
                refreshCheckButton()
            } else {
                LogUtils.d(TAG, "不发生变化")
            }
        }
    }

    /**
     * Keeps exactly one box checked and makes the checked one unclickable, so a tap can never
     * leave both boxes unchecked.
     */
    private fun refreshCheckButton() {
        if (nupType == NUP_TYPE_4_IN_1) {
            binding.nupCheckbox2In1.isChecked = false
            binding.nupCheckbox4In1.isChecked = true

            binding.nupCheckbox2In1.isClickable = true
            binding.nupCheckbox4In1.isClickable = false
        } else {
            binding.nupCheckbox2In1.isChecked = true
            binding.nupCheckbox4In1.isChecked = false

            binding.nupCheckbox2In1.isClickable = false
            binding.nupCheckbox4In1.isClickable = true
        }
    }


    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.color.white, true, R.color.common_back_grey, true)

        // Reads the same extra twice, with the same defaults as oldActive and oldNupType.
        active = intent.getParcelableExtra<NupBean?>("INTENT_KEY_NUP_BEAN")?.active ?: false
        nupType = intent.getParcelableExtra<NupBean?>("INTENT_KEY_NUP_BEAN")?.nupType ?: NUP_TYPE_2_IN_1

        // Must run after active and nupType are set, because it reads them to set the switch,
        // visibility and checkboxes.
        initView()
    }

    private fun startNup() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The loading dialog can be dismissed neither by cancel nor by an outside tap while
            // the merge runs.
            showLoading(cancel = false, outSideCancel = false)
            // Throws if the bean carried no path; this is reached only when merging is on at save.
            val orgFile = File(filePath!!)
            // The output name uses the current time in milliseconds, so each run writes a new temp
            // PDF.
            val targetFile = File(FilePathUtil.getTempPath() + File.separator + System.currentTimeMillis() + ".pdf")
            // Neither utility runs unless nupType is one of the two constants; another value can
            // only come from the intent extra.
            if (nupType == NUP_TYPE_2_IN_1) {
                TwoUpUtils.writeTwoUpFromFile(orgFile, targetFile)
            }else if(nupType == NUP_TYPE_4_IN_1){
                FourUpUtils.writeFourUpFromFile(orgFile, targetFile)
            }else{
                // 不做任务处理
                finish()
                dismissLoading()
                return@launch
            }
            delay(1000)
            dismissLoading()
            val bean = NupBean(targetFile.absolutePath, active, nupType)
            val intent = Intent()
            intent.putExtra("INTENT_KEY_NUP_BEAN", bean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }
}
