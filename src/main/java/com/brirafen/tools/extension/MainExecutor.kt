package com.brirafen.tools.extension

import android.os.Handler
import android.os.Looper

/** The main thread's handler, shared by the extension helpers. */
internal object MainExecutor {
    val mainHandler = Handler(Looper.getMainLooper())
}
