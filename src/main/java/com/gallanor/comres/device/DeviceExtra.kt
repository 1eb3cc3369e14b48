/*
 * Holds one device's record as parsed from JSON by Gson, where each property's JSON key is fixed
 * by its @SerializedName. @Parcelize generates the Parcelable code, so the object can be passed in
 * an Intent or Bundle.
 */
package com.gallanor.comres.device

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Renaming a property leaves its JSON key unchanged, because the key comes from the annotation.
 * Every property is nullable and mutable, so callers must null-check any field. NodeType is the
 * only Int; the others, rssi and lossrate included, are read as strings.
 */
@Parcelize
data class DeviceExtra(
    @SerializedName("DeviceName") var DeviceName: String?,
    @SerializedName("DeviceSecret") var DeviceSecret: String?,
    @SerializedName("FirmwareVersion") var FirmwareVersion: String?,
    @SerializedName("GmtActive") var GmtActive: String?,
    @SerializedName("GmtCreate") var GmtCreate: String?,
    @SerializedName("IotId") var IotId: String?,
    @SerializedName("Nickname") var Nickname: String?,
    @SerializedName("NodeType") var NodeType: Int?,
    @SerializedName("ProductKey") var ProductKey: String?,
    @SerializedName("ProductName") var ProductName: String?,
    @SerializedName("Region") var Region: String?,
    @SerializedName("Status") var Status: String?,
    @SerializedName("UtcActive") var UtcActive: String?,
    @SerializedName("UtcCreate") var UtcCreate: String?,
    @SerializedName("gw") var gw: String?,
    @SerializedName("ssid") var ssid: String?,
    @SerializedName("bssid") var bssid: String?,
    @SerializedName("ip") var ip: String?,
    @SerializedName("fw_version") var fw_version: String?,
    @SerializedName("lossrate") var lossrate: String?,
    @SerializedName("mac") var mac: String?,
    @SerializedName("rssi") var rssi: String?,
    @SerializedName("channel") var channel: String?
) : Parcelable
