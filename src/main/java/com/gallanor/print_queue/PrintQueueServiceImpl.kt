/*
 * Exposes the print queue as a routed service. open() starts PrintQueueActivity through
 * ActivityStack. setBack2Home stores a callback in back2HomeEvent, which stays a no-op until set,
 * and returns this for chaining.
 */
package com.gallanor.print_queue

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.PrintQueueService
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.print_queue.ui.PrintQueueActivity

@Route(path = "/print_queue/PrintQueueService")
class PrintQueueServiceImpl:PrintQueueService {

    override var back2HomeEvent:()->Unit = {}

    override fun init(context: Context?) {

    }

    override fun open() {
        ActivityStack.gotoActivity(PrintQueueActivity::class.java)
    }

    override fun setBack2Home(event: () -> Unit): PrintQueueService {
        back2HomeEvent = event
       return this
    }
}
