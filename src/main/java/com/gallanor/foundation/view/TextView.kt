/*
 * Small TextView helpers for underlining, bolding and reading the shown text as a String;
 * underlining wraps the text in an HTML u tag, while noUnderLine clears the paint's underline
 * flag.
 */
package com.gallanor.foundation.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.widget.TextView

/**
 * 添加下划线
 */
fun TextView.addUnderline() {
    // Flattening to a String drops any existing spans before the text is parsed again.
    text = text.toString().addLine()
}

/**
 * 添加下划线
 */
fun String.addLine(): Spanned {
    return Html.fromHtml("<u>" + this + "</u>")
}

/**
 * 文字加粗
 */
fun TextView.setBold() {
    this.typeface = Typeface.DEFAULT_BOLD
}

val TextView.content: String
    get() = text.toString()

fun TextView.isTextEmpty(): Boolean {
    return text.toString().isEmpty()
}

fun TextView.isTextNotEmpty(): Boolean {
    return text.toString().isNotEmpty()
}

/**
 * Removes the underline flag from the text's paint.
 */
fun TextView.noUnderLine() {
    paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}
