/*
 * Maps a JSON config reply for Gson: code and message wrap a result record, and its content holds
 * default avatar links and home video fields. Gson fills these fields by reflection, so a missing
 * key can still leave a non-null Kotlin property null.
 */
package com.gallanor.comres.plugin.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName values, not the Kotlin property names, must match the JSON keys.
 */
@Keep
data class JiYinAppConfig(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: Result
){

    /**
     * Timestamps are typed Double, so integer and fractional JSON numbers both parse.
     */
    @Keep
    data class Result(
        @SerializedName("allow_scope")
        val allowScope: Int,
        @SerializedName("content")
        val content: Content,
        @SerializedName("create_time")
        val createTime: Double,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("update_time")
        val updateTime: Double,
        @SerializedName("version")
        val version: Int
    ){
        /**
         * homeVideoTime is a String, so the duration arrives exactly as sent.
         */
        @Keep
        data class Content(

            @SerializedName("default_avatars")
            val defaultAvatars: List<String>,
            @SerializedName("homeVideoPicture")
            val homeVideoPicture: String,
            @SerializedName("homeVideoTime")
            val homeVideoTime: String,
            @SerializedName("homeVideoUrl")
            val homeVideoUrl: String,
        )
        @Keep
        data class SupportApp(
            @SerializedName("jiyin")
            val jiyin: Int
        )
        /**
         * The backtick name 00 is read from the JSON key 1.0.0.
         */
        @Keep
        data class SupportVersion(
            @SerializedName("1.0.0")
            val `00`: Int
        )
    }
}
