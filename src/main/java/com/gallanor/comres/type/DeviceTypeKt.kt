/*
 * Resolves a model string to a DeviceType through a lazily filled map, then picks a drawable icon,
 * using an error image for anything unmapped.
 */
package com.gallanor.comres.type

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.gallanor.comres.R
import com.gallanor.foundation.image.loadImage

private val deviceMap: HashMap<String, DeviceType> by lazy {
    HashMap<String, DeviceType>()
}

fun getDeviceType(model: String?): DeviceType? {
    if (model == null) return null
    // The map is filled once, on the first non-null call; FENNEL and KIWI share a model, so KIWI,
    // written later, is what that key returns.
    if (deviceMap.isEmpty()) {
        DeviceType.values().forEach { type ->
            deviceMap[type.model] = type
        }
    }
    return if (deviceMap.containsKey(model)) {
        deviceMap[model]
    } else null
}

@DrawableRes
fun getDeviceIcon(model: String?) = getDeviceIcon(getDeviceType(model))

fun ImageView.loadDeviceIcon(model: String?) = loadDeviceIcon(getDeviceType(model))

@DrawableRes
fun getDeviceIcon(deviceType: DeviceType?) = when (deviceType) {
    DeviceType.APRICOT -> R.drawable.icon_device_apricot
    DeviceType.MARTELL -> R.drawable.icon_device_martell
    else -> R.drawable.icon_errorload
}

fun ImageView.loadDeviceIcon(deviceType: DeviceType?) {
    loadImage(resId = getDeviceIcon(deviceType))
}
