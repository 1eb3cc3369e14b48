/*
 * Declares an empty Handler subclass bound to the given Looper, constructible only within its
 * module.
 */
package com.hp.sdd.wifisetup.awc

import android.os.Handler
import android.os.Looper

class PrinterConfigurationDeuxHandler internal constructor(looper: Looper) : Handler(looper)
