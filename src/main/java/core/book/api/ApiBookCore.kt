/*
 * Retrofit endpoints for book reading: engine setup, open-book and reading-time reports,
 * follow-read evaluation, practice and click-read uploads, energy reports, and a set of SDK calls.
 * Suspend functions return the parsed body straight away and must run in a coroutine. The SDK
 * calls return RxJava Observables, which send nothing until someone subscribes. Calls share no
 * state and need no set order. The same has-password path is also declared in ApiPwdBook.
 */
package core.book.api

import com.brirafen.lib_net.model.BookApiBaseModel
import com.brirafen.lib_net.model.CommonBaseModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jalrorix.commonlib.model.ClickStudy
import com.jalrorix.commonlib.model.RecodeBookOpenModel
import diyi.book.bean.MapUrlInfo
import diyi.book.bean.StudyGuideInfo
import io.reactivex.Observable
import jalrorix.booksdk.sdk.model.SdkTokenModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from putting wildcards such as Map<String, ? extends Object> into the Java
 * signatures. Retrofit then reads plain type arguments by reflection when it builds each request.
 */
@JvmSuppressWildcards
interface ApiBookCore {

    /**
     * Each path starts with "/", so Retrofit resolves it from the host root and drops any path
     * part of the base URL. A null query argument is left out of the URL rather than sent empty.
     */
    @GET("/dy/dy_initialize")
    suspend fun openBookEngine(
        @Query("book_id") book_id: String?,
        @Query("engine_type") engine_type: String?,
        @Query("is_wechat_installed") is_wechat_installed: String?,
        @Query("respond_key") respond_key: String?,
        @Query("camp_product_id") camp_product_id: String?): JsonObject?

    @POST("/dy/report_openbook")
    suspend fun reportOpenBook(@Body map: Map<String, Any?>): JsonObject?

    @GET("/dashboard/dy_users/has_answer_password/")
    suspend fun hasAnswerPassword(): JsonObject?


    /**
     * 上报阅读时长
     */
    @POST("/reading/read_duration_report")
    suspend fun readDurationReport(@Body field: Map<String, Any>): JsonObject?


    /**
     * 跟读评测
     */
    @POST("/cube/follow_eval/report")
    suspend fun followEvalReport(@Body map: Map<String, Any?>): JsonObject?


    @POST("/appnative/digitalmedia/study")
    suspend fun postDigitalInfo(@Body json: Map<String, String?>): JsonObject?

    @GET("/appnative/digitalmedia/userdata/page")
    suspend fun getPageDigitalInfo(
        @Query("book_id") bookid: String?,
        @Query("page_id") page_no: Int,
        @Query("update_time") update_time: String?,
        @Query("has_like") has_like: String?): JsonObject?

    //上传练习结果数据
    @POST("/cube/user_practice_record")
    suspend fun userPracticeRecord(@Body map: Map<String, Any?>): CommonBaseModel<Any>

    //上传点读结果数据
    @POST("/appnative/magicbook/study")
    suspend fun postClickStudy(@Body json: Map<String, String?>): ClickStudy?

    @POST("/study/user_open_record")
    suspend fun postStudyOpenBook(@Body bea: RecodeBookOpenModel?): BookApiBaseModel<RecodeBookOpenModel>?

    @POST("/cube/energy_history/report_energy_mass/")
    suspend fun reportEnergyMass(@Body body: Any?): JsonElement?

    //上报答题结果
    @POST("/cnread/exercise_result_report")
    suspend fun exerciseResultReport(@Body body: Any?): JsonElement?

    @GET("/sdk/sdk_initialize_v3")
    fun sdkInitialize(
        @Query("bookid") book_id: String,
        @Query("engine_type") engine_type: String,
        @Query("device_id") device_id: String
    ): Observable<JsonObject>


    /**
     * Each map entry becomes one query parameter. Callers must leave out null entries, since
     * Retrofit rejects a null value in a query map.
     */
    @GET("/sdk/eval_list")
    fun sdkGetEvalList(
        @QueryMap data: Map<String, Any?>
    ): Observable<JsonObject?>


    /**
     * 跟读后上传评测数据
     */
    @POST("/sdk/eval_report")
    fun sdkEvalReport(
        @Body data: Map<String, Any?>
    ): Observable<com.jalrorix.commonlib.model.BookApiBaseModel<Any?>>


    /**
     * 上报错误信息
     */
    @POST("/sdk/sdk_error_report")
    fun sdkErrorReport(
        @Body data: Map<String, Any?>
    ): Observable<JsonObject?>


    /**
     * 上报操作行为
     */
    @POST("/sdk/sdk_action_report")
    fun sdkActionReport(
        @Body data: Map<String, Any?>
    ): Observable<JsonObject?>

    /**
     * 课前学习
     */
    @GET("/sdk/study_guide")
    fun studyBeforeClass(
        @QueryMap data: Map<String, Any?>
    ): Observable<CommonBaseModel<StudyGuideInfo?>?>

    /**
     * sdk刷新token
     */
    @GET("/sdk/token")
    fun sdkRefToken(
        @QueryMap data: Map<String, Any?>
    ): Observable<com.jalrorix.commonlib.model.BookApiBaseModel<SdkTokenModel>>

    /**
     * 获取映射地址
     */
    @GET("/sdk/map_url")
    fun sdkMapUrl(
        @QueryMap data: Map<String, Any?>
    ): Observable<CommonBaseModel<MapUrlInfo>>
}
