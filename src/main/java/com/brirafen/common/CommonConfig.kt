/*
 * Holds app-wide result-code constants and mutable flags in one process-wide singleton.
 */
package com.brirafen.common

object CommonConfig {

    const val RET_CODE_SUCC: String = "SUCC"
    const val RET_CODE_FAIL: String = "FAIL"

    var stFlag = ""

    var USE_NATIVE_LOGIN = true                 //是否使用原生式登录

}
