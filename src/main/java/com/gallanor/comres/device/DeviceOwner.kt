/*
 * Device owner record whose fields Gson maps to the annotated JSON keys; being Parcelable, it can
 * travel in Android bundles and intents.
 */
package com.gallanor.comres.device

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * @Desc: 设备拥有者对象
 */
@Parcelize
data class DeviceOwner(

    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("nick_name")
    var nick_name: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("uid_mi")
    var uid_mi: String? = null,
) : Parcelable {
    /**
     * Avatar and nick_name become empty strings, not null, and uid_mi stays null.
     */
    constructor(uid: String?) : this("", "", uid)
    constructor(uid: String?, uid_mi: String?) : this("", "", uid, uid_mi)
}
