package com.quavatec.os.app.baselib.http.viewmodel

/**
 * 页面事件的基类
 */
open class BaseActionEvent
