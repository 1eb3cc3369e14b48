/*
 * Builds a single scrolling choice wheel from circleParams.choiceParams. Only the two-argument
 * constructor applies the settings; the one-argument one leaves the ScrollChoice defaults
 * unchanged.
 */
package com.gallanor.circledialog.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.gallanor.circledialog.params.CircleParams
import com.gallanor.circledialog.widget.ScrollChoice

class BodyChoiceView : ScrollChoice {

    constructor(context: Context) : super(context)

    constructor(context: Context, params: CircleParams) : this(context) {
        init(context, params)
    }

    private fun init(context: Context, circleParams: CircleParams) {
        val choiceParams = circleParams.choiceParams
        val textColor = choiceParams.textColor
        val textSelectColor = choiceParams.textSelectColor
        val textSize = choiceParams.textSize
        val visibleCount = choiceParams.visibleCount
        val height = choiceParams.height
        val backgroundOfSelectedItem = choiceParams.backgroundOfSelectedItem

        // The width fills the parent, and the height comes straight from choiceParams.height.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        params.gravity = Gravity.CENTER
        layoutParams = params
        setVisibleItemCount(visibleCount)
        setItemTextColor(textColor)
        setSelectedItemTextColor(textSelectColor)
        setBackgroundOfSelectedItem(backgroundOfSelectedItem)
        setItemTextSize(textSize)
        // The default position is passed together with the list, so the wheel opens on that item.
        setItems(choiceParams.items, choiceParams.defaultPosition)
        setOnItemSelectedListener(choiceParams.onItemSelectedListener)
        // The description is applied only when it is non-null and non-empty, so the wheel's own
        // default stays in place otherwise.
        if (choiceParams.description?.isNotEmpty() == true) {
            setDescription(choiceParams.description)
        }
    }
}
