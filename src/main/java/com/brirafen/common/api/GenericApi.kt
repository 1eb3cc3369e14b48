package com.brirafen.common.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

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
}
