/*
 * Holds one mutable management_transfer_code string in a data class; @Keep stops code shrinkers
 * from removing or renaming it.
 */
package com.gallanor.comres.iot.hiot

import androidx.annotation.Keep

@Keep
data class TransferDevice(var management_transfer_code:String)
