package com.gallanor.log.bean

/**
 * 日志配置
 */
class LogConfig(
    // 默认的日志标签
    val tag: String,
    // 日志保存的文件路径
    val logPath: String,
    //日志打印时显示上线程信息 默认显示
    val threadInfo: Boolean = true,
    //日志打印时显示方法栈数量，0为不显示 默认5个
    val methodCount: Int = 5,
    //方法栈偏移量 默认3
    val methodOffset: Int = 3,
    //日志写入文件时日志优先级 默认仅允许warn优先级以上的写入文件
    val level: Int = 5
) {
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    var maxBytes: Int = 1024 * 1024 * 10//默认存储文件的最大容量 10M
    /**
     * 1000 * 60 * 60 * 48 = 172,800,000 ms, which still fits in Int before it widens to Long.
     */
    var saveTime: Long = 1000 * 60 * 60 * 48//文件保存时长默认两天
}
