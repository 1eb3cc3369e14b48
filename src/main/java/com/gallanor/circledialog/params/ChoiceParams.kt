/*
 * Mutable, parcelable settings for a single scrolling choice list: the items, how many show at
 * once, the text look, the preselected index and a selection listener.
 */
package com.gallanor.circledialog.params

import android.os.Parcelable
import com.gallanor.circledialog.util.Dimensions
import com.gallanor.circledialog.widget.ScrollChoice
import kotlinx.parcelize.Parcelize

@Parcelize
class ChoiceParams : Parcelable {
    @JvmField
    var description: String? = null
    @JvmField
    var items: List<String>? = null
    @JvmField
    var height = Dimensions.getDp(80).toInt()
    @JvmField
    var visibleCount = 3
    @JvmField
    var textSize = 49
    /**
     * Negative literals give ARGB ints with alpha 0xFF: this one equals 0xFF999999, and
     * textSelectColor below equals 0xFF0099FF.
     */
    @JvmField
    var textColor = -0x666667
    @JvmField
    var textSelectColor = -0xff6601
    @JvmField
    var backgroundOfSelectedItem = 0
    @JvmField
    var onItemSelectedListener: ScrollChoice.OnItemSelectedListener? = null
    @JvmField
    var defaultPosition = 0
}
