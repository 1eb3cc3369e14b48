/*
 * Converts between objects, JSON strings and Gson JSON trees, with most helpers building a new
 * Gson on each call so no parser state is shared between calls. The changeGsonToBean overloads and
 * the Map and List helpers let Gson exceptions reach the caller. parseJsonObject,
 * parseJsonObjectParameter, parseJsonString and toList catch those exceptions, log them through
 * LOG.e, and return null or a partial list. The reified variants capture the full generic type
 * through an anonymous TypeToken subclass. getGsonBookOpenEngineBean builds the one Gson here that
 * has a custom adapter for BookOpenEngineBean.EngineType.
 */
package com.brirafen.tools.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import jalrorix.booksdk.bean.BookOpenEngineBean
import jalrorix.booksdk.sdk.EngineTypeSupport

/**
 * 使用Gson解析
 */
object GsonUtil {

    /**
     * 将对象转换成json字符串
     */
    @JvmStatic
    fun createGsonString(`object`: Any?): String {
        // Gson writes a null argument as the text null rather than throwing.
        return Gson().toJson(`object`)
    }


    /**
     * 根据原始类型和泛型参数构造 ParameterizedType
     */
    fun getType(raw: Class<*>, vararg args: Type): ParameterizedType {
        // Returns an anonymous ParameterizedType with no owner; for example,
        // getType(List::class.java, String::class.java) describes List<String> for Gson. The
        // object does not override equals or hashCode, so two calls with equal arguments do not
        // compare equal.
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<out Type> {
                return args
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                return raw
            }
        }
    }

    /**
     * 将json格式转变成实体对象
     */
    @JvmStatic
    fun <T> changeGsonToBean(gsonString: JsonObject?, cls: Class<T>?): T {
        // Gson parsing errors are not caught here and reach the caller.
        return Gson().fromJson(gsonString, cls)
    }

    /**
     * 将json格式转变成实体对象
     */
    @JvmStatic
    fun <T> changeGsonToBean(gsonString: JsonElement?, cls: Class<T>?): T {
        return Gson().fromJson(gsonString, cls)
    }

    /**
     * 将json格式转变成实体对象
     */

    @JvmStatic
    fun <T> changeGsonToBean(gsonString: String?, cls: Class<T>?): T {
        // Malformed text raises a Gson exception, which reaches the caller.
        return Gson().fromJson(gsonString, cls)
    }

    /**
     * 将bean转成实体对象
     */
    @JvmStatic
    fun <T> changeGsonToBean(obj: Any?, cls: Class<T>?): T {
        // Copies obj into a new instance of cls by writing it to JSON and parsing it back. Only
        // fields that Gson writes and that cls declares under the same JSON names carry over.
        val gson = Gson()
        val textStr = gson.toJson(obj)
        return gson.fromJson(textStr, cls)
    }

    /**
     * 将json转成map
     */
    @JvmStatic
    fun <T> changeGsonToMaps(gsonString: String?): Map<String, T>? {
        val gson = Gson()
        // The empty anonymous subclass lets TypeToken read the generic type Map<String, T> from
        // its superclass.
        return gson.fromJson(gsonString, object : TypeToken<Map<String, T>>() {

        }.type)
    }

    /**
     * 将json转成list包含Map
     */
    @JvmStatic
    fun <T> changeGsonToListMaps(gsonString: String?): List<Map<String, T>>? {
        val gson = Gson()
        // Uses the same TypeToken capture as changeGsonToMaps, here for a list of maps.
        return gson.fromJson(gsonString, object : TypeToken<List<Map<String, T>>>() {

        }.type)
    }

    /**
     * Returns null instead of throwing when Gson fails, after printing the stack trace and logging
     * the message.
     */
    @JvmStatic
    fun <T> parseJsonObject(s: JsonObject?, clazz: Class<T>?): T? {
        var result: T? = null
        try {
            val gson = Gson()
            result = gson.fromJson(s, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.e("解析异常:" + e.localizedMessage)
        }

        return result
    }

    /**
     * Has the same body and contract as parseJsonObject(JsonObject?, Class) above.
     */
    @JvmStatic
    fun <T> parseJsonObjectParameter(s: JsonObject?, clazz: Class<T>?): T? {
        var result: T? = null
        try {
            val gson = Gson()
            result = gson.fromJson(s, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.e("解析异常:" + e.localizedMessage)
        }

        return result
    }

    @JvmStatic
    fun <T> parseJsonString(s: String?, clazz: Class<T>?): T? {
        // TextUtils.isEmpty is true for both null and an empty string, so either returns null
        // before Gson runs. Whitespace-only text still goes to Gson.
        if (TextUtils.isEmpty(s)) {
            return null
        }
        var result: T? = null
        try {
            val gson = Gson()
            result = gson.fromJson(s, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.e("解析异常:" + e.localizedMessage)
        }

        return result
    }

    /**
     * Parses json as an array and converts each element on its own. On failure it keeps what was
     * already added: if the third of five elements fails, two are returned. Input that is not a
     * JSON array fails at asJsonArray and yields an empty list.
     */
    @JvmStatic
    fun <T> toList(json: String?, clazz: Class<T>): MutableList<T> {
        val result = ArrayList<T>()
        try {
            val parser = JsonParser()
            val elements = parser.parse(json).asJsonArray
            for (jsonElement in elements) {
                result.add(Gson().fromJson(jsonElement, clazz))
            }
        } catch (e: Exception) {
            // 解析失败时返回已解析出的元素
        }

        return result
    }

    /**
     * These are member extensions of GsonUtil, so they can be called only where GsonUtil is the
     * receiver in scope. The reified T keeps the full generic type, for example List<String>.
     */
    inline fun <reified T> Gson.fromJson(json: JsonObject): T = fromJson(json, object : TypeToken<T>() {}.type)
    inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)
    /**
     * Builds a new Gson on every call, with EngineTypeSupport.EngineTypeAdapter registered for
     * BookOpenEngineBean.EngineType. The plain Gson() used by the other helpers has no such
     * adapter.
     */
    fun getGsonBookOpenEngineBean(): Gson? {
        val gson = GsonBuilder()
        gson.registerTypeAdapter(BookOpenEngineBean.EngineType::class.java, EngineTypeSupport.EngineTypeAdapter())
        return gson.create()
    }
    /**
     * Keeps the catch, log and null contract, but takes the target type from the reified T, so
     * generic targets work without a Class.
     */
    @JvmStatic
    inline fun <reified T> parseJsonObject(s: JsonObject): T? {
        return try {
            val gson = Gson()
            gson.fromJson(s, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.e("解析异常:" + e.localizedMessage)
            null
        }
    }

    @JvmStatic
    inline fun <reified T> parseJsonString(s: String): T? {
        return try {
            val gson = Gson()
            gson.fromJson<T>(s, object : TypeToken<T>() {}.type)

        } catch (e: Exception) {
            e.printStackTrace()
            LOG.e("解析异常:" + e.localizedMessage)
            null
        }
    }
}
