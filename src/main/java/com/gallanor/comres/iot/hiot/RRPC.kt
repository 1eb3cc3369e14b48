/*
 * Remote-call reply status. The payload is declared outside the constructor, so equals, hashCode
 * and copy ignore it.
 */
package com.gallanor.comres.iot.hiot

data class RRPC(
    var Code: String,
    var ErrorMessage: String,
    var MessageId: Long,
    var RequestId: String,
    var RrpcCode: String,
    var Success: Boolean,
) {
    /** The device's answer, Base64-encoded. */
    var PayloadBase64Byte: String? = null
}
