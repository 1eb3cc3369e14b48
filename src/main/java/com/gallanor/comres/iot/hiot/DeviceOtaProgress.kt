package com.gallanor.comres.iot.hiot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @param progress 升级进度
 * @param taskId 升级任务id
 * @param taskStatus 升级任务状态
 */

@Keep
data class DeviceOtaProgress(
    @SerializedName("progress")
    val progress: Int,
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("task_status")
    val taskStatus: String
)
