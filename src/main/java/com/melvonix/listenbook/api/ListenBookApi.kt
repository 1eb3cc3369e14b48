package com.melvonix.listenbook.api

import com.brirafen.lib_net.model.BookApiBaseModel
import com.melvonix.listenbook.model.ListenBookDetailInfo
import com.google.gson.JsonObject
import com.jalrorix.commonlib.model.ReadDurationReportInfo
import com.jalrorix.commonlib.model.ReadRateReportInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 作用：听书api接口
 */
interface ListenBookApi {

    //获取听书详情
    @GET("/reading/listen_detail")
    suspend fun getListenDetail(@Query("bookid") id: String?): BookApiBaseModel<ListenBookDetailInfo>?

    //上报阅读速率
    @POST("/reading/read_rate_report")
    suspend fun reportReadRate(@Body entity: ReadRateReportInfo?): BookApiBaseModel<Any>?

    //上报当前页阅读时长
    @POST("/reading/read_duration_report")
    suspend fun reportReadDuration(@Body entity: ReadDurationReportInfo?): BookApiBaseModel<Any>?

    //上报阅读速率 -- 批量
    @POST("/reading/read_rate_mass_report")
    suspend fun reportReadRateMass(@Body entity: JsonObject?): BookApiBaseModel<Any>?

    //上报当前页阅读时长
    @POST("/reading/read_duration_report")
    suspend fun reportReadDurationJson(@Body entity: JsonObject?): BookApiBaseModel<Any>?

    /**
     * 上报单页阅读时长
     */
    @POST("/cube/report_read_section")
    suspend fun reportReadSection(
        @Body r: HashMap<String, Any>
    ): JsonObject?

    //上报听书时长
    @POST("/cube/user_audio_duration_report")
    suspend fun reportUserAudioDuration(@Body entity: Map<String, Any?>): BookApiBaseModel<Any>?

    //批量上报听书时长
    @POST("/cube/user_audio_duration_mass_report")
    suspend fun reportUserAudioDurationMass(@Body entity: JsonObject?): BookApiBaseModel<Any>?
}
