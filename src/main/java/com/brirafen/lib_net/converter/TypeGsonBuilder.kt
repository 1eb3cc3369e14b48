/*
 * Builds a Gson that reads Int and Long fields, primitive or boxed, through adapters accepting
 * numbers or numeric strings. They map JSON null and an empty string to null, and report malformed
 * numbers as JsonSyntaxException.
 */
package com.brirafen.lib_net.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Creates a new Gson on each call. Gson matches adapters by exact type, so int and Integer, and
 * long and Long, each need their own registration.
 */
fun getGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongTypeAdapter)
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter)
            .registerTypeAdapter(Int::class.javaObjectType, IntTypeAdapter)
            .registerTypeAdapter(Long::class.javaObjectType, LongTypeAdapter).create()
    }

// 空字符串按 null 处理
private val LongTypeAdapter: TypeAdapter<Number> = object : TypeAdapter<Number>() {
    override fun write(writer: JsonWriter, value: Number?) {
        // JsonWriter writes a null Number as JSON null, so no special case is needed.
        writer.value(value)
    }

    override fun read(reader: JsonReader): Number? {
        return readLong(reader)
    }

    @Throws(IOException::class)
    private fun readLong(`in`: JsonReader): Number? {
        if (`in`.peek() == JsonToken.NULL) {
            // nextNull consumes the token; without it the reader would stay on null and the next
            // read would fail.
            `in`.nextNull()
            return null
        }
        try {
            // nextString also returns a number token's text, so both 12 and "12" read as 12.
            val value = `in`.nextString()
            return if ("" == value) null else value.toLong()
        } catch (e: NumberFormatException) {
            // Lets callers handle a bad value like any other Gson parse failure.
            throw JsonSyntaxException(e)
        }
    }
}

// 空字符串按 null 处理
private val IntTypeAdapter: TypeAdapter<Number> = object : TypeAdapter<Number>() {
    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: Number?) {
        writer.value(value)
    }

    override fun read(reader: JsonReader): Number? {
        return readInt(reader)
    }

    @Throws(IOException::class)
    private fun readInt(`in`: JsonReader): Number? {
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        try {
            val value = `in`.nextString()
            // A value out of range, such as "3000000000", makes toInt throw, which surfaces as
            // JsonSyntaxException rather than an overflowed value.
            return if ("" == value) null else value.toInt()
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
}
