/*
 * Shows a screen where the user picks between reverse and normal print order, then returns that
 * choice as an activity result. The caller opens it through the companion helper with two
 * booleans: which order goes in the first slot, and which order is selected now. initData loads
 * the selected order into a LiveData, then initView maps it onto two checkboxes whose texts and
 * images depend on the slot layout. Checking either box updates the LiveData. The save button
 * returns that value under the same extra key it was read from, while cancel closes without
 * setting a result.
 */
package com.gallanor.component.print_preview.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityOrderBinding
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.view.click
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.Serializable

class PrintOrderActivity : BaseComponentActivity(R.layout.print_preview_activity_order) {
    private val binding: PrintPreviewActivityOrderBinding by ActivityViewBinding(PrintPreviewActivityOrderBinding::class.java, this)

    /**
     * When true, the first slot holds reverse order and the second holds normal order; when false,
     * the slots are swapped. A missing extra counts as true.
     */
    private val defaultOrder by lazy {
        intent.getBooleanExtra("INTENT_KEY_DEFAULT_REVERSE_ORDER", true)
    }

    //当前是否为逆序打印
    private val currentOrder = MutableLiveData<Boolean>(true)

    private fun initView() {
        if (defaultOrder) {
            binding.orderText1.text = getString(R.string.reverse_order1)
            binding.orderText2.text = getString(R.string.normal_order1)
            binding.orderImage1.setImageResource(R.mipmap.ink_reverse_order)
            binding.orderImage2.setImageResource(R.mipmap.ink_normal_order)
            binding.orderButton1.text = getString(R.string.print_order_negative_order)
            binding.orderButton2.text = getString(R.string.print_order_positive_order)
            // Example: with defaultOrder false and currentOrder true, reverse sits in slot 2, so
            // the second box is checked and made unclickable.
            if (currentOrder.value == true){
                binding.orderCheckbox1.isChecked = true
                binding.orderCheckbox2.isChecked = false

                // The checked box is made unclickable so a tap can't clear it, which keeps exactly
                // one option selected, as in a radio group.
                binding.orderCheckbox1.isClickable = false
                binding.orderCheckbox2.isClickable = true
            }else{
                binding.orderCheckbox1.isChecked = false
                binding.orderCheckbox2.isChecked = true

                binding.orderCheckbox1.isClickable = true
                binding.orderCheckbox2.isClickable = false
            }
        } else {
            binding.orderText1.text = getString(R.string.normal_order2)
            binding.orderText2.text = getString(R.string.reverse_order2)
            binding.orderImage1.setImageResource(R.mipmap.laser_normal_order)
            binding.orderImage2.setImageResource(R.mipmap.laser_reverse_order)
            binding.orderButton1.text = getString(R.string.print_order_positive_order)
            binding.orderButton2.text = getString(R.string.print_order_negative_order)
            if (currentOrder.value == true){
                binding.orderCheckbox1.isChecked = false
                binding.orderCheckbox2.isChecked = true

                binding.orderCheckbox1.isClickable = true
                binding.orderCheckbox2.isClickable = false
            }else{
                binding.orderCheckbox1.isChecked = true
                binding.orderCheckbox2.isChecked = false

                binding.orderCheckbox1.isClickable = false
                binding.orderCheckbox2.isClickable = true
            }
        }

        binding.printOrderToolbar.titleBarTitle.text = getString(R.string.reverse_mode_title) // 标题

        binding.printOrderToolbar.tvLeft.visibility = View.VISIBLE
        binding.printOrderToolbar.tvLeft.text = getString(R.string.button_cancel)
        binding.printOrderToolbar.tvLeft.click {
            finish()
        }
        binding.printOrderToolbar.titleBarNext.visibility = View.VISIBLE
        binding.printOrderToolbar.ivReturn.visibility = View.GONE
        binding.printOrderToolbar.ivNext.visibility = View.GONE
        binding.printOrderToolbar.tvNext.visibility = View.GONE
        binding.printOrderToolbar.tvRight.visibility = View.VISIBLE
        binding.printOrderToolbar.tvRight.text = getString(R.string.btn_save)
        binding.printOrderToolbar.tvRight.click {
            //保存之后关闭当前页面,带回数据
            val intent = Intent()
            // The cast sends the value as a Serializable Boolean, which may be null, rather than
            // through the primitive boolean overload.
            intent.putExtra("INTENT_KEY_CURRENT_REVERSE_ORDER", currentOrder.value as Serializable?)
            setResult(RESULT_OK, intent)
            finish()
        }
        //第一个勾选
        binding.orderCheckbox1.setOnCheckedChangeListener { _, check ->
            LogUtils.d(TAG, "第一个按钮被点击")
            if (check) {
                //单选框只能勾选一个
                binding.orderCheckbox1.isChecked = true
                binding.orderCheckbox2.isChecked = false

                binding.orderCheckbox1.isClickable = false
                binding.orderCheckbox2.isClickable = true
                // Slot 1 means reverse when defaultOrder is true, so checking it selects reverse;
                // otherwise it selects normal.
                if (defaultOrder) {
                    // postValue applies the change later on the main thread, so currentOrder.value
                    // is updated only after this callback returns.
                    currentOrder.postValue(true)
                } else {
                    currentOrder.postValue(false)
                }
            } else {
                LogUtils.d(TAG, "不发生变化")
            }
        }
        //第二个勾选
        binding.orderCheckbox2.setOnCheckedChangeListener { _, check ->
            LogUtils.d(TAG, "第二个按钮被点击")
            if (check) {
                binding.orderCheckbox1.isChecked = false
                binding.orderCheckbox2.isChecked = true

                binding.orderCheckbox1.isClickable = true
                binding.orderCheckbox2.isClickable = false
                // Mirrors the first box: slot 2 means normal when defaultOrder is true, so
                // checking it selects normal; otherwise it selects reverse.
                if (defaultOrder) {
                    currentOrder.postValue(false)
                } else {
                    currentOrder.postValue(true)
                }
            } else {
                LogUtils.d(TAG, "不发生变化")
            }
        }
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.color.white, true, R.color.common_back_grey, true)

        // Must run before initView, which reads currentOrder.value to decide the initial checks. A
        // missing extra defaults to reverse.
        currentOrder.value = intent.getBooleanExtra("INTENT_KEY_CURRENT_REVERSE_ORDER", true)
        currentOrder.observe(this) {

        }
        initView()
    }

    companion object {

        /**
         * Launches through ActivityStack with PrintPreviewActivity's requestCodePrintOrder, so the
         * returned result can be matched by that code.
         */
        fun openPrintOrder(defaultOrder: Boolean, currentOrder: Boolean) {
            val intent = Intent(ActivityStack.getCurrentActivity(), PrintOrderActivity::class.java).apply {
                putExtra("INTENT_KEY_DEFAULT_REVERSE_ORDER", defaultOrder)
                putExtra("INTENT_KEY_CURRENT_REVERSE_ORDER", currentOrder)
            }
            ActivityStack.gotoActivityForResult(intent, PrintPreviewActivity.requestCodePrintOrder)
        }
    }
}
