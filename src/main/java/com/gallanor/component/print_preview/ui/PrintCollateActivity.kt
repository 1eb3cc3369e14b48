/*
 * Screen for choosing between two collate modes, held as a boolean where true selects the first
 * checkbox. openPrintCollate starts it for a result with the current value under
 * INTENT_KEY_CURRENT_COLLATE; initData copies that extra into currentIsOneByOne, and initView
 * mirrors it onto both checkboxes. The checkbox listeners keep one box checked and update the
 * LiveData. Save returns the LiveData value under the same key with RESULT_OK, while Cancel
 * finishes without setting a result.
 */
package com.gallanor.component.print_preview.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityCollateBinding
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.view.click
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class PrintCollateActivity : BaseComponentActivity(R.layout.print_preview_activity_collate) {
    private val binding: PrintPreviewActivityCollateBinding by ActivityViewBinding(PrintPreviewActivityCollateBinding::class.java, this)

    /**
     * Holds the selected mode; initData replaces this true default with the launching intent's
     * extra.
     */
    private val currentIsOneByOne = MutableLiveData(true)



    override suspend fun initData(savedInstanceState: Bundle?){
        initStatusBar(R.color.white, true, R.color.common_back_grey, true)
        // A missing extra falls back to true, so the first checkbox starts selected.
        currentIsOneByOne.value = intent.getBooleanExtra("INTENT_KEY_CURRENT_COLLATE", true)

        currentIsOneByOne.observe(this) {
        }
        initView()
    }

    private fun initView() {
      // Compared with == true because a LiveData value is nullable. The selected box is made
      // unclickable so a tap cannot uncheck it, and the two boxes act like a radio pair.
      if(currentIsOneByOne.value == true){
          binding.collateCheckbox1.isChecked = true
          binding.collateCheckbox2.isChecked = false
          binding.collateCheckbox1.isClickable = false
          binding.collateCheckbox2.isClickable = true
      }else{
          binding.collateCheckbox1.isChecked = false
          binding.collateCheckbox2.isChecked = true
          binding.collateCheckbox1.isClickable = true
          binding.collateCheckbox2.isClickable = false
      }

        binding.printCollateToolbar.run {
            titleBarTitle.text = getString(R.string.onebyone_mode_title)
            tvLeft.visibility = View.VISIBLE
            tvLeft.text = getString(R.string.button_cancel)
            tvLeft.click {
                finish()
            }
            titleBarNext.visibility = View.VISIBLE
            ivReturn.visibility = View.GONE
            ivNext.visibility = View.GONE
            tvNext.visibility = View.GONE
            tvRight.visibility = View.VISIBLE
            tvRight.text = getString(R.string.btn_save)
            tvRight.click {
                val intent = Intent()
                intent.putExtra("INTENT_KEY_CURRENT_COLLATE", currentIsOneByOne.value)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // These listeners are attached only after the initial states are set, so those assignments
        // do not fire them. Setting the other box to false here calls that box's listener with
        // isChecked false, which only logs.
        binding.collateCheckbox1.setOnCheckedChangeListener { _, isChecked ->
            LogUtils.d(TAG,"第一个按钮被点击")
            if(isChecked){
                binding.collateCheckbox1.isChecked = true
                binding.collateCheckbox2.isChecked = false
                binding.collateCheckbox1.isClickable = false
                binding.collateCheckbox2.isClickable = true
                // postValue applies the change later on the main thread, not at once.
                currentIsOneByOne.postValue(true)
            }else{
                LogUtils.d(TAG,"不发生变化")
            }
        }
        binding.collateCheckbox2.setOnCheckedChangeListener { _, isChecked ->
            LogUtils.d(TAG,"第二个按钮被点击")
            if (isChecked){
                binding.collateCheckbox1.isChecked = false
                binding.collateCheckbox2.isChecked = true
                binding.collateCheckbox1.isClickable = true
                binding.collateCheckbox2.isClickable = false
                currentIsOneByOne.postValue(false)
            }else{
                LogUtils.d(TAG,"不发生变化")
            }
        }
    }

    companion object {
        /**
         * The request code is PrintPreviewActivity.requestCodePrintCollate, and the caller reads
         * the chosen mode back from the same extra key.
         */
        fun openPrintCollate(isOneByOne: Boolean) {
            Intent(ActivityStack.getCurrentActivity(), PrintCollateActivity::class.java).apply {
                putExtra("INTENT_KEY_CURRENT_COLLATE", isOneByOne)
            }.also {
                ActivityStack.gotoActivityForResult(it, PrintPreviewActivity.requestCodePrintCollate)
            }
        }
    }
}
