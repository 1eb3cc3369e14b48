package com.quavatec.os.app.baselib.http.sddo

import kotlinx.coroutines.CoroutineScope

/**
 * The scope that page coroutines are bound to, cancelled with the page.
 */
interface sddo {
    val lifecycleSupportedScope: CoroutineScope
}
