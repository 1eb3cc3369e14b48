/*
 * Declares the same sell-printers GET twice. The suspend call is parsed into CommonBaseModel and
 * the RxJava Observable into BookApiBaseModel, so both coroutine and Rx callers can reach the
 * endpoint.
 */
package com.brirafen.common.api

import com.brirafen.common.bean.SystemPrinterInfo
import com.brirafen.lib_net.model.BookApiBaseModel
import com.brirafen.lib_net.model.CommonBaseModel
import io.reactivex.Observable
import retrofit2.http.GET

interface SellPrinterApi {
    @GET("/cube/sell_printers")
    suspend fun sellPrinters(): CommonBaseModel<List<SystemPrinterInfo>>

    @GET("/cube/sell_printers")
    fun sellPrintersRx(): Observable<BookApiBaseModel<List<SystemPrinterInfo>>>
}
