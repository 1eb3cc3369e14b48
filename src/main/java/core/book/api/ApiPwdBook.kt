/*
 * Retrofit endpoints that check, set, reset and verify the answer password. Each map body is
 * serialized as a JSON object, and each raw JsonObject reply is left to the caller to read.
 */
package core.book.api

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Keeps the Map<String?, Any?> bodies free of wildcard types for Retrofit.
 */
@JvmSuppressWildcards
interface ApiPwdBook {
    @GET("/dashboard/dy_users/has_answer_password/")
    suspend fun hasAnswerPassword(): JsonObject?


    /**
     * 设置密码
     */
    @POST("/dashboard/dy_users/set_answer_password/")
    suspend fun setAnswerPassword(@Body map: Map<String?, Any?>): JsonObject?

    /**
     * 重置密码
     */
    @POST("/dashboard/dy_users/reset_answer_password/")
    suspend fun resetAnswerPassword(@Body map: Map<String?, Any?>): JsonObject?

    /**
     * 验证密码
     */
    @POST("/dashboard/dy_users/verify_answer_password/")
    suspend fun verifyAnswerPassword(@Body map: Map<String?, Any?>): JsonObject?
}
