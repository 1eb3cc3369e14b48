package com.garrora.monkey.lib_sdk.module.correction.entity

/**
 * @功能说明 答案解析的信息
 */
class AnalyseDetailEntity(
        //错误描述
        var wrong_desc: String? = "",
        //错误示例
        var wrong_example: String? = ""
) {
}
