/*
 * Holds one job's status as mapped by Gson from hyphen-named JSON keys, plus three unannotated
 * fields. The state constants run from 1 to 9, and each sub-state constant sits in the thousands
 * block of its state, so 3005 (printing) belongs to state 3 (processing). isJobEnd and isJobStart
 * read only jobState, and toString turns the object back into JSON.
 */
package com.gallanor.comres.iot.printer

import com.google.gson.annotations.SerializedName
import com.gallanor.foundation.other.JsonUtil
import java.io.Serializable

class JobInfo : Serializable {

    companion object {

        const val JOB_STATE_WAITING = 1
        const val JOB_STATE_START = 2
        const val JOB_STATE_PROCESSING = 3
        const val JOB_STATE_PROCESSING_HELD = 4
        const val JOB_STATE_PENDING = 5
        const val JOB_STATE_TERMINATING = 6
        const val JOB_STATE_ABORTED = 7
        const val JOB_STATE_CANCELED = 8
        const val JOB_STATE_COMPLETED = 9

        /**
         * Within the 3xxx processing block, 30xx codes cover printing-data steps, 31xx scanning,
         * 32xx copying and 33xx alignment.
         */
        const val JOB_SUB_STATE_WAITING_NONE = 1000
        const val JOB_SUB_STATE_START_NONE = 2000
        const val JOB_SUB_STATE_PROCESSING_NONE = 3000
        const val JOB_SUB_STATE_PROCESSING_PRINTING_DATA_DOWNLOADING = 3001
        const val JOB_SUB_STATE_PROCESSING_PRINTING_DATA_UPLOADING = 3002
        const val JOB_SUB_STATE_PROCESSING_PRINTING_DATA_CLOUD_RENDERING = 3003
        const val JOB_SUB_STATE_PROCESSING_PRINTING_DATA_LOCAL_RENDERING = 3004
        const val JOB_SUB_STATE_PROCESSING_PRINTING = 3005
        const val JOB_SUB_STATE_PROCESSING_SCANNING = 3101
        const val JOB_SUB_STATE_PROCESSING_SCAN_DATA_UPLOADING = 3102
        const val JOB_SUB_STATE_PROCESSING_SCAN_DATA_READY = 3103
        const val JOB_SUB_STATE_PROCESSING_SCAN_JOB_WAITING = 3104
        const val JOB_SUB_STATE_PROCESSING_COPY_WAITING = 3201
        const val JOB_SUB_STATE_PROCESSING_COPYING = 3202
        const val JOB_SUB_STATE_PROCESSING_SEMI_AUTO_ALIGNMENT_WAITING = 3301
        const val JOB_SUB_STATE_PROCESSING_SEMI_AUTO_ALIGNMENT_PRINTING = 3302
        const val JOB_SUB_STATE_PROCESSING_SEMI_AUTO_ALIGNMENT_SCANNING = 3303
        const val JOB_SUB_STATE_PROCESSING_MANUAL_ALIGNMENT_WAITING = 3304
        const val JOB_SUB_STATE_PROCESSING_MANUAL_ALIGNMENT_PRINT = 3305

        const val JOB_SUB_STATE_PROCESSING_HELD_NONE = 4000
        const val JOB_SUB_STATE_PENDING_NONE = 5000
        const val JOB_SUB_STATE_PENDING_SEMI_AUTO_SCAN_REQUIRED = 5001
        const val JOB_SUB_STATE_WAIT_USER_TO_CONTINUE_COPY = 5003
        const val JOB_SUB_STATE_TERMINATING_NONE = 6000
        const val JOB_SUB_STATE_ABORTED_NONE = 7000
        const val JOB_SUB_STATE_CANCELED_NONE = 8000
        const val JOB_SUB_STATE_COMPLETED_NONE = 9000
    }

    /**
     * A key missing from the JSON leaves its Int field at 0, which matches no state or sub-state
     * constant.
     */
    @SerializedName("job-id")
    var jobId : Int = 0

    @SerializedName("job-state")
    var jobState : Int = 0

    @SerializedName("job-state-reason")
    var jobStateReason : Int = 0

    @SerializedName("copies")
    var copies : Int = 0

    @SerializedName("print-color-mode")
    var printColorMode: Int = 0

    @SerializedName("media-size")
    var mediaSize : Int = 0

    @SerializedName("job-type")
    var jobType : Int = 0

    @SerializedName("total-pages")
    var totalPages : Int = 0

    @SerializedName("printing-page-no")
    var printingPageNo : Int = 0

    @SerializedName("user-account")
    var userAccount: String? = null

    @SerializedName("media-type")
    var mediaType: Int = 0

    @SerializedName("file-xfer-prog")
    var fileXferProg: Int = 0

    @SerializedName("document-name")
    var documentName: String = ""

    @SerializedName("job-url")
    var jobUrl: String = ""

    /**
     * Expected to fall in the thousands block of jobState, e.g. state 5 with sub-state 5001.
     */
    @SerializedName("job-sub-state")
    var jobSubState: Int = 0

    @SerializedName("scanning-page-no")
    var scanningPageNo : Int = 0


    var jobStateReasonsIPP: String? = null
    var jobStateIPP: String? = null
    var isMine: Boolean = false

    /**
     * True only for the terminal states 7, 8 and 9; any other value, including the default 0,
     * counts as not ended.
     */
    fun isJobEnd() : Boolean {
        return jobState == JOB_STATE_ABORTED ||
                jobState == JOB_STATE_CANCELED ||
                jobState == JOB_STATE_COMPLETED;
    }

    /**
     * Treats every state except 1 and 2 as started, so a default 0 or a completed job (9) also
     * returns true.
     */
    fun isJobStart() : Boolean {
        return jobState != JOB_STATE_WAITING && jobState != JOB_STATE_START
    }

    /**
     * Falls back to an empty string when JsonUtil.toJson returns null.
     */
    override fun toString(): String {
        return JsonUtil.toJson(this) ?: ""
    }
}
