/*
 * Gson-mapped upload response giving the file key, its expiry and download URL.
 */
package com.gallanor.comres.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JsOrionUploadResult(

    //文件过期时间
    @SerializedName("expires_in")
    val expiresIn: Int,
    //文件 key
    @SerializedName("key")
    val key: String,
    //文件下载地址
    @SerializedName("download_url")
    val downloadUrl: String,
)
