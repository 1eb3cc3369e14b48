/*
 * Groups a device's manufacturer, model, serial number and firmware revision strings.
 */
package com.gallanor.comres.iot.hiot

data class DeviceInfo(
    var manufacturer: String,
    var model: String,
    var serial_number: String,
    var firmware_revision: String
)
