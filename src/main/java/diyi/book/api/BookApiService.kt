/*
 * Declares the Retrofit endpoints of the book module: deletes, video interaction, study notes,
 * energy, timers, camp tasks, click-read, recite and follow evaluations. Most methods are suspend
 * functions and must be called from a coroutine; getReciteResult instead returns an RxJava
 * Observable that sends its request when subscribed. Responses come back as CommonBaseModel or
 * BookApiBaseModel wrappers or as a raw Gson JsonObject, which the caller reads by key. Every path
 * starts with "/", so Retrofit resolves it against the host of the base URL and drops any path the
 * base URL carries.
 */
package diyi.book.api

import com.brirafen.common.bean.StudyCampTaskDialogInfo
import com.brirafen.common.bean.UserClickReadCountInfo
import com.brirafen.lib_net.model.BookApiBaseModel
import com.brirafen.lib_net.model.CommonBaseModel
import com.google.gson.JsonObject
import com.jalrorix.commonlib.model.StudyTimeBea
import com.jalrorix.greendao.entity.ReciteInfo

import diyi.book.bean.ControllerDotStatusRes
import diyi.book.bean.JishiReqBean
import diyi.book.bean.MarkNoteRequestData
import diyi.book.bean.MarkNoteResponeData
import diyi.book.bean.StudyCampTaskInfo
import diyi.book.bean.TongjiEditTagBean
import diyi.book.bean.VideoInteractRes
import diyi.book.bean.VideoInteractValidRes

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin would compile Map<String, Any?> parameters with a wildcard value type, and
 * Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface BookApiService {

    @FormUrlEncoded
    @POST("/cube/user_practice_record/book_practic_delete")
    suspend fun deleteBookPractice(@Field("bookid") bookId: String?): CommonBaseModel<Any>

    /**
     * Uses the same form encoding as deleteBookPractice, with all ids carried in one string field.
     */
    @FormUrlEncoded
    @POST("/cube/user_practice_record/practic_delete")
    suspend fun deletePractice(@Field("analysis_node_ids") ids: String?): CommonBaseModel<Any>

    /**
     * 获取当前节点视频互动信息查询:
     */
    @GET("/cube/node_video_interact_info")
    suspend fun getNodeVideoInteractInfo(@QueryMap map: Map<String, Any?>): CommonBaseModel<VideoInteractValidRes>

    /**
     * 获取当前节点视频互动信息查询:
     */
    @GET("/cube/video_interact/get_video_interact")
    suspend fun getVideoInteract(@QueryMap map: Map<String, Any?>): CommonBaseModel<VideoInteractRes>

    /**
     * 上报用户视频互动数据:
     */
    @POST("/cube/video_interact/report_interact")
    suspend fun reportInteraction(@Body map: Map<String, Any?>): CommonBaseModel<Any>

    /**
     * 记录用户开放问题记录
     */
    @POST("/cube/post_open_answer_record")
    @FormUrlEncoded
    suspend fun postOpenAnswerRecord(@Field("answer_node_id") id: String?): CommonBaseModel<Any>

    /**
     * 点赞一个互动:
     */
    @FormUrlEncoded
    @POST("/cube/interaction_like")
    suspend fun likeInteraction(@Field("interaction_node_id") id: String?): CommonBaseModel<Any>

    /**
     * The request object is serialized as the JSON body by the converter configured on the
     * Retrofit client.
     */
    @POST("/study/study_note/mass_operate_study_notes")
    suspend fun massOperateStudyNotes(@Body requestData: MarkNoteRequestData): BookApiBaseModel<MarkNoteResponeData>


    /**
     * 是否是员工
     */
    @GET("/dashboard/users/is_dy_staff")
    suspend fun isStaff(): JsonObject

    /**
     * 是否有查询答案密码
     */
    @GET("/dashboard/dy_users/has_answer_password/")
    suspend fun hasAnswerPassword(): JsonObject

    /**
     * A null bookId is left out of the query string; the JsonObject result has to be read by key.
     */
    @GET("/cube/energy_history/user_book_daily_energy")
    suspend fun getUserBookDailyEnergy(@Query("bookid") bookId: String?): JsonObject


    /**
     * Only sectionId may be null, and then section_id is left out; bookId and pageId are always
     * sent.
     */
    @GET("/cube/super_node_data")
    suspend fun getSuperNodeData(
        @Query("bookid") bookId: String, @Query("page_id") pageId: Int,
        @Query("section_id") sectionId: String?
    ): BookApiBaseModel<ControllerDotStatusRes>?


    @POST("/cube/user_exercise_statistic_report/")
    suspend fun reportExerciseStatistic(@Body editTagBean: TongjiEditTagBean): BookApiBaseModel<Any>


    /**
     * The trailing "/" is part of the path and is sent as written; the bean becomes the JSON body.
     */
    @POST("/cube/user_timer_report/")
    suspend fun reportUserTimer(@Body reportBean: JishiReqBean): BookApiBaseModel<Any>



    @GET("/study/plan_task/camp_cycle_tasks")
    suspend fun getCampCycleTasks(@QueryMap map: Map<String, Any?>): CommonBaseModel<StudyCampTaskInfo>


    /**
     * Posts the click-read data object as a JSON body.
     */
    @POST("/study/post_click_read")
    suspend fun postClickRead(@Body data: UserClickReadCountInfo):
            CommonBaseModel<Any>

    /**
     * Returns the raw JsonObject instead of a wrapper model.
     */
    @POST("/study/post_user_book_daily_duration")
    suspend fun postUserBookDailyDuration(@Body urlRequest: StudyTimeBea?): JsonObject

    /**
     * 上报背诵评测 cube
     */
    @POST("/cube/report_recite_eval")
    suspend fun reportReciteEval(@Body evalInfo: ReciteInfo): JsonObject?

    @GET("/cube/book_recite_record/get_result")
    fun getReciteResult(@QueryMap map: Map<String, Any?>): Observable<JsonObject>

    /**
     * The map is serialized as one JSON object, with its keys becoming top-level fields.
     */
    @POST("/cube/book_recite_record/list_report")
    suspend fun reportReciteRecordList(@Body record: Map<String, Any?>): JsonObject

    /**
     * Same map-to-JSON body as reportReciteRecordList.
     */
    @POST("/cube/user_bookpage_record")
    suspend fun reportUserBookpageRecord(@Body  record: Map<String, Any?>): JsonObject

    /**
     * The same null-value rule applies here as in getCampCycleTasks.
     */
    @GET("/study/plan_task/camp_task_completed")
    suspend fun getCampTaskCompleted(@QueryMap data: Map<String, Any?>): CommonBaseModel<StudyCampTaskDialogInfo>

    /**
     * 上报训练评测 cube
     */
    @POST("/cube/practice_eval/report")
    suspend fun reportPracticeEval(@Body evalInfo: Map<String, Any?>): JsonObject?

    /**
     * 上报跟读评测 cube
     */
    @POST("/cube/follow_eval/report")
    suspend fun reportFollowEval(@Body evalInfo: Map<String, Any?>): JsonObject?

    /**
     * 获取跟读评测 cube
     */
    @GET("/cube/follow_eval/get_result")
    suspend fun getFollowEvalResult(@QueryMap data: Map<String, Any?>): JsonObject?

    @POST("/cube/user_video_duration_report")
    suspend fun reportUserVideoDuration(@Body evalInfo: Map<String, Any?>): BookApiBaseModel<*>

}
