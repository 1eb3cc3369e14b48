/*
 * Shared constants: a scanner request code and the key under which its result is passed.
 */
package com.brirafen.common.common

/**
 * fun:请求code内容
 */
object CodeRequestContent {
    const val REQUEST_CODE_SCANNER = 500

    const val REQUEST_CODE_RESULT_PARAM = "result"

}
