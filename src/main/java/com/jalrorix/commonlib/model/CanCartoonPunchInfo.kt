/*
 * Carries a status flag that defaults to 0, a message that can be reassigned later, and two
 * optional Gson JsonObject actions that default to null.
 */
package com.jalrorix.commonlib.model

import com.google.gson.JsonObject

data class CanCartoonPunchInfo(
    val flag: Int = 0,
    // 状态文本
    var message: String? = "",
    // 跳转方法
    val action: JsonObject? = null,
    // 跳转方法
    val study_topic_action: JsonObject? = null
)
