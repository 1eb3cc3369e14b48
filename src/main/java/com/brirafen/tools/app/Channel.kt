/*
 * Defines string constants naming app distribution channels: one default value plus five vendor
 * store names.
 */
package com.brirafen.tools.app

object Channel {
    const val DEFAULT: String = "defaultChannel"

    //小米渠道
    const val XIAOMI: String = "XiaoMi"

    //华为渠道
    const val HUAWEI: String = "Huawei"

    //魅族渠道
    const val MEIZU: String = "Meizu"

    //OPPO渠道
    const val OPPO: String = "Oppo"

    //VIVO渠道
    const val VIVO: String = "Vivo"
}
