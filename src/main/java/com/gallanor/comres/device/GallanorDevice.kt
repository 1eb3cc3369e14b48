/*
 * Holds everything known about one printer device in a single mutable record: its identity,
 * network and cloud state, owner and the discovery handles it was found through. The
 * @SerializedName keys map each property to its JSON field for Gson, so renaming a Kotlin property
 * does not change the JSON it reads or writes. @Parcelize generates the Parcelable code from the
 * primary constructor's properties, so the whole record can be written into a Parcel and rebuilt
 * from it, including the nested BLE and NSD discovery objects.
 */
package com.gallanor.comres.device

import android.net.nsd.NsdServiceInfo
import com.clj.fastble.data.BleDevice
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**************************************************************************************************
 *
 * * 设备实体类，持有设备所有信息
 *
 **************************************************************************************************/

@Parcelize
data class GallanorDevice(
    /**
     * 设备型号ID
     */
    @SerializedName("pid")
    var pid: Int = 0,

    /**
     * 打印机设备id
     */
    @SerializedName("did")
    var did: String = "",

    /**
     * WIFI MAC ADDRESS
     */
    @SerializedName("mac")
    var mac: String = "",

    /**
     * 打印机型号
     */
    @SerializedName("model")
    var model: String = "",

    /**
     * 用于前端展示的设备名
     */
    @SerializedName("deviceName")
    var deviceName: String? = null,

    @SerializedName("hostName")
    var hostName: String? = null,

    /**
     * 设备端口
     */
    @SerializedName("port")
    var port: Int? = null,

    /**
     * 设备的链接方式
     */
    @SerializedName("connectType")
    var connectType: Int? = null,

    @SerializedName("cloudState")
    var cloudState: Int? = null,

    /**
     * 设备绑定状态
     */
    @SerializedName("bindState")
    var bindState: Int? = null,

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    var createTime: Long? = null,

    /**
     * 用于服务发现搜到的设备封装(蓝牙设备)
     */
    @SerializedName("device")
    var device: BleDevice? = null,

    /**
     * 用于服务发现搜到的设备封装(WIFI设备)
     */
    @SerializedName("nsdServiceInfo")
    var nsdServiceInfo: NsdServiceInfo? = null,

    @SerializedName("allow_share")
    var allow_share: Boolean? = null,

    @SerializedName("category")
    var category: DeviceCategory? = null,

    /**
     * 设备额外信息
     */
    @SerializedName("extra")
    var extra: DeviceExtra? = null,

    /**
     * fw版本号
     */
    @SerializedName("fw_version")
    var fw_version: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    /**
     * 设备IP
     */
    @SerializedName("ip")
    var ip: String? = null,

    /**
     * 新设备标签
     */
    @SerializedName("is_new")
    var is_new: Boolean? = null,

    @SerializedName("is_shared")
    var is_shared: Boolean? = null,

    @SerializedName("name")
    var name: String? = null,

    /**
     * 设备在线状态
     */
    @SerializedName("online")
    var online: Boolean? = null,

    /**
     * 设备归属人
     */
    @SerializedName("owner")
    var owner: DeviceOwner? = null,

    @SerializedName("product_key")
    var product_key: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("bindId")
    var bindID: Int? = null,

    @SerializedName("sku")
    var sku: String? = null,

    /**
     * 设备序列号
     */
    @SerializedName("sn")
    var sn: String? = null,

    /**
     * wifi名称
     */
    @SerializedName("ssid")
    var ssid: String? = null
) : Parcelable {

    // Fills the first 26 primary-constructor parameters by position. Nullable fields therefore
    // start as empty strings, 0 or false rather than null: for example deviceName becomes "", port
    // 0, createTime 0L and online false. The BLE device, NSD info, category, extra and owner stay
    // null. The last four parameters, bindID, sku, sn and ssid, are not passed, so they keep their
    // null defaults.
    constructor() : this(
        0, "", "", "", "", "", 0, 0, 0, 0, 0L, null, null, false, null, null,
        "", "", "", false, false, "", false, null, "", ""
    )
}
