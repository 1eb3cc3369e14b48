/*
 * Describes a JSON payload holding a count and a list of job records, each with a nested object of
 * extra job fields, for parsing with Gson. Each property is tied to its JSON key by
 * @SerializedName, so a Kotlin property can be renamed freely but the key string must match the
 * payload exactly. Data and ExtraData are plain nested classes and hold no reference to their
 * outer class.
 */
package com.gallanor.comres.iot.printer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorJob(
    @SerializedName("count")
    val count: Int,
    @SerializedName("data")
    val data: List<Data>,
) {
    /**
     * Gson builds these objects by reflection and skips Kotlin's null checks, so a missing key
     * leaves a non-null String or object property null and an Int at 0. Only documentName is
     * declared nullable. createTime is the only Double, so it accepts fractional JSON numbers,
     * while a fractional value for an Int field makes parsing fail.
     */
    @Keep
    data class Data(
        @SerializedName("channel")
        val channel: Int,
        @SerializedName("chn_app")
        val chnApp: Int,
        @SerializedName("chn_data")
        val chnData: Int,
        @SerializedName("chn_mode")
        val chnMode: Int,
        @SerializedName("chn_os")
        val chnOs: Int,
        @SerializedName("copies")
        val copies: Int,
        @SerializedName("create_time")
        val createTime: Double,
        @SerializedName("did")
        val did: String,
        @SerializedName("document_format")
        val documentFormat: Int,
        @SerializedName("document_name")
        val documentName: String?,
        @SerializedName("extra_data")
        val extraData: ExtraData,
        @SerializedName("fw_ver")
        val fwVer: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("job_id")
        val jobId: String,
        @SerializedName("job_state")
        val jobState: Int,
        @SerializedName("job_state_reason")
        val jobStateReason: Int,
        @SerializedName("job_type")
        val jobType: Int,
        @SerializedName("job_url")
        val jobUrl: String,
        @SerializedName("media_size")
        val mediaSize: Int,
        @SerializedName("media_type")
        val mediaType: Int,
        @SerializedName("print_color_mode")
        val printColorMode: Int,
        @SerializedName("product_key")
        val productKey: String,
        @SerializedName("service_job_type")
        val serviceJobType: Int,
        @SerializedName("total_pages")
        val totalPages: Int,
        @SerializedName("user_account")
        val userAccount: String,
    ) {
        // These fields come from the extra_data object nested inside each job record.
        @Keep
        data class ExtraData(
            @SerializedName("file_upload_time")
            val fileUploadTime: Int,
            @SerializedName("height")
            val height: Int,
            @SerializedName("job_execute_time")
            val jobExecuteTime: Int,
            @SerializedName("job_sub_state")
            val jobSubState: Int,
            @SerializedName("job_wait_time")
            val jobWaitTime: Int,
            @SerializedName("region_unit")
            val regionUnit: Int,
            @SerializedName("scan_color_mode")
            val scanColorMode: Int,
            @SerializedName("scan_source")
            val scanSource: Int,
            @SerializedName("uuid")
            val uuid: String,
            @SerializedName("width")
            val width: Int,
            @SerializedName("x_offset")
            val xOffset: Int,
            @SerializedName("x_resolution")
            val xResolution: Int,
            @SerializedName("y_offset")
            val yOffset: Int,
            @SerializedName("y_resolution")
            val yResolution: Int,
        )
    }
}
