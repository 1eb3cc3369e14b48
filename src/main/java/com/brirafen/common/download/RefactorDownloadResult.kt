/*
 * Holds the outcome of one download as mutable fields that start at false, zero or null until a
 * caller sets them. Nothing in the class computes or checks the values, so speed, duration and
 * contentLength hold whatever the writer stores, and toString renders every field as one line of
 * text.
 */
package com.brirafen.common.download

class RefactorDownloadResult {

    /**
     * 是否成功
     */
    var success = false

    /**
     * HOST
     */
    var host: String? = null

    /**
     * 下载速率
     */
    var speed: Long = 0

    /**
     * 下载耗时
     */
    var duration: Long = 0

    /**
     * 原始请求Url
     */
    var originUrl: String? = null

    /**
     * 响应地址
     */
    var responseUrl: String? = null

    /**
     * 文件大小
     */
    var contentLength: Long = 0

    /**
     * 文件类型
     */
    var contentType: String? = null

    var eTag: String? = null

    /**
     * Each string field is wrapped in single quotes, so a null field prints as 'null' inside
     * quotes.
     */
    override fun toString(): String {
        return ("DownloadResult{" +
                "success=" + success +
                ", host='" + host + '\'' +
                ", speed=" + speed +
                ", duration=" + duration +
                ", originUrl='" + originUrl + '\'' +
                ", responseUrl='" + responseUrl + '\'' +
                ", contentLength=" + contentLength +
                ", contentType='" + contentType + '\'' +
                ", eTag='" + eTag + '\'' +
                '}')
    }
}
