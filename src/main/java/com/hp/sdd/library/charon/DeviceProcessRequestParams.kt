package com.hp.sdd.library.charon

/**
 * Call used to encapsulate the information needing to create a Message which runs on a thread other than
 * the caller's thread.
 */
class DeviceProcessRequestParams(
    requestCallback: DeviceProcessRequestCallback,
    params: Any?,
    requestID: Int,
    callback: RequestCallback?
) : DeviceProcessRequestParamsTemplate(
    params, requestID, callback,
    requestCallback
)
