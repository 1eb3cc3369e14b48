/*
 * Failure callback for get6to1DataVm: it logs the exception message, then posts the exception as
 * the error state of the live data it wraps.
 */
package com.melvonix.listenbook.vm

import com.brirafen.common.vm.StateLiveData
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.tools.utils.CommonLogger
import core.book.bean.ControllerEnergyStatusRes

class Get6to1DataErrorHandler(private val listen6to1DataVmLiveData: StateLiveData<ControllerEnergyStatusRes?>) :
    (ResultException) -> Unit {
    override fun invoke(it: ResultException) {
        // A null message is logged as the text "null".
        CommonLogger.ifExecute(it.message.toString())
        listen6to1DataVmLiveData.setError(it)
    }
}
