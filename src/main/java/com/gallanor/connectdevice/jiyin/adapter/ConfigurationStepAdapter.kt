/*
 * Binds each configuration step into one list row, mapping the step's numeric state to the title
 * color, the indicator icon with its enabled and selected flags, and the background behind the
 * indicator. One rotation animation is built lazily and shared by every row. States other than 1,
 * 2 and 3 only get their title set.
 */
package com.gallanor.connectdevice.jiyin.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.common.ConfigurationStep

/**
 * 配网步骤
 */
class ConfigurationStepAdapter(
    layoutResId: Int,
    data: MutableList<ConfigurationStep>
) : BaseQuickAdapter<ConfigurationStep, BaseViewHolder>(layoutResId, data) {

    // 步骤指示器 旋转动画
    private val rotateAnimation: RotateAnimation by lazy {
        // Pivots at half the view's own width and height, so the indicator spins around its
        // center.
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            // Each 1000 ms linear turn is one full revolution, repeated until the animation is
            // cleared.
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, configurationStep: ConfigurationStep) {
        baseViewHolder.setText(R.id.tv_step_name, configurationStep.stateTitle)
        val step = baseViewHolder.getView<ImageView>(R.id.iv_step_indicator)
        // Rows are recycled, so without this a row that last showed state 2 would keep spinning
        // after being rebound to a waiting or finished step.
        step.clearAnimation()
        val stepBack = baseViewHolder.getView<ImageView>(R.id.iv_step_back)
        when (configurationStep.state) {
            1 -> { // 等待
                step.isEnabled = false
                step.isSelected = false
                baseViewHolder.setTextColorRes(R.id.tv_step_name, R.color.second_color_4d)
                step.visibility = View.INVISIBLE
                // Resource 0 removes any background left over from an earlier processing binding.
                stepBack.setBackgroundResource(0)
            }
            2 -> {// 处理中
                step.isEnabled = true
                step.isSelected = false
                // The same shared animation instance is started on every processing row.
                step.startAnimation(rotateAnimation)
                baseViewHolder.setTextColorRes(R.id.tv_step_name, R.color.second_color)
                step.visibility = View.VISIBLE
                step.setImageResource(R.drawable.icon_adapter_anim)
                stepBack.setBackgroundResource(R.drawable.icon_wifi_setup_back)
            }
            3 -> {//已完成
                step.isEnabled = true
                step.isSelected = true
                baseViewHolder.setTextColorRes(R.id.tv_step_name, R.color.primary_color)
                step.visibility = View.VISIBLE
                step.setImageResource(R.drawable.icon_select)
                stepBack.setBackgroundResource(0)
            }
        }
    }
}
