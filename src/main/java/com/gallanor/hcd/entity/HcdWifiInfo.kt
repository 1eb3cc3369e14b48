/*
 * Mutable value holder for a Wi-Fi network's ssid, password and encryption type.
 */
package com.gallanor.hcd.entity

data class HcdWifiInfo(var ssid: String, var password: String, var encryptionType: String)
