/*
 * Cancels the in-progress render by calling RenderUtils.cancelRender with true.
 */
package com.gallanor.print_queue.service

import com.gallanor.pdl.RenderUtils

/**
 * 删除当前Job的操作
 */
internal object DeleteCurrentJobAction : Function0<Unit> {
    override fun invoke() {
        RenderUtils.cancelRender(true)
    }
}
