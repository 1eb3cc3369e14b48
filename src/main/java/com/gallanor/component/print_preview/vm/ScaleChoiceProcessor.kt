/*
 * Copies every selection change in a single-choice dialog into a shared integer holder, where the
 * caller later reads the chosen scale.
 */
package com.gallanor.component.print_preview.vm

import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor

import kotlin.jvm.internal.Ref

class ScaleChoiceProcessor(private val selectedPrintScaleTemp:Ref.IntRef,checkedPos:Int):SingleChoiceProcessor (checkedPos){
    override fun onItemSelectChanged(position: Int) {
        this.selectedPrintScaleTemp.element = position
    }
}
