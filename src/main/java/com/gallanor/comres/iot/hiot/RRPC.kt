package com.gallanor.comres.iot.hiot

data class RRPC(
    var Code: String,
    var ErrorMessage: String,
    var MessageId: Long,
    var RequestId: String,
    var RrpcCode: String,
    var Success: Boolean,
)
