/*
 * Parcelable holder for a plugin model, serial number, device and uid; every field is nullable and
 * mutable.
 */
package com.gallanor.connectdevice.jiyin

import android.os.Parcelable

import androidx.annotation.Keep

import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.plugin.model.PluginItemModel

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PrinterWrapper(
    var modelObj: PluginItemModel? = null,
    var snNum: String?,
    var device: GallanorDevice?,
    var uid: String? = null,
) : Parcelable {}
