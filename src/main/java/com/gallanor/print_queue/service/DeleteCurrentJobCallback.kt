/*
 * Clears the binder's isPrinting flag after a delete request whether it succeeds or fails, so
 * printing is never left marked active.
 */
package com.gallanor.print_queue.service

import com.gallanor.comres.entity.EmptyEntity
import com.gallanor.miotservice.callback.IotCallback

/**
 * 删除callback
 *
 */
class DeleteCurrentJobCallback(private val binder: LocalDeviceService.LocalDeviceServiceBinder) :
    IotCallback<EmptyEntity>() {
    override fun onSuccess(t: EmptyEntity?) {
        binder.isPrinting = false
    }

    override fun onFailure(code: Int, error: String?) {
        binder.isPrinting = false
    }

}
