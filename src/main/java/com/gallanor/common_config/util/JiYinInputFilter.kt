/*
 * Input filter that discards each inserted chunk holding a character matched by emojiPattern, or
 * holding whitespace when inserted at the very start of the field; only the emoji check reports to
 * the optional listener.
 */
package com.gallanor.common_config.util

import android.text.InputFilter
import android.text.Spanned

import com.gallanor.circledialog.util.EditInputFilter

import java.util.regex.Pattern

class JiYinInputFilter(val listener: EditInputFilter.InputFilterListener?) : InputFilter {
    private val emojiPattern =
        Pattern.compile("[\\uD83C\\uDC00-\\uD83C\\uDFFF]|[\\uD83D\\uDC00-\\uD83D\\uDFFF]|[\\u2600-\\u27FF]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    private val spacePattern =
        Pattern.compile("\\s")
    override fun filter(charSequence: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // Returning "" drops the whole inserted chunk, not just the matched characters. A leading
        // space is rejected silently, without a listener callback.
        return if (dstart == 0 && spacePattern.matcher(charSequence as CharSequence).find()) {
            ""
        } else if (emojiPattern.matcher(charSequence as CharSequence).find()) {
            listener?.onFilter(true)
            ""
        } else {
            listener?.onFilter(false)
            charSequence ?: ""
        }
    }
}
