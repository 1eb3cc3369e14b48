/*
 * Builds two independent choice wheels side by side, both styled from
 * circleParams.doubleChoiceParams. The view stores the last position and text of each wheel. When
 * one wheel changes, it updates its own pair and reports the new value along with the other
 * wheel's stored values. ChoiceType tells the listener which side moved.
 */
package com.gallanor.circledialog.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.gallanor.circledialog.params.CircleParams
import com.gallanor.circledialog.res.values.ChoiceType
import com.gallanor.circledialog.util.Dimensions
import com.gallanor.circledialog.widget.ScrollChoice

class BodyDoubleChoiceView : ScaleLinearLayout {

    /**
     * These hold the last selected index and text for each side. They start at the default
     * positions and are updated only by the item listeners below.
     */
    private var mLeftPosition: Int = 0
    private var mRightPosition: Int = 0

    private var mLeftText: String? = null
    private var mRightText: String? = null

    private var mLeftChoice: ScrollChoice? = null
    private var mRightChoice: ScrollChoice? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, params: CircleParams) : this(context) {
        init(context, params)
    }

    private fun init(context: Context, circleParams: CircleParams) {

        val choiceParams = circleParams.doubleChoiceParams

        val textColor = choiceParams.textColor
        val textSelectColor = choiceParams.textSelectColor
        val textSize = choiceParams.textSize
        val visibleCount = choiceParams.visibleCount
        val height = choiceParams.height
        val backgroundOfSelectedItem = choiceParams.backgroundOfSelectedItem

        // Both wheels share this one LayoutParams instance, and each has weight 1, so they split
        // the row between them.
        val childParams = LayoutParams(LayoutParams.MATCH_PARENT, height, 1f)
        childParams.gravity = Gravity.CENTER

        mLeftChoice = ScrollChoice(context).apply {
            layoutParams = childParams
            setVisibleItemCount(visibleCount)
            setItemTextColor(textColor)
            setSelectedItemTextColor(textSelectColor)
            setItemTextSize(textSize)
            setBackgroundOfSelectedItem(backgroundOfSelectedItem)
        }

        mRightChoice = ScrollChoice(context).apply {
            layoutParams = childParams
            setVisibleItemCount(visibleCount)
            setItemTextColor(textColor)
            setSelectedItemTextColor(textSelectColor)
            setItemTextSize(textSize)
            setBackgroundOfSelectedItem(backgroundOfSelectedItem)
        }

        addView(mLeftChoice)
        addView(mRightChoice)

        // save position
        mLeftPosition = choiceParams.leftDefPos
        // The texts are read with List.get. A default position outside a list throws
        // IndexOutOfBoundsException, and a null list leaves the text null.
        mLeftText = choiceParams.leftItems?.get(mLeftPosition)
        mRightPosition = choiceParams.rightDefPos
        mRightText = choiceParams.rightItems?.get(mRightPosition)

        mLeftChoice?.apply {
            setItems(choiceParams.leftItems, choiceParams.leftDefPos)
            if (choiceParams.leftDesc?.isNotEmpty() == true) {
                description = choiceParams.leftDesc
            }

            // A left change stores the new left values first. It then passes mRightPosition and
            // mRightText as they were, so the listener always sees both sides.
            setOnItemSelectedListener { _, position, string ->
                mLeftPosition = position
                mLeftText = string
                choiceParams.onDoubleChoiceListener?.onDoubleChoiceSelected(
                    mLeftChoice, position, string,
                    mRightChoice, mRightPosition, mRightText,
                    ChoiceType.LEFT
                )
            }
        }

        mRightChoice?.apply {
            setItems(choiceParams.rightItems, choiceParams.rightDefPos)
            if (choiceParams.rightDesc?.isNotEmpty() == true) {
                description = choiceParams.rightDesc
            }

            // This mirrors the left listener, reporting the stored left values together with the
            // new right selection.
            setOnItemSelectedListener { _, position, string ->
                mRightPosition = position
                mRightText = string
                choiceParams.onDoubleChoiceListener?.onDoubleChoiceSelected(
                    mLeftChoice, mLeftPosition, mLeftText,
                    mRightChoice, position, string,
                    ChoiceType.RIGHT
                )
            }
        }

        // The row takes the same height as each wheel and has 20dp of horizontal padding on each
        // side.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height).apply {
            gravity = Gravity.CENTER
        }
        setPadding(Dimensions.getDp(20).toInt(), 0, Dimensions.getDp(20).toInt(), 0)
        setBackgroundColor(Color.WHITE)
        orientation = HORIZONTAL
    }
}
