/*
 * Mutable, parcelable settings for a left and a right choice list. Each list has its own
 * description, items and default index, and the two share the height, visible count, text styling
 * and one OnDoubleChoiceListener.
 */
package com.gallanor.circledialog.params

import android.os.Parcelable
import com.gallanor.circledialog.util.Dimensions
import com.gallanor.circledialog.view.listener.OnDoubleChoiceListener
import kotlinx.parcelize.Parcelize

@Parcelize
class DoubleChoiceParams : Parcelable {
    @JvmField
    var leftDesc: String? = null
    @JvmField
    var leftItems: MutableList<String>? = null
    @JvmField
    var leftDefPos = 0
    @JvmField
    var rightDesc: String? = null
    @JvmField
    var rightItems: MutableList<String>? = null
    @JvmField
    var rightDefPos = 0

    /**
     * height is a plain 672, while textSize below is passed through Dimensions.getDp; visibleCount
     * is 5, compared with 3 in ChoiceParams.
     */
    @JvmField
    var height = 672
    @JvmField
    var visibleCount = 5
    @JvmField
    var textSize = Dimensions.getDp(16).toInt()
    @JvmField
    var textColor = -0x666667
    @JvmField
    var textSelectColor = -0xff6601
    @JvmField
    var backgroundOfSelectedItem = 0
    @JvmField
    var onDoubleChoiceListener: OnDoubleChoiceListener? = null
}
