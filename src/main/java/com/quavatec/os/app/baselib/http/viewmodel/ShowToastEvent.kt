package com.quavatec.os.app.baselib.http.viewmodel

/**
 * 显示Toast
 */
class ShowToastEvent(val message: String) : BaseActionEvent()
