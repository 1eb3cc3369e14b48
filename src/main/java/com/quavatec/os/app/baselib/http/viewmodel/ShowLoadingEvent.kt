package com.quavatec.os.app.baselib.http.viewmodel

import kotlinx.coroutines.Job

/**
 * 显示等待框
 */
class ShowLoadingEvent(val job: Job?) : BaseActionEvent()
