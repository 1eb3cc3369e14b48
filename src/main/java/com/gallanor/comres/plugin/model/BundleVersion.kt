/*
 * Describes a bundle release parsed from JSON: the maximum and minimum app versions, the download
 * URL and the MD5 are each given per platform as an AppClient, plus a required version string.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each AppClient field is nullable, so callers must handle a missing per-platform entry.
 */
@Keep
@Parcelize
data class BundleVersion(
    @SerializedName("appMaxVersion")
    val appMaxVersion: AppClient?,
    @SerializedName("appMinVersion")
    val appMinVersion: AppClient?,
    @SerializedName("downloadUrl")
    val downloadUrl: AppClient?,
    @SerializedName("md5")
    val md5: AppClient?,
    @SerializedName("version")
    val version: String
): Parcelable {
    @Keep
    class DownloadUrl(
    )

    @Keep
    class Md5(
    )
}
