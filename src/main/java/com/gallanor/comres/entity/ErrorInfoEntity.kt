/*
 * Holds what one error dialog shows: an error code, texts, an icon and background colour, an
 * optional help video, a tips line and three buttons. Each button has a label, a View visibility
 * value and an ErrorButtonType action; by default only the third button is visible.
 */
package com.gallanor.comres.entity

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.gallanor.comres.R
import com.gallanor.foundation.app.application

/**
 * Omitted button labels are read through application.getString whenever an instance is built, and
 * every field stays mutable after construction.
 */
data class ErrorInfoEntity(
    var code:Int = 0,//错误码
    var title:String = "", //弹框名
    var subtitle: String = "", //弹框中标题
    var content: String = "", //弹框中内容
    @DrawableRes var iconRes:Int = 0, //弹框中图片资源
    @ColorRes var background:Int = 0, //背景颜色资源
    var videoSubtitle:String = "", //弹框视频中标题
    var videoContent:String = "", //弹框视频中内容
    var videoUrl:String = "", //弹框视频中视频资源
    var tips: String = "",//弹框提示内容
    var tipsVisible: Int = View.GONE,//弹框提示内容的可见性
    var isAlert: Boolean = false,//是否弹框提示
    var btn1Txt: String = application.getString(R.string.button_video),
    var btn1Visible: Int = View.GONE,
    var btn1Type: ErrorButtonType = ErrorButtonType.ERROR_HELP_VIDEO,
    var btn2Txt:String = application.getString(R.string.xh_app_dialog_button_later),
    var btn2Visible: Int = View.GONE,
    var btn2Type: ErrorButtonType = ErrorButtonType.ERROR_NOT_PROCESSED,
    var btn3Txt:String = application.getString(R.string.xh_app_dialog_button_ok),
    var btn3Visible: Int = View.VISIBLE,
    var btn3Type:ErrorButtonType = ErrorButtonType.ERROR_KNEW
)
