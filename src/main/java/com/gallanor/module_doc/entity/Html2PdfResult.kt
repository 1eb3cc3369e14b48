package com.gallanor.module_doc.entity

/**
 * @description 转 PDF 服务器转换完成的结果
 * */
data class Html2PdfResult(
    val key: String, // 唯一编号（转换前传递的编号）
    val status: Int, // 转换状态（0：成功，-20：任务超时，-21：任务执行中，-30：任务失败）
    val msg: String, // 状态描述
    val wait: Int, // 当 status ＝-21 时表示用户需要重试的间隔（单位：秒）
    val dest: String, // status=0时dest是pdf文件的下载链接。
    val dest_sha1: String // status=0时dest_sha1是pdf文件的SHA1值。
) {
    /**
     * Constants are named by value, not meaning; the status field comment says what each code
     * signals.
     */
    companion object {
        const val CODE_OK = 0
        const val CODE_NEG_20 = -20
        const val CODE_NEG_21 = -21
        const val CODE_NEG_30 = -30
    }
}
