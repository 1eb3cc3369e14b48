/*
 * Retrofit suspend endpoints for energy data. One returns page node data typed through
 * BookApiBaseModel, and the other returns a book's daily energy as a raw JsonObject.
 */
package core.book.api

import com.brirafen.lib_net.model.BookApiBaseModel
import com.google.gson.JsonObject
import core.book.bean.ControllerEnergyStatusRes
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiEnergyCore {
    /**
     * The Kotlin parameter page_no goes over the wire as "page_id".
     */
    @GET("/cube/super_node_data")
    suspend fun get6to1Data(
        @Query("bookid") bookid: String,
        @Query("page_id") page_no: Int,
        @Query("section_id") section_id: String?): BookApiBaseModel<ControllerEnergyStatusRes>

    /*后台更新目前页面书籍的能量值*/
    @GET("/cube/energy_history/user_book_daily_energy")
    suspend fun getEnergyInfo(@Query("bookid") bookid: String?): JsonObject?
}
