/*
 * Exception carrying a nullable error code, with msg passed up as its message.
 */
package com.brirafen.lib_net.exception

class ResultException(var errCode: String?, var msg: String?) : Throwable(msg) {
}
