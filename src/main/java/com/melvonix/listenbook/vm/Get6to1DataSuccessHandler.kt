/*
 * Success callback for get6to1DataVm, posting the response payload to the live data it wraps.
 */
package com.melvonix.listenbook.vm

import com.brirafen.common.vm.StateLiveData
import com.brirafen.lib_net.model.BookApiBaseModel
import core.book.bean.ControllerEnergyStatusRes

class Get6to1DataSuccessHandler(private val listen6to1DataVmLiveData: StateLiveData<ControllerEnergyStatusRes?>) :
    (BookApiBaseModel<ControllerEnergyStatusRes>) -> Unit {
    override fun invoke(it: BookApiBaseModel<ControllerEnergyStatusRes>) {
        // An unsuccessful response or null data posts nothing, not even an error, so observers
        // keep their prior state.
        if (it.isSuccess) {
            it.data?.let { it1 ->
                listen6to1DataVmLiveData.setSuccess(it1)
            }
        }
    }
}
