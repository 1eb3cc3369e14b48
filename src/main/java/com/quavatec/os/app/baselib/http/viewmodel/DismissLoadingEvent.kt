package com.quavatec.os.app.baselib.http.viewmodel

/**
 * 隐藏加载动画
 */
object DismissLoadingEvent : BaseActionEvent()
