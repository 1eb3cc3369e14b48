/*
 * Holds error display data: both texts default to empty, and the nullable show flag defaults to
 * false.
 */
package com.jalrorix.commonlib.model

data class ErrorBean(
    // 错误提示语
    val errorTxt: String = "",
    // 按钮文案
    val btnTxt: String = "",
    // 是否显示
    val isShow: Boolean? = false)
