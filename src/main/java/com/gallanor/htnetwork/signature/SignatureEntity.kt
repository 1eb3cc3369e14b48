/*
 * Holds the values written under header-style keys, each with a default set at construction, and
 * turns them into an ordered map through toMap, which toJsonString reuses to build a JSON object
 * with the same keys and string values.
 */
package com.gallanor.htnetwork.signature

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.gallanor.foundation.utils.PhoneUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.UUID

@Keep
class SignatureEntity {

    @SerializedName("API-SIGNATURE")
    var mAPISignature = "permission"

    @SerializedName("PERMISSION-API-KEY")
    var mPermissionAPIkey = ""

    @SerializedName("PERMISSION-CLIENT-VERSION")
    var mPermissionClientVersion = ""

    @SerializedName("PERMISSION-API-NONCE")
    var mPermissionAPINonce = ""

    @SerializedName("PERMISSION-API-SIGNATURE")
    var mPermissionAPISignature = ""

    @SerializedName("HT-API-TIMESTAMP")
    var mHtAPITimestamp = System.currentTimeMillis()

    @SerializedName("HT-API-KEY")
    var mHtAPIKey = ""

    @SerializedName("HT-AUTH-DATA")
    var mHtAuthData = ""

    @SerializedName("AUTHORIZATION")
    var mAuthorization = ""

    @SerializedName("PERMISSION-CLIENT-LANGUAGE")
    var mClientLanguage = "cn"

    @SerializedName("APP-NAME")
    var appName = ""

    @SerializedName("APP-ID")
    var appId: String = PhoneUtils.getUniqueID()

    @SerializedName("LOG-REQUEST-ID-HEADER")
    var logRequestIdHeader: String = UUID.randomUUID().toString()

    @SerializedName("MID")
    var mid = ""

    @SerializedName("CLIENT-TYPE")
    var clientType = ""

    @SerializedName("PLATFORM")
    var platform = "android"

    @Throws(JSONException::class)
    fun toJsonString(): String {
        val jsonObject = JSONObject()
        for (entry in toMap()) {
            jsonObject.put(entry.key, entry.value)
        }
        return jsonObject.toString()
    }

    fun toMap(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so the 16 entries come out from APP-NAME to
        // PLATFORM; each key equals its field's SerializedName, so Gson output and this map use
        // the same names.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["APP-NAME"] = appName
        map["API-SIGNATURE"] = mAPISignature
        map["PERMISSION-API-KEY"] = mPermissionAPIkey
        map["PERMISSION-CLIENT-VERSION"] = mPermissionClientVersion
        map["PERMISSION-CLIENT-LANGUAGE"] = mClientLanguage
        map["PERMISSION-API-NONCE"] = mPermissionAPINonce
        map["PERMISSION-API-SIGNATURE"] = mPermissionAPISignature
        map["AUTHORIZATION"] = mAuthorization
        map["HT-API-KEY"] = mHtAPIKey
        // The Long is written in decimal, for example 1700000000000 becomes "1700000000000".
        map["HT-API-TIMESTAMP"] = mHtAPITimestamp.toString()
        map["HT-AUTH-DATA"] = mHtAuthData
        map["APP-ID"] = appId
        map["LOG-REQUEST-ID-HEADER"] = logRequestIdHeader
        map["MID"] = mid
        map["CLIENT-TYPE"] = clientType
        map["PLATFORM"] = platform
        return map
    }
}
