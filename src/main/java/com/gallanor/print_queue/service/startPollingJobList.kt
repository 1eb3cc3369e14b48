/*
 * Every 2 seconds, fetches all jobs while allPrepareJob is empty, otherwise refreshes only the
 * current job.
 */
package com.gallanor.print_queue.service

import kotlinx.coroutines.delay

private suspend fun startPollingJobList(binder: LocalDeviceService.LocalDeviceServiceBinder) {
    while (true) {
        if (binder.allPrepareJob.isEmpty()) {
            binder.getAllLambicJob()
        } else {
            binder.getCurrentJob()
        }
        delay(2000)
    }
}
