package com.brirafen.common.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import com.jalrorix.commonlib.model.BaseNetResult
import com.jalrorix.commonlib.model.BookAuth
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call

interface GenericApi {
    @JvmSuppressWildcards
    @POST
    suspend fun postMapForObject(@Url url: String?, @Body param: MutableMap<String, Any>): JsonObject

    @JvmSuppressWildcards
    @POST
    suspend fun postJsonForObject(@Url url: String?, @Body param: JsonElement?): JsonObject

    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST
    suspend fun postFormForObject(
        @Url url: String?,
        @FieldMap param: MutableMap<String, Any>
    ): JsonObject

    @POST
    suspend fun postForObject(@Url url: String?): JsonObject

    @POST
    suspend fun postForElement(@Url url: String?): JsonElement

    @GET
    suspend fun getObject(@Url url: String?): JsonObject

    @POST
    suspend fun postJsonForElement(@Url url: String?, @Body param: JsonElement?): JsonElement

    // RxJava calls of the book SDK (the same Retrofit has the RxJava2 call adapter).

    /** GET of a whole URL answering a JSON object (book engine data, book json, user info). */
    @GET
    fun commonJsonGet(@Url url: String?): Observable<JsonObject>

    @GET
    fun commonJsonElementGet(@Url url: String?): Observable<JsonElement>

    /** POST of a JSON object to a whole URL. */
    @POST
    fun commonJsonPost(@Url url: String?, @Body body: JsonObject?): Observable<JsonElement>

    /** GET of a whole URL whose body is not read (monitor pings). */
    @GET
    fun commonRequest(@Url url: String?): Observable<ResponseBody>

    /**
     * Access check of a publisher's books; sign is SHA-1 over the sorted product, device ids and
     * timestamp.
     */
    @GET("/sdk/book_auth")
    fun bookAuth(
        @Query("product") product: String?,
        @Query("device_id") deviceId: String?,
        @Query("device_id2") deviceId2: String?,
        @Query("timestamp") timestamp: String?,
        @Query("sign") sign: String?
    ): Observable<BookAuth>

    /** Upload of a batch of click-track records, run synchronously on a worker thread. */
    @POST("/sdk/track")
    fun track(@Body records: JsonElement?): Call<BaseNetResult>

    /** Form POST to a whole URL answering a JSON object (image-code check). */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST
    fun commonFieldPost(@Url url: String?, @FieldMap param: MutableMap<String, Any>): Observable<JsonObject>

    /** The account's password rules: {"retcode", "pwd_control": {"length", "message"}}. */
    @GET("/dy/get_pwd_info")
    fun requsetPwdInfo(): Observable<JsonObject>
}
