/*
 * Callback pair reporting whether a job operation failed or succeeded.
 */
package com.gallanor.print_queue.itf

interface JobOperateListener {
    fun onFailed()
    fun onSuccess()
}
