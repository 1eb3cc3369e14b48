package com.quavatec.os.app.baselib.http.viewmodel

/**
 * 退出当前界面
 */
object FinishViewEvent : BaseActionEvent()
