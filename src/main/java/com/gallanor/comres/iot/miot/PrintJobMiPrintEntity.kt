/*
 * Holds one print job's settings as a Gson-mapped data class with hyphenated JSON keys, and is
 * Parcelable so it can travel in Android bundles and intents. The constructor fields carry the
 * wire format; the body fields hold local bookkeeping.
 */
package com.gallanor.comres.iot.miot

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.comres.iot.printer.JobInfo
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson reflection and the
 * Parcelize-generated code depend on.
 */
@Keep
@Parcelize
data class PrintJobMiPrintEntity(
    @SerializedName("job-url")
    var job_url: String? = null,
    @SerializedName("document-name")
    var document_name: String? = null,
    @SerializedName("hash-value")
    var hash_value: String? = null,
    @SerializedName("user-account")
    var user_account: String? = null,
    @SerializedName("document-format")
    var document_format: Int = 1,
    @SerializedName("print-quality")
    var print_quality: Int = 4,
    @SerializedName("channel")
    var channel: Int = 21008,
    @SerializedName("print-color-mode")
    var print_color_mode: Int = 1,
    @SerializedName("page-ranges")
    var page_ranges: String? = null,
    @SerializedName("copies")
    var copies: Int = 1,
    @SerializedName("file-size")
    var file_size: Int = 1,
    @SerializedName("hash-method")
    var hash_method: Int = 1,
    @SerializedName("media-size")
    var media_size: Int = 1007,
    @SerializedName("linkage-type")
    var linkage_type: Int = 1,
    @SerializedName("job-type")
    var job_type: Int = 3,
    @SerializedName("media-type")
    var media_type: Int = 1000,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("orientation")
    var orientation: Int = -1,
    @SerializedName("rotation")
    var rotation: Int = -1,
    @SerializedName("scale")
    var scale: Int = 1,
    @SerializedName("collate")
    var collate: Int = 0,
    @SerializedName("fidelity")
    var fidelity: Int = 0,
    @SerializedName("fullbleed")
    var fullbleed: Int = 1,
    @SerializedName("create-time")
    var createTime: Long = 0L,
    @SerializedName("density")
    var density : Int = 50,
    @SerializedName("feed-edge")
    var feed_edge : Int = 0,
    @SerializedName("media-top-margin")
    var media_top_margin : Int = 0
) : Parcelable {
    // Body properties sit outside the primary constructor, so Parcelize does not write them and
    // they reset after unparceling. Data class equals, hashCode, copy and toString also ignore
    // them. Gson still maps them under their Kotlin names.
    var dbKey: Long? = null
    // Stays -1 until a job id is assigned.
    var jobId: Int = -1
    var localFilePath: String? = null
    var totalPage: Int = 0
    var jobInfo: JobInfo? = null
    var jobStatus: HpJobStatus? = null
}
