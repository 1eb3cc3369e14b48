/*
 * Gson-mapped upload response with the file key, expiry and download URL, plus the JSON field url.
 */
package com.gallanor.comres.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so Gson reflection still finds these fields.
 */
@Keep
data class OrionUploadResult(

    //文件过期时间
    @SerializedName("expires_in")
    val expiresIn: Int,
    //文件 key
    @SerializedName("key")
    val key: String,
    //文件下载地址
    @SerializedName("download_url")
    val downloadUrl: String,
    //文件上传地址
    @SerializedName("url")
    val url: String

)
