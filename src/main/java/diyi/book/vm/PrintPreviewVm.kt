/*
 * Fetches the list of recommended printers and publishes either the response or the failure on a
 * single state LiveData.
 */
package diyi.book.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.api.SellPrinterApi
import com.brirafen.common.bean.SystemPrinterInfo
import com.brirafen.common.vm.BaseViewModel
import com.brirafen.common.vm.StateLiveData
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.lib_net.model.CommonBaseModel

class PrintPreviewVm : BaseViewModel() {

    val systemRecommendPrinterStateLiveData = StateLiveData<CommonBaseModel<List<SystemPrinterInfo>>>()

    //获取系统推荐的打印机信息
    fun systemRecommendPrinterVm() {
        // load wraps the sellPrinters call, and result routes the outcome: the whole
        // CommonBaseModel goes to setSuccess, and a ResultException goes to setError.
        load {
                ApiHandler.getBaseApi(SellPrinterApi::class.java).sellPrinters()
            }.result(
            {
                systemRecommendPrinterStateLiveData.setSuccess(it)
            }, { it: ResultException ->
                systemRecommendPrinterStateLiveData.setError(it)
            }
        )
    }
}
