/*
 * Runs suspending requests synchronously for repository subclasses and returns their response
 * entity; TAG is the runtime subclass's simple name.
 */
package com.gallanor.common_config.base.vm

import com.gallanor.htnetwork.entity.HtResponseEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

open class BaseRepository(private val coroutineScope: CoroutineScope? = null) {

    val TAG: String by lazy { javaClass.simpleName }

    /**
     * Blocks the calling thread; any Exception is printed and a default-constructed
     * HtResponseEntity is returned.
     */
    protected fun <T> execute(block: suspend () -> HtResponseEntity<T>): HtResponseEntity<T> {
        var result = HtResponseEntity<T>()
        runBlocking {
            try {
                result = block()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }
}
