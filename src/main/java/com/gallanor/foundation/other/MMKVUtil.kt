/*
 * Stores typed values in one private SharedPreferences file per MMKV_TYPE, named "mmkv_app" or
 * "mmkv_user". Writes commit synchronously and return whether they succeeded. Parcelables and
 * lists are flattened into a Parcel, whose bytes are kept as Base64 text. They are read back only
 * through decodeParcelable and decodeParcelableList, which rebuild the Parcel with the caller's
 * class loader.
 */
package com.gallanor.foundation.other

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.gallanor.foundation.app.application

/**
 * The key-value stores of the app: APP holds app-wide settings, USER those of the signed-in user.
 */
enum class MMKV_TYPE { APP, USER }

/**
 * One key-value store per [MMKV_TYPE], kept in the app's private preferences. Parcelables and
 * lists of them are stored as their parcel bytes.
 */
class MMKVUtil private constructor(private val sp: SharedPreferences) {

    companion object {
        /**
         * Each call builds a new wrapper, but wrappers of the same type share the file, so writes
         * through one are seen by the others.
         */
        @JvmStatic
        fun get(type: MMKV_TYPE): MMKVUtil =
            MMKVUtil(application.getSharedPreferences("mmkv_" + type.name.lowercase(), Context.MODE_PRIVATE))

        @JvmStatic
        fun getMMKV(type: MMKV_TYPE): MMKVUtil = get(type)

        @JvmStatic
        fun getMmkv(): MMKVUtil = get(MMKV_TYPE.APP)
    }

    /**
     * Stores a Boolean, Int, Long, Float, Double, String, Parcelable or List of Parcelables; null
     * removes the key.
     */
    fun encode(key: String, value: Any?): Boolean {
        val editor = sp.edit()
        // Boolean is checked before the number types, and Parcelable before List. A Double is kept
        // as text, so it can be read back only as a String through decodeString.
        when (value) {
            // A null value removes the key, so contains returns false afterwards.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putString(key, value.toString())
            is String -> editor.putString(key, value)
            is Parcelable -> editor.putString(key, marshall { it.writeParcelable(value, 0) })
            is List<*> -> editor.putString(key, marshall { it.writeList(value) })
            else -> throw IllegalArgumentException("unsupported value for $key: ${value.javaClass}")
        }
        // commit blocks until the file is written and returns false if the write fails, unlike
        // apply.
        return editor.commit()
    }

    fun put(key: String, value: Any?): Boolean = encode(key, value)

    fun putBoolean(key: String, value: Boolean): Boolean = encode(key, value)

    @JvmOverloads
    fun decodeBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = decodeBoolean(key, defaultValue)

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int = sp.getInt(key, defaultValue)

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = sp.getLong(key, defaultValue)

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = sp.getString(key, defaultValue)

    /**
     * Returns null when the key is absent. The class's loader is needed to find the Parcelable's
     * creator named in the bytes.
     */
    fun <T : Parcelable> decodeParcelable(key: String, clazz: Class<T>): T? =
        unmarshall(key) { it.readParcelable(clazz.classLoader) }

    fun <T : Parcelable> decodeParcelableList(key: String, clazz: Class<T>): ArrayList<T>? =
        unmarshall(key) {
            @Suppress("UNCHECKED_CAST")
            it.readArrayList(clazz.classLoader) as ArrayList<T>?
        }

    fun contains(key: String): Boolean = sp.contains(key)

    fun removeKey(key: String) {
        // The commit result is not returned, so a failed removal goes unnoticed.
        sp.edit().remove(key).commit()
    }

    /**
     * The Parcel is recycled in finally even if write throws. NO_WRAP keeps the Base64 text on one
     * line.
     */
    private fun marshall(write: (Parcel) -> Unit): String {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        } finally {
            parcel.recycle()
        }
    }

    private fun <T> unmarshall(key: String, read: (Parcel) -> T?): T? {
        // A missing key returns null before any Parcel is obtained.
        val text = sp.getString(key, null) ?: return null
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before read runs.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
