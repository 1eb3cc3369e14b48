package com.gallanor.comres.iot.hiot

/**
 * 墨盒状态
 */
enum class InkState {
    //正常
    NORMAL,

    //低墨状态
    LOW,

    //墨盒空
    EMPTY
}
