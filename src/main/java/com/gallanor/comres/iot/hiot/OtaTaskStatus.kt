/*
 * Lists OTA task states; each key string is identical to its constant name.
 */
package com.gallanor.comres.iot.hiot

enum class OtaTaskStatus(val key: String) {
    CONFIRM("CONFIRM"),
    IN_PROGRESS("IN_PROGRESS"),
    QUEUED("QUEUED"),
    NOTIFIED("NOTIFIED"),
    CANCELED("CANCELED"),
    FAILED("FAILED"),
    SUCCEEDED("SUCCEEDED")
}
