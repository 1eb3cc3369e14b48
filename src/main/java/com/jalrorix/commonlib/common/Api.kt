/*
 * Retrofit service with one POST that sends the clock-in request as the body and emits the
 * server's wrapped reply through an RxJava Observable.
 */
package com.jalrorix.commonlib.common

import com.brirafen.lib_net.model.CommonBaseModel
import com.jalrorix.commonlib.model.BookgetDakaResponeDataModel
import com.jalrorix.commonlib.model.ClockInRequestModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The book's clock-in (punch card) call. */
interface Api {
    @POST("/dy/post_clock_in")
    fun postClickIn(@Body data: ClockInRequestModel): Observable<CommonBaseModel<BookgetDakaResponeDataModel>>
}
