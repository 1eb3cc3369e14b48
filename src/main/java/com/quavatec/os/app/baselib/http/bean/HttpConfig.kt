/*
 * Holds the base address and the string status codes that mark server failure or success.
 */
package com.quavatec.os.app.baselib.http.bean

object HttpConfig {
    const val BASE_URL = "https://api.example/"
    /**
     * 状态码失败
     */
    const val CODE_SERVER_FAIL = "404"

    /**
     * 状态码OK
     */
    const val CODE_SERVER_SUCCESS = "SUCC";
}
