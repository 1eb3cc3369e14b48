/*
 * Builds two linked wheels, where the right list depends on the left selection. rightItems is a
 * list of sublists indexed by left position. init fills the left wheel, and setRight fills the
 * right wheel from the sublist for the current left index. Each left change clamps the stored
 * right index, rebuilds the right wheel and fires the listener with both sides. Right changes
 * report the stored left values.
 */
package com.gallanor.circledialog.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.gallanor.circledialog.params.CircleParams
import com.gallanor.circledialog.params.DoubleScrollChoiceParams
import com.gallanor.circledialog.res.values.ChoiceType
import com.gallanor.circledialog.util.Dimensions
import com.gallanor.circledialog.widget.ScrollChoice

class BodyDoubleScrollChoiceView : ScaleLinearLayout {

    private var mLeftPosition: Int = 0
    private var mRightPosition: Int = 0

    private var mLeftText: String? = null
    private var mRightText: String? = null

    private var mLeftChoice: ScrollChoice? = null
    private var mRightChoice: ScrollChoice? = null

    /**
     * This is assigned first in init. setRight and both listeners read it, so it must be set
     * before any of them runs.
     */
    lateinit var doubleScrollChoiceParams: DoubleScrollChoiceParams

    constructor(context: Context) : super(context)

    constructor(context: Context, params: CircleParams) : this(context) {
        init(context, params)
    }

    private fun init(context: Context, circleParams: CircleParams) {

        doubleScrollChoiceParams = circleParams.doubleScrollChoiceParams

        val textColor = doubleScrollChoiceParams.textColor
        val textSelectColor = doubleScrollChoiceParams.textSelectColor
        val textSize = doubleScrollChoiceParams.textSize
        val visibleCount = doubleScrollChoiceParams.visibleCount
        val height = doubleScrollChoiceParams.height
        val backgroundOfSelectedItem = doubleScrollChoiceParams.backgroundOfSelectedItem

        mLeftChoice = ScrollChoice(context).apply {
            // Each wheel fills the row's height, and the row takes its height from the params;
            // weight 1 splits the width between the wheels.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
            setVisibleItemCount(visibleCount)
            setItemTextColor(textColor)
            setSelectedItemTextColor(textSelectColor)
            setItemTextSize(textSize)
            setBackgroundOfSelectedItem(backgroundOfSelectedItem)
        }

        mRightChoice = ScrollChoice(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
            setVisibleItemCount(visibleCount)
            setItemTextColor(textColor)
            setSelectedItemTextColor(textSelectColor)
            setItemTextSize(textSize)
            setBackgroundOfSelectedItem(backgroundOfSelectedItem)
        }

        addView(mLeftChoice)
        addView(mRightChoice)

        // save position
        mLeftPosition = doubleScrollChoiceParams.leftDefPos
        // A null leftItems gives an empty left text. The right text comes from the sublist at the
        // left default, so leftDefPos 1 and rightDefPos 2 read rightItems[1][2].
        mLeftText = doubleScrollChoiceParams.leftItems?.get(mLeftPosition) ?: ""
        mRightPosition = doubleScrollChoiceParams.rightDefPos
        mRightText = doubleScrollChoiceParams.rightItems?.get(mLeftPosition)?.get(mRightPosition)

        mLeftChoice?.apply {
            setItems(doubleScrollChoiceParams.leftItems, mLeftPosition)
            if (doubleScrollChoiceParams.leftDesc?.isNotEmpty() == true) {
                description = doubleScrollChoiceParams.leftDesc
            }

            // The right wheel starts with the sublist that belongs to the left default position.
            setRight(doubleScrollChoiceParams.rightItems?.get(mLeftPosition), mRightPosition)

            setOnItemSelectedListener { _, position, string ->
                mLeftPosition = position
                mLeftText = string
                // The previous right index is reused for the new sublist, held to its last item
                // as the picker holds it.
                val rightItems = doubleScrollChoiceParams.rightItems?.get(mLeftPosition)
                // For example, a stored index of 4 with a new 3-item sublist gives min(4, 2) = 2.
                // A null or empty sublist gives max(0, -1) = 0, and getOrNull then yields a null
                // text.
                mRightPosition = mRightPosition.coerceAtMost(maxOf(0, (rightItems?.size ?: 0) - 1))
                setRight(rightItems, mRightPosition)
                mRightText = rightItems?.getOrNull(mRightPosition)
                // The callback runs after the right list is rebuilt, so the right text it gets is
                // from the new sublist.
                doubleScrollChoiceParams.onDoubleChoiceListener?.onDoubleChoiceSelected(
                    mLeftChoice, mLeftPosition, mLeftText,
                    mRightChoice, mRightPosition, mRightText,
                    ChoiceType.LEFT
                )
            }
        }

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height).apply {
            gravity = Gravity.CENTER
        }
        setPadding(Dimensions.getDp(20).toInt(), 0, Dimensions.getDp(20).toInt(), 0)
        setBackgroundColor(Color.WHITE)
        orientation = HORIZONTAL
    }

    /**
     * Refills the right wheel and reapplies the right description. It installs a fresh right
     * listener each time, and that listener reports the stored left values along with the new
     * right choice.
     */
    private fun setRight(rightItems: List<String>?, defPosition: Int) {
        mRightChoice?.apply {
            setItems(rightItems, defPosition)
            if (doubleScrollChoiceParams.rightDesc?.isNotEmpty() == true) {
                description = doubleScrollChoiceParams.rightDesc
            }

            setOnItemSelectedListener { _, position, string ->
                mRightPosition = position
                mRightText = string
                doubleScrollChoiceParams.onDoubleChoiceListener?.onDoubleChoiceSelected(
                    mLeftChoice, mLeftPosition, mLeftText,
                    mRightChoice, mRightPosition, mRightText,
                    ChoiceType.RIGHT
                )
            }

            // Requests a redraw so the wheel shows the replaced items.
            invalidate()
        }
    }
}
