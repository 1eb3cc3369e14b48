/*
 * Lists the network states seen while configuring a connection, from disconnected through
 * connecting to connected, failed or other.
 */
package com.gallanor.comres.iot.hiot

/**
 * Adding or reordering entries shifts their ordinal and compareTo results.
 */
enum class ConfigNetStatus {
    /**
     * 断开
     */
    DISCONNECT,

    /**
     * 正在链接
     */
    CONNECTING,

    /**
     * 连接上可用网络
     */
    CONNECTED_AVAILABLE,

    /**
     * 连接上不可用网络
     */
    CONNECTED_UNAVAILABLE,

    /**
     * 连接不上网络
     */
    CONNECTFAIL,

    /**
     * 当前网络状态为其它类型
     */
    OTHER;
}
