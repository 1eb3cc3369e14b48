/*
 * Adds TextWatcher helpers to EditText: one calls back after each edit, and the other regroups
 * typed text as 3, 4 and 4 characters split by spaces. That formatter keeps the cursor near the
 * edit and reports the text with its spaces removed.
 */
package com.gallanor.foundation.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.text.Regex

fun <T : EditText> T.onChange(block: (T) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            block(this@onChange)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    })
}

fun <T : EditText> T.addPhoneNumListener(onPhoneChanged: (phone: String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s?.isEmpty() == true) return
            val sb = StringBuilder()
            var i = 0

            // Indexes 3 and 8 are kept even when they are spaces, and other spaces are dropped.
            // When the builder reaches length 4 or 9, a space goes before its last char, so typing
            // "1381" yields "138 1".
            while (i < s!!.length) {
                // 第3、8位的字符总是保留，其余位置跳过空格
                if (i == 3 || i == 8 || s[i] != ' ') {
                    sb.append(s[i])
                    if (sb.length == 4 || sb.length == 9) {
                        if(sb[sb.length -1 ] != ' '){
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
                i++
            }
            // This check also ends the re-entrant call that setText triggers, because the
            // formatted text then matches.
            if (sb.toString() != s.toString()) {
                // For "1381", start is 3 and sb[3] is a space, so an insert moves the cursor to 5,
                // just after the 1.
                var index = start + 1
                if (start < sb.length && sb[start] == ' ') {
                    if (before == 0) {
                        index++
                    } else {
                        index--
                    }
                } else {
                    if(before == 1) index --
                }

                this@addPhoneNumListener.setText(sb.toString())
                this@addPhoneNumListener.setSelection(index.coerceIn(0, sb.length))
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Runs for every change, including cleared text that onTextChanged skips, and then
            // reports an empty string.
            val noSpaceNumber = s.toString().replace(Regex("\\s"), "")
            onPhoneChanged(noSpaceNumber)

        }

    })
}
