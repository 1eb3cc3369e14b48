package com.quavatec.os.app.baselib.http.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * The scope that page coroutines are bound to, cancelled with the page.
 */
interface ICoroutineEvent {
    val lifecycleSupportedScope: CoroutineScope
}
